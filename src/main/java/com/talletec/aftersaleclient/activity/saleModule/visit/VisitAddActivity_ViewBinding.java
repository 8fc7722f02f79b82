/*
 * ButterKnife binding for VisitAddActivity. The constructor fills the RecyclerView, title and
 * submit fields from the layout, and wires the submit, back and "again" views to the activity's
 * single onClick, which switches on the view id. unbind reverses all of this and may run only
 * once.
 */
package com.talletec.aftersaleclient.activity.saleModule.visit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class VisitAddActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private VisitAddActivity target;

  private View btnSubmitView;

  private View iBtnView;

  private View btnAgainView;

  /**
   * Uses the window's decor view as the root, so every id must be found in the activity's content.
   */
  public VisitAddActivity_ViewBinding(VisitAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitAddActivity_ViewBinding(final VisitAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw IllegalStateException, using the given description, when the id
    // is missing from the layout.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one fast double tap cannot send two
    // submit requests.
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
    view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onClick'");
    btnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitAddActivity target = this.target;
    // A second unbind fails here because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvTitle = null;
    target.btnSubmit = null;

    // Listeners are cleared so the views no longer hold the activity through the anonymous click
    // handlers.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnAgainView.setOnClickListener(null);
    btnAgainView = null;

    super.unbind();
  }
}
