/*
 * Binds the views of the resell detail screen to the fields of ResellDetailActivity. Only the back
 * button gets a click listener, which sends to onClick. The base class is bound first, and unbind
 * clears the fields, detaches that listener and then unbinds the base. A second unbind throws.
 */
package com.talletec.aftersaleclient.activity.projectModule.resell;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ResellDetailActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set to null by unbind so that a repeated unbind can be detected.
   */
  private ResellDetailActivity target;

  /**
   * The one view with a listener is kept so that unbind can detach it.
   */
  private View iBtnView;

  public ResellDetailActivity_ViewBinding(ResellDetailActivity target) {
    // Uses the window's decor view, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ResellDetailActivity_ViewBinding(final ResellDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Throws if iBtn is missing, and names both the field and the onClick method in the message.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup throws if its id is absent or its view has another type, so layout and fields
    // must match.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.recyclerviewImg = Utils.findRequiredViewAsType(source, R.id.recyclerviewImg, "field 'recyclerviewImg'", RecyclerView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tvRealMoney, "field 'tvRealMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ResellDetailActivity target = this.target;
    // A second unbind fails here instead of with a null pointer on iBtnView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.recyclerview = null;
    target.tvName = null;
    target.tvDescription = null;
    target.recyclerviewImg = null;
    target.tvRealMoney = null;
    target.tvMoney = null;
    target.tvPoints = null;
    target.tvArea = null;
    target.tvTime = null;

    // Detaching the listener stops the view from keeping the activity reachable.
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    super.unbind();
  }
}
