/*
 * Looks up the list, back button and title views of DefaultSelectedActivity in the given root and
 * stores them in its fields. The one-argument constructor uses the window's decor view as that
 * root. unbind nulls the fields and then calls the base unbind. The back button's listener is set
 * by the activity, not here.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class DefaultSelectedActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private DefaultSelectedActivity target;

  public DefaultSelectedActivity_ViewBinding(DefaultSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefaultSelectedActivity_ViewBinding(DefaultSelectedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultSelectedActivity target = this.target;
    // unbind may run only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.iBtn = null;
    target.tvTitle = null;

    super.unbind();
  }
}
