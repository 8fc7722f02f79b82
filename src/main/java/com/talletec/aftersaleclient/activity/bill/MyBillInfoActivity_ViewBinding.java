/*
 * Binds the views of MyBillInfoActivity's bill screen to its fields and routes clicks on ten views
 * to the activity's single onClick(View), which tells them apart by id. Among the clickable views
 * only btnSubmit is also an activity field; btnAbolish, btnRefuse, iBtn and the six iv views are
 * bound for clicks only. Construction fails at once on an absent or mistyped id. unbind may run
 * only once; it nulls all 25 fields, detaches each listener, then releases the base part.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class MyBillInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind; a null marks the binding as released.
   */
  private MyBillInfoActivity target;

  /**
   * Click views are held apart from the activity's fields so unbind can detach their listeners,
   * even for views that have no field.
   */
  private View btnSubmitView;

  private View btnAbolishView;

  private View btnRefuseView;

  private View iBtnView;

  private View ivNameView;

  private View ivDutyNumView;

  private View ivAddressView;

  private View ivPhoneView;

  private View ivBankNameView;

  private View ivBankNumView;

  /**
   * Roots the lookup at the window's decor view, so setContentView must already have run.
   */
  public MyBillInfoActivity_ViewBinding(MyBillInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A failing lookup throws out of this constructor, leaving the fields assigned before it already
   * set on the target.
   */
  public MyBillInfoActivity_ViewBinding(final MyBillInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the type check, and the string names the
    // field in the exception text.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llWorkInfo = Utils.findRequiredViewAsType(source, R.id.llWorkInfo, "field 'llWorkInfo'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tvWorkNum, "field 'tvWorkNum'", TextView.class);
    target.tvInvoicingUnit = Utils.findRequiredViewAsType(source, R.id.tvInvoicingUnit, "field 'tvInvoicingUnit'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tvBillType, "field 'tvBillType'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Both lists are RecyclerViews, so swapping the ids of recyclerview and recyclerviewPdf would
    // bind the wrong list without any error.
    target.recyclerviewPdf = Utils.findRequiredViewAsType(source, R.id.recyclerviewPdf, "field 'recyclerviewPdf'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDutyNum = Utils.findRequiredViewAsType(source, R.id.tvDutyNum, "field 'tvDutyNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llBillInfo = Utils.findRequiredViewAsType(source, R.id.llBillInfo, "field 'llBillInfo'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    target.llAbolish = Utils.findRequiredViewAsType(source, R.id.llAbolish, "field 'llAbolish'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.llBankInfo, "field 'llBankInfo'", LinearLayout.class);
    target.tvRebutContent = Utils.findRequiredViewAsType(source, R.id.tvRebutContent, "field 'tvRebutContent'", TextView.class);
    target.llRebutContent = Utils.findRequiredViewAsType(source, R.id.llRebutContent, "field 'llRebutContent'", LinearLayout.class);
    // btnSubmit is both a field and a click target, so the same view is stored on the activity and
    // in btnSubmitView.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Once a tap is handled, taps on any debounced view are dropped until a reset posted to the
    // main thread runs, so tapping btnSubmit and then btnRefuse in quick succession yields one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only; the activity keeps no reference to btnAbolish.
    view = Utils.findRequiredView(source, R.id.btnAbolish, "method 'onClick'");
    btnAbolishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefuse, "method 'onClick'");
    btnRefuseView = view;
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
    // The six iv views from here on follow the same click-only pattern, and each one is held in a
    // field only so unbind can detach it.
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
    view = Utils.findRequiredView(source, R.id.ivBankName, "method 'onClick'");
    ivBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBankNum, "method 'onClick'");
    ivBankNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBillInfoActivity target = this.target;
    // A second call throws instead of touching state that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbind.
    target.tvTitle = null;
    target.llWorkInfo = null;
    target.tvMoney = null;
    target.tvEmail = null;
    target.tvWorkNum = null;
    target.tvInvoicingUnit = null;
    target.tvContent = null;
    target.tvBillType = null;
    target.tvPayWay = null;
    target.tvState = null;
    target.recyclerview = null;
    target.recyclerviewPdf = null;
    target.tvName = null;
    target.tvDutyNum = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.llBillInfo = null;
    target.llBtn = null;
    target.llAbolish = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.llBankInfo = null;
    target.tvRebutContent = null;
    target.llRebutContent = null;
    target.btnSubmit = null;

    // The listeners capture target, so removing them drops each view's reference to the activity
    // before the view field is cleared.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnAbolishView.setOnClickListener(null);
    btnAbolishView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    ivNameView.setOnClickListener(null);
    ivNameView = null;
    ivDutyNumView.setOnClickListener(null);
    ivDutyNumView = null;
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ivBankNameView.setOnClickListener(null);
    ivBankNameView = null;
    ivBankNumView.setOnClickListener(null);
    ivBankNumView = null;

    // The base part is released last.
    super.unbind();
  }
}
