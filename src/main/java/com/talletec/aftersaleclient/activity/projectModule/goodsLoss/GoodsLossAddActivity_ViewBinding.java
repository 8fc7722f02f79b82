/*
 * Connects GoodsLossAddActivity to its views. The constructor finds the title and the RecyclerView
 * under a root view, assigns them to the target's fields, and gives the back and submit buttons
 * debouncing listeners that call target.onClick. unbind clears those fields and listeners once,
 * then lets the base binding clear its own; a second call throws.
 */
package com.talletec.aftersaleclient.activity.projectModule.goodsLoss;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class GoodsLossAddActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private GoodsLossAddActivity target;

  private View iBtnView;
  private View btnSubmitView;

  public GoodsLossAddActivity_ViewBinding(GoodsLossAddActivity target) {
    // Uses the window's decor view, so setContentView must run before binding, as initViews does.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsLossAddActivity_ViewBinding(final GoodsLossAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Throws if the layout has no RecyclerView with this ID; initAdapter relies on this field
    // being set.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons share onClick, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsLossAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;

    // Removing the listeners drops the views' references to the activity.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
