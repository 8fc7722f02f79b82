/*
 * Binds a contract summary row with the contract number, customer name, total amount, warranty
 * deposit and apply time.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ContractListBean;

public class SaleMainContractAdapter extends BaseQuickAdapter<ContractListBean, BaseViewHolder> {

    public SaleMainContractAdapter() {
        super(R.layout.item_sale_main_contract);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListBean bean) {
        helper.setText(R.id.tvOrder, bean.getJslContractNo());
        helper.setText(R.id.tvCustomerName, bean.getCustomerName());
        // Amounts are converted by concatenation and appear in their default string form; no
        // currency formatting happens here.
        helper.setText(R.id.tvMoney, bean.getTotalAmount() + "");
        helper.setText(R.id.tvBond, bean.getWarrantyDeposit() + "");
        helper.setText(R.id.tvTime, bean.getApplyTime());

    }
}
