/*
 * Connects MyCustomerPersonalAddActivity's annotated fields to the views in its layout. It routes
 * taps on the area field, the submit button and the iBtn view to the activity's onClick. The
 * constructor looks up each view by id and fails, quoting the field or method name, if a view is
 * missing or has the wrong type. It keeps the clickable views so that unbind can detach their
 * listeners. unbind nulls the fields and listeners once and throws if it is called again.
 */
package com.talletec.aftersaleclient.activity.saleModule.myCustomer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class MyCustomerPersonalAddActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private MyCustomerPersonalAddActivity target;

  /**
   * The three clickable views are held only so that unbind can remove their listeners.
   */
  private View tvAreaView;

  private View btnSubmitView;

  private View iBtnView;

  public MyCustomerPersonalAddActivity_ViewBinding(MyCustomerPersonalAddActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomerPersonalAddActivity_ViewBinding(final MyCustomerPersonalAddActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, which helps keep a
    // double tap on submit from sending two requests.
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
    MyCustomerPersonalAddActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared exactly
    // once.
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

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
