/*
 * Connects BillInfoActivity's annotated fields and its single onClick handler to the views of its
 * layout. The constructor finds each id in the source view, stores it into the activity's field
 * and, for clickable ids, attaches a listener that forwards the tapped view to target.onClick,
 * which switches on the view id. The copy icons and the back button are clickable but are not
 * fields, so they are kept only here so that unbind can detach their listeners. unbind nulls every
 * field and listener and may run only once.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class BillInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * This is the bound activity. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BillInfoActivity target;

  private View btnSubmitView;
  private View tvCustomerNameView;
  private View ivNameView;
  private View ivDutyNumView;
  private View ivAddressView;
  private View ivPhoneView;
  private View ivBankNameView;
  private View ivBankNumView;
  private View iBtnView;

  public BillInfoActivity_ViewBinding(BillInfoActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content view
    // must already be set, as initViews does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BillInfoActivity_ViewBinding(final BillInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // This local is reused for each id that needs both a cast field and a click listener.
    View view;
    // The lookup throws if the id is missing from the layout or the view has another type, and the
    // quoted description names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDutyNum = Utils.findRequiredViewAsType(source, R.id.tvDutyNum, "field 'tvDutyNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    // btnSubmit is both a field and a click target, so the raw view is fetched once, cast for the
    // field and kept in btnSubmitView for unbinding.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one is handled, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The customer-name text is handled like the submit button: it is a field and also a click
    // target, which onClick uses to copy its text.
    view = Utils.findRequiredView(source, R.id.tvCustomerName, "field 'tvCustomerName' and method 'onClick'");
    target.tvCustomerName = Utils.castView(view, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    tvCustomerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The copy icons have no field in the activity and are looked up only to attach the listener.
    // The lookup still fails if the id is absent from the layout.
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
    // The back button is bound only for clicks because BillInfoActivity declares no field for it.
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
    BillInfoActivity target = this.target;
    // A second call fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbinding, so any later use
    // of them in the activity meets null.
    target.tvTitle = null;
    target.tvName = null;
    target.tvDutyNum = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.btnSubmit = null;
    target.tvCustomerName = null;

    // Removing each listener drops that listener's captured reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvCustomerNameView.setOnClickListener(null);
    tvCustomerNameView = null;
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
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base class clears its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
