/*
 * Binds MainActivity's required tab bar on top of the base screen's bindings and clears both on
 * unbind. The subclass binding runs after the superclass binding, and is cleared before it.
 */
package com.talletec.aftersaleclient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.next.easynavigation.view.EasyNavigationBar;

public class MainActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Unlike the base's optional spacer, this view is required, so a layout without R.id.tab fails
    // during ButterKnife.bind.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.tab, "field 'navigationBar'", EasyNavigationBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears this class's field first, then lets the base clear its own and mark itself unbound.
    target.navigationBar = null;

    super.unbind();
  }
}
