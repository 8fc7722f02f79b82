/*
 * Wires the add-patrol screen's views and clicks into PatrolAddActivity. The constructor looks up
 * each view under source and stores seven of them in the activity's fields. It gives six views a
 * debouncing click listener, and every one of those listeners forwards to the activity's single
 * onClick. The six clicked views are also kept in this class so that unbind can detach their
 * listeners. unbind may run once per binding, and it clears the activity's fields before releasing
 * the base binding.
 */
package com.talletec.aftersaleclient.activity.projectModule.patrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class PatrolAddActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private PatrolAddActivity target;

  private View tvOnGuardView;

  private View tvStatusView;

  private View tvAreaView;

  private View tvCollectorView;

  private View btnSubmitView;

  private View iBtnView;

  public PatrolAddActivity_ViewBinding(PatrolAddActivity target) {
    // Uses the window's decor view as the lookup root, so it finds the views only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolAddActivity_ViewBinding(final PatrolAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // The findRequired variants throw IllegalStateException, naming the field, when the id is
    // absent or the view is of another type. A layout missing any of these ids therefore fails at
    // bind time rather than later through a null field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvOnGuard, "field 'tvOnGuard' and method 'onClick'");
    target.tvOnGuard = Utils.castView(view, R.id.tvOnGuard, "field 'tvOnGuard'", TextView.class);
    tvOnGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCollector, "field 'tvCollector' and method 'onClick'");
    target.tvCollector = Utils.castView(view, R.id.tvCollector, "field 'tvCollector'", TextView.class);
    tvCollectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // btnSubmit and iBtn are only click targets: no activity field receives them, so unbind has
    // just their listeners to clear.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolAddActivity target = this.target;
    // A second unbind fails fast here. Because target is nulled before the remaining steps, a
    // failure further down still leaves the binding marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvOnGuard = null;
    target.tvStatus = null;
    target.tvArea = null;
    target.tvTitle = null;
    target.tvCollector = null;
    target.tvPhone = null;

    tvOnGuardView.setOnClickListener(null);
    tvOnGuardView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvCollectorView.setOnClickListener(null);
    tvCollectorView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base binding is released last, after this class's own views, mirroring the constructor,
    // where super binds first.
    super.unbind();
  }
}
