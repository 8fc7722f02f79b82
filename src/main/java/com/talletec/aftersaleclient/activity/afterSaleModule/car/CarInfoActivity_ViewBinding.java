/*
 * Wires the views of a CarInfoActivity layout into the activity's fields and sends clicks on three
 * views to its onClick. The out-date view is both a field and a click target, while the submit and
 * back buttons are looked up only to attach listeners and are never stored on the activity. unbind
 * clears the activity's fields, detaches the three listeners and then calls the base cleanup; it
 * works once and throws on a second call.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class CarInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private CarInfoActivity target;

  /**
   * Views that own a listener are kept here so unbind can detach it; for the two buttons these are
   * the only references.
   */
  private View boundTvOutDateView;
  private View boundBtnSubmitView;
  private View boundIBtnView;

  public CarInfoActivity_ViewBinding(CarInfoActivity activity) {
    // With no root given, the window's decor view is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", EditText.class);
    target.tvGoodsNumCar = Utils.findRequiredViewAsType(source, R.id.tvGoodsNumCar, "field 'tvGoodsNumCar'", EditText.class);
    target.tvFrameNum = Utils.findRequiredViewAsType(source, R.id.tvFrameNum, "field 'tvFrameNum'", EditText.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", EditText.class);
    // The out-date view is looked up once, then type-checked as a field and given the listener
    // that opens the date picker.
    view = Utils.findRequiredView(source, R.id.tvOutDate, "field 'tvOutDate' and method 'onClick'");
    target.tvOutDate = Utils.castView(view, R.id.tvOutDate, "field 'tvOutDate'", TextView.class);
    boundTvOutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBatteryModel = Utils.findRequiredViewAsType(source, R.id.tvBatteryModel, "field 'tvBatteryModel'", EditText.class);
    target.tvSteamerVoltage = Utils.findRequiredViewAsType(source, R.id.tvSteamerVoltage, "field 'tvSteamerVoltage'", EditText.class);
    target.tvMotorModel = Utils.findRequiredViewAsType(source, R.id.tvMotorModel, "field 'tvMotorModel'", EditText.class);
    target.tvAxleModel = Utils.findRequiredViewAsType(source, R.id.tvAxleModel, "field 'tvAxleModel'", EditText.class);
    target.tvElecControlModel = Utils.findRequiredViewAsType(source, R.id.tvElecControlModel, "field 'tvElecControlModel'", EditText.class);
    target.tvPowerUnit = Utils.findRequiredViewAsType(source, R.id.tvPowerUnit, "field 'tvPowerUnit'", EditText.class);
    target.tvMotorNum = Utils.findRequiredViewAsType(source, R.id.tvMotorNum, "field 'tvMotorNum'", EditText.class);
    // The activity has no field for this button, so only its listener is bound, and the lookup
    // still fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    boundBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound the same way: listener only, no field on the activity.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    boundIBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCarName = null;
    target.tvGoodsNumCar = null;
    target.tvFrameNum = null;
    target.tvCarNo = null;
    target.tvOutDate = null;
    target.tvBatteryModel = null;
    target.tvSteamerVoltage = null;
    target.tvMotorModel = null;
    target.tvAxleModel = null;
    target.tvElecControlModel = null;
    target.tvPowerUnit = null;
    target.tvMotorNum = null;

    // Listeners are detached after the fields are cleared, using the stored views, so the views
    // stop holding the activity through their listeners.
    boundTvOutDateView.setOnClickListener(null);
    boundTvOutDateView = null;
    boundBtnSubmitView.setOnClickListener(null);
    boundBtnSubmitView = null;
    boundIBtnView.setOnClickListener(null);
    boundIBtnView = null;

    // Base cleanup comes last, after all of this class's bindings are released.
    super.unbind();
  }
}
