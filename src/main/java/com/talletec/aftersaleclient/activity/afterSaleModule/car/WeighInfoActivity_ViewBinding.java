/*
 * Binds WeighInfoActivity's title and two edit fields by id and sends clicks on the submit and
 * back buttons to its onClick through ButterKnife debouncing listeners. The activity has no fields
 * for those two buttons, so only this binding keeps them, and unbind uses them to remove the
 * listeners after nulling the activity's fields. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class WeighInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private WeighInfoActivity target;

  private View btnSubmitView;
  private View iBtnView;

  public WeighInfoActivity_ViewBinding(WeighInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeighInfoActivity_ViewBinding(final WeighInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tvBox, "field 'tvBox'", EditText.class);
    target.tvGoodsNumWeigh = Utils.findRequiredViewAsType(source, R.id.tvGoodsNumWeigh, "field 'tvGoodsNumWeigh'", EditText.class);
    // The description mentions only the method, because the submit button is bound for its click
    // alone and has no field.
    View view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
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
    WeighInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvBox = null;
    target.tvGoodsNumWeigh = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    super.unbind();
  }
}
