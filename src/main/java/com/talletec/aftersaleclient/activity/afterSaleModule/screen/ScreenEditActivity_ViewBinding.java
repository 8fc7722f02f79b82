/*
 * Connects ScreenEditActivity's annotated view fields to views found in the layout and routes
 * clicks on the three buttons to its onClick. The one-argument constructor searches the window's
 * decor view, so the content view must already be set, as initViews does before binding. Each
 * required lookup throws if the id is absent or the view has the wrong type. unbind reverses the
 * work: it nulls the fields, removes the listeners, then lets the base class release its own
 * bindings.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.screen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ScreenEditActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ScreenEditActivity target;

  /**
   * These button views are kept only so unbind can remove their listeners.
   */
  private View btnNewScanView;

  private View btnSubmitView;

  private View iBtnView;

  public ScreenEditActivity_ViewBinding(ScreenEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenEditActivity_ViewBinding(final ScreenEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvOldMac = Utils.findRequiredViewAsType(source, R.id.tvOldMac, "field 'tvOldMac'", TextView.class);
    target.editCardNum = Utils.findRequiredViewAsType(source, R.id.editCardNum, "field 'editCardNum'", EditText.class);
    target.tvNewMac = Utils.findRequiredViewAsType(source, R.id.tvNewMac, "field 'tvNewMac'", TextView.class);
    // The description text names both the field and the click method, and appears in the exception
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnNewScan, "field 'btnNewScan' and method 'onClick'");
    target.btnNewScan = Utils.castView(view, R.id.btnNewScan, "field 'btnNewScan'", Button.class);
    btnNewScanView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap does not submit twice.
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
    ScreenEditActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.tvOldMac = null;
    target.editCardNum = null;
    target.tvNewMac = null;
    target.btnNewScan = null;
    target.btnSubmit = null;
    target.tvTitle = null;
    target.iBtn = null;

    btnNewScanView.setOnClickListener(null);
    btnNewScanView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base class unbinds last, after this class has released its own views.
    super.unbind();
  }
}
