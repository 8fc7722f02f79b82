/*
 * Shows return-money records as rows of contract name, changer name, amount and creation time, one
 * record per row, with no computation beyond turning the amount into text.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ReturnMoneyListBean;

public class ContractMainAdapter extends BaseQuickAdapter<ReturnMoneyListBean, BaseViewHolder> {
    public ContractMainAdapter() {
        super(R.layout.item_contract_main);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReturnMoneyListBean bean) {
        holder.setText(R.id.tvProblemName, bean.getContractName());
        holder.setText(R.id.tvName, bean.getChangerName());
        // The empty-string concatenation turns the amount into its String form before setText.
        holder.setText(R.id.tvMoney, "" + bean.getAmount());
        holder.setText(R.id.tvTime, bean.getCreateTime());


    }
}
