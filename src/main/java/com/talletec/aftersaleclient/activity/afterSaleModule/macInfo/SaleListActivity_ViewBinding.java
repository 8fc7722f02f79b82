/*
 * Connects SaleListActivity's title, back button, date views, area view, list and refresh layout
 * to the activity's fields by id. Clicks on the back button, both date views and the area view go
 * to the activity's onClick. Every lookup is required, so a missing view or wrong type stops
 * binding with an error naming the field. unbind reverses all of this once, nulling fields and
 * removing listeners before the base class releases its own bindings.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.macInfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaleListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Activity being bound. It is null after unbind, which rejects a second call.
   */
  private SaleListActivity target;

  /**
   * The clickable views are held separately so that unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View iBtnClickView;

  private View tvStartTimeClickView;

  private View tvEndTimeClickView;

  private View tvAreaClickView;

  public SaleListActivity_ViewBinding(SaleListActivity target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SaleListActivity_ViewBinding(final SaleListActivity target, View source) {
    // The base class binds its views from the same root first.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both date views are clickable fields. Their clicks open the activity's time picker.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and refresh layout get fields only, with no listener here. The activity attaches
    // its own refresh listener in initViews.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SaleListActivity target = this.target;
    // A second unbind fails here instead of touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvArea = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Removing each listener stops the views referencing the activity through the debouncing
    // listeners.
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;

    // The base class is released last.
    super.unbind();
  }
}
