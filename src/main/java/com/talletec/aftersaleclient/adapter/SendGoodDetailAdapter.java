/*
 * Binds a delivery detail row with the product name, product number, creation time and the sent,
 * total and remaining quantities; tvType receives the creation time.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.SendGoodDetailBean;

public class SendGoodDetailAdapter extends BaseQuickAdapter<SendGoodDetailBean, BaseViewHolder> {


    public SendGoodDetailAdapter() {
        super(R.layout.item_send_good_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendGoodDetailBean item) {
        helper.setText(R.id.tvName, item.getProductName());
        helper.setText(R.id.tvProNum, item.getProductNo());
        helper.setText(R.id.tvType, item.getCreateTime());
        helper.setText(R.id.tvSentNum, item.getDeliverNum() + "");
        // All three counts are shown as the bean holds them; the remaining count is read from the
        // bean, not computed here as total minus sent.
        helper.setText(R.id.tvAllNum, item.getAllNum() + "");
        helper.setText(R.id.tvRemainingNum, item.getRemainingNum() + "");
    }
}
