/*
 * Binds MaintainListActivity's fields to views found under a root view and sends clicks on nine of
 * them to the activity's single onClick: tvStart, tvEnd, iBtn, tvProblem, tvServerman, tvArea,
 * tvIsPay, tvHasBill and btnScan. Each clicked view is kept in a field of this class so unbind can
 * remove its listener. unbind then nulls all fourteen bound fields and throws if it runs twice.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaintainListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MaintainListActivity target;

  /**
   * Held only so unbind can clear its listener, as are the eight view fields below.
   */
  private View tvStartView;

  private View tvEndView;

  private View iBtnView;

  private View tvProblemView;

  private View tvServermanView;

  private View tvAreaView;

  private View tvIsPayView;

  private View tvHasBillView;

  private View btnScanView;

  public MaintainListActivity_ViewBinding(MaintainListActivity target) {
    // The one-argument form binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainListActivity_ViewBinding(final MaintainListActivity target, View source) {
    // The parent binds its own fields first, before this class touches the target.
    super(target, source);

    this.target = target;

    View view;
    // Every clickable view follows the same steps. It is found, failing with the quoted
    // description if the id is missing. It is cast into the field, failing if the type differs. It
    // is then remembered and given a listener.
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    tvStartView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so rapid repeated
    // taps do not all reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnd, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click binding are only found and cast; they need no listener and no stored
    // reference.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProblem, "field 'tvProblem' and method 'onClick'");
    target.tvProblem = Utils.castView(view, R.id.tvProblem, "field 'tvProblem'", TextView.class);
    tvProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServerman, "field 'tvServerman' and method 'onClick'");
    target.tvServerman = Utils.castView(view, R.id.tvServerman, "field 'tvServerman'", TextView.class);
    tvServermanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The view with this id must be a SmartRefreshLayout, or the cast fails during binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvIsPay, "field 'tvIsPay' and method 'onClick'");
    target.tvIsPay = Utils.castView(view, R.id.tvIsPay, "field 'tvIsPay'", TextView.class);
    tvIsPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // llSelectWorker is bound without a listener, unlike the clickable text views around it.
    target.llSelectWorker = Utils.findRequiredViewAsType(source, R.id.llSelectWorker, "field 'llSelectWorker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvHasBill, "field 'tvHasBill' and method 'onClick'");
    target.tvHasBill = Utils.castView(view, R.id.tvHasBill, "field 'tvHasBill'", TextView.class);
    tvHasBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btnScan is the only Button bound here; its clicks go to the same onClick as the text views.
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MaintainListActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that reads them after unbind
    // must expect null.
    target.tvStart = null;
    target.tvEnd = null;
    target.rvContent = null;
    target.llContent = null;
    target.tvTitle = null;
    target.iBtn = null;
    target.tvProblem = null;
    target.tvServerman = null;
    target.tvArea = null;
    target.refreshLayout = null;
    target.tvIsPay = null;
    target.llSelectWorker = null;
    target.tvHasBill = null;
    target.btnScan = null;

    // Each listener holds the activity, so it is removed before the stored view is dropped.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvProblemView.setOnClickListener(null);
    tvProblemView = null;
    tvServermanView.setOnClickListener(null);
    tvServermanView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvIsPayView.setOnClickListener(null);
    tvIsPayView = null;
    tvHasBillView.setOnClickListener(null);
    tvHasBillView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;

    // Parent bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
