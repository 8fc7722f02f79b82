/*
 * Binds WriteNameActivity's title and drawing fields, and routes clicks on the back and submit
 * buttons to its single onClick method. It keeps both button references so unbind can remove their
 * listeners and clear the fields.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.talletec.aftersaleclient.view.LinePathView;

public class WriteNameActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private WriteNameActivity target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  private View iBtnView;

  private View btnSubmitView;

  @UiThread
  public WriteNameActivity_ViewBinding(WriteNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteNameActivity_ViewBinding(final WriteNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.linePathView = Utils.findRequiredViewAsType(source, R.id.linePathView, "field 'linePathView'", LinePathView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap on submit does not run
    // onClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners call the same onClick, which tells the buttons apart by view id.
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
    WriteNameActivity target = this.target;
    // Calling unbind twice throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.linePathView = null;

    // Removing the listeners stops the inner listeners, which hold the activity, from being
    // reached through the buttons after unbinding.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
