/*
 * Binds ContractMainActivity's views from a layout root. The title, banner and list are looked up
 * and cast into the activity's fields. The back button, the "more" text and three row layouts are
 * also wired so that each click calls the activity's single onClick(View), which must tell them
 * apart by view id. The clickable views are kept in this object so unbind can detach their
 * listeners; unbind clears every field and throws if called a second time.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.youth.banner.Banner;

public class ContractMainActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ContractMainActivity target;

  /**
   * Kept only so unbind can remove the listener. The activity's own iBtn field is cleared
   * separately.
   */
  private View iBtnView;

  private View tvMoreView;

  private View llApplyView;

  private View llRemittanceView;

  private View llSendView;

  public ContractMainActivity_ViewBinding(ContractMainActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ContractMainActivity_ViewBinding(final ContractMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a TextView. The description
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on the back
    // button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llApply, "field 'llApply' and method 'onClick'");
    target.llApply = Utils.castView(view, R.id.llApply, "field 'llApply'", LinearLayout.class);
    llApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRemittance, "field 'llRemittance' and method 'onClick'");
    target.llRemittance = Utils.castView(view, R.id.llRemittance, "field 'llRemittance'", LinearLayout.class);
    llRemittanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSend, "field 'llSend' and method 'onClick'");
    target.llSend = Utils.castView(view, R.id.llSend, "field 'llSend'", LinearLayout.class);
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets this.target be nulled before the activity's fields are
    // cleared. A second unbind then fails at the check instead of acting on cleared views.
    ContractMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.banner = null;
    target.tvMore = null;
    target.llApply = null;
    target.llRemittance = null;
    target.llSend = null;
    target.recyclerview = null;

    // Removing the listeners matters because the anonymous listeners hold the activity. A view
    // that outlives the binding would otherwise keep the activity reachable.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;
    llRemittanceView.setOnClickListener(null);
    llRemittanceView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;

    super.unbind();
  }
}
