/*
 * Links the activity's annotated view fields and its onClick handler to the layout, and undoes
 * this on unbind. The one-argument constructor uses the window's decor view as the source. Each
 * lookup fails with a message naming the field or method if the id is missing. Both btnSubmit and
 * iBtn route to the single onClick through DebouncingOnClickListener, so quick repeated taps are
 * dropped.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class AssemblingAddActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AssemblingAddActivity target;

  /**
   * Held so unbind can clear the click listener after the field itself is nulled.
   */
  private View btnSubmitView;

  private View iBtnView;

  public AssemblingAddActivity_ViewBinding(AssemblingAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssemblingAddActivity_ViewBinding(final AssemblingAddActivity target, View source) {
    // The base class binds its own fields before this class binds the subclass ones.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvAssembleNo = Utils.findRequiredViewAsType(source, R.id.tvAssembleNo, "field 'tvAssembleNo'", TextView.class);
    target.tvFoundryType = Utils.findRequiredViewAsType(source, R.id.tvFoundryType, "field 'tvFoundryType'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tvUserTel, "field 'tvUserTel'", TextView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.rvMac = Utils.findRequiredViewAsType(source, R.id.rvMac, "field 'rvMac'", RecyclerView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    target.rvProblem = Utils.findRequiredViewAsType(source, R.id.rvProblem, "field 'rvProblem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iBtn has no field, only a click binding, so just its view is kept.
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
  public void unbind() {
    AssemblingAddActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvArea = null;
    target.tvAssembleNo = null;
    target.tvFoundryType = null;
    target.tvUserName = null;
    target.tvUserTel = null;
    target.edtDescription = null;
    target.rvMac = null;
    target.rvImg = null;
    target.rvProblem = null;
    target.btnSubmit = null;

    // Clearing the listeners releases the references they hold to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base bindings are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
