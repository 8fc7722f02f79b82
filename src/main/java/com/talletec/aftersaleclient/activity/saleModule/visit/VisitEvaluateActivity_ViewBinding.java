/*
 * Binds VisitEvaluateActivity's views and clicks through ButterKnife. The constructor looks up
 * four views by id and stores them in the activity's fields. It also hooks the iBtn and btnAdd
 * views to the activity's onClick. unbind undoes both, so the activity no longer holds the views,
 * and it may run only once.
 */
package com.talletec.aftersaleclient.activity.saleModule.visit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class VisitEvaluateActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private VisitEvaluateActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view, and the
   * same holds for btnAddView.
   */
  private View iBtnView;

  private View btnAddView;

  @UiThread
  public VisitEvaluateActivity_ViewBinding(VisitEvaluateActivity target) {
    // The window's decor view is the search root, so a view anywhere in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitEvaluateActivity_ViewBinding(final VisitEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field if the layout has no view with
    // that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.edDescription, "field 'edDescription'", EditText.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    // Both listeners forward to the same onClick, which tells the buttons apart by view id. The
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitEvaluateActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.edDescription = null;
    target.llAdd = null;

    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
