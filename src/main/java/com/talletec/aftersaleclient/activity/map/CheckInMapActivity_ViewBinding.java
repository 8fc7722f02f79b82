/*
 * Connects CheckInMapActivity's annotated fields and click handler to its layout: the constructor
 * finds each view by id, stores it in the activity's field and routes btnSubmit and iBtn clicks to
 * onClick, and unbind undoes all of this. The base activity binding is set up first and cleared
 * last.
 */
package com.talletec.aftersaleclient.activity.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class CheckInMapActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private CheckInMapActivity target;

  private View btnSubmitClickView;

  private View iBtnClickView;

  public CheckInMapActivity_ViewBinding(CheckInMapActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public CheckInMapActivity_ViewBinding(final CheckInMapActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with the quoted field name if the view is missing or is of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession before passing one on
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtOdometer = Utils.findRequiredViewAsType(source, R.id.edtOdometer, "field 'edtOdometer'", EditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckInMapActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mMapView = null;
    target.tvArea = null;
    target.recyclerview = null;
    target.edtDescription = null;
    target.btnSubmit = null;
    target.edtOdometer = null;
    target.tvAdd = null;

    // Removing the listeners stops the released views from reaching the activity through their
    // click callbacks.
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;

    super.unbind();
  }
}
