/*
 * Binds PropagandizeListActivity's fields to views found by id under a root view and routes clicks
 * on the area, start-date, end-date and back views to the activity's onClick through debouncing
 * listeners. It keeps each clicked view in its own field so unbind can detach the listeners, then
 * clears the activity's view fields. Binding happens once in a constructor, and unbind may run
 * only once after it.
 */
package com.talletec.aftersaleclient.activity.projectModule.propagandize;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PropagandizeListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private PropagandizeListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f08035c;

  private View view7f08044d;

  private View view7f0803af;

  private View view7f08015f;

  public PropagandizeListActivity_ViewBinding(PropagandizeListActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PropagandizeListActivity_ViewBinding(final PropagandizeListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView fails at bind time if the id is missing; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    view7f08035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view7f08044d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view7f0803af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back button is bound for its click only, so the activity has no field for it.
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
    PropagandizeListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvArea = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    view7f08035c.setOnClickListener(null);
    view7f08035c = null;
    view7f08044d.setOnClickListener(null);
    view7f08044d = null;
    view7f0803af.setOnClickListener(null);
    view7f0803af = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;

    // The base binding is released only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
