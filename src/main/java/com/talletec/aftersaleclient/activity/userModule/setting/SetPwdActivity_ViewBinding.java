/*
 * Attaches SetPwdActivity's annotated fields to views in its layout and routes the submit button's
 * clicks to its onClick. The constructor looks up each required view, and unbind later clears
 * those fields and the click listener. The base binding is set up first and released last.
 */
package com.talletec.aftersaleclient.activity.userModule.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class SetPwdActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private SetPwdActivity target;

  /**
   * Holds the submit button so unbind can remove its listener.
   */
  private View view2131230875;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // When no root is given, the activity window's decor view is used, so every view in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edtOldPwd = Utils.findRequiredViewAsType(source, R.id.edtOldPwd, "field 'edtOldPwd'", EditText.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edtNewPwd, "field 'edtNewPwd'", EditText.class);
    target.edtNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.edtNewPwdAgain, "field 'edtNewPwdAgain'", EditText.class);
    View view;
    // The lookup throws at once if the layout lacks this id, rather than leaving a null field. The
    // message names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131230875 = view;
    // ButterKnife's debouncing listener drops any further click that arrives before the first one
    // has been handled, so rapid taps cannot send several password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edtNewPwdAgain = null;
    target.btnSubmit = null;
    target.iBtn = null;
    target.tvTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;

    // Calling the base unbind last releases its bindings only after this class's bindings are
    // gone.
    super.unbind();
  }
}
