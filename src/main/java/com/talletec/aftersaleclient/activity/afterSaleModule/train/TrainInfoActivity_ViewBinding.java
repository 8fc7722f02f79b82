/*
 * Wires TrainInfoActivity's fields to the views in its layout and routes back-button clicks to its
 * onClick through a debouncing listener; unbind reverses this and may run only once.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.train;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class TrainInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Cleared by unbind, which treats null as a sign of a second call.
   */
  private TrainInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View iBtnClickView;

  public TrainInfoActivity_ViewBinding(TrainInfoActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrainInfoActivity_ViewBinding(final TrainInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw, with the quoted description, if the id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // Rapid repeated taps collapse into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainInfoActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvDescription = null;
    target.recyclerview = null;
    target.tvDate = null;
    target.tvArea = null;
    target.tvName = null;
    target.tvTheme = null;

    // Removing the listener drops its reference to the activity.
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
