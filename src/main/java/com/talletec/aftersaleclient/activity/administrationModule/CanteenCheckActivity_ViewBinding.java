/*
 * Connects CanteenCheckActivity's fields and clicks to its layout: each annotated field is found
 * by id and cast, and tvCleaner, iBtn and btnSubmit each get a debounced listener that calls the
 * activity's onClick. The found views are kept so unbind can remove the listeners and null the
 * fields, a pass that may run only once.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class CanteenCheckActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private CanteenCheckActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View tvCleanerView;

  private View iBtnView;

  private View btnSubmitView;

  @UiThread
  public CanteenCheckActivity_ViewBinding(CanteenCheckActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanteenCheckActivity_ViewBinding(final CanteenCheckActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    View view;
    // tvCleaner is both a field and a click target, so it is found once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tvCleaner, "field 'tvCleaner' and method 'onClick'");
    target.tvCleaner = Utils.castView(view, R.id.tvCleaner, "field 'tvCleaner'", TextView.class);
    tvCleanerView = view;
    // The debouncing listener drops taps that come too quickly after an accepted one, so a double
    // tap on submit doesn't send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CanteenCheckActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
    target.edtDescription = null;
    target.tvCleaner = null;

    tvCleanerView.setOnClickListener(null);
    tvCleanerView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
