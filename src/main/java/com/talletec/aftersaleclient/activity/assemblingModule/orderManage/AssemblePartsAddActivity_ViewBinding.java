/*
 * Connects AssemblePartsAddActivity to its layout. Each annotated field is filled by looking up
 * its id under the source view. The part picker label, back button and submit button get click
 * listeners that all forward to target.onClick. These listeners are DebouncingOnClickListener,
 * which ButterKnife uses to drop rapid repeat clicks. unbind reverses all of it and may run only
 * once per binding.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AssemblePartsAddActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AssemblePartsAddActivity target;

  private View tvAddPartsView;
  private View iBtnView;
  private View btnSubmitView;

  public AssemblePartsAddActivity_ViewBinding(AssemblePartsAddActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AssemblePartsAddActivity_ViewBinding(final AssemblePartsAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. A layout
    // missing any of these views therefore fails at bind time instead of later with a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // tvAddParts is both a field and a click target. It is found once, cast for the field, and
    // kept in tvAddPartsView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tvAddParts, "field 'tvAddParts' and method 'onClick'");
    target.tvAddParts = Utils.castView(view, R.id.tvAddParts, "field 'tvAddParts'", TextView.class);
    tvAddPartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPartNumber = Utils.findRequiredViewAsType(source, R.id.tvPartNumber, "field 'tvPartNumber'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tvPartName, "field 'tvPartName'", TextView.class);
    target.tvPartSpecification = Utils.findRequiredViewAsType(source, R.id.tvPartSpecification, "field 'tvPartSpecification'", TextView.class);
    target.tvPartModel = Utils.findRequiredViewAsType(source, R.id.tvPartModel, "field 'tvPartModel'", TextView.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.editNumber, "field 'editNumber'", EditText.class);
    target.editSort = Utils.findRequiredViewAsType(source, R.id.editSort, "field 'editSort'", EditText.class);
    target.editRemake = Utils.findRequiredViewAsType(source, R.id.editRemake, "field 'editRemake'", EditText.class);
    // iBtn and btnSubmit have no field in the activity, so the view references held here are the
    // only way to clear their listeners.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AssemblePartsAddActivity target = this.target;
    // A second unbind throws instead of running again, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddParts = null;
    target.tvPartNumber = null;
    target.tvPartName = null;
    target.tvPartSpecification = null;
    target.tvPartModel = null;
    target.editNumber = null;
    target.editSort = null;
    target.editRemake = null;

    // Each anonymous listener holds target. Leaving them set would keep the activity reachable
    // from its views.
    tvAddPartsView.setOnClickListener(null);
    tvAddPartsView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
