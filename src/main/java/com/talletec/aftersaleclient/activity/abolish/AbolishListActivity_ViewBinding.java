/*
 * Binds AbolishListActivity's eight view fields from a source view and routes clicks on five of
 * them to target.onClick. Each of those five views is also kept in its own field, so unbind can
 * later detach its listener. unbind clears the activity's fields and the listeners, then releases
 * the base class bindings. It may run only once, because a second call throws.
 */
package com.talletec.aftersaleclient.activity.abolish;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AbolishListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AbolishListActivity target;

  /**
   * This field and the four below hold the views found for iBtn, tvAuditStatus, tvWorker,
   * tvEndTime and tvStartTime, kept only so unbind can clear their listeners.
   */
  private View view7f08015f;

  private View view7f080368;

  private View view7f08047c;

  private View view7f0803af;

  private View view7f08044d;

  public AbolishListActivity_ViewBinding(AbolishListActivity target) {
    // Binds against the activity's window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AbolishListActivity_ViewBinding(final AbolishListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so every bound view must exist
    // in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    view7f08015f = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWorker, "field 'tvWorker' and method 'onClick'");
    target.tvWorker = Utils.castView(view, R.id.tvWorker, "field 'tvWorker'", TextView.class);
    view7f08047c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view7f08044d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view7f0803af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views get no click listener, so no View field is kept for them.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAuditStatus, "field 'tvAuditStatus' and method 'onClick'");
    target.tvAuditStatus = Utils.castView(view, R.id.tvAuditStatus, "field 'tvAuditStatus'", TextView.class);
    view7f080368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AbolishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvWorker = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvAuditStatus = null;

    // Removing the listeners stops the views from holding the activity through target.onClick.
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;
    view7f08047c.setOnClickListener(null);
    view7f08047c = null;
    view7f08044d.setOnClickListener(null);
    view7f08044d = null;
    view7f0803af.setOnClickListener(null);
    view7f0803af = null;
    view7f080368.setOnClickListener(null);
    view7f080368 = null;

    // The base class bindings are released last, after this class's own fields.
    super.unbind();
  }
}
