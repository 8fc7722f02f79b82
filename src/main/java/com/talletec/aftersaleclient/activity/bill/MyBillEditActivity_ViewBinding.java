/*
 * Connects MyBillEditActivity to its layout. The constructor looks up each required view by id
 * from a root view and stores a typed reference in the matching activity field. It also attaches a
 * debounced click listener to eleven clickable views, and every listener forwards to the
 * activity's single onClick(View), which must tell them apart by id. Those clickable views are
 * also kept in this object's own fields so unbind can detach their listeners. unbind may run only
 * once; a second call throws.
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

public class MyBillEditActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * The activity whose fields get filled. unbind sets this to null and checks it to detect a
   * repeated call.
   */
  private MyBillEditActivity target;

  /**
   * Root views of the clickable controls, held only so unbind can remove their listeners later.
   */
  private View llConstactsView;

  private View btnSubmitView;

  private View tvBillTypeView;

  private View tvPayWayView;

  private View tvUpdateView;

  private View tvInvoicingUnitView;

  /**
   * ivName, ivDutyNum, ivAddress, ivPhone and iBtn have no matching field on the activity; they
   * are found for their clicks alone.
   */
  private View ivNameView;

  private View ivDutyNumView;

  private View ivAddressView;

  private View ivPhoneView;

  private View iBtnView;

  public MyBillEditActivity_ViewBinding(MyBillEditActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public MyBillEditActivity_ViewBinding(final MyBillEditActivity target, View source) {
    // The base binding binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change fails here at bind time instead of leaving a null
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDutyNum = Utils.findRequiredViewAsType(source, R.id.tvDutyNum, "field 'tvDutyNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llWorkInfo = Utils.findRequiredViewAsType(source, R.id.llWorkInfo, "field 'llWorkInfo'", LinearLayout.class);
    // tvMoney is bound as an EditText despite its prefix, so the activity field must have a type
    // that an EditText can be assigned to.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", EditText.class);
    target.tvCollectorName = Utils.findRequiredViewAsType(source, R.id.tvCollectorName, "field 'tvCollectorName'", TextView.class);
    // The description names both the field and the method, so a failed lookup says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.llConstacts, "field 'llConstacts' and method 'onClick'");
    target.llConstacts = Utils.castView(view, R.id.llConstacts, "field 'llConstacts'", LinearLayout.class);
    llConstactsView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap runs onClick once. The anonymous class captures target,
    // which is why unbind removes it.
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
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.llBankInfo, "field 'llBankInfo'", LinearLayout.class);
    // Found only to attach the click listener; nothing is stored on the activity for this id.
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
    // Copies target to a local before clearing the field, so the steps below can still reach the
    // activity.
    MyBillEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference from the activity means the activity no longer holds the old
    // views after unbinding.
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

    // Each listener is removed before its reference is dropped, because a listener left on a view
    // keeps the captured activity reachable through that view.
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

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
