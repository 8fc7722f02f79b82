/*
 * Fills the shared five-column item_five row with a part's number, name, specification, model and
 * quantity, in that column order.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ProductPartsBean;

public class ProductPartsAdapter extends BaseQuickAdapter<ProductPartsBean, BaseViewHolder> {


    public ProductPartsAdapter() {
        super(R.layout.item_five);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductPartsBean item) {
        helper.setText(R.id.tv1, item.getPartsNumber());
        helper.setText(R.id.tv2, item.getPartsName());
        helper.setText(R.id.tv3, item.getPartsSpecification());
        helper.setText(R.id.tv4, item.getPartsModel());
        // Concatenating with an empty string turns the quantity into a CharSequence for setText.
        helper.setText(R.id.tv5, item.getNumb() + "");
    }
}
