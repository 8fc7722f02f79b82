/*
 * Connects OutWorkTrackActivity's annotated fields and click method to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each required lookup throws, naming the field, when a view is missing or has
 * the wrong type. iBtn and btnSubmit both forward taps to target.onClick; their views are kept so
 * unbind can detach the listeners. unbind may run only once.
 */
package com.talletec.aftersaleclient.activity.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class OutWorkTrackActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private OutWorkTrackActivity target;

  private View iBtnView;

  private View btnSubmitView;

  public OutWorkTrackActivity_ViewBinding(OutWorkTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutWorkTrackActivity_ViewBinding(final OutWorkTrackActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // The debouncing listener drops repeated taps that come before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OutWorkTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.mMapView = null;
    target.recyclerView = null;
    target.tvAdd = null;
    target.btnSubmit = null;

    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
