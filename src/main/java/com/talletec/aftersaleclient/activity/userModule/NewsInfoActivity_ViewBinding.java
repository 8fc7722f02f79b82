/*
 * ButterKnife binding for NewsInfoActivity. The base class binds first, then the Html5Webview, the
 * title TextView and the image button are looked up by id and stored in the activity's fields. No
 * click listeners are attached. unbind clears the three fields and then the base bindings, and
 * throws on a second call.
 */
package com.talletec.aftersaleclient.activity.userModule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.talletec.aftersaleclient.view.Html5Webview;

public class NewsInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private NewsInfoActivity target;

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
    // Searches under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", Html5Webview.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    NewsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the bindings as cleared before the fields are nulled.
    this.target = null;

    target.webView = null;
    target.tvTitle = null;
    target.iBtn = null;

    super.unbind();
  }
}
