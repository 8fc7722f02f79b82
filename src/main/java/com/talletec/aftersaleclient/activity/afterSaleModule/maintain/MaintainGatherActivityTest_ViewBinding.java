/*
 * Connects MaintainGatherActivityTest's annotated fields to views under a root view and routes
 * clicks on iBtn, tvDate and tvType to the activity's onClick. Views that get listeners are kept
 * in fields so that unbind can detach them. unbind also nulls every bound field on the activity
 * and may run only once.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class MaintainGatherActivityTest_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private MaintainGatherActivityTest target;

  private View iBtnView;

  private View tvDateView;

  private View tvTypeView;

  public MaintainGatherActivityTest_ViewBinding(MaintainGatherActivityTest target) {
    // Uses the window's decor view as the root, so the layout must already be set, as initViews
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainGatherActivityTest_ViewBinding(final MaintainGatherActivityTest target, View source) {
    super(target, source);

    this.target = target;

    // Throws an IllegalStateException naming the field, using the given description, when the id
    // is absent or the view has another type.
    target.tvServerTimes = Utils.findRequiredViewAsType(source, R.id.tvServerTimes, "field 'tvServerTimes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // For each clickable view the same local is reused: the view is found once, cast into the
    // field, stored for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // The debouncing listener drops repeated clicks that come before it re-enables itself, then
    // forwards the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rbSort = Utils.findRequiredViewAsType(source, R.id.rbSort, "field 'rbSort'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MaintainGatherActivityTest target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServerTimes = null;
    target.tvTitle = null;
    target.iBtn = null;
    target.tvDate = null;
    target.tvType = null;
    target.recyclerview = null;
    target.rbSort = null;

    // The listeners are removed because each one holds the activity, and the stored views are then
    // released.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;

    // The parent's bindings are cleared last.
    super.unbind();
  }
}
