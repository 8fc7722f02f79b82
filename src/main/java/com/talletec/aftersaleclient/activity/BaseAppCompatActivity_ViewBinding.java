/*
 * Binds the base screen's optional status-bar spacer from a root view and clears it again on
 * unbind; without a root view it uses the window's decor view.
 */
package com.talletec.aftersaleclient.activity;

import android.view.View;

import butterknife.Unbinder;

import com.talletec.aftersaleclient.R;

public class BaseAppCompatActivity_ViewBinding implements Unbinder {
  private BaseAppCompatActivity target;

  public BaseAppCompatActivity_ViewBinding(BaseAppCompatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseAppCompatActivity_ViewBinding(BaseAppCompatActivity target, View source) {
    this.target = target;

    target.fake_status_bar = source.findViewById(R.id.fake_status_bar);
  }

  @Override
  public void unbind() {
    BaseAppCompatActivity target = this.target;
    // A second unbind on the same object fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
  }
}
