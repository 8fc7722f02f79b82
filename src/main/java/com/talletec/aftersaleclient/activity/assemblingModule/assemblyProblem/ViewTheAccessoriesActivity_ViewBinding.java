/*
 * Binds the activity's view fields and its back-button click to views found under a source view,
 * which is the window's decor view when only the activity is given. Every lookup is required, so a
 * missing view or a wrong type throws during binding. unbind reverses all of it, and because
 * target is nulled, a second unbind throws IllegalStateException.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ViewTheAccessoriesActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ViewTheAccessoriesActivity target;

  private View iBtnView;

  @UiThread
  public ViewTheAccessoriesActivity_ViewBinding(ViewTheAccessoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewTheAccessoriesActivity_ViewBinding(final ViewTheAccessoriesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ViewTheAccessoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.tvTitle = null;
    target.llContent = null;

    // Removing the listener releases the anonymous listener's reference to the target activity.
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base class clears its own bindings after this class has cleared its own.
    super.unbind();
  }
}
