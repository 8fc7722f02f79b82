/*
 * Binds a payment-return row with the contract name, contract number, amount, remaining amount and
 * creation time.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ReturnMoneyListBean;

public class ReturnMoneyAdapter extends BaseQuickAdapter<ReturnMoneyListBean, BaseViewHolder> {


    public ReturnMoneyAdapter() {
        super(R.layout.item_return_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnMoneyListBean item) {
        helper.setText(R.id.tv1, item.getContractName());
        helper.setText(R.id.tv2, item.getXsContractNo());
        // Both amounts become text through string concatenation and show in their default string
        // form, with no currency formatting.
        helper.setText(R.id.tv3, item.getAmount() + "");
        helper.setText(R.id.tv4, item.getRemainingAmount() + "");
        helper.setText(R.id.tv5, item.getCreateTime());

    }
}
