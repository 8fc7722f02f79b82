/*
 * Connects ProjectManageAddActivity's @BindView fields to views from the given root, and routes
 * clicks on six views to target.onClick through debouncing listeners. The constructor does all
 * binding in one pass after the base class binds its own fields. unbind nulls the fields and
 * detaches the listeners; it may run only once, and a second call throws.
 */
package com.talletec.aftersaleclient.activity.saleModule.projectManage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ProjectManageAddActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * This field is set in the constructor and nulled in unbind, and it doubles as the flag that
   * detects a repeated unbind.
   */
  private ProjectManageAddActivity target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can remove its listener after
   * the target's fields are cleared.
   */
  private View view7f08035c;

  private View view7f0803d4;

  private View view7f080421;

  private View view7f08044f;

  private View view7f08009b;

  private View view7f08015f;

  public ProjectManageAddActivity_ViewBinding(ProjectManageAddActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectManageAddActivity_ViewBinding(final ProjectManageAddActivity target, View source) {
    // The base class binds its own fields before this class binds the ones declared on
    // ProjectManageAddActivity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned.
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    view7f08035c = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the click to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.edtProName = Utils.findRequiredViewAsType(source, R.id.edtProName, "field 'edtProName'", EditText.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLeader, "field 'tvLeader' and method 'onClick'");
    target.tvLeader = Utils.castView(view, R.id.tvLeader, "field 'tvLeader'", TextView.class);
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProject, "field 'tvProject' and method 'onClick'");
    target.tvProject = Utils.castView(view, R.id.tvProject, "field 'tvProject'", TextView.class);
    view7f080421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view7f08044f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSubmit and iBtn have no field on the target; they are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view7f08009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    view7f08015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectManageAddActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping references to views after unbinding.
    target.tvArea = null;
    target.tvCustomerName = null;
    target.tvTel = null;
    target.edtProName = null;
    target.edtMoney = null;
    target.tvLeader = null;
    target.edtDescription = null;
    target.tvTitle = null;
    target.tvProject = null;
    target.llStatus = null;
    target.tvStatus = null;

    // Removing each listener breaks the link from the view back to the target, and each reference
    // is then dropped.
    view7f08035c.setOnClickListener(null);
    view7f08035c = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
    view7f080421.setOnClickListener(null);
    view7f080421 = null;
    view7f08044f.setOnClickListener(null);
    view7f08044f = null;
    view7f08009b.setOnClickListener(null);
    view7f08009b = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;

    // The base class clears its own bindings after this class has cleared its own.
    super.unbind();
  }
}
