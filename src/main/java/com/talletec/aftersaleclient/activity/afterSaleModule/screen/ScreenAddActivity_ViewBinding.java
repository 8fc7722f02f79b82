/*
 * Connects ScreenAddActivity's six view fields to its layout and routes taps on tvArea,
 * btnNewScan, btnSubmit and iBtn to the activity's onClick. The constructor looks up each view,
 * assigns the typed field and keeps the four clickable views. unbind can then null the fields,
 * detach the listeners and clear the base bindings. It may be called only once.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.screen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ScreenAddActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a second call.
   */
  private ScreenAddActivity target;

  private View tvAreaView;

  private View btnNewScanView;

  private View btnSubmitView;

  private View iBtnView;

  public ScreenAddActivity_ViewBinding(ScreenAddActivity target) {
    // Uses the decor view as the root, so every id must exist in the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenAddActivity_ViewBinding(final ScreenAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here with the field named, so layout
    // mismatches show up when binding.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // Every listener debounces taps and forwards to the same onClick, which tells the views apart
    // by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNewMac = Utils.findRequiredViewAsType(source, R.id.tvNewMac, "field 'tvNewMac'", TextView.class);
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
  }

  @Override
  public void unbind() {
    ScreenAddActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.tvNewMac = null;
    target.btnNewScan = null;
    target.btnSubmit = null;
    target.tvTitle = null;
    target.iBtn = null;

    // Clearing the listeners drops their references to the activity, so the retained views cannot
    // call into it after teardown.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnNewScanView.setOnClickListener(null);
    btnNewScanView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base class releases its own bindings after this class has cleared its fields and
    // listeners.
    super.unbind();
  }
}
