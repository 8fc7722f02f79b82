/*
 * Connects MyCustomerAddActivity's view fields and its onClick handler to the views in its layout.
 * The constructor looks up each required view by id and assigns it to the activity's field. For
 * tvArea, btnSubmit and iBtn it also keeps the view and attaches a debouncing listener that
 * forwards the tap to target.onClick. unbind reverses all of this. After unbind the object can't
 * be used again.
 */
package com.talletec.aftersaleclient.activity.saleModule.myCustomer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class MyCustomerAddActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * This is null once unbind has run, and unbind uses that null to refuse a second call.
   */
  private MyCustomerAddActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View tvAreaView;

  private View btnSubmitView;

  private View iBtnView;

  /**
   * With no root view given, the lookup starts at the window's decor view, so the layout must
   * already be set.
   */
  public MyCustomerAddActivity_ViewBinding(MyCustomerAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomerAddActivity_ViewBinding(final MyCustomerAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tvArea is looked up once and used twice: it is cast into the field and also serves as a
    // click source.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCustomerName = Utils.findRequiredViewAsType(source, R.id.edtCustomerName, "field 'edtCustomerName'", EditText.class);
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edtTel, "field 'edtTel'", EditText.class);
    target.edtProName = Utils.findRequiredViewAsType(source, R.id.edtProName, "field 'edtProName'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    // btnSubmit and iBtn have no field in the activity; they are bound only for their click
    // handler.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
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
    MyCustomerAddActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.edtCustomerName = null;
    target.edtTel = null;
    target.edtProName = null;
    target.edtDescription = null;
    target.tvTitle = null;
    target.edtAddress = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base class is unbound only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
