/*
 * Connects MainAfterSaleActivity's annotated fields and onClick to its layout. The constructor
 * looks up each view in the source tree, stores it on the activity, and wraps the four clickable
 * views in debouncing listeners that forward to onClick. unbind reverses this and may run only
 * once; afterwards the activity's view fields are null.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class MainAfterSaleActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private MainAfterSaleActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View viewTvAddMaintain;

  private View viewTvMachineInfo;

  private View viewIBtn;

  private View viewTvInfo;

  public MainAfterSaleActivity_ViewBinding(MainAfterSaleActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, which holds
    // the content set by setContentView, so binding must come after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public MainAfterSaleActivity_ViewBinding(final MainAfterSaleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the layout lacks that id,
    // instead of leaving a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvAddMaintain is both a field and a click target, so it is found once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvAddMaintain, "field 'tvAddMaintain' and method 'onClick'");
    target.tvAddMaintain = Utils.castView(view, R.id.tvAddMaintain, "field 'tvAddMaintain'", TextView.class);
    viewTvAddMaintain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview_work = Utils.findRequiredViewAsType(source, R.id.recyclerview_work, "field 'recyclerview_work'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvMachineInfo, "method 'onClick'");
    viewTvMachineInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    viewIBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfo, "method 'onClick'");
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainAfterSaleActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddMaintain = null;
    target.tvWelcome = null;
    target.recyclerview = null;
    target.recyclerview_work = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through their click handlers.
    viewTvAddMaintain.setOnClickListener(null);
    viewTvAddMaintain = null;
    viewTvMachineInfo.setOnClickListener(null);
    viewTvMachineInfo = null;
    viewIBtn.setOnClickListener(null);
    viewIBtn = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
