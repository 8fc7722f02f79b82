/*
 * Connects ProjectManageListActivity's annotated fields to views found under a root view, and
 * routes clicks on tvStatus, tvAdd and iBtn to its onClick. Each listener is a
 * DebouncingOnClickListener, and the views holding them are kept so unbind can detach them. unbind
 * clears the fields and listeners, and it can run only once.
 */
package com.talletec.aftersaleclient.activity.saleModule.projectManage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectManageListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ProjectManageListActivity target;

  private View tvStatusView;

  private View tvAddView;

  private View iBtnView;

  public ProjectManageListActivity_ViewBinding(ProjectManageListActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectManageListActivity_ViewBinding(final ProjectManageListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtProject = Utils.findRequiredViewAsType(source, R.id.edtProject, "field 'edtProject'", EditText.class);
    // A missing id throws an error naming the field, so layout and field must agree.
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editCustomer = Utils.findRequiredViewAsType(source, R.id.editCustomer, "field 'editCustomer'", EditText.class);
    // iBtn has no field in the activity, so only its click is wired and its view is kept just for
    // unbind.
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
    ProjectManageListActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtProject = null;
    target.tvStatus = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.editCustomer = null;

    // Detaching listeners drops their references to the activity once the bindings are cleared.
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
