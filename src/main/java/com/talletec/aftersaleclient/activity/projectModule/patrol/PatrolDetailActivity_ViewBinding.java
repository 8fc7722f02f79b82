/*
 * Binds PatrolDetailActivity's seven display views into its fields and routes clicks on iBtn, the
 * only clicked view, to the activity's onClick through a debouncing listener. The constructor that
 * takes only the activity searches the window's decor view, so it works once the content view is
 * set. unbind clears the fields, detaches the iBtn listener and then releases the base binding,
 * and it throws if called twice.
 */
package com.talletec.aftersaleclient.activity.projectModule.patrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class PatrolDetailActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private PatrolDetailActivity target;

  private View iBtnView;

  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolDetailActivity_ViewBinding(final PatrolDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when its id is absent or the view is not of the given class, so all seven
    // views must exist in the layout.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvCollector = Utils.findRequiredViewAsType(source, R.id.tvCollector, "field 'tvCollector'", TextView.class);
    target.tvOnGuard = Utils.findRequiredViewAsType(source, R.id.tvOnGuard, "field 'tvOnGuard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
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
    PatrolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released even if a later step throws.
    this.target = null;

    target.tvArea = null;
    target.tvCollector = null;
    target.tvOnGuard = null;
    target.tvPhone = null;
    target.tvStatus = null;
    target.recyclerView = null;
    target.tvTitle = null;

    iBtnView.setOnClickListener(null);
    iBtnView = null;

    super.unbind();
  }
}
