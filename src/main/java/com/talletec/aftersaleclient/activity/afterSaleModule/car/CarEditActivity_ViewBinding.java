/*
 * Wires the views of a CarEditActivity layout into the activity's fields and sends clicks on five
 * of them to the activity's single onClick method. The constructor finds each view by id under the
 * given root, checks its type, stores it on the activity and, for clickable views, keeps its own
 * reference and attaches a debouncing listener. unbind reverses this in a fixed order: it clears
 * the activity's fields, detaches the listeners and finally lets the base binding clean up. unbind
 * works only once per binding; a second call throws.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class CarEditActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Activity being bound; it is set to null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private CarEditActivity target;

  /**
   * Clickable views are kept here as well as on the activity because unbind nulls the activity's
   * fields first and still needs these references to detach the listeners.
   */
  private View boundIBtnView;
  private View boundTvCarAreaView;
  private View boundBtnSubmitView;
  private View boundLlCarInfoView;
  private View boundLlWeighInfoView;

  public CarEditActivity_ViewBinding(CarEditActivity activity) {
    // With no root given, the whole window's decor view is searched, so any view in the activity's
    // content can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  public CarEditActivity_ViewBinding(final CarEditActivity target, View source) {
    // The base binding runs first and binds whatever the base activity class declares, before this
    // class touches its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once and then type-checked
    // separately, so the same instance serves as field, stored reference and listener owner. A
    // missing id makes the required lookup fail at once rather than leave a null field.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    boundIBtnView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // causes one onClick call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onClick, which must tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarArea, "field 'tvCarArea' and method 'onClick'");
    target.tvCarArea = Utils.castView(view, R.id.tvCarArea, "field 'tvCarArea'", TextView.class);
    boundTvCarAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields and get no listener, so they need no stored
    // reference for unbind.
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'tvSupplier'", EditText.class);
    target.editCustomer = Utils.findRequiredViewAsType(source, R.id.editCustomer, "field 'editCustomer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    boundBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgCarType = Utils.findRequiredViewAsType(source, R.id.rgCarType, "field 'rgCarType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.llCarInfo, "field 'llCarInfo' and method 'onClick'");
    target.llCarInfo = Utils.castView(view, R.id.llCarInfo, "field 'llCarInfo'", LinearLayout.class);
    boundLlCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeighInfo, "field 'llWeighInfo' and method 'onClick'");
    target.llWeighInfo = Utils.castView(view, R.id.llWeighInfo, "field 'llWeighInfo'", LinearLayout.class);
    boundLlWeighInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llProduceNumCar = Utils.findRequiredViewAsType(source, R.id.llProduceNumCar, "field 'llProduceNumCar'", LinearLayout.class);
    target.llProduceNumWeigh = Utils.findRequiredViewAsType(source, R.id.llProduceNumWeigh, "field 'llProduceNumWeigh'", LinearLayout.class);
    target.tvProduceNumCar = Utils.findRequiredViewAsType(source, R.id.tvProduceNumCar, "field 'tvProduceNumCar'", EditText.class);
    target.tvProduceNumWeigh = Utils.findRequiredViewAsType(source, R.id.tvProduceNumWeigh, "field 'tvProduceNumWeigh'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", EditText.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", EditText.class);
  }

  @Override
  public void unbind() {
    CarEditActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit nulls in the stored view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvCarArea = null;
    target.tvSupplier = null;
    target.editCustomer = null;
    target.btnSubmit = null;
    target.rgCarType = null;
    target.llCarInfo = null;
    target.llWeighInfo = null;
    target.llProduceNumCar = null;
    target.llProduceNumWeigh = null;
    target.tvProduceNumCar = null;
    target.tvProduceNumWeigh = null;
    target.tvPhone = null;
    target.tvSale = null;
    target.tvOrder = null;

    // Detaching the listeners drops the anonymous listeners, which hold the activity, so the views
    // no longer keep it reachable.
    boundIBtnView.setOnClickListener(null);
    boundIBtnView = null;
    boundTvCarAreaView.setOnClickListener(null);
    boundTvCarAreaView = null;
    boundBtnSubmitView.setOnClickListener(null);
    boundBtnSubmitView = null;
    boundLlCarInfoView.setOnClickListener(null);
    boundLlCarInfoView = null;
    boundLlWeighInfoView.setOnClickListener(null);
    boundLlWeighInfoView = null;

    // The base cleanup runs last, after this class has released everything it set up.
    super.unbind();
  }
}
