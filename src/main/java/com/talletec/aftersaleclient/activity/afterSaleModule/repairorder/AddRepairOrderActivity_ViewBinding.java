/*
 * Connects AddRepairOrderActivity's view fields to the views in its layout and routes taps on six
 * of those views to the activity's single onClick method. The constructor looks up each view and
 * assigns it to the activity's field, which fails fast if the layout does not match. It also keeps
 * its own reference to every clickable view. unbind later nulls the activity's fields, detaches
 * those listeners and clears the base class's bindings. It may run only once per binding.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.repairorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.talletec.aftersaleclient.view.StarBarView;

public class AddRepairOrderActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind, so a null value marks a binding that has
   * already been cleared.
   */
  private AddRepairOrderActivity target;

  /**
   * The six view fields that follow are held only so that unbind can detach their click listeners;
   * ivPhone and iBtn have no field on the activity.
   */
  private View btnSubmitView;

  private View llConstactsView;

  private View rlWorkImgView;

  private View tvBluetoothView;

  private View ivPhoneView;

  private View iBtnView;

  public AddRepairOrderActivity_ViewBinding(AddRepairOrderActivity target) {
    // Binds against the window's decor view, so every id below must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddRepairOrderActivity_ViewBinding(final AddRepairOrderActivity target, View source) {
    // The base binding runs first so that whatever it binds already exists before the fields below
    // are filled.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type, naming the
    // field in the message. A layout change therefore breaks at bind time rather than later as a
    // null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'etContacts'", EditText.class);
    target.etContactsTel = Utils.findRequiredViewAsType(source, R.id.etContactsTel, "field 'etContactsTel'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llWorkInfo = Utils.findRequiredViewAsType(source, R.id.llWorkInfo, "field 'llWorkInfo'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.llBillInfo = Utils.findRequiredViewAsType(source, R.id.llBillInfo, "field 'llBillInfo'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so a missing view reports which of the
    // two needed it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first has been
    // handled on the main thread. All six listeners call the same onClick, which has to tell them
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConstacts, "field 'llConstacts' and method 'onClick'");
    target.llConstacts = Utils.castView(view, R.id.llConstacts, "field 'llConstacts'", LinearLayout.class);
    llConstactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCollectorName = Utils.findRequiredViewAsType(source, R.id.tvCollectorName, "field 'tvCollectorName'", TextView.class);
    target.llPartList = Utils.findRequiredViewAsType(source, R.id.llPartList, "field 'llPartList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlWorkImg, "field 'rlWorkImg' and method 'onClick'");
    target.rlWorkImg = Utils.castView(view, R.id.rlWorkImg, "field 'rlWorkImg'", RelativeLayout.class);
    rlWorkImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.ivAddImg = Utils.findRequiredViewAsType(source, R.id.ivAddImg, "field 'ivAddImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvBluetooth, "field 'tvBluetooth' and method 'onClick'");
    target.tvBluetooth = Utils.castView(view, R.id.tvBluetooth, "field 'tvBluetooth'", TextView.class);
    tvBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUserCompanyName = Utils.findRequiredViewAsType(source, R.id.etUserCompanyName, "field 'etUserCompanyName'", EditText.class);
    target.starBarView = Utils.findRequiredViewAsType(source, R.id.sbv_starbar, "field 'starBarView'", StarBarView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    // ivPhone is bound only for its click, so the activity gets no field for it and only this
    // binding holds the view.
    view = Utils.findRequiredView(source, R.id.ivPhone, "method 'onClick'");
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iBtn is bound the same way as ivPhone: it gets a click listener but no field on the
    // activity.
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
    AddRepairOrderActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.etContacts = null;
    target.etContactsTel = null;
    target.recyclerview = null;
    target.tvPhone = null;
    target.llWorkInfo = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.llBillInfo = null;
    target.btnSubmit = null;
    target.llConstacts = null;
    target.tvCollectorName = null;
    target.llPartList = null;
    target.rlWorkImg = null;
    target.ivImg = null;
    target.ivAddImg = null;
    target.tvBluetooth = null;
    target.etUserCompanyName = null;
    target.starBarView = null;
    target.tvEvaluate = null;
    target.tvInvoice = null;

    // Detaching the listeners drops their references to the activity, so views that outlive it
    // cannot keep it alive or call into it.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llConstactsView.setOnClickListener(null);
    llConstactsView = null;
    rlWorkImgView.setOnClickListener(null);
    rlWorkImgView = null;
    tvBluetoothView.setOnClickListener(null);
    tvBluetoothView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
