/*
 * Binds the views of the add-resell screen to the fields of AddResellActivity and sends clicks on
 * seven of them to its onClick. The constructor looks up every view by id and fails at once if one
 * is missing or has the wrong type. It keeps the clickable views in its own fields so that unbind
 * can detach their listeners after it has cleared the activity's fields. Each instance binds once
 * and may be unbound once, after the base class binding has run first.
 */
package com.talletec.aftersaleclient.activity.projectModule.resell;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AddResellActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private AddResellActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so their listeners can
   * still be removed after unbind clears the target's references.
   */
  private View iBtnView;

  private View tvAddView;

  private View tvAreaView;

  private View tvTimeView;

  private View tvAddRubbishView;

  private View tvRubbishTypeView;

  private View btnSubmitView;

  public AddResellActivity_ViewBinding(AddResellActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddResellActivity_ViewBinding(final AddResellActivity target, View source) {
    // The base binding runs first and fills the fields that AddResellActivity inherits.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is not under source, and the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    // castView checks that the found view really is an ImageButton before it is stored.
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. Every clickable view here goes to the same onClick, which must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.edDescription, "field 'edDescription'", EditText.class);
    target.recyclerviewImg = Utils.findRequiredViewAsType(source, R.id.recyclerviewImg, "field 'recyclerviewImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editRealMoney = Utils.findRequiredViewAsType(source, R.id.editRealMoney, "field 'editRealMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddRubbish, "field 'tvAddRubbish' and method 'onClick'");
    target.tvAddRubbish = Utils.castView(view, R.id.tvAddRubbish, "field 'tvAddRubbish'", TextView.class);
    tvAddRubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRubbishType, "field 'tvRubbishType' and method 'onClick'");
    target.tvRubbishType = Utils.castView(view, R.id.tvRubbishType, "field 'tvRubbishType'", TextView.class);
    tvRubbishTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    // btnSubmit has a click handler but no field on the activity, so only its listener holder is
    // kept.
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
    AddResellActivity target = this.target;
    // Unbinding twice throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.recyclerview = null;
    target.editName = null;
    target.edDescription = null;
    target.recyclerviewImg = null;
    target.tvAdd = null;
    target.tvArea = null;
    target.tvTime = null;
    target.editRealMoney = null;
    target.tvAddRubbish = null;
    target.tvRubbishType = null;
    target.tvMoney = null;
    target.tvPoints = null;

    // Removing the listeners drops each anonymous listener's reference to the activity from the
    // views.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvAddRubbishView.setOnClickListener(null);
    tvAddRubbishView = null;
    tvRubbishTypeView.setOnClickListener(null);
    tvRubbishTypeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
