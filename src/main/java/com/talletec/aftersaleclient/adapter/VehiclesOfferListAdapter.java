/*
 * Binds vehicle part offers into item_offer_list rows showing number, name, vehicle model and
 * price. Null or empty strings are shown blank.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.VehiclesOfferBean;

public class VehiclesOfferListAdapter extends BaseQuickAdapter<VehiclesOfferBean, BaseViewHolder> {
    public VehiclesOfferListAdapter() {
        super(R.layout.item_offer_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehiclesOfferBean item) {
        helper.setText(R.id.tvNumber, TextUtils.isEmpty(item.getNumber()) ? "" : item.getNumber());
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tvVehicleModel, TextUtils.isEmpty(item.getVehicleModel()) ? "" : item.getVehicleModel());
        // The unit 元 is appended only when a price exists, so "120" shows "120 元". Without a price
        // the field is left empty.
        helper.setText(R.id.tvPrice, !TextUtils.isEmpty(item.getPrice()) ? item.getPrice() + " 元" : "");
    }
}
