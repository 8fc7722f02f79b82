/*
 * Connects WarningInfoActivity's fields and clicks to its layout. The constructor looks up each
 * bound id under the given root and assigns the view to the activity. It routes clicks on the two
 * time fields and the back button to the activity's single onClick, which tells them apart by id.
 * unbind reverses this once, clearing the fields and detaching the listeners.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.warning;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class WarningInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private WarningInfoActivity target;

  private View tvStartTimeView;
  private View tvEndTimeView;
  private View iBtnView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public WarningInfoActivity_ViewBinding(WarningInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarningInfoActivity_ViewBinding(final WarningInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvStartTime is both a field and a click source, so the view is also kept in tvStartTimeView,
    // letting unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // handled, so a quick double tap opens one picker, not two.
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
    // The back button has no field in the activity; only its click listener is set.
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
    WarningInfoActivity target = this.target;
    // A second unbind fails here instead of running over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvMac = null;
    target.tvUserName = null;
    target.recyclerview = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Detaching the listeners drops their references to the activity, which they captured as
    // target.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    super.unbind();
  }
}
