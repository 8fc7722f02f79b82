/*
 * Connects WarningListActivity's fields and clicks to its layout. The constructor finds each bound
 * id under the root and fills the activity's fields. Clicks on the back button and the area label
 * go to onClick, which tells them apart by id. unbind clears the fields and listeners exactly
 * once.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.warning;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarningListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private WarningListActivity target;

  private View iBtnView;
  private View tvAreaView;

  public WarningListActivity_ViewBinding(WarningListActivity target) {
    // Searches the whole window's decor view, so each id only has to exist somewhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WarningListActivity_ViewBinding(final WarningListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // iBtn is both a field and a click source, so the view is also kept in iBtnView for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // editMacNum gets no click listener here. Its text watcher is attached in the activity's
    // initViews, after binding has filled this field.
    target.editMacNum = Utils.findRequiredViewAsType(source, R.id.editMacNum, "field 'editMacNum'", TextView.class);
  }

  @Override
  public void unbind() {
    WarningListActivity target = this.target;
    // Calling unbind twice throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvArea = null;
    target.editMacNum = null;

    // Clearing the listeners drops their references to the activity, which they captured as
    // target.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;

    super.unbind();
  }
}
