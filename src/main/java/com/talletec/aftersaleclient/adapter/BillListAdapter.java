/*
 * Binds a bean into a bill-list row, showing company name, phone, address and legal representative
 * name. Values are passed through exactly as returned, with no empty-value fallback.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.BillBean;

//开始收单列表
public class BillListAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
    public BillListAdapter() {
        super(R.layout.item_bill);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BillBean item) {
        holder.setText(R.id.tvName, item.getCorporateName());//企业名称
        holder.setText(R.id.tvPhone, item.getPhone());
        holder.setText(R.id.tvAddress, item.getAddress());
        holder.setText(R.id.tvCustomerName, item.getCustomerName());//法人
    }
}
