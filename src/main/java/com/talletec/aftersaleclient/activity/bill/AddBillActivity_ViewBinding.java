/*
 * Connects AddBillActivity's view fields and click handling to the inflated layout. The
 * constructor looks each id up under the source view, assigns the results to the activity's
 * fields, and gives the three clickable views a debouncing listener that forwards to the
 * activity's onClick, keeping those views so unbind can detach the listeners again. unbind may be
 * called only once; it clears the activity's fields, removes the listeners and then calls the
 * parent's unbind.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddBillActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * released.
   */
  private AddBillActivity target;

  private View tvAreaView;

  private View btnSubmitView;

  private View iBtnView;

  public AddBillActivity_ViewBinding(AddBillActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddBillActivity_ViewBinding(final AddBillActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted description names the field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editDutyNum = Utils.findRequiredViewAsType(source, R.id.editDutyNum, "field 'editDutyNum'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", EditText.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", EditText.class);
    View view;
    // tvArea is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // which filters rapid double taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    AddBillActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than touch views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editName = null;
    target.editDutyNum = null;
    target.tvAddress = null;
    target.editPhone = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.tvArea = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    super.unbind();
  }
}
