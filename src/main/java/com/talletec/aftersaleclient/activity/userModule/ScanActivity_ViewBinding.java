/*
 * Binds CaptureActivity's ViewfinderView into ScanActivity.viewfinderView. It implements Unbinder
 * directly, with no base binding. unbind clears the field once and throws if called again.
 */
package com.talletec.aftersaleclient.activity.userModule;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.king.zxing.ViewfinderView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Searches under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewfinderView = null;
  }
}
