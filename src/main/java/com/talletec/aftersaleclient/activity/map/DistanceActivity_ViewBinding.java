/*
 * Connects DistanceActivity to its layout for ButterKnife: the constructor finds each required
 * view under the given root by id, stores it in the matching activity field, and gives the four
 * clickable views debounced listeners that all call target.onClick. unbind reverses this, nulling
 * the activity fields and detaching those listeners, and may run only once per binding.
 */
package com.talletec.aftersaleclient.activity.map;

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

public class DistanceActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Cleared in unbind; null marks a binding that has already been released.
   */
  private DistanceActivity target;

  /**
   * This and the three view fields below are kept only so unbind can remove their click listeners
   * again.
   */
  private View iBtnView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvPersonView;

  public DistanceActivity_ViewBinding(DistanceActivity target) {
    // Uses the window's decor view as the search root, so the views are only found once
    // setContentView has run, as DistanceActivity.initViews does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DistanceActivity_ViewBinding(final DistanceActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A required lookup fails with an exception quoting this description string when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, which then picks
    // the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tvWorkNum, "field 'tvWorkNum'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llSelectPerson = Utils.findRequiredViewAsType(source, R.id.llSelectPerson, "field 'llSelectPerson'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPerson, "field 'tvPerson' and method 'onClick'");
    target.tvPerson = Utils.castView(view, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llWorkNum = Utils.findRequiredViewAsType(source, R.id.llWorkNum, "field 'llWorkNum'", LinearLayout.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DistanceActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvWorkNum = null;
    target.tvDistance = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerview = null;
    target.llTop = null;
    target.refreshLayout = null;
    target.llSelectPerson = null;
    target.tvPerson = null;
    target.llWorkNum = null;
    target.llDistance = null;

    // Removing the listeners drops the references to the activity that they hold through target.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
