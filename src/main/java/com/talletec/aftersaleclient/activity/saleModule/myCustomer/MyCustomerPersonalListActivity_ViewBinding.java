/*
 * Connects MyCustomerPersonalListActivity's annotated fields to the views in its layout. It routes
 * taps on the area field, the add entry and the iBtn view to the activity's onClick. The
 * constructor looks up each view by id and fails, quoting the field or method name, if a view is
 * missing or has the wrong type. The area field and the add entry fill a field and also take
 * clicks, so one lookup serves both. unbind nulls the fields and listeners once and throws if it
 * is called again.
 */
package com.talletec.aftersaleclient.activity.saleModule.myCustomer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCustomerPersonalListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private MyCustomerPersonalListActivity target;

  /**
   * The three clickable views are held only so that unbind can remove their listeners.
   */
  private View tvAreaView;

  private View tvAddView;

  private View iBtnView;

  public MyCustomerPersonalListActivity_ViewBinding(MyCustomerPersonalListActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomerPersonalListActivity_ViewBinding(final MyCustomerPersonalListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, which helps keep a
    // double tap from opening the picker or the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.editKeyWord, "field 'editKeyWord'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editCorporateName = Utils.findRequiredViewAsType(source, R.id.editCorporateName, "field 'editCorporateName'", EditText.class);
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
    MyCustomerPersonalListActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvArea = null;
    target.editKeyWord = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.editCorporateName = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
