/*
 * Finds each view the activity declares in the given root, assigns it to the matching field, and
 * routes clicks on the resolver, date, submit and back views to onClick; unbind reverses all of
 * this. A required lookup fails with the quoted field description when an id is missing from the
 * layout.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AssemblyFeedBackActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Cleared by unbind, which also marks the binding as used up.
   */
  private AssemblyFeedBackActivity target;

  private View tvServermanView;

  private View tvDateView;

  private View btnSubmitView;

  private View iBtnView;

  @UiThread
  public AssemblyFeedBackActivity_ViewBinding(AssemblyFeedBackActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; initViews
    // binds right after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssemblyFeedBackActivity_ViewBinding(final AssemblyFeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The resolver view is both a field and a click source, so it is looked up once, cast for the
    // field, and kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tvServerman, "field 'tvServerman' and method 'onClick'");
    target.tvServerman = Utils.castView(view, R.id.tvServerman, "field 'tvServerman'", TextView.class);
    tvServermanView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvServermanTel = Utils.findRequiredViewAsType(source, R.id.tvServermanTel, "field 'tvServermanTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.edtSolution = Utils.findRequiredViewAsType(source, R.id.edtSolution, "field 'edtSolution'", EditText.class);
    target.rgFeedback = Utils.findRequiredViewAsType(source, R.id.rgFeedback, "field 'rgFeedback'", RadioGroup.class);
    target.rbSolveYes = Utils.findRequiredViewAsType(source, R.id.rbSolveYes, "field 'rbSolveYes'", RadioButton.class);
    target.rbSolveNo = Utils.findRequiredViewAsType(source, R.id.rbSolveNo, "field 'rbSolveNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iBtn has no field; only its listener and the view reference needed for unbinding are kept.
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
    AssemblyFeedBackActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once it is torn down.
    target.tvTitle = null;
    target.tvServerman = null;
    target.tvServermanTel = null;
    target.tvDate = null;
    target.recyclerview = null;
    target.edtSolution = null;
    target.rgFeedback = null;
    target.rbSolveYes = null;
    target.rbSolveNo = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer hold the activity through their click handlers.
    tvServermanView.setOnClickListener(null);
    tvServermanView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base binding then clears the views it set up.
    super.unbind();
  }
}
