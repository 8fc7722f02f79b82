/*
 * Binds BillListActivity's annotated fields to the views of its layout and routes clicks on the
 * back button, the area label and the add label to the activity's onClick. Each required lookup
 * fails with an error that names the field if the id is missing or the view has another type. The
 * three clickable views are also held here so that unbind can remove their listeners after
 * clearing the activity's fields, and unbind works only once.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private BillListActivity target;

  private View iBtnView;
  private View tvAreaView;
  private View tvAddView;

  public BillListActivity_ViewBinding(BillListActivity target) {
    // This form searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // iBtn is both a field and a click target, so the raw view is cast for the field and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound only as fields, and the activity attaches its own listeners to them in
    // initViews.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // A second call throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvArea = null;
    target.editName = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvAdd = null;

    // Removing each listener drops that listener's captured reference to the activity.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    // The base class clears its own bindings after this class's.
    super.unbind();
  }
}
