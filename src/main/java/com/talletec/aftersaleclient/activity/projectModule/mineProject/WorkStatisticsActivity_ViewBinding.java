/*
 * Binds the attendance screen's title, date line, six counters, list, refresh layout and day radio
 * group into the activity's fields, and sends clicks on iBtn to the activity's onClick(View). The
 * constructor looks each view up by id under the source root and fails on the first one missing.
 * unbind() nulls every field and the listener, and can run only once.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkStatisticsActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private WorkStatisticsActivity target;

  /**
   * Held just so unbind() can remove the iBtn listener; the activity has no field for this view.
   */
  private View iBtnClickView;

  public WorkStatisticsActivity_ViewBinding(WorkStatisticsActivity target) {
    // Lookups start from the window's decor view, so this form needs the content view set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public WorkStatisticsActivity_ViewBinding(final WorkStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAttendanceNum = Utils.findRequiredViewAsType(source, R.id.tvAttendanceNum, "field 'tvAttendanceNum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tvAllNum, "field 'tvAllNum'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tvWorkNum, "field 'tvWorkNum'", TextView.class);
    target.tvLateNum = Utils.findRequiredViewAsType(source, R.id.tvLateNum, "field 'tvLateNum'", TextView.class);
    target.tvAbsenceNum = Utils.findRequiredViewAsType(source, R.id.tvAbsenceNum, "field 'tvAbsenceNum'", TextView.class);
    target.tvLeaveNum = Utils.findRequiredViewAsType(source, R.id.tvLeaveNum, "field 'tvLeaveNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rgState = Utils.findRequiredViewAsType(source, R.id.rgState, "field 'rgState'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnClickView = view;
    // The debouncing listener ignores a click that follows too soon after one it is still
    // handling, so a quick double tap on iBtn calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkStatisticsActivity target = this.target;
    // target is cleared before the fields, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvAttendanceNum = null;
    target.tvAllNum = null;
    target.tvWorkNum = null;
    target.tvLateNum = null;
    target.tvAbsenceNum = null;
    target.tvLeaveNum = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.rgState = null;

    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;

    super.unbind();
  }
}
