package com.talletec.aftersaleclient.activity.afterSaleModule.journal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JournalListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private JournalListActivity target;

  private View iBtnClickView;

  private View tvWorkerNameClickView;

  private View tvStartTimeClickView;

  private View tvEndTimeClickView;

  /**
   * Uses the window's decor view as the root for all id lookups.
   */
  public JournalListActivity_ViewBinding(JournalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JournalListActivity_ViewBinding(final JournalListActivity target, View source) {
    // Connects JournalListActivity's annotated fields to views in its layout and routes clicks on
    // the back button, worker name and both date fields to its single onClick, which switches on
    // the view id. Each view is looked up by id and cast to its field type. unbind clears all
    // fields and removes the four listeners.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Views that also take clicks are looked up once, cast for the field and kept in a
    // ...ClickView field, so unbind can remove their listener.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // A debouncing listener wraps the activity's onClick and passes the clicked view, so one
    // method serves all four ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWorkerName, "field 'tvWorkerName' and method 'onClick'");
    target.tvWorkerName = Utils.castView(view, R.id.tvWorkerName, "field 'tvWorkerName'", TextView.class);
    tvWorkerNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The worker row container has no click binding; the activity only toggles its visibility.
    target.llWorker = Utils.findRequiredViewAsType(source, R.id.llWorker, "field 'llWorker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JournalListActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvWorkerName = null;
    target.llWorker = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Each listener is removed so the views no longer reference the activity after unbinding.
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;
    tvWorkerNameClickView.setOnClickListener(null);
    tvWorkerNameClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;

    super.unbind();
  }
}
