/*
 * Connects CarListActivity's fields to the views in its layout and routes clicks on the back
 * button, the area label and both date labels to its onClick. The constructor looks up each
 * required view by id, casts it to the field's type and gives the clickable ones a ButterKnife
 * debouncing click listener. It keeps those views so that unbind can detach their listeners.
 * unbind may run once: it nulls the activity's fields, removes the listeners, then lets the base
 * binding clear its own state.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set to null by unbind, which later marks the binding as released.
   */
  private CarListActivity target;

  private View iBtnView;
  private View tvAreaView;
  private View tvStartTimeView;
  private View tvEndTimeView;

  public CarListActivity_ViewBinding(CarListActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editOrderNum = Utils.findRequiredViewAsType(source, R.id.editOrderNum, "field 'editOrderNum'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvArea = null;
    target.editOrderNum = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;

    super.unbind();
  }
}
