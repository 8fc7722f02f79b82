/*
 * Wires CollectInfoListActivity's annotated fields and its click handler to views in the layout.
 * The constructor finds each required view in source and casts it into the activity's field. For
 * tvArea, tvStartTime, tvEndTime and iBtn it attaches a debouncing listener that forwards to the
 * activity's single onClick, and unbind reverses all of this.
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

public class CollectInfoListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Also serves to detect a second unbind; it is set to null there.
   */
  private CollectInfoListActivity target;

  private View tvAreaView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  /**
   * iBtn has no field on the activity, so this is the only reference kept for detaching its
   * listener.
   */
  private View iBtnView;

  public CollectInfoListActivity_ViewBinding(CollectInfoListActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CollectInfoListActivity_ViewBinding(final CollectInfoListActivity target, View source) {
    // The base binding runs first, for whatever the base activity binds.
    super(target, source);

    this.target = target;

    // findRequiredView throws an exception naming the field when the id is missing from source, so
    // a layout mismatch surfaces at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's handling has
    // been re-enabled, so a quick double tap opens the area screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.editKeyWord, "field 'editKeyWord'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
    CollectInfoListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the view references held by the activity and by this
    // binding.
    target.tvTitle = null;
    target.tvArea = null;
    target.editKeyWord = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
