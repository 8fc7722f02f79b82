/*
 * Binds the select-person screen's title, add button and list into the activity's fields, and
 * sends clicks on btnAdd and iBtn to the activity's onClick(View). unbind() reverses this once and
 * throws on a second call.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class SelectManActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private SelectManActivity target;

  private View btnAddClickView;

  private View iBtnClickView;

  public SelectManActivity_ViewBinding(SelectManActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectManActivity_ViewBinding(final SelectManActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // btnAdd is both a field and a click source, so it is found once, cast for the field and kept
    // in btnAddClickView for unbind().
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // iBtn has no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectManActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnAdd = null;
    target.recyclerview = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;

    super.unbind();
  }
}
