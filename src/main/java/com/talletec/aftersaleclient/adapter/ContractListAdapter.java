/*
 * Lists contracts with name, customer, total amount, a status label and application time. The
 * label comes from mapping the numeric contract status code to fixed text in a switch.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ContractListBean;

public class ContractListAdapter extends BaseQuickAdapter<ContractListBean, BaseViewHolder> {
    public ContractListAdapter() {
        super(R.layout.item_contract_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ContractListBean bean) {
        holder.setText(R.id.tv1, bean.getContractName());
        holder.setText(R.id.tv2, bean.getCustomerName());
        // Concatenating with empty strings converts the amount to its String form before it is
        // bound.
        holder.setText(R.id.tv3, "" + bean.getTotalAmount() + "");
        // Codes not listed in the switch, for example 0 or 6, keep this empty string, so the
        // status cell shows blank.
        String status = "";
        // The codes are not contiguous: 1 to 5 run in sequence, then 9, 99 and 100 stand on their
        // own, so a new code needs its own case.
        switch (bean.getContractStatus()) {
            case 1://审批中
                status = "审批中";
                break;
            case 2://待发货
                status = "待发货";
                break;
            case 3://部分发货
                status = "部分发货";
                break;
            case 4://全部发货
                status = "全部发货";
                break;
            case 5://回款中
                status = "回款中";
                break;
            case 9://驳回
                status = "驳回";
                break;
            case 99://作废
                status = "作废";
                break;
            case 100://完成
                status = "完成";
                break;
        }
        holder.setText(R.id.tv4, status);
        holder.setText(R.id.tv5, bean.getApplyTime());
    }

}
