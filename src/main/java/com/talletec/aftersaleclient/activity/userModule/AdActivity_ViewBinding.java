/*
 * Binds the skip TextView into AdActivity.tvSkip. It implements Unbinder directly, with no base
 * binding. unbind clears the field once and throws if called again.
 */
package com.talletec.aftersaleclient.activity.userModule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // Searches under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only this one field is bound, so it is the only one cleared.
    target.tvSkip = null;
  }
}
