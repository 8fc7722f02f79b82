/*
 * Assigns VehicleModelListActivity's RecyclerView, ImageButton and TextView fields from views
 * looked up by id, and nulls them on unbind. The single-argument constructor uses the window's
 * decor view as the place to search.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class VehicleModelListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private VehicleModelListActivity target;

  public VehicleModelListActivity_ViewBinding(VehicleModelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleModelListActivity_ViewBinding(VehicleModelListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception that names the field if the view is absent or of
    // another type, so activity_list must define all three ids.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleModelListActivity target = this.target;
    // The stored target is cleared before the fields are nulled, so any later unbind call throws
    // instead of running again; the base bindings are released after these fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.iBtn = null;
    target.tvTitle = null;

    super.unbind();
  }
}
