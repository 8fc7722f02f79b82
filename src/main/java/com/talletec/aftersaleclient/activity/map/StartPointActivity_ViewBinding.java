/*
 * Connects each annotated field of the activity to its view by id, then clears those fields on
 * unbind. Both constructors lead to the second one, which calls the parent binding first and then
 * casts and assigns each view.
 */
package com.talletec.aftersaleclient.activity.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.talletec.aftersaleclient.view.NoDoubleClickButton;

public class StartPointActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private StartPointActivity target;

  public StartPointActivity_ViewBinding(StartPointActivity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StartPointActivity_ViewBinding(StartPointActivity target, View source) {
    super(target, source);

    this.target = target;

    // `findRequiredViewAsType` fails when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    target.editOrderNum = Utils.findRequiredViewAsType(source, R.id.editOrderNum, "field 'editOrderNum'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.llKey = Utils.findRequiredViewAsType(source, R.id.llKey, "field 'llKey'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", NoDoubleClickButton.class);
  }

  @Override
  public void unbind() {
    StartPointActivity target = this.target;
    // A second `unbind` throws, because `target` is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.editOrderNum = null;
    target.ivScan = null;
    target.mMapView = null;
    target.llKey = null;
    target.btnSubmit = null;

    super.unbind();
  }
}
