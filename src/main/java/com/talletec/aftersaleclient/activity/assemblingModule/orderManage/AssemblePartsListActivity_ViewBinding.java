/*
 * Connects AssemblePartsListActivity to its layout. The title, submit button, refresh layout, list
 * and search field are looked up by id under the source view. Submit and the back button get
 * debouncing click listeners that forward to target.onClick. unbind clears the fields and both
 * listeners, and throws if it is called a second time.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AssemblePartsListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AssemblePartsListActivity target;

  private View btnSubmitView;
  private View iBtnView;

  public AssemblePartsListActivity_ViewBinding(AssemblePartsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssemblePartsListActivity_ViewBinding(final AssemblePartsListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // btnSubmit is both a field and a click target. One lookup serves both, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // RefreshLayout is an interface, so this cast succeeds only if the view under this id
    // implements it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.editProductName = Utils.findRequiredViewAsType(source, R.id.editProductName, "field 'editProductName'", EditText.class);
    // The back button has no field in the activity; iBtnView is the only reference kept for
    // clearing its listener.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AssemblePartsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSubmit = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.editProductName = null;

    // The listeners hold target, so they are removed before the views are dropped.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    super.unbind();
  }
}
