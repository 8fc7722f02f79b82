/*
 * Connects BlackScreenActivity's fields to views in its layout and sends the clicks of six views
 * to the activity's onClick, and unbind reverses all of it. The constructor looks up each view by
 * id and assigns it into the activity's package-visible fields. It also keeps the clickable views
 * in its own fields so that unbind can detach their listeners. The base class binding is set up
 * first and torn down last.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.black;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class BlackScreenActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private BlackScreenActivity target;

  private View tvAreaView;
  private View tvCollectorNameView;
  private View btnNewScanView;
  private View btnSubmitView;
  private View tvOldMacView;
  private View iBtnView;

  /**
   * When no root view is given, the lookups search the whole activity window through its decor
   * view.
   */
  public BlackScreenActivity_ViewBinding(BlackScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackScreenActivity_ViewBinding(final BlackScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // A DebouncingOnClickListener ignores a repeat tap that arrives before the previous one has
    // been handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollectorName, "field 'tvCollectorName' and method 'onClick'");
    target.tvCollectorName = Utils.castView(view, R.id.tvCollectorName, "field 'tvCollectorName'", TextView.class);
    tvCollectorNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNewMac, tvTitle and llContent have no click handler, so they are looked up as typed views
    // and not kept for unbind.
    target.tvNewMac = Utils.findRequiredViewAsType(source, R.id.tvNewMac, "field 'tvNewMac'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNewScan, "field 'btnNewScan' and method 'onClick'");
    target.btnNewScan = Utils.castView(view, R.id.btnNewScan, "field 'btnNewScan'", Button.class);
    btnNewScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOldMac, "field 'tvOldMac' and method 'onClick'");
    target.tvOldMac = Utils.castView(view, R.id.tvOldMac, "field 'tvOldMac'", TextView.class);
    tvOldMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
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
    BlackScreenActivity target = this.target;
    // A second call to unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields first keeps them from holding views after unbinding, and the
    // listeners are then removed from the saved views.
    target.tvArea = null;
    target.tvCollectorName = null;
    target.tvNewMac = null;
    target.btnNewScan = null;
    target.btnSubmit = null;
    target.tvOldMac = null;
    target.tvTitle = null;
    target.iBtn = null;
    target.llContent = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvCollectorNameView.setOnClickListener(null);
    tvCollectorNameView = null;
    btnNewScanView.setOnClickListener(null);
    btnNewScanView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvOldMacView.setOnClickListener(null);
    tvOldMacView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base binding is cleared last, the reverse of the constructor, which set it up first.
    super.unbind();
  }
}
