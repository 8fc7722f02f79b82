/*
 * Renders contract product rows with name, product number, model, quantity with unit, and a money
 * line that joins the unit price and the line total. The total is computed on each bind from the
 * price and quantity and is not stored.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ContractProductsBean;

import java.math.BigDecimal;

public class ContractDetailAdapter extends BaseQuickAdapter<ContractProductsBean, BaseViewHolder> {
    public ContractDetailAdapter() {
        super(R.layout.item_contract_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ContractProductsBean contractProductsBean) {

        holder.setText(R.id.tvName, contractProductsBean.getProductName());
        holder.setText(R.id.tvProNum, contractProductsBean.getProductNo());
        holder.setText(R.id.tvType, contractProductsBean.getProductModel());
        // Shows quantity, a slash, then the unit, e.g. quantity 3 gives "3/" followed by the unit
        // text.
        holder.setText(R.id.tvNum, contractProductsBean.getProductNum() + "/" + contractProductsBean.getProductUnit());
        // The line total is unit price times quantity, e.g. a price of 12.50 and quantity 3 give
        // 37.50; BigDecimal keeps the price's decimal scale, so no binary floating-point rounding
        // enters.
        BigDecimal bigDecimal = contractProductsBean.getProductPrice().multiply(new BigDecimal(contractProductsBean.getProductNum()));
        // unit price / total price
        holder.setText(R.id.tvMoney, contractProductsBean.getProductPrice() + "元/" + bigDecimal + "元");

    }
}
