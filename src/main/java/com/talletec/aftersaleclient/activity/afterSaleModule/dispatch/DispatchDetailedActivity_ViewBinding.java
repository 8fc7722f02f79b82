/*
 * Connects each @BindView field of DispatchDetailedActivity to its view by id, and clears those
 * fields again in unbind. The one-argument constructor searches the whole window from its decor
 * view. Each lookup throws an IllegalStateException naming the field if the id is missing or the
 * view has the wrong type. unbind nulls target first, so a second call throws instead of clearing
 * twice.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.dispatch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class DispatchDetailedActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Activity whose fields are set; it is nulled in unbind to mark the bindings as cleared.
   */
  private DispatchDetailedActivity target;

  public DispatchDetailedActivity_ViewBinding(DispatchDetailedActivity target) {
    // The decor view is the root of the window, so every id inside the content view can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public DispatchDetailedActivity_ViewBinding(DispatchDetailedActivity target, View source) {
    // The base binding sets the fields declared in BaseAppCompatActivity before this class sets
    // its own.
    super(target, source);

    this.target = target;

    // Each of these calls throws with the quoted field name when the layout lacks the id or the
    // view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvAddressDlc = Utils.findRequiredViewAsType(source, R.id.tvAddressDlc, "field 'tvAddressDlc'", TextView.class);
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tvContactsName, "field 'tvContactsName'", TextView.class);
    target.tvContactsTel = Utils.findRequiredViewAsType(source, R.id.tvContactsTel, "field 'tvContactsTel'", TextView.class);
    target.tvMacType = Utils.findRequiredViewAsType(source, R.id.tvMacType, "field 'tvMacType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tvProblem, "field 'tvProblem'", TextView.class);
    target.tvProblemDesc = Utils.findRequiredViewAsType(source, R.id.tvProblemDesc, "field 'tvProblemDesc'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DispatchDetailedActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an activity that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvArea = null;
    target.tvAddressDlc = null;
    target.tvContactsName = null;
    target.tvContactsTel = null;
    target.tvMacType = null;
    target.tvOrderTime = null;
    target.tvStatus = null;
    target.tvProblem = null;
    target.tvProblemDesc = null;
    target.recyclerview = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
