/*
 * Connects FeedbackListActivity's views to its fields and routes clicks on the back button, both
 * date views and the person view to the activity's onClick. The constructor looks up each view by
 * id and fails if one is missing or has the wrong type. It keeps the four clickable views so
 * unbind can detach their listeners, then clears every field on the activity.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.feedback;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private FeedbackListActivity target;

  private View iBtnView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvPersonView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super runs first so the base binding can set up its own views before this class fills in the
   * activity's fields.
   */
  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The lookup message names both the field and the method, so an error makes clear that the
    // click handler also needs this view.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // DebouncingOnClickListener drops quick repeated taps, so a double tap does not open two
    // pickers or two selection screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPerson, "field 'tvPerson' and method 'onClick'");
    target.tvPerson = Utils.castView(view, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSelectPerson = Utils.findRequiredViewAsType(source, R.id.llSelectPerson, "field 'llSelectPerson'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    // A second unbind call fails, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvPerson = null;
    target.llSelectPerson = null;

    // Listeners are removed from the kept view references, because the activity fields holding the
    // same views were already nulled above.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;

    // The base class is released last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
