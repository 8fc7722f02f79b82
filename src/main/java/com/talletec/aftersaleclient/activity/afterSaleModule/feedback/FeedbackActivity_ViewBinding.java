/*
 * Wires FeedbackActivity's annotated fields to the views with the matching ids under a source
 * view, and sends clicks on the back button, the date field and the submit button to its onClick.
 * Each lookup fails with an error that names the field when the view is missing or has the wrong
 * type. unbind reverses all of this so the activity no longer holds its views.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.talletec.aftersaleclient.view.StarBarView;

public class FeedbackActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is null once unbind has run.
   */
  private FeedbackActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View iBtnClickView;

  private View tvStartTimeClickView;

  private View btnSubmitClickView;

  /**
   * Searches the window's decor view, so the activity's content must already be set.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // Clickable views are looked up untyped and then cast, so the same view both fills the field
    // and gets the listener.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // A debouncing listener ignores clicks that arrive before the main thread has moved past the
    // last one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWorkerName = Utils.findRequiredViewAsType(source, R.id.tvWorkerName, "field 'tvWorkerName'", TextView.class);
    target.tvWorkerType = Utils.findRequiredViewAsType(source, R.id.tvWorkerType, "field 'tvWorkerType'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rgTimely = Utils.findRequiredViewAsType(source, R.id.rgTimely, "field 'rgTimely'", RadioGroup.class);
    target.rgAttitude = Utils.findRequiredViewAsType(source, R.id.rgAttitude, "field 'rgAttitude'", RadioGroup.class);
    target.rgChargingStandard = Utils.findRequiredViewAsType(source, R.id.rgChargingStandard, "field 'rgChargingStandard'", RadioGroup.class);
    target.rgChargingMethod = Utils.findRequiredViewAsType(source, R.id.rgChargingMethod, "field 'rgChargingMethod'", RadioGroup.class);
    target.rgSkill = Utils.findRequiredViewAsType(source, R.id.rgSkill, "field 'rgSkill'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCollectorName = Utils.findRequiredViewAsType(source, R.id.tvCollectorName, "field 'tvCollectorName'", TextView.class);
    target.tvCollectorTel = Utils.findRequiredViewAsType(source, R.id.tvCollectorTel, "field 'tvCollectorTel'", TextView.class);
    target.starBarView = Utils.findRequiredViewAsType(source, R.id.sbv_starbar, "field 'starBarView'", StarBarView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvWorkerName = null;
    target.tvWorkerType = null;
    target.tvDescription = null;
    target.tvStartTime = null;
    target.rgTimely = null;
    target.rgAttitude = null;
    target.rgChargingStandard = null;
    target.rgChargingMethod = null;
    target.rgSkill = null;
    target.btnSubmit = null;
    target.tvCollectorName = null;
    target.tvCollectorTel = null;
    target.starBarView = null;
    target.tvEvaluate = null;
    target.tvAddress = null;

    // Listeners are removed so the detached views no longer reach the activity.
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;

    // The base class unbinds its own views last.
    super.unbind();
  }
}
