/*
 * Binds each shipment-order bean to an item_send_goods row with two text fields and three counts.
 * Each count is turned into text by appending an empty string.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.SendGoodsBean;

/**
 * 发货单Adapter
 */
public class SendGoodsAdapter extends BaseQuickAdapter<SendGoodsBean, BaseViewHolder> {
    public SendGoodsAdapter(){
        super(R.layout.item_send_goods);
    }

    /**
     * BaseQuickAdapter calls this for every row it binds. Rows are reused, so all five views are
     * set on each call to replace the previous item's values.
     */
    @Override
    protected void convert(BaseViewHolder holder, SendGoodsBean item) {
        //合同名称
        holder.setText(R.id.tv1,item.getContractName());

        //销售合同
        holder.setText(R.id.tv2,item.getXsContractNo());

        //已完成发货数量
        holder.setText(R.id.tv3,item.getSentNum()+"");

        //未完成发货数量
        holder.setText(R.id.tv4,item.getRemainingNum()+"");

        //全部发货数量
        holder.setText(R.id.tv5,item.getAllNum()+"");
    }
}
