/*
 * Binds AssemblingListActivity's views to its fields and routes clicks on eight views to the
 * activity's single onClick(View). Five of them (tvAdd, tvArea, tvStartTime, tvEndTime, tvStatus)
 * also get fields, and three (btnClear, iBtn, btnScan) are bound for clicks only. Construction
 * fails at once if any id is absent from the root or has the wrong type. unbind may run only once;
 * it nulls every field, detaches every listener, then lets the base class release its part.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AssemblingListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; a null here marks the binding as already released.
   */
  private AssemblingListActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener, including the three that
   * have no activity field.
   */
  private View tvAddView;

  private View tvAreaView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvStatusView;

  private View btnClearView;

  private View iBtnView;

  private View btnScanView;

  /**
   * Uses the window's decor view as root, so the content view must be set before this constructor
   * runs.
   */
  public AssemblingListActivity_ViewBinding(AssemblingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssemblingListActivity_ViewBinding(final AssemblingListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The view is cast to the RefreshLayout interface, so the element with this id must implement
    // it or binding throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description names both the field and the click method, and it appears in the exception
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // All listeners share one debounce gate. After a tap, taps on any debounced view are dropped
    // until a reset posted to the main thread runs, so quick taps on tvStartTime and then
    // tvEndTime yield only the first onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.editKeyWord, "field 'editKeyWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editProductName = Utils.findRequiredViewAsType(source, R.id.editProductName, "field 'editProductName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields such as editName get no listener here.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tvNotAssign = Utils.findRequiredViewAsType(source, R.id.tvNotAssign, "field 'tvNotAssign'", TextView.class);
    target.tvNotAssemble = Utils.findRequiredViewAsType(source, R.id.tvNotAssemble, "field 'tvNotAssemble'", TextView.class);
    target.tvNotConfirm = Utils.findRequiredViewAsType(source, R.id.tvNotConfirm, "field 'tvNotConfirm'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onClick'");
    btnClearView = view;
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
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'onClick'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssemblingListActivity target = this.target;
    // A second unbind throws instead of dereferencing bindings that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.editKeyWord = null;
    target.tvArea = null;
    target.editProductName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStatus = null;
    target.editName = null;
    target.llSearch = null;
    target.tvNotAssign = null;
    target.tvNotAssemble = null;
    target.tvNotConfirm = null;
    target.llContent = null;

    // The listeners capture target, so each one is detached before its view reference is dropped.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;

    // The base part is released last.
    super.unbind();
  }
}
