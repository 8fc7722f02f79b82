/*
 * Connects ProductDataListActivity's annotated fields to the views in its layout and sends clicks
 * on the back button and type label to the activity's onClick. The constructor looks up and casts
 * each view by id. unbind later clears those fields, detaches the two click listeners, then hands
 * off to the base binding.
 */
package com.talletec.aftersaleclient.activity.productData;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductDataListActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ProductDataListActivity target;

  private View iBtnClickView;

  private View tvTypeClickView;

  public ProductDataListActivity_ViewBinding(ProductDataListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDataListActivity_ViewBinding(final ProductDataListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // A required lookup throws an exception naming the field when the id is absent from the
    // layout. The back and type views are kept in fields so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iBtn, "field 'iBtn' and method 'onClick'");
    target.iBtn = Utils.castView(view, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    iBtnClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick, which
    // tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editGoodsName = Utils.findRequiredViewAsType(source, R.id.editGoodsName, "field 'editGoodsName'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * target is cleared first, so a second call throws instead of running twice. View fields are
   * nulled, the listeners detached, and the base class unbinds last.
   */
  @Override
  public void unbind() {
    ProductDataListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.editName = null;
    target.editGoodsName = null;
    target.recyclerview = null;
    target.tvType = null;
    target.refreshLayout = null;

    iBtnClickView.setOnClickListener(null);
    iBtnClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;

    super.unbind();
  }
}
