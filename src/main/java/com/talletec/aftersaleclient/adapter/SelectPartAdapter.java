/*
 * Fills the four-column item_four row with a part's number, name, specification and model, in
 * column order, passing each value to setText unchanged.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.SelectPartBean;

public class SelectPartAdapter extends BaseQuickAdapter<SelectPartBean, BaseViewHolder> {


    public SelectPartAdapter() {
        super(R.layout.item_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPartBean item) {
        helper.setText(R.id.tv1, item.getNumber());
        helper.setText(R.id.tv2, item.getName());
        helper.setText(R.id.tv3, item.getSpecification());
        helper.setText(R.id.tv4, item.getModel());
    }
}
