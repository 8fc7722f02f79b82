/*
 * Wires TrainListActivity's seven fields to the views in its layout. The back button, the area
 * field and both date fields each get a debouncing listener that calls the activity's onClick,
 * which tells them apart by id. Those four views are held in fields so that unbind can detach
 * their listeners after clearing the activity's references; unbind may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set to null by unbind, which treats null as already cleared.
   */
  private TrainListActivity target;

  /**
   * This and the three fields below exist only so unbind can remove each listener.
   */
  private View iBtnClickView;

  private View tvAreaClickView;

  private View tvStartTimeClickView;

  private View tvEndTimeClickView;

  public TrainListActivity_ViewBinding(TrainListActivity target) {
    // Without a root view, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrainListActivity_ViewBinding(final TrainListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw, with the quoted description, when the id is missing or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the typed field and the listener registration.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // Rapid repeated taps collapse into a single onClick call.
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
    // The list and the refresh layout need no listener, so they are only type-checked and
    // assigned.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TrainListActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvArea = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Detaching each listener drops its reference to the activity.
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
