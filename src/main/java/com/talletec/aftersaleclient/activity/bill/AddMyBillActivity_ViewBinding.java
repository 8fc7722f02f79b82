/*
 * Connects AddMyBillActivity's view fields and click handling to the inflated layout. The
 * constructor resolves every id under the source view, writes the views into the activity's
 * fields, and for eleven clickable views installs a debouncing listener that forwards to the
 * activity's single onClick, which tells them apart by view id. The clickable views are also kept
 * in this object so unbind can detach their listeners. unbind may run only once; it clears the
 * activity's fields before removing those listeners and calling the parent's unbind.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddMyBillActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind and is null afterwards, which unbind uses to reject a
   * second call.
   */
  private AddMyBillActivity target;

  /**
   * Each ...View field keeps a clickable view only so its listener can be removed in unbind; four
   * of them, for the ivName, ivDutyNum, ivAddress and ivPhone icons, have no matching field on the
   * activity.
   */
  private View llConstactsView;

  private View btnSubmitView;

  private View tvBillTypeView;

  private View tvPayWayView;

  private View tvUpdateView;

  private View tvInvoicingUnitView;

  private View ivNameView;

  private View ivDutyNumView;

  private View ivAddressView;

  private View ivPhoneView;

  private View iBtnView;

  public AddMyBillActivity_ViewBinding(AddMyBillActivity target) {
    // Binds against the decor view, so ids are searched across the entire window.
    this(target, target.getWindow().getDecorView());
  }

  public AddMyBillActivity_ViewBinding(final AddMyBillActivity target, View source) {
    super(target, source);

    this.target = target;

    // Lookups run in sequence and the first missing or wrongly typed view throws, so the layout
    // must contain every id below for binding to succeed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDutyNum = Utils.findRequiredViewAsType(source, R.id.tvDutyNum, "field 'tvDutyNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llWorkInfo = Utils.findRequiredViewAsType(source, R.id.llWorkInfo, "field 'llWorkInfo'", LinearLayout.class);
    // tvMoney is bound as an EditText despite its prefix, so the activity's field must be able to
    // hold that type; the same holds for every class passed to these lookups.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", EditText.class);
    target.tvCollectorName = Utils.findRequiredViewAsType(source, R.id.tvCollectorName, "field 'tvCollectorName'", TextView.class);
    View view;
    // Views that are both fields and click targets are looked up once as a View, cast for the
    // field, and kept for the listener, so field and listener always refer to the same instance.
    view = Utils.findRequiredView(source, R.id.llConstacts, "field 'llConstacts' and method 'onClick'");
    target.llConstacts = Utils.castView(view, R.id.llConstacts, "field 'llConstacts'", LinearLayout.class);
    llConstactsView = view;
    // All listeners call the same onClick; the debouncing base class filters clicks that arrive
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBillInfo = Utils.findRequiredViewAsType(source, R.id.llBillInfo, "field 'llBillInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBillType, "field 'tvBillType' and method 'onClick'");
    target.tvBillType = Utils.castView(view, R.id.tvBillType, "field 'tvBillType'", TextView.class);
    tvBillTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPayWay, "field 'tvPayWay' and method 'onClick'");
    target.tvPayWay = Utils.castView(view, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    tvPayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etWorkNum = Utils.findRequiredViewAsType(source, R.id.etWorkNum, "field 'etWorkNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two separate lists are bound, recyclerview and recyclerviewPdf; no adapter or layout manager
    // is set here, so the activity must supply them before use.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvInvoicingUnit, "field 'tvInvoicingUnit' and method 'onClick'");
    target.tvInvoicingUnit = Utils.castView(view, R.id.tvInvoicingUnit, "field 'tvInvoicingUnit'", TextView.class);
    tvInvoicingUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here tvBankName and tvBankNum are bound as TextView, whereas AddBillActivity binds fields of
    // the same names as EditText; each class binds the views of its own layout.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.llBankInfo, "field 'llBankInfo'", LinearLayout.class);
    target.recyclerviewPdf = Utils.findRequiredViewAsType(source, R.id.recyclerviewPdf, "field 'recyclerviewPdf'", RecyclerView.class);
    target.llSale = Utils.findRequiredViewAsType(source, R.id.llSale, "field 'llSale'", LinearLayout.class);
    target.etOrderId = Utils.findRequiredViewAsType(source, R.id.etOrderId, "field 'etOrderId'", EditText.class);
    target.etSaleId = Utils.findRequiredViewAsType(source, R.id.etSaleId, "field 'etSaleId'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // The four icons and iBtn are wired only to onClick, with a description naming just the
    // method, so a missing id is reported as a missing method binding.
    view = Utils.findRequiredView(source, R.id.ivName, "method 'onClick'");
    ivNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDutyNum, "method 'onClick'");
    ivDutyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddress, "method 'onClick'");
    ivAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhone, "method 'onClick'");
    ivPhoneView = view;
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
  }

  @Override
  public void unbind() {
    AddMyBillActivity target = this.target;
    // Fails fast on a repeated unbind; target is cleared before the fields, so the check holds
    // even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on the view hierarchy; any use of them after
    // unbind will meet null.
    target.tvTitle = null;
    target.tvName = null;
    target.tvDutyNum = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.llWorkInfo = null;
    target.tvMoney = null;
    target.tvCollectorName = null;
    target.llConstacts = null;
    target.llBillInfo = null;
    target.btnSubmit = null;
    target.tvBillType = null;
    target.tvPayWay = null;
    target.etEmail = null;
    target.etWorkNum = null;
    target.tvUpdate = null;
    target.recyclerview = null;
    target.tvInvoicingUnit = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.llBankInfo = null;
    target.recyclerviewPdf = null;
    target.llSale = null;
    target.etOrderId = null;
    target.etSaleId = null;
    target.etContent = null;

    // Listener removal runs after the fields are cleared and uses the views held here, which is
    // why the icons needed their own references.
    llConstactsView.setOnClickListener(null);
    llConstactsView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvBillTypeView.setOnClickListener(null);
    tvBillTypeView = null;
    tvPayWayView.setOnClickListener(null);
    tvPayWayView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvInvoicingUnitView.setOnClickListener(null);
    tvInvoicingUnitView = null;
    ivNameView.setOnClickListener(null);
    ivNameView = null;
    ivDutyNumView.setOnClickListener(null);
    ivDutyNumView = null;
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The parent's unbind runs last, after everything this class bound has been released.
    super.unbind();
  }
}
