/*
 * Connects PropagandizeActivity's fields to the views of its layout and sends clicks from
 * tvProject, tvArea, tvBuilding, tvUnit, tvType, ivImgPlatform, tvPlatformAgain, btnSubmit and
 * iBtn to the activity's one onClick. The constructor lets the base class bind first, then fills
 * each field in turn. unbind may run only once: it nulls the fields, detaches every stored
 * listener and clears the base part last.
 */
package com.talletec.aftersaleclient.activity.projectModule.propagandize;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.talletec.aftersaleclient.view.RequiredTextView;

public class PropagandizeActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * unbind sets this back to null, and a null value marks the binding as already cleared.
   */
  private PropagandizeActivity target;

  /**
   * Each view* field holds a view whose listener was set, so unbind can remove it; views that only
   * fill a field are not kept here.
   */
  private View viewTvProject;

  private View viewTvArea;

  private View viewTvBuilding;

  private View viewTvUnit;

  private View viewIvImgPlatform;

  private View viewTvPlatformAgain;

  private View viewBtnSubmit;

  private View viewTvType;

  private View viewIBtn;

  /**
   * Binds against the window's decor view, so the activity's content view must already be in
   * place.
   */
  public PropagandizeActivity_ViewBinding(PropagandizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropagandizeActivity_ViewBinding(final PropagandizeActivity target, View source) {
    // The base class binds its share before this class touches target.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws with this description when the id is missing, so a renamed layout
    // id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tvProject, "field 'tvProject' and method 'onClick'");
    target.tvProject = Utils.castView(view, R.id.tvProject, "field 'tvProject'", TextView.class);
    viewTvProject = view;
    // Every listener calls the same target.onClick, so that method has to dispatch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields are found and type-checked in one call, with no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuilding, "field 'tvBuilding' and method 'onClick'");
    target.tvBuilding = Utils.castView(view, R.id.tvBuilding, "field 'tvBuilding'", TextView.class);
    viewTvBuilding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onClick'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    viewTvUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Input and list views are only bound; no clicks are wired for them.
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.recyclerviewImg = Utils.findRequiredViewAsType(source, R.id.recyclerviewImg, "field 'recyclerviewImg'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // ivImgPlatform is both a field and a click source, so it appears in the field list and among
    // the stored views.
    view = Utils.findRequiredView(source, R.id.ivImgPlatform, "field 'ivImgPlatform' and method 'onClick'");
    target.ivImgPlatform = Utils.castView(view, R.id.ivImgPlatform, "field 'ivImgPlatform'", ImageView.class);
    viewIvImgPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlatformAgain, "field 'tvPlatformAgain' and method 'onClick'");
    target.tvPlatformAgain = Utils.castView(view, R.id.tvPlatformAgain, "field 'tvPlatformAgain'", TextView.class);
    viewTvPlatformAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llPlatform is bound as a RelativeLayout; a different container type in the layout makes the
    // cast fail.
    target.llPlatform = Utils.findRequiredViewAsType(source, R.id.llPlatform, "field 'llPlatform'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    // tvTypeTitle must be the app's RequiredTextView, not a plain TextView.
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvTypeTitle, "field 'tvTypeTitle'", RequiredTextView.class);
    // iBtn is bound for its click only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    viewIBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropagandizeActivity target = this.target;
    // A second call throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding on to views after they are gone.
    target.tvProject = null;
    target.tvTitle = null;
    target.tvArea = null;
    target.tvBuilding = null;
    target.tvUnit = null;
    target.editAddress = null;
    target.recyclerviewImg = null;
    target.recyclerview = null;
    target.ivImgPlatform = null;
    target.tvPlatformAgain = null;
    target.btnSubmit = null;
    target.llPlatform = null;
    target.tvType = null;
    target.edtDescription = null;
    target.tvTypeTitle = null;

    // Each listener captures target, so removing them frees the activity from its views; the
    // stored references are then dropped too.
    viewTvProject.setOnClickListener(null);
    viewTvProject = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvBuilding.setOnClickListener(null);
    viewTvBuilding = null;
    viewTvUnit.setOnClickListener(null);
    viewTvUnit = null;
    viewIvImgPlatform.setOnClickListener(null);
    viewIvImgPlatform = null;
    viewTvPlatformAgain.setOnClickListener(null);
    viewTvPlatformAgain = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewIBtn.setOnClickListener(null);
    viewIBtn = null;

    // The base part is cleared last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
