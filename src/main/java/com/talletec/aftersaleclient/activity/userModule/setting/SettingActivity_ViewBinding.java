package com.talletec.aftersaleclient.activity.userModule.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

/**
 * Attaches SettingActivity's five view fields and sends clicks on the back button, the password
 * row and the exit row to the activity's single onClick. The constructor finds each view and fills
 * in its field, attaching a listener where the view has one. unbind reverses this by nulling the
 * fields and removing all three listeners before releasing the base binding.
 */
public class SettingActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private SettingActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove each listener.
   */
  private View view2131231071;

  private View view2131231806;

  private View view2131231666;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each clickable view is looked up as a plain View, kept for unbind, and then cast to its
    // field type. A missing id or a wrong view type throws during binding.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    view2131231071 = view;
    // All three listeners call the same onClick, which switches on the view id. Debouncing drops a
    // second tap that arrives before the first is handled, so the logout dialog or the password
    // screen cannot open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSetPwd, "field 'tvSetPwd' and method 'onClick'");
    target.tvSetPwd = Utils.castView(view, R.id.tvSetPwd, "field 'tvSetPwd'", TextView.class);
    view2131231806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tvExit, "field 'tvExit'", TextView.class);
    view2131231666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtn = null;
    target.tvTitle = null;
    target.tvSetPwd = null;
    target.tvVersion = null;
    target.tvExit = null;

    // Clearing each listener removes the last hold these views have on the activity.
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    view2131231666.setOnClickListener(null);
    view2131231666 = null;

    super.unbind();
  }
}
