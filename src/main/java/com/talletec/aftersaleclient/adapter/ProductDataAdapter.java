/*
 * Binds product summary rows with the alias name, the type and name captions, a rounded Glide
 * thumbnail and four buttons that report child clicks. The manual and data buttons are enabled
 * only when the bean's manual or propaganda type is above zero, so 0 or a negative value leaves
 * them disabled.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ProductDataBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class ProductDataAdapter extends BaseQuickAdapter<ProductDataBean, BaseViewHolder> {


    public ProductDataAdapter() {
        super(R.layout.item_product_data);
        // Registering these ids lets the adapter's child-click listener receive taps on the four
        // buttons; what each tap does is decided by whoever sets that listener.
        addChildClickViewIds(R.id.btnManual, R.id.btnData, R.id.btnDetails, R.id.btnParts);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDataBean item) {
        helper.setText(R.id.tvTitle, item.getProductAliasName());
        helper.setText(R.id.tvSize, "类型:  " + item.getProductTypeDesc());
        helper.setText(R.id.tvDate, "产品名称  :  " + item.getProductName());
        helper.setEnabled(R.id.btnManual, item.getManualType() > 0);
        helper.setEnabled(R.id.btnData, item.getPropagandaType() > 0);
        ImageView image = helper.getView(R.id.ivImg);
        // A null or empty URL skips the Glide load and clears the image.
        if (!TextUtils.isEmpty(item.getProductImgUrl())) {
            Glide.with(getContext())
                    .load(item.getProductImgUrl())
                    .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5)))
                    .into(image);
        } else {
            // Clearing the Glide request first cancels any load still pending from the view's
            // earlier item, so it cannot land in the image after it is emptied.
            Glide.with(getContext()).clear(image);
            image.setImageDrawable(null);
        }
    }


}
