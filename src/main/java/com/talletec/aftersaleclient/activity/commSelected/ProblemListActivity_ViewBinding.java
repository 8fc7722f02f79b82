/*
 * Connects ProblemListActivity's list, back button and title fields to the views with ids rvList,
 * iBtn and tvTitle, and sets them to null on unbind. The lookup starts from the window's decor
 * view unless a source view is given. A missing or wrongly typed view makes findRequiredViewAsType
 * fail. Calling unbind after the bindings are cleared throws IllegalStateException.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ProblemListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ProblemListActivity target;

  public ProblemListActivity_ViewBinding(ProblemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProblemListActivity_ViewBinding(ProblemListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.iBtn = null;
    target.tvTitle = null;

    super.unbind();
  }
}
