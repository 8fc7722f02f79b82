/*
 * Wires ProjectMainActivity's @BindView fields and @OnClick handler for ButterKnife. The
 * constructor looks up each view by id in the source view, casts it into the activity's field and
 * attaches click listeners that forward to onClick. unbind reverses all of this, nulling the
 * fields and detaching the listeners. Each clickable view is kept in a field here so that unbind
 * can reach it.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.talletec.aftersaleclient.view.ArcProgressBar;

public class ProjectMainActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Cleared by unbind, which relies on its null value to detect a second unbind.
   */
  private ProjectMainActivity target;

  private View tvProjectView;
  private View iBtnView;
  private View tvCanteenView;
  private View tvGoodsView;
  private View tvHuoDongView;
  private View tvInfoView;
  private View tvMachineInfoView;

  public ProjectMainActivity_ViewBinding(ProjectMainActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectMainActivity_ViewBinding(ProjectMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview_work = Utils.findRequiredViewAsType(source, R.id.recyclerview_work, "field 'recyclerview_work'", RecyclerView.class);
    // tvProject is both a bound field and an onClick source. It is looked up once as a plain View,
    // then cast into the field and kept in tvProjectView.
    view = Utils.findRequiredView(source, R.id.tvProject, "field 'tvProject' and method 'onClick'");
    target.tvProject = Utils.castView(view, R.id.tvProject, "field 'tvProject'", TextView.class);
    tvProjectView = view;
    // DebouncingOnClickListener passes clicks to doClick, which forwards the clicked view so that
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvOnJob = Utils.findRequiredViewAsType(source, R.id.tvOnJob, "field 'tvOnJob'", RadioButton.class);
    target.tvLateNum = Utils.findRequiredViewAsType(source, R.id.tvLateNum, "field 'tvLateNum'", RadioButton.class);
    target.tvAbsenceNum = Utils.findRequiredViewAsType(source, R.id.tvAbsenceNum, "field 'tvAbsenceNum'", RadioButton.class);
    target.tvLeaveNum = Utils.findRequiredViewAsType(source, R.id.tvLeaveNum, "field 'tvLeaveNum'", RadioButton.class);
    target.arcProgressBar = Utils.findRequiredViewAsType(source, R.id.arcProgressBar, "field 'arcProgressBar'", ArcProgressBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // These six views have only a click handler and no field in the activity, so the local View
    // fields here are what unbind uses to reach them.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCanteen, "method 'onClick'");
    tvCanteenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoods, "method 'onClick'");
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHuoDong, "method 'onClick'");
    tvHuoDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfo, "method 'onClick'");
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMachineInfo, "method 'onClick'");
    tvMachineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectMainActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.tvWelcome = null;
    target.recyclerview = null;
    target.recyclerview_work = null;
    target.tvProject = null;
    target.radioGroup = null;
    target.tvOnJob = null;
    target.tvLateNum = null;
    target.tvAbsenceNum = null;
    target.tvLeaveNum = null;
    target.arcProgressBar = null;
    target.tvTime = null;

    // Each listener is detached before its view reference is dropped, so the views no longer call
    // back into the activity.
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvCanteenView.setOnClickListener(null);
    tvCanteenView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;
    tvHuoDongView.setOnClickListener(null);
    tvHuoDongView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvMachineInfoView.setOnClickListener(null);
    tvMachineInfoView = null;

    // The base class unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
