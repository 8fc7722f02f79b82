/*
 * Connects WorkTrackInfoActivity's annotated fields to views in a source view and routes clicks on
 * iBtn and tvDate to target.onClick. The constructor looks up each view by id and casts it to the
 * field's type, keeping the two clickable views so unbind can remove their listeners. unbind nulls
 * every field and can run only once.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class WorkTrackInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private WorkTrackInfoActivity target;

  private View iBtnView;

  private View tvDateView;

  public WorkTrackInfoActivity_ViewBinding(WorkTrackInfoActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WorkTrackInfoActivity_ViewBinding(final WorkTrackInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A required lookup throws when the layout has no view with that id, so a missing view fails
    // at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkTrackInfoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.mMapView = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDate = null;
    target.recyclerView = null;

    // Removing the listeners drops the click callbacks' references to the activity.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;

    super.unbind();
  }
}
