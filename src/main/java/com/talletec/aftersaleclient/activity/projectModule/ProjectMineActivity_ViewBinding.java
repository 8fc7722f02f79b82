/*
 * Connects ProjectMineActivity to its views. The constructor finds the title TextView and eleven
 * clickable views under a root view, assigns the title field, and gives each clickable view a
 * debouncing listener that calls target.onclick with the tapped view. Each view with a listener is
 * kept in a field so unbind can detach it. unbind clears the target's field, removes all listeners
 * and then lets the base binding clear its own; it must run at most once.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ProjectMineActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind, which uses null to detect a second call.
   */
  private ProjectMineActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners they were given.
   */
  private View iBtnView;
  private View llManagementAreaView;
  private View llCheckInView;
  private View llCollectorView;
  private View llClassificationView;
  private View llCollectInfoView;
  private View llWorkInfoView;
  private View llPatrolLocusView;
  private View llSpotCheckView;
  private View llPropagandaView;
  private View llResellView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * as initViews does before ButterKnife.bind.
   */
  public ProjectMineActivity_ViewBinding(ProjectMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectMineActivity_ViewBinding(final ProjectMineActivity target, View source) {
    // The base binding handles the fields declared in BaseAppCompatActivity before this class
    // binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view is not a TextView; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The "method 'onclick'" text only feeds the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onclick'");
    iBtnView = view;
    // DebouncingOnClickListener ignores further taps until its pending click has been released, so
    // a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler gets every tile's click and tells them apart by the ID of p0.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llManagementArea, "method 'onclick'");
    llManagementAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCheckIn, "method 'onclick'");
    llCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCollector, "method 'onclick'");
    llCollectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassification, "method 'onclick'");
    llClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCollectInfo, "method 'onclick'");
    llCollectInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWorkInfo, "method 'onclick'");
    llWorkInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPatrolLocus, "method 'onclick'");
    llPatrolLocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSpotCheck, "method 'onclick'");
    llSpotCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPropaganda, "method 'onclick'");
    llPropagandaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llResell, "method 'onclick'");
    llResellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectMineActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing steps, so any later call is caught by the check above.
    this.target = null;

    target.tvTitle = null;

    // Removing the listener drops each view's reference to the target, whose onclick the listener
    // calls.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    llManagementAreaView.setOnClickListener(null);
    llManagementAreaView = null;
    llCheckInView.setOnClickListener(null);
    llCheckInView = null;
    llCollectorView.setOnClickListener(null);
    llCollectorView = null;
    llClassificationView.setOnClickListener(null);
    llClassificationView = null;
    llCollectInfoView.setOnClickListener(null);
    llCollectInfoView = null;
    llWorkInfoView.setOnClickListener(null);
    llWorkInfoView = null;
    llPatrolLocusView.setOnClickListener(null);
    llPatrolLocusView = null;
    llSpotCheckView.setOnClickListener(null);
    llSpotCheckView = null;
    llPropagandaView.setOnClickListener(null);
    llPropagandaView = null;
    llResellView.setOnClickListener(null);
    llResellView = null;

    // Base-class fields are cleared last, after this class's own.
    super.unbind();
  }
}
