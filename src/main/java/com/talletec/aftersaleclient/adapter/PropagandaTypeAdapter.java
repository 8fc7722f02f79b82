/*
 * Draws each propaganda type as a chip whose label is the bean's content and whose colors follow
 * isSelected.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.PropagandaTypeBean;

public class PropagandaTypeAdapter extends BaseQuickAdapter<PropagandaTypeBean, BaseViewHolder> {


    public PropagandaTypeAdapter() {
        super(R.layout.item_propaganda_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropagandaTypeBean item) {
        helper.setText(R.id.tvName, item.getContent());
        // Both branches set the text color and the background together, so a recycled chip that
        // changes state never keeps the other state's styling; a toggled bean only shows its new
        // look after its row is rebound.
        if (item.isSelected()) {
            helper.setTextColorRes(R.id.tvName, R.color.white);
            helper.setBackgroundResource(R.id.tvName, R.drawable.shape_green_c8_bg);
        } else {
            helper.setTextColorRes(R.id.tvName, R.color.black_333333);
            helper.setBackgroundResource(R.id.tvName, R.drawable.shape_gray_bg);
        }

    }
}
