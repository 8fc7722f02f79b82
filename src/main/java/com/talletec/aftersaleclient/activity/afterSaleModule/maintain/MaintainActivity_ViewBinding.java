/*
 * Connects MaintainActivity's annotated fields to views found in a layout and wires five of those
 * views to its onClick. The constructor looks up each view by id, checking that it exists and has
 * the expected type. For clickable views it installs a DebouncingOnClickListener that forwards to
 * target.onClick, and it keeps the view so the listener can be removed later. unbind reverses
 * this: it clears the target's fields and the listeners, then lets the base binding clear its own
 * part.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class MaintainActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set to null in unbind; that null marks the bindings as cleared.
   */
  private MaintainActivity target;

  /**
   * The clickable views are held in these fields only so that unbind can detach their listeners.
   */
  private View iBtnView;

  private View btnSubmitView;

  private View tvBillView;

  private View ivImgView;

  private View llRepairStateView;

  /**
   * With no view given, the window's decor view is searched, so the content view must already be
   * set.
   */
  public MaintainActivity_ViewBinding(MaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintainActivity_ViewBinding(final MaintainActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with the quoted field name if the id is missing or the view has
    // another type.
    target.tvServerman = Utils.findRequiredViewAsType(source, R.id.tvServerman, "field 'tvServerman'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tvProblem, "field 'tvProblem'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvProblemDesc = Utils.findRequiredViewAsType(source, R.id.tvProblemDesc, "field 'tvProblemDesc'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMacType = Utils.findRequiredViewAsType(source, R.id.tvMacType, "field 'tvMacType'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'tvSupplier'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCollector = Utils.findRequiredViewAsType(source, R.id.tvCollector, "field 'tvCollector'", TextView.class);
    target.tvCollectorTel = Utils.findRequiredViewAsType(source, R.id.tvCollectorTel, "field 'tvCollectorTel'", TextView.class);
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tvAdmin, "field 'tvAdmin'", TextView.class);
    target.llAddParts = Utils.findRequiredViewAsType(source, R.id.llAddParts, "field 'llAddParts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBill, "field 'tvBill' and method 'onClick'");
    target.tvBill = Utils.castView(view, R.id.tvBill, "field 'tvBill'", TextView.class);
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBillState = Utils.findRequiredViewAsType(source, R.id.llBillState, "field 'llBillState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivImg, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.ivImg, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMacId = Utils.findRequiredViewAsType(source, R.id.tvMacId, "field 'tvMacId'", TextView.class);
    target.llWorkImg = Utils.findRequiredViewAsType(source, R.id.llWorkImg, "field 'llWorkImg'", LinearLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.llImg, "field 'llImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llRepairState, "field 'llRepairState' and method 'onClick'");
    target.llRepairState = Utils.castView(view, R.id.llRepairState, "field 'llRepairState'", LinearLayout.class);
    llRepairStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRepair = Utils.findRequiredViewAsType(source, R.id.tvRepair, "field 'tvRepair'", TextView.class);
  }

  @Override
  public void unbind() {
    MaintainActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServerman = null;
    target.tvArea = null;
    target.tvProblem = null;
    target.tvMoney = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvProblemDesc = null;
    target.recyclerview = null;
    target.tvTitle = null;
    target.iBtn = null;
    target.tvMacType = null;
    target.tvSupplier = null;
    target.btnSubmit = null;
    target.tvCollector = null;
    target.tvCollectorTel = null;
    target.tvAdmin = null;
    target.llAddParts = null;
    target.tvBill = null;
    target.llBillState = null;
    target.ivImg = null;
    target.tvMacId = null;
    target.llWorkImg = null;
    target.llImg = null;
    target.llRepairState = null;
    target.tvRepair = null;

    // Listeners are removed so these views no longer hold the activity through the anonymous
    // forwarding listeners.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    llRepairStateView.setOnClickListener(null);
    llRepairStateView = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
