/*
 * Connects SendGoodsDetailActivity to its layout with ButterKnife. It finds the title, the list
 * and the refresh layout, stores them in the activity's fields and sends back-button clicks to
 * onClick. The back button is not stored in the activity, so this class keeps it only to detach
 * its listener in unbind. unbind throws if it is called a second time.
 */
package com.talletec.aftersaleclient.activity.saleModule.contract;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendGoodsDetailActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private SendGoodsDetailActivity target;

  private View iBtnView;

  public SendGoodsDetailActivity_ViewBinding(SendGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendGoodsDetailActivity_ViewBinding(final SendGoodsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The layout id rvList is bound to the field named recyclerview.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iBtn, "method 'onClick'");
    iBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SendGoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    iBtnView.setOnClickListener(null);
    iBtnView = null;

    super.unbind();
  }
}
