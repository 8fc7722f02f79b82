/*
 * Binds AddMaintainActivity's views from a root view into its fields and wires ten clickable views
 * to the activity's single onClick, then undoes all of it in unbind. The constructor looks up each
 * id with ButterKnife's Utils, which throws when a required view is missing or has the wrong type.
 * It also keeps a private reference to each clickable view so the listener can be cleared later.
 * unbind is meant to run once after construction: it clears the activity fields, detaches the
 * listeners and then calls the superclass unbind, and a second call throws.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddMaintainActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; it is set to null by unbind, which doubles as
   * the already-unbound flag.
   */
  private AddMaintainActivity target;

  /**
   * This field and the other View fields below keep the clickable views themselves, including
   * ivScan and btnSubmit, which have no activity field, so unbind can detach their listeners.
   */
  private View tvCityView;

  private View tvProblemTypeView;

  private View tvCollectorNameView;

  private View iBtnView;

  private View tvMacTypeView;

  private View tvSupplierView;

  private View tvAddPartsView;

  private View rlWorkImgView;

  private View ivScanView;

  private View btnSubmitView;

  public AddMaintainActivity_ViewBinding(AddMaintainActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity window; if the
    // content has not been set yet, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddMaintainActivity_ViewBinding(final AddMaintainActivity target, View source) {
    // The base class binding receives the same target and root before this class binds its own
    // views.
    super(target, source);

    this.target = target;

    // Reused for each clickable id: findRequiredView fetches it, castView checks it against the
    // field's type, and the same object is then stored and given a listener.
    View view;
    target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler passes the clicked view to the same onClick, which receives the view
        // so it can tell the sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProblemType, "field 'tvProblemType' and method 'onClick'");
    target.tvProblemType = Utils.castView(view, R.id.tvProblemType, "field 'tvProblemType'", TextView.class);
    tvProblemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollectorName, "field 'tvCollectorName' and method 'onClick'");
    target.tvCollectorName = Utils.castView(view, R.id.tvCollectorName, "field 'tvCollectorName'", TextView.class);
    tvCollectorNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get an activity field but no listener and no saved
    // reference, so unbind only nulls their field.
    target.tvCollectorTel = Utils.findRequiredViewAsType(source, R.id.tvCollectorTel, "field 'tvCollectorTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtMacAddress = Utils.findRequiredViewAsType(source, R.id.edtMacAddress, "field 'edtMacAddress'", EditText.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.llMoney, "field 'llMoney'", LinearLayout.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvMacType, "field 'tvMacType' and method 'onClick'");
    target.tvMacType = Utils.castView(view, R.id.tvMacType, "field 'tvMacType'", TextView.class);
    tvMacTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSupplier, "field 'tvSupplier' and method 'onClick'");
    target.tvSupplier = Utils.castView(view, R.id.tvSupplier, "field 'tvSupplier'", TextView.class);
    tvSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tvTest, "field 'tvTest'", TextView.class);
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tvAdmin, "field 'tvAdmin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddParts, "field 'tvAddParts' and method 'onClick'");
    target.tvAddParts = Utils.castView(view, R.id.tvAddParts, "field 'tvAddParts'", TextView.class);
    tvAddPartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgState = Utils.findRequiredViewAsType(source, R.id.rgState, "field 'rgState'", RadioGroup.class);
    target.rbComplete = Utils.findRequiredViewAsType(source, R.id.rbComplete, "field 'rbComplete'", RadioButton.class);
    target.rbInComplete = Utils.findRequiredViewAsType(source, R.id.rbInComplete, "field 'rbInComplete'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rlWorkImg, "field 'rlWorkImg' and method 'onClick'");
    target.rlWorkImg = Utils.castView(view, R.id.rlWorkImg, "field 'rlWorkImg'", RelativeLayout.class);
    rlWorkImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.ivAddImg = Utils.findRequiredViewAsType(source, R.id.ivAddImg, "field 'ivAddImg'", ImageView.class);
    target.llWorkImgRoot = Utils.findRequiredViewAsType(source, R.id.llWorkImgRoot, "field 'llWorkImgRoot'", LinearLayout.class);
    target.recyclerviewAddParts = Utils.findRequiredViewAsType(source, R.id.recyclerviewAddParts, "field 'recyclerviewAddParts'", RecyclerView.class);
    target.rgInvoice = Utils.findRequiredViewAsType(source, R.id.rgInvoice, "field 'rgInvoice'", RadioGroup.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
    // ivScan and btnSubmit are only clicked and never stored in the activity, so their lookup
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClick'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared first, so the binding is marked unbound
    // before any activity field is touched.
    AddMaintainActivity target = this.target;
    // Reached on a second unbind call, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even while the activity object
    // itself is still referenced.
    target.llCity = null;
    target.tvCity = null;
    target.tvProblemType = null;
    target.tvCollectorName = null;
    target.tvCollectorTel = null;
    target.iBtn = null;
    target.tvTitle = null;
    target.edtMacAddress = null;
    target.edtMoney = null;
    target.llMoney = null;
    target.edtDescription = null;
    target.tvMacType = null;
    target.tvSupplier = null;
    target.recyclerview = null;
    target.tvTest = null;
    target.tvAdmin = null;
    target.tvAddParts = null;
    target.rgState = null;
    target.rbComplete = null;
    target.rbInComplete = null;
    target.rlWorkImg = null;
    target.ivImg = null;
    target.ivAddImg = null;
    target.llWorkImgRoot = null;
    target.recyclerviewAddParts = null;
    target.rgInvoice = null;
    target.rbYes = null;
    target.rbNo = null;

    // Listeners are removed before the references are dropped, so a view that is still attached no
    // longer calls back into the activity through the anonymous listeners, which capture target.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvProblemTypeView.setOnClickListener(null);
    tvProblemTypeView = null;
    tvCollectorNameView.setOnClickListener(null);
    tvCollectorNameView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvMacTypeView.setOnClickListener(null);
    tvMacTypeView = null;
    tvSupplierView.setOnClickListener(null);
    tvSupplierView = null;
    tvAddPartsView.setOnClickListener(null);
    tvAddPartsView = null;
    rlWorkImgView.setOnClickListener(null);
    rlWorkImgView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The superclass unbind runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
