/*
 * Connects MacContractListActivity's view fields to the views found under a source view, and sends
 * clicks on iBtn, tvStartTime, tvEndTime, tvArea and ivScan to the activity's onClick. Each
 * clickable view is kept in its own field so unbind can remove its listener later. unbind reverses
 * the setup: it nulls the activity's view fields, removes the five listeners and then lets the
 * base class clear its own part; a second call throws.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.macInfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MacContractListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private MacContractListActivity target;

  private View iBtnClickView;

  private View tvStartTimeClickView;

  private View tvEndTimeClickView;

  private View tvAreaClickView;

  private View ivScanClickView;

  public MacContractListActivity_ViewBinding(MacContractListActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MacContractListActivity_ViewBinding(final MacContractListActivity target, View source) {
    // The base class binds its own fields first, before this class binds the list screen's fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the layout lacks the id, so dropping one of these views from
    // the layout fails at bind time instead of at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // This listener ignores a click that arrives while an earlier one is still being handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editSaleNum = Utils.findRequiredViewAsType(source, R.id.editSaleNum, "field 'editSaleNum'", TextView.class);
    // ivScan is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClick'");
    ivScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MacContractListActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvArea = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.editSaleNum = null;

    // Removing the listeners means the views no longer reference the activity through the click
    // callbacks.
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;

    super.unbind();
  }
}
