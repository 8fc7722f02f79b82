/*
 * Connects MyCustomerListActivity's view fields and its onClick handler to the views in its
 * layout. The constructor finds each required view by id and assigns it to the activity's field.
 * For tvArea, tvAdd and iBtn it also keeps the view and attaches a debouncing listener that calls
 * target.onClick. unbind nulls the fields, removes those listeners and marks the binding cleared,
 * so a second unbind throws.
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

public class MyCustomerListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * This is set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyCustomerListActivity target;

  private View tvAreaView;

  private View tvAddView;

  private View iBtnView;

  /**
   * This constructor searches from the window's decor view, so the content view must already be
   * set when binding happens.
   */
  public MyCustomerListActivity_ViewBinding(MyCustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomerListActivity_ViewBinding(final MyCustomerListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvArea and tvAdd are each both a field and a click source, so the view found once is cast
    // into the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list screen's EditTexts, RecyclerView and SmartRefreshLayout are plain fields with no
    // click binding.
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
    // iBtn has no field and is bound only so that its taps reach onClick.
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
    MyCustomerListActivity target = this.target;
    // The binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvArea = null;
    target.editKeyWord = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.editCorporateName = null;

    // Detaching each listener drops that listener's reference to the activity, and the stored view
    // is then released.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    iBtnView.setOnClickListener(null);
    iBtnView = null;

    // The base class's bindings are cleared only after this class's own.
    super.unbind();
  }
}
