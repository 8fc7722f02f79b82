/*
 * Connects DispatchListActivity's @BindView fields to their views and routes clicks on iBtn,
 * tvArea and tvWorkerName to its @OnClick method. Each of the three clickable views is looked up
 * once, cast into its field, kept in a private field and given a DebouncingOnClickListener that
 * forwards to target.onClick. unbind nulls the activity's fields, then detaches and drops the
 * three listeners, and finally lets the base binding clear its own fields. A second unbind throws
 * because target is already null.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.dispatch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DispatchListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private DispatchListActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View iBtnView;

  private View tvAreaView;

  private View tvWorkerNameView;

  public DispatchListActivity_ViewBinding(DispatchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DispatchListActivity_ViewBinding(final DispatchListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up and cast in two steps so that the same view instance both fills the field and gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // Filters rapid repeated clicks before forwarding to onClick, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the final constructor parameter, so each listener holds a reference to the
        // activity until it is removed in unbind.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWorkerName, "field 'tvWorkerName' and method 'onClick'");
    target.tvWorkerName = Utils.castView(view, R.id.tvWorkerName, "field 'tvWorkerName'", TextView.class);
    tvWorkerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views only fill fields and get no click listener.
    target.llWorkerName = Utils.findRequiredViewAsType(source, R.id.llWorkerName, "field 'llWorkerName'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DispatchListActivity target = this.target;
    // Guards against a double unbind; the listener views would already be null and the calls below
    // would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvArea = null;
    target.tvWorkerName = null;
    target.llWorkerName = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Removing each listener drops its reference to the activity before the view field is cleared.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvWorkerNameView.setOnClickListener(null);
    tvWorkerNameView = null;

    // Base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
