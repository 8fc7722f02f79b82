/*
 * Looks up each view named by the activity's @BindView fields, casts it to the field's type and
 * assigns it. It routes clicks on the four @OnClick views to ScreenListActivity.onClick through
 * DebouncingOnClickListener. The clickable views are also kept here so unbind can detach their
 * listeners. unbind nulls the activity's view fields and these references, then defers to the
 * superclass; a second call throws.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.screen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScreenListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ScreenListActivity target;

  private View tvAreaView;

  private View iBtnView;

  private View btnScanView;

  private View editCollectorView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ScreenListActivity_ViewBinding(ScreenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenListActivity_ViewBinding(final ScreenListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // used in that error. The same view is then cast and reused for the click listener.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run, across every view using it. This stops a double tap from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editMac = Utils.findRequiredViewAsType(source, R.id.editMac, "field 'editMac'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editCollector, "field 'editCollector' and method 'onClick'");
    target.editCollector = Utils.castView(view, R.id.editCollector, "field 'editCollector'", TextView.class);
    editCollectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenListActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.iBtn = null;
    target.editMac = null;
    target.btnScan = null;
    target.editCollector = null;

    // Removing the listeners drops the views' references to the activity through target.onClick.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    editCollectorView.setOnClickListener(null);
    editCollectorView = null;

    // The superclass then clears the bindings it set up itself.
    super.unbind();
  }
}
