/*
 * Connects ReplaceActivity's view fields to the views in its layout and sends clicks on five of
 * them to the activity's onClick. unbind undoes all of this. The constructor looks up each view by
 * id and casts it to the field's type. It keeps its own reference to every clickable view, so
 * unbind can still detach the listeners after the activity's fields are cleared. The base binding
 * binds its own fields first through super and releases them last in unbind.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.black;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ReplaceActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ReplaceActivity target;

  private View iBtnViewRef;
  private View ivOldScanViewRef;
  private View ivNewScanViewRef;
  private View btnSubmitViewRef;
  private View tvOtherViewRef;

  /**
   * The window's decor view is used as the search root, so the activity's content view must
   * already be set before this constructor runs.
   */
  public ReplaceActivity_ViewBinding(ReplaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceActivity_ViewBinding(final ReplaceActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws, with the quoted description naming the field, if the id is missing
    // from the layout. A layout change therefore fails here at bind time rather than later as a
    // null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnViewRef = view;
    // The debouncing listener ignores a rapid second tap instead of calling onClick twice. All
    // five clickable views share the one onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtOldMac = Utils.findRequiredViewAsType(source, R.id.edtOldMac, "field 'edtOldMac'", EditText.class);
    target.edtNewMac = Utils.findRequiredViewAsType(source, R.id.edtNewMac, "field 'edtNewMac'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivOldScan, "field 'ivOldScan' and method 'onClick'");
    target.ivOldScan = Utils.castView(view, R.id.ivOldScan, "field 'ivOldScan'", ImageView.class);
    ivOldScanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNewScan, "field 'ivNewScan' and method 'onClick'");
    target.ivNewScan = Utils.castView(view, R.id.ivNewScan, "field 'ivNewScan'", ImageView.class);
    ivNewScanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOther, "field 'tvOther' and method 'onClick'");
    target.tvOther = Utils.castView(view, R.id.tvOther, "field 'tvOther'", TextView.class);
    tvOtherViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running twice. Removing the
    // listeners stops the views from keeping the activity reachable through the anonymous
    // listeners, which capture it.
    ReplaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.edtOldMac = null;
    target.edtNewMac = null;
    target.ivOldScan = null;
    target.ivNewScan = null;
    target.btnSubmit = null;
    target.tvOther = null;
    target.llContent = null;

    iBtnViewRef.setOnClickListener(null);
    iBtnViewRef = null;
    ivOldScanViewRef.setOnClickListener(null);
    ivOldScanViewRef = null;
    ivNewScanViewRef.setOnClickListener(null);
    ivNewScanViewRef = null;
    btnSubmitViewRef.setOnClickListener(null);
    btnSubmitViewRef = null;
    tvOtherViewRef.setOnClickListener(null);
    tvOtherViewRef = null;

    super.unbind();
  }
}
