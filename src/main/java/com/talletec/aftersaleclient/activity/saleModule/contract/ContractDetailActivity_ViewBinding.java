/*
 * Binds ContractDetailActivity's eighteen view fields from a layout root and sets them back to
 * null in unbind; unlike the sale screen's binding, it attaches no listeners. The activity's
 * ButterKnife.bind(this) call, made after setContentView, leads here. The base class binding runs
 * first in the constructor and last in unbind, and unbind may run only once.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ContractDetailActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks bindings that were already released.
   */
  private ContractDetailActivity target;

  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // Uses the window's decor view so that any id in the content layout can be found; the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContractDetailActivity_ViewBinding(ContractDetailActivity target, View source) {
    // The parent class binds its fields from the same root before the fields below are bound.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout without
    // one of these views fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tvDept, "field 'tvDept'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tvApplyName, "field 'tvApplyName'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tvAgent, "field 'tvAgent'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTime, "field 'tvDeliveryTime'", TextView.class);
    target.tvProblemName = Utils.findRequiredViewAsType(source, R.id.tvProblemName, "field 'tvProblemName'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvAfterSale = Utils.findRequiredViewAsType(source, R.id.tvAfterSale, "field 'tvAfterSale'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvReceivingTel = Utils.findRequiredViewAsType(source, R.id.tvReceivingTel, "field 'tvReceivingTel'", TextView.class);
    target.tvReceivingName = Utils.findRequiredViewAsType(source, R.id.tvReceivingName, "field 'tvReceivingName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvProblemDesc = Utils.findRequiredViewAsType(source, R.id.tvProblemDesc, "field 'tvProblemDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the activity is dropped first, so this binding no longer holds the activity.
    this.target = null;

    // After this point the activity's view fields are null, so any late callback such as onSuccess
    // that writes to them would fail.
    target.tvTitle = null;
    target.iBtn = null;
    target.tvDept = null;
    target.tvApplyName = null;
    target.tvCommission = null;
    target.tvApplyTime = null;
    target.tvCustomerName = null;
    target.tvAgent = null;
    target.tvDeliveryTime = null;
    target.tvProblemName = null;
    target.tvPayWay = null;
    target.tvAfterSale = null;
    target.tvAddress = null;
    target.tvReceivingTel = null;
    target.tvReceivingName = null;
    target.recyclerview = null;
    target.tvTotal = null;
    target.tvProblemDesc = null;

    // The base class releases its own bindings last, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
