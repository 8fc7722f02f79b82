/*
 * Binds VisitInfoActivity's views and clicks through ButterKnife. Six text views are looked up
 * into fields. ivImg and btnPingyu are each stored in a field and given a click listener, while
 * iBtn only gets a listener. All three listeners call the activity's onClick, matching the ids in
 * its @OnClick. unbind clears the fields, detaches the listeners and then calls the parent's
 * unbind, and it may run only once.
 */
package com.talletec.aftersaleclient.activity.saleModule.visit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class VisitInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private VisitInfoActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View ivImgView;

  private View btnPingyuView;

  private View iBtnView;

  @UiThread
  public VisitInfoActivity_ViewBinding(VisitInfoActivity target) {
    // The decor view is the search root, so the lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitInfoActivity_ViewBinding(final VisitInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvVisitArea = Utils.findRequiredViewAsType(source, R.id.tvVisitArea, "field 'tvVisitArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View and then cast
    // to the field's type. castView throws, naming the field, if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivImg, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.ivImg, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPingyu, "field 'btnPingyu' and method 'onClick'");
    target.btnPingyu = Utils.castView(view, R.id.btnPingyu, "field 'btnPingyu'", Button.class);
    btnPingyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iBtn has no field in the activity, so only its listener is set.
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
  @CallSuper
  public void unbind() {
    VisitInfoActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvCompanyName = null;
    target.tvVisitArea = null;
    target.tvAddress = null;
    target.ivImg = null;
    target.btnPingyu = null;

    ivImgView.setOnClickListener(null);
    ivImgView = null;
    btnPingyuView.setOnClickListener(null);
    btnPingyuView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The parent binding is released only after this class has cleared its own views and
    // listeners.
    super.unbind();
  }
}
