/*
 * Lists the parts of a repair order with number, name, quantity, unit price and total price.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.RepairOrderBean;

public class RepairOrderListAdapter extends BaseQuickAdapter<RepairOrderBean.PartsBean, BaseViewHolder> {


    public RepairOrderListAdapter() {
        super(R.layout.item_order_parts);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairOrderBean.PartsBean item) {
        // A missing part number shows the placeholder 待补充 to signal that it still has to be filled
        // in, while a missing name simply shows as empty.
        helper.setText(R.id.tvNumber, TextUtils.isEmpty(item.getVehiclesNumber()) ? "待补充" : item.getVehiclesNumber());
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.getVehiclesName()) ? "" : item.getVehiclesName());
        helper.setText(R.id.tvNum, item.getNum() + "");
        // Prices are shown exactly as the getters return them, with no rounding or currency
        // formatting, and the total is read from the bean, not computed as quantity times unit
        // price.
        helper.setText(R.id.tvPrice, item.getUnitPrice() + "");
        helper.setText(R.id.tvTotal, item.getTotalPrice() + "");
    }
}
