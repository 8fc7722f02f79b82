/*
 * Connects ProductInfoActivity's annotated fields to the views in its layout by id, and clears
 * them again on unbind. No click listeners are set here: the activity attaches the back button's
 * listener itself and the image's listener in onSuccess.
 */
package com.talletec.aftersaleclient.activity.productData;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity_ViewBinding;

public class ProductInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ProductInfoActivity target;

  public ProductInfoActivity_ViewBinding(ProductInfoActivity target) {
    // The one-argument form searches the activity window's decor view, so the layout must already
    // be set. The activity calls ButterKnife.bind after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public ProductInfoActivity_ViewBinding(ProductInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required. An id missing from the layout stops binding with an exception
    // naming the field, so every field here needs a matching view id of the right type in the
    // activity's layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iBtn = Utils.findRequiredViewAsType(source, R.id.iBtn, "field 'iBtn'", ImageButton.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tvProName, "field 'tvProName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvServerType = Utils.findRequiredViewAsType(source, R.id.tvServerType, "field 'tvServerType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNorms = Utils.findRequiredViewAsType(source, R.id.tvNorms, "field 'tvNorms'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvParameter = Utils.findRequiredViewAsType(source, R.id.tvParameter, "field 'tvParameter'", TextView.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tvFunction, "field 'tvFunction'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
  }

  /**
   * unbind throws on a second call because target is nulled first. Only fields are cleared, since
   * this binding attached no listeners, and then the base binding unbinds.
   */
  @Override
  public void unbind() {
    ProductInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtn = null;
    target.tvGoodsNum = null;
    target.tvProName = null;
    target.tvGoodsName = null;
    target.tvType = null;
    target.tvUnit = null;
    target.tvServerType = null;
    target.tvPrice = null;
    target.tvNorms = null;
    target.tvModel = null;
    target.tvParameter = null;
    target.tvFunction = null;
    target.tvDescribe = null;
    target.ivImg = null;

    super.unbind();
  }
}
