/*
 * Connects MacTypeListActivity's list, back button and title fields to the views with ids rvList,
 * iBtn and tvTitle, and sets them to null on unbind. Without a source view, the lookup runs under
 * the window's decor view. A view that is missing or of the wrong type makes
 * findRequiredViewAsType fail. A second unbind throws IllegalStateException, because target is
 * cleared the first time.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class MacTypeListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private MacTypeListActivity target;

  public MacTypeListActivity_ViewBinding(MacTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MacTypeListActivity_ViewBinding(MacTypeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MacTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.iBtn = null;
    target.tvTitle = null;

    super.unbind();
  }
}
