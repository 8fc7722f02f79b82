/*
 * Connects a MacInfoActivity layout to the activity's view fields and sends clicks from five views
 * to the activity's single onClick method, which tells them apart by view id. The constructor
 * looks up every view by id under one root view. Each lookup is required, so a missing id or a
 * view of the wrong type stops binding with an error naming the field or method. unbind works only
 * once: it drops the activity reference, nulls every field it set, removes the five click
 * listeners and then lets the base class release its own bindings.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.macInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class MacInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MacInfoActivity target;

  /**
   * The clickable views are kept in their own fields so that unbind can still remove their
   * listeners after the activity's fields have been nulled.
   */
  private View iBtnClickView;

  private View btnContractClickView;

  private View btnSaleClickView;

  private View btnRepairNumClickView;

  private View btnSubmitClickView;

  public MacInfoActivity_ViewBinding(MacInfoActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MacInfoActivity_ViewBinding(final MacInfoActivity target, View source) {
    // The base class binds its own views from the same root before this class binds the screen's
    // views.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The description string is only used in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // The debouncing listener drops a click that follows another one too quickly, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tvContract, "field 'tvContract'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.tvScreenNum = Utils.findRequiredViewAsType(source, R.id.tvScreenNum, "field 'tvScreenNum'", TextView.class);
    // Bound as TextView, so any subclass of TextView in the layout passes the cast.
    target.editCardNum = Utils.findRequiredViewAsType(source, R.id.editCardNum, "field 'editCardNum'", TextView.class);
    target.tvChassis = Utils.findRequiredViewAsType(source, R.id.tvChassis, "field 'tvChassis'", TextView.class);
    target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tvFrame, "field 'tvFrame'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'tvSupplier'", TextView.class);
    target.tvRepairNum = Utils.findRequiredViewAsType(source, R.id.tvRepairNum, "field 'tvRepairNum'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tvValidityTime, "field 'tvValidityTime'", TextView.class);
    target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tvSalesman, "field 'tvSalesman'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContract, "field 'btnContract' and method 'onClick'");
    target.btnContract = Utils.castView(view, R.id.btnContract, "field 'btnContract'", Button.class);
    btnContractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSale, "field 'btnSale' and method 'onClick'");
    target.btnSale = Utils.castView(view, R.id.btnSale, "field 'btnSale'", Button.class);
    btnSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRepairNum, "field 'btnRepairNum' and method 'onClick'");
    target.btnRepairNum = Utils.castView(view, R.id.btnRepairNum, "field 'btnRepairNum'", Button.class);
    btnRepairNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets a click listener but no activity field, so it is reachable only
    // through btnSubmitClickView.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MacInfoActivity target = this.target;
    // A second call fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so a repeated call throws even if the
    // teardown below fails partway.
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvArea = null;
    target.tvContract = null;
    target.tvSale = null;
    target.tvScreenNum = null;
    target.editCardNum = null;
    target.tvChassis = null;
    target.tvFrame = null;
    target.tvSupplier = null;
    target.tvRepairNum = null;
    target.tvBattery = null;
    target.tvValidityTime = null;
    target.tvSalesman = null;
    target.btnContract = null;
    target.btnSale = null;
    target.btnRepairNum = null;

    // Removing each listener stops the view holding the anonymous listener, and through it the
    // activity, after unbind.
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;
    btnContractClickView.setOnClickListener(null);
    btnContractClickView = null;
    btnSaleClickView.setOnClickListener(null);
    btnSaleClickView = null;
    btnRepairNumClickView.setOnClickListener(null);
    btnRepairNumClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;

    // The base class is released last, after this class has cleared its own bindings.
    super.unbind();
  }
}
