/*
 * Connects MineAfterSaleActivity's annotated view fields to the views in its layout, and clears
 * them again on unbind. The base binding handles the fields declared in BaseAppCompatActivity.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class MineAfterSaleActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private MineAfterSaleActivity target;

  @UiThread
  public MineAfterSaleActivity_ViewBinding(MineAfterSaleActivity target) {
    // Uses the window's decor view as the root, so every view in the set content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAfterSaleActivity_ViewBinding(MineAfterSaleActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout mismatch therefore fails during binding rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvServe = Utils.findRequiredViewAsType(source, R.id.tvServe, "field 'tvServe'", TextView.class);
    target.tvSingleMoney = Utils.findRequiredViewAsType(source, R.id.tvSingleMoney, "field 'tvSingleMoney'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MineAfterSaleActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvServe = null;
    target.tvSingleMoney = null;
    target.recyclerview = null;
    target.iBtn = null;

    // The base class clears its own fields last, after this class's fields.
    super.unbind();
  }
}
