/*
 * Binds the views of PatrolListActivity's layout into its fields and routes clicks on tvStartTime,
 * tvEndTime, tvArea and iBtn to the activity's single onClick. Every lookup is required, so the
 * constructor only works once the layout is set. unbind undoes this once, clearing fields and
 * listeners.
 */
package com.talletec.aftersaleclient.activity.projectModule.patrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatrolListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private PatrolListActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvAreaView;

  private View iBtnView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public PatrolListActivity_ViewBinding(PatrolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolListActivity_ViewBinding(final PatrolListActivity target, View source) {
    // The base class binds its own part first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent; castView then checks the
    // type.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // Every clickable view forwards to target.onClick, which must tell them apart by view id.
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
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // iBtn has no field; only its click is bound.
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
    PatrolListActivity target = this.target;
    // A second unbind fails here instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity.
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvArea = null;
    target.tvTitle = null;

    // Each listener captures target, so leaving them attached would keep the activity reachable
    // from its views.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base part is cleared last, after this class's own fields.
    super.unbind();
  }
}
