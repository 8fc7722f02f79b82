/*
 * Looks up an optional fake_status_bar view in the given root view and stores it on the fragment;
 * unbind clears that reference so the view is not held after teardown.
 */
package com.talletec.aftersaleclient.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no such view, instead of
    // failing.
    target.fake_status_bar = Utils.findOptionalViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", View.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind fails here because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
  }
}
