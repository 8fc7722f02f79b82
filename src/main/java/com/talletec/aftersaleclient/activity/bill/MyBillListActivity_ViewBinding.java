/*
 * Connects MyBillListActivity's annotated fields to the views in its layout and routes their
 * clicks. The constructor finds each view by id and casts it to the field type. For the seven
 * clickable views it also keeps the view and installs a listener that forwards to target.onClick.
 * unbind reverses all of this and fails if called a second time.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBillListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private MyBillListActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View iBtnView;
  private View tvWorkerView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvAuditStatusView;
  private View tvMoneyStatusView;
  private View tvAddView;

  public MyBillListActivity_ViewBinding(MyBillListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyBillListActivity_ViewBinding(final MyBillListActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWorker, "field 'tvWorker' and method 'onClick'");
    target.tvWorker = Utils.castView(view, R.id.tvWorker, "field 'tvWorker'", TextView.class);
    tvWorkerView = view;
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
    // The list and the refresh layout are bound without click listeners.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAuditStatus, "field 'tvAuditStatus' and method 'onClick'");
    target.tvAuditStatus = Utils.castView(view, R.id.tvAuditStatus, "field 'tvAuditStatus'", TextView.class);
    tvAuditStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoneyStatus, "field 'tvMoneyStatus' and method 'onClick'");
    target.tvMoneyStatus = Utils.castView(view, R.id.tvMoneyStatus, "field 'tvMoneyStatus'", TextView.class);
    tvMoneyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBillListActivity target = this.target;
    // target is read and cleared first, so a repeated unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvWorker = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvAuditStatus = null;
    target.tvMoneyStatus = null;
    target.tvAdd = null;

    // Each listener is detached before the view reference is dropped, so the views no longer hold
    // the forwarding listeners that refer to the activity.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvWorkerView.setOnClickListener(null);
    tvWorkerView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvAuditStatusView.setOnClickListener(null);
    tvAuditStatusView = null;
    tvMoneyStatusView.setOnClickListener(null);
    tvMoneyStatusView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    // The base class fields are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
