/*
 * Binds each AbolishListBean into one row of item_abolish_list. User name, amount with the 元
 * currency suffix, status text, company, tax number, creation time and invalidation content are
 * copied as text, and the payment-way badge is styled from a numeric code.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.AbolishListBean;

public class AbolishListAdapter extends BaseQuickAdapter<AbolishListBean, BaseViewHolder> {

    public AbolishListAdapter() {
        super(R.layout.item_abolish_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AbolishListBean entity) {
        holder.setText(R.id.tvName, entity.getUserName());
        holder.setText(R.id.tvMoney, entity.getMoney() + " 元");
        holder.setText(R.id.tvState, entity.getStatusStr());
        holder.setText(R.id.tvCompanyName, entity.getCompanyName());
        holder.setText(R.id.tvTaxNum, entity.getTaxNum());
        holder.setText(R.id.tvTime, entity.getCreateTime());
        holder.setText(R.id.tvContent, entity.getInvalidContent());
        // Pay way 0 gets the private-transfer label in the error colour with a red outline; every
        // other value, not only 1, falls to the public-transfer label in green.
        if (entity.getPayWay() == 0) {
            holder.setText(R.id.tvPayWay, "对私打款");
            holder.setTextColor(R.id.tvPayWay, getContext().getResources().getColor(R.color.error_text_color));
            holder.setBackgroundResource(R.id.tvPayWay, R.drawable.shape_red_stroke12_bg);
        } else {
            holder.setText(R.id.tvPayWay, "对公打款");
            holder.setTextColor(R.id.tvPayWay, getContext().getResources().getColor(R.color.success_text_color));
            holder.setBackgroundResource(R.id.tvPayWay, R.drawable.shape_green_stork12_bg);
        }
    }
}
