/*
 * Connects AssemblyProblemListActivity's @BindView fields to views found by id under a root view.
 * It routes clicks on five views (tvAdd, btnReset, btnScreen, tvAssemblyName and iBtn) to the
 * activity's single onClick, which tells them apart by view id. unbind reverses this: it drops the
 * target, nulls every bound field, detaches the click listeners, then hands off to the base class.
 * A binding can be released once; a second unbind throws.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssemblyProblemListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Cleared first in unbind, so a null value marks the binding as already released.
   */
  private AssemblyProblemListActivity target;

  /**
   * These views are kept so unbind can remove their listeners; iBtn has no activity field and is
   * reachable only through iBtnView.
   */
  private View tvAddView;
  private View btnResetView;
  private View btnScreenView;
  private View tvAssemblyNameView;
  private View iBtnView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  @UiThread
  public AssemblyProblemListActivity_ViewBinding(AssemblyProblemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssemblyProblemListActivity_ViewBinding(final AssemblyProblemListActivity target,
                                                 View source) {
    // The base class binding runs before any of the fields below are set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView checks the type,
    // so removing or retyping tvAdd in the layout fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the re-enable posted by the
    // previous click has run, so a quick double tap on tvAdd does not toggle the panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are only looked up and assigned; findRequiredViewAsType does
    // the lookup and type check in one call.
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.llScreen, "field 'llScreen'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tvNoFeedbackNum, "field 'tvNoFeedbackNum'", TextView.class);
    target.tvNoSolveNum = Utils.findRequiredViewAsType(source, R.id.tvNoSolveNum, "field 'tvNoSolveNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScreen, "field 'btnScreen' and method 'onClick'");
    target.btnScreen = Utils.castView(view, R.id.btnScreen, "field 'btnScreen'", Button.class);
    btnScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtAssembleCode = Utils.findRequiredViewAsType(source, R.id.edtAssembleCode, "field 'edtAssembleCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAssemblyName, "field 'tvAssemblyName' and method 'onClick'");
    target.tvAssemblyName = Utils.castView(view, R.id.tvAssemblyName, "field 'tvAssemblyName'", TextView.class);
    tvAssemblyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtContractCode = Utils.findRequiredViewAsType(source, R.id.edtContractCode, "field 'edtContractCode'", EditText.class);
    target.edtProductName = Utils.findRequiredViewAsType(source, R.id.edtProductName, "field 'edtProductName'", EditText.class);
    target.edtMac = Utils.findRequiredViewAsType(source, R.id.edtMac, "field 'edtMac'", EditText.class);
    target.edtInventoryCode = Utils.findRequiredViewAsType(source, R.id.edtInventoryCode, "field 'edtInventoryCode'", EditText.class);
    target.rgFeedback = Utils.findRequiredViewAsType(source, R.id.rgFeedback, "field 'rgFeedback'", RadioGroup.class);
    target.rgSolve = Utils.findRequiredViewAsType(source, R.id.rgSolve, "field 'rgSolve'", RadioGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rbFeedbackAll = Utils.findRequiredViewAsType(source, R.id.rbFeedbackAll, "field 'rbFeedbackAll'", RadioButton.class);
    target.rbSolveAll = Utils.findRequiredViewAsType(source, R.id.rbSolveAll, "field 'rbSolveAll'", RadioButton.class);
    // iBtn is looked up only to attach the handler; for this id onClick finishes the activity.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AssemblyProblemListActivity target = this.target;
    // A second unbind fails fast instead of working on fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds these views
    // after unbinding.
    target.tvAdd = null;
    target.llScreen = null;
    target.refreshLayout = null;
    target.tvNoFeedbackNum = null;
    target.tvNoSolveNum = null;
    target.recyclerview = null;
    target.btnReset = null;
    target.btnScreen = null;
    target.edtAssembleCode = null;
    target.tvAssemblyName = null;
    target.edtContractCode = null;
    target.edtProductName = null;
    target.edtMac = null;
    target.edtInventoryCode = null;
    target.rgFeedback = null;
    target.rgSolve = null;
    target.tvTitle = null;
    target.rbFeedbackAll = null;
    target.rbSolveAll = null;

    // Each listener captures the activity, so removing it cuts the link from the view back to the
    // activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnScreenView.setOnClickListener(null);
    btnScreenView = null;
    tvAssemblyNameView.setOnClickListener(null);
    tvAssemblyNameView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base class unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
