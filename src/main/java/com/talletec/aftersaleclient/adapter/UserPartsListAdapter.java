/*
 * Lists parts in item_user_parts with number, name, price and quantity. It registers tvOperation
 * so taps on that view reach the adapter's child-click listener.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.VehiclesOfferBean;

public class UserPartsListAdapter extends BaseQuickAdapter<VehiclesOfferBean, BaseViewHolder> {

    public UserPartsListAdapter() {
        super(R.layout.item_user_parts);
        addChildClickViewIds(R.id.tvOperation);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehiclesOfferBean item) {
        helper.setText(R.id.tvNumber, TextUtils.isEmpty(item.getNumber()) ? "" : item.getNumber());
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        // A present price gets the unit appended, so "35" shows "35 元". An empty or null price
        // shows nothing rather than a bare unit.
        helper.setText(R.id.tvPrice, TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice() + " 元");
        helper.setText(R.id.tvNum, item.getNum() + "");
    }
}
