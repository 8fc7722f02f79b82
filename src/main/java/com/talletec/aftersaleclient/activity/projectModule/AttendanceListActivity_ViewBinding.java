/*
 * Binds the title, two text inputs, the date and status labels, the list and the refresh layout
 * from a root view into the activity's fields. Taps on the two date labels, the status label and
 * iBtn go through debounced listeners to the activity's onClick. iBtn only gets a listener and is
 * not stored on the activity. unbind nulls every bound field, detaches all four listeners through
 * the views kept here, and then releases the base binding.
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

public class AttendanceListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AttendanceListActivity target;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvStatusView;

  private View iBtnView;

  /**
   * The root is the window's decor view, so the layout must be set first; the activity calls
   * ButterKnife.bind right after setContentView.
   */
  public AttendanceListActivity_ViewBinding(AttendanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceListActivity_ViewBinding(final AttendanceListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.editKeyWord, "field 'editKeyWord'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    View view;
    // Throws if the id is missing from the layout, naming both the field and the onClick method in
    // the message.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iBtn is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceListActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editKeyWord = null;
    target.editName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStatus = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Listeners are cleared through the stored views, because the activity's own fields were
    // nulled just above.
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
