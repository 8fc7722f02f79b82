/*
 * ButterKnife binding for MapActivity. The constructor finds each annotated view in the source
 * view, assigns it to the activity's fields and routes the back and submit clicks to
 * MapActivity.onClick. unbind reverses this: it nulls the fields, detaches both listeners and then
 * lets the base binding unbind.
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

public class MapActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private MapActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View iBtnClickView;

  private View btnSubmitClickView;

  public MapActivity_ViewBinding(MapActivity target) {
    // Binding from the window's decor view lets every id in the activity's content layout be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    super(target, source);

    this.target = target;

    // The find-required calls throw with the given description if the id is missing or has the
    // wrong type, so a layout change fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // DebouncingOnClickListener drops repeated clicks that follow too closely, so a double tap on
    // back or submit runs onClick once.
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
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of working on released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.mMapView = null;
    target.recyclerView = null;
    target.tvAdd = null;
    target.btnSubmit = null;

    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;

    super.unbind();
  }
}
