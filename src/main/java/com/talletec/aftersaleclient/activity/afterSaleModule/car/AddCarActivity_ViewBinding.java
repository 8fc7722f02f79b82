/*
 * Wires the views of AddCarActivity's layout into the activity's fields and routes clicks on five
 * of them to its single onClick, then undoes all of it in unbind. The constructor looks up each id
 * under a source view, casts it to the field's widget type and stores it on the target. It also
 * keeps the five clickable views here so their listeners can be removed later. unbind must follow
 * construction and may run only once: it clears the target's fields, detaches the listeners and
 * then lets the base binding release its own views.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddCarActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AddCarActivity target;

  /**
   * These five views carry listeners that capture the target, so unbind needs them to detach those
   * listeners.
   */
  private View iBtnClickView;
  private View btnSubmitClickView;
  private View tvCarAreaClickView;
  private View llCarInfoClickView;
  private View llWeighInfoClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    // The base binding runs first and binds whatever the parent activity class declares, before
    // this class adds its own fields.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView fails during binding if the id is absent from the layout, and castView
    // fails if the widget is not an ImageButton, so a layout change that drops or retypes a view
    // fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // Every clickable view forwards to the same target.onClick, which tells them apart by view id;
    // the debouncing wrapper ignores a click that arrives before the previous debounced click has
    // been released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarArea, "field 'tvCarArea' and method 'onClick'");
    target.tvCarArea = Utils.castView(view, R.id.tvCarArea, "field 'tvCarArea'", TextView.class);
    tvCarAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields but no listeners; tvPhone, tvSupplier, tvOrder and tvSale are cast to
    // EditText despite their prefix, so the layout must declare them as editable text.
    target.editCustomer = Utils.findRequiredViewAsType(source, R.id.editCustomer, "field 'editCustomer'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'tvSupplier'", EditText.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", EditText.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", EditText.class);
    target.rgCarType = Utils.findRequiredViewAsType(source, R.id.rgCarType, "field 'rgCarType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.llCarInfo, "field 'llCarInfo' and method 'onClick'");
    target.llCarInfo = Utils.castView(view, R.id.llCarInfo, "field 'llCarInfo'", LinearLayout.class);
    llCarInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeighInfo, "field 'llWeighInfo' and method 'onClick'");
    target.llWeighInfo = Utils.castView(view, R.id.llWeighInfo, "field 'llWeighInfo'", LinearLayout.class);
    llWeighInfoClickView = view;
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
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rbCar, "field 'rbCar'", RadioButton.class);
    target.rbWeigh = Utils.findRequiredViewAsType(source, R.id.rbWeigh, "field 'rbWeigh'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before any other work makes a second call
    // throw instead of touching views that are already cleared.
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view tree.
    target.tvTitle = null;
    target.iBtn = null;
    target.btnSubmit = null;
    target.tvCarArea = null;
    target.editCustomer = null;
    target.tvPhone = null;
    target.tvSupplier = null;
    target.tvOrder = null;
    target.tvSale = null;
    target.rgCarType = null;
    target.llCarInfo = null;
    target.llWeighInfo = null;
    target.llProduceNumCar = null;
    target.llProduceNumWeigh = null;
    target.tvProduceNumCar = null;
    target.tvProduceNumWeigh = null;
    target.rbAll = null;
    target.rbCar = null;
    target.rbWeigh = null;

    // Each listener captures target, so leaving them attached would keep the activity reachable
    // from its views.
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    tvCarAreaClickView.setOnClickListener(null);
    tvCarAreaClickView = null;
    llCarInfoClickView.setOnClickListener(null);
    llCarInfoClickView = null;
    llWeighInfoClickView.setOnClickListener(null);
    llWeighInfoClickView = null;

    // The base binding is released last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
