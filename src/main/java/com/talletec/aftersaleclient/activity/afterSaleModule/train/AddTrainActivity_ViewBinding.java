/*
 * Connects AddTrainActivity's fields to the views in its layout and routes clicks on the title
 * button, the submit button and the region text to the activity's onClick. Each click goes through
 * a debouncing listener, so rapid repeat taps are dropped. unbind reverses the binding: it nulls
 * the fields, detaches the three listeners and then lets the base class clear its own state.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.train;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddTrainActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AddTrainActivity target;

  private View iBtnView;

  private View btnSubmitView;

  private View tvAreaView;

  @UiThread
  public AddTrainActivity_ViewBinding(AddTrainActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTrainActivity_ViewBinding(final AddTrainActivity target, View source) {
    // The base class binds the views it owns before this class binds the activity's own fields.
    super(target, source);

    this.target = target;

    // A required view that is missing or of the wrong type throws, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // Keeps the view so unbind can detach this listener later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtTheme = Utils.findRequiredViewAsType(source, R.id.edtTheme, "field 'edtTheme'", EditText.class);
  }

  @Override
  public void unbind() {
    AddTrainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.edtDescription = null;
    target.recyclerview = null;
    target.btnSubmit = null;
    target.tv_progress = null;
    target.tvArea = null;
    target.edtTheme = null;

    // Detaching the listeners drops their references to the activity.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;

    super.unbind();
  }
}
