/*
 * Looks up the views of HuoDongActivity's layout, assigns them to the activity's fields, and sends
 * clicks on eight of them to the activity's single onClick method. The constructor resolves each
 * id under the source view and casts it to the field's widget type. It also keeps every clickable
 * view in a private field so that unbind can later detach its listener. The parent binding runs
 * first on construction and last on unbind. unbind may run only once per binding, since a second
 * call throws.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class HuoDongActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HuoDongActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener. This field and
   * the seven below follow the same pattern.
   */
  private View tvCityView;

  private View tvSignInStartView;

  private View tvSignInEndView;

  private View tvActivityStartView;

  private View tvActivityEndView;

  private View tvHuoDongTypeView;

  private View btnSubmitView;

  private View iBtnView;

  public HuoDongActivity_ViewBinding(HuoDongActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public HuoDongActivity_ViewBinding(final HuoDongActivity target, View source) {
    // Lets the parent bind the fields it declares before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or has a
    // different type, so a layout change surfaces at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // A single View variable is reused for each clickable id: it is found, cast into the
    // activity's field, saved for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // The debouncing wrapper keeps rapid repeat taps from reaching onClick twice. All eight
    // listeners call the same onClick, which must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtHuoDongName = Utils.findRequiredViewAsType(source, R.id.edtHuoDongName, "field 'edtHuoDongName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSignInStart, "field 'tvSignInStart' and method 'onClick'");
    target.tvSignInStart = Utils.castView(view, R.id.tvSignInStart, "field 'tvSignInStart'", TextView.class);
    tvSignInStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignInEnd, "field 'tvSignInEnd' and method 'onClick'");
    target.tvSignInEnd = Utils.castView(view, R.id.tvSignInEnd, "field 'tvSignInEnd'", TextView.class);
    tvSignInEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActivityStart, "field 'tvActivityStart' and method 'onClick'");
    target.tvActivityStart = Utils.castView(view, R.id.tvActivityStart, "field 'tvActivityStart'", TextView.class);
    tvActivityStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActivityEnd, "field 'tvActivityEnd' and method 'onClick'");
    target.tvActivityEnd = Utils.castView(view, R.id.tvActivityEnd, "field 'tvActivityEnd'", TextView.class);
    tvActivityEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvHuoDongType, "field 'tvHuoDongType' and method 'onClick'");
    target.tvHuoDongType = Utils.castView(view, R.id.tvHuoDongType, "field 'tvHuoDongType'", TextView.class);
    tvHuoDongTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtHuoDongNum = Utils.findRequiredViewAsType(source, R.id.edtHuoDongNum, "field 'edtHuoDongNum'", EditText.class);
    target.rgState = Utils.findRequiredViewAsType(source, R.id.rgState, "field 'rgState'", RadioGroup.class);
    target.edtScoreNum = Utils.findRequiredViewAsType(source, R.id.edtScoreNum, "field 'edtScoreNum'", EditText.class);
    target.edtHuoDongDetail = Utils.findRequiredViewAsType(source, R.id.edtHuoDongDetail, "field 'edtHuoDongDetail'", EditText.class);
    target.edtAtt = Utils.findRequiredViewAsType(source, R.id.edtAtt, "field 'edtAtt'", EditText.class);
    // btnSubmit and iBtn have no field on the activity and are looked up only for their click, so
    // only the View is stored here.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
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
  }

  @Override
  public void unbind() {
    // Takes a local copy before the field is cleared, so the activity's fields can still be nulled
    // below.
    HuoDongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference the constructor set on the activity.
    target.tvTitle = null;
    target.tvCity = null;
    target.edtHuoDongName = null;
    target.tvSignInStart = null;
    target.tvSignInEnd = null;
    target.tvActivityStart = null;
    target.tvActivityEnd = null;
    target.recyclerview = null;
    target.tvHuoDongType = null;
    target.edtHuoDongNum = null;
    target.rgState = null;
    target.edtScoreNum = null;
    target.edtHuoDongDetail = null;
    target.edtAtt = null;

    // Removes each listener, because the anonymous listeners hold the activity, and then drops the
    // saved view.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvSignInStartView.setOnClickListener(null);
    tvSignInStartView = null;
    tvSignInEndView.setOnClickListener(null);
    tvSignInEndView = null;
    tvActivityStartView.setOnClickListener(null);
    tvActivityStartView = null;
    tvActivityEndView.setOnClickListener(null);
    tvActivityEndView = null;
    tvHuoDongTypeView.setOnClickListener(null);
    tvHuoDongTypeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The parent clears its own bindings last, in reverse order of construction.
    super.unbind();
  }
}
