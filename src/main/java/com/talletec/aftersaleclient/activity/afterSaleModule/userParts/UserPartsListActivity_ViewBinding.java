/*
 * Connects UserPartsListActivity's annotated fields to views found in a layout by id, and routes
 * clicks on iBtn, ivImg and tvAdd to the activity's onClick through a debouncing listener. unbind
 * undoes all of this and may run only once per binding.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.userParts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserPartsListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private UserPartsListActivity target;

  private View iBtnView;

  private View ivImgView;

  private View tvAddView;

  public UserPartsListActivity_ViewBinding(UserPartsListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserPartsListActivity_ViewBinding(final UserPartsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // ButterKnife's findRequiredView throws if the id is missing, so the layout must contain each
    // of these views.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    // The clickable views are kept so unbind can remove their listeners.
    iBtnView = view;
    // ButterKnife's debouncing listener drops a second click that comes right after the first,
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editLow = Utils.findRequiredViewAsType(source, R.id.editLow, "field 'editLow'", EditText.class);
    target.editHigh = Utils.findRequiredViewAsType(source, R.id.editHigh, "field 'editHigh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivImg, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.ivImg, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserPartsListActivity target = this.target;
    // A second call fails here, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.editName = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.editLow = null;
    target.editHigh = null;
    target.ivImg = null;
    target.tvAdd = null;
    target.llContent = null;

    // Removing the listeners stops clicks from reaching the activity after its fields have been
    // set to null.
    iBtnView.setOnClickListener(null);
    iBtnView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
