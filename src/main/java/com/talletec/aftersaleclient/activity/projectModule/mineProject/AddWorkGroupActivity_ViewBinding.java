/*
 * Connects AddWorkGroupActivity's view fields to the views in its layout by id, and routes clicks
 * on eight views to the activity's onClick. Six of those views are also stored in activity fields;
 * the back and submit buttons get only a listener. unbind reverses every step and clears the
 * activity reference, so a second call fails.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddWorkGroupActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddWorkGroupActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's fields
   * are cleared.
   */
  private View tvAreaView;
  private View tvMemberView;
  private View tvTimeView;
  private View tvCheckTypeView;
  private View tvAddView;
  private View tvProjectView;
  private View iBtnView;
  private View btnSubmitView;

  public AddWorkGroupActivity_ViewBinding(AddWorkGroupActivity target) {
    // Without an explicit source, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddWorkGroupActivity_ViewBinding(final AddWorkGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string appears in the error thrown when the id is missing or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One local variable is reused so each lookup can be both cast into a field and given a
    // listener.
    View view;
    target.tvArea = Utils.castView(view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'"), R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.tvMember = Utils.castView(view = Utils.findRequiredView(source, R.id.tvMember, "field 'tvMember' and method 'onClick'"), R.id.tvMember, "field 'tvMember'", TextView.class);
    tvMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.castView(view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'"), R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCheckType = Utils.castView(view = Utils.findRequiredView(source, R.id.tvCheckType, "field 'tvCheckType' and method 'onClick'"), R.id.tvCheckType, "field 'tvCheckType'", TextView.class);
    tvCheckTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'"), R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProject = Utils.castView(view = Utils.findRequiredView(source, R.id.tvProject, "field 'tvProject' and method 'onClick'"), R.id.tvProject, "field 'tvProject'", TextView.class);
    tvProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field holds these two views; only their click listeners are wired.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWorkGroupActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvArea = null;
    target.editName = null;
    target.tvMember = null;
    target.tvTime = null;
    target.tvCheckType = null;
    target.tvAdd = null;
    target.tvProject = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvCheckTypeView.setOnClickListener(null);
    tvCheckTypeView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
