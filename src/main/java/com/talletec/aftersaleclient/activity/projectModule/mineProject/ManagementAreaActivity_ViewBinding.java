/*
 * Wires the area-management screen's views into its activity fields. Clicks on the area label, the
 * info label and the iBtn button all go to the activity's single onClick(View), which must tell
 * them apart by view id. The constructor finds every view by id under the source root and fails if
 * one is missing. unbind() undoes all of it; it may run only once, after binding and before the
 * activity's views are dropped.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManagementAreaActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ManagementAreaActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the same view also sits in target.tvArea.
   */
  private View areaClickView;

  private View infoClickView;

  private View iBtnClickView;

  public ManagementAreaActivity_ViewBinding(ManagementAreaActivity target) {
    // With no root given, lookups start at the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public ManagementAreaActivity_ViewBinding(final ManagementAreaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    areaClickView = view;
    // DebouncingOnClickListener drops a click that follows too closely on one still being handled,
    // then hands the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.editKeyWord, "field 'editKeyWord'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iBtn has a click handler but no field in the activity, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagementAreaActivity target = this.target;
    // Clearing target first makes a second unbind() throw here instead of reaching the click views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvArea = null;
    target.tvInfo = null;
    target.editKeyWord = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    areaClickView.setOnClickListener(null);
    areaClickView = null;
    infoClickView.setOnClickListener(null);
    infoClickView = null;
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;

    super.unbind();
  }
}
