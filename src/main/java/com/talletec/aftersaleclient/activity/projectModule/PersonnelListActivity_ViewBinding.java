/*
 * Looks up PersonnelListActivity's views, assigns them to its fields, and sends clicks on the
 * start date, end date, status, and back button to its single onClick method. The constructor
 * keeps each clickable view privately so that unbind can detach its listener. unbind then clears
 * the activity's fields, and a second call throws.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonnelListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null, which marks the bindings as cleared.
   */
  private PersonnelListActivity target;

  /**
   * Each clickable view is saved here only so that unbind can remove its listener.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvStatusView;

  private View iBtnView;

  public PersonnelListActivity_ViewBinding(PersonnelListActivity target) {
    // Searches from the window's decor view, so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PersonnelListActivity_ViewBinding(final PersonnelListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.editKeyWord, "field 'editKeyWord'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // The debouncing wrapper keeps rapid repeat taps from reaching onClick twice. onClick tells
    // the four views apart by id.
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
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iBtn has no field on the activity and is bound only so that its click reaches onClick.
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
    PersonnelListActivity target = this.target;
    // Because target is null after the first call, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editKeyWord = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStatus = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Removes the listeners, which hold the activity, and then drops the saved views. The parent's
    // unbind runs last.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    super.unbind();
  }
}
