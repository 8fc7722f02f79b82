/*
 * Binds MyBillInfoBean records to item_my_bill rows: payee name, amount in yuan, status, company,
 * tax number and time. It adds styled badges for the payment route and the payout status, and a
 * submit button shown only for some bill types. Clicks on the button reach the adapter's
 * child-click listener because its id is registered in the constructor.
 */
package com.talletec.aftersaleclient.adapter;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.MyBillInfoBean;

public class MyBillAdapter extends BaseQuickAdapter<MyBillInfoBean, BaseViewHolder> {
    public MyBillAdapter() {
        super(R.layout.item_my_bill);
        addChildClickViewIds(R.id.btnSubmit);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillInfoBean item) {
        helper.setText(R.id.tvName, item.getRepName());
        // The amount is followed by a space and the yuan character.
        helper.setText(R.id.tvMoney, item.getMoney() + " 元");
        helper.setText(R.id.tvState, item.getStatusStr());
        helper.setText(R.id.tvCompanyName, item.getCompanyName());
        helper.setText(R.id.tvTaxNum, item.getTaxNum());
        helper.setText(R.id.tvTime, item.getCreateTime());
        // Pay way 0 shows the red private-account transfer badge; every other value shows the
        // green corporate-account transfer badge.
        if (item.getPayWay() == 0) {
            helper.setText(R.id.tvPayWay, "对私打款");
            helper.setTextColor(R.id.tvPayWay, getContext().getResources().getColor(R.color.error_text_color));
            helper.setBackgroundResource(R.id.tvPayWay, R.drawable.shape_red_stroke12_bg);
        } else {
            helper.setText(R.id.tvPayWay, "对公打款");
            helper.setTextColor(R.id.tvPayWay, getContext().getResources().getColor(R.color.success_text_color));
            helper.setBackgroundResource(R.id.tvPayWay, R.drawable.shape_green_stork12_bg);
        }
        // The payout badge appears only when flow status is 2. In that case money status 0 reads
        // as not yet paid on an orange background, and any other value reads as paid on green.
        if (item.getFlowStatus() == 2) {
            helper.setVisible(R.id.tvMoneyStatus, true);
            if (item.getMoneyStatus() == 0) {
                helper.setText(R.id.tvMoneyStatus, "未打款");
                helper.setBackgroundResource(R.id.tvMoneyStatus, R.drawable.shape_orange_up20_bg);
            } else {
                helper.setText(R.id.tvMoneyStatus, "已打款");
                helper.setBackgroundResource(R.id.tvMoneyStatus, R.drawable.shape_green_corner12_bg);
            }
        } else {
            helper.setVisible(R.id.tvMoneyStatus, false);
        }
        Button btnSubmit = helper.getView(R.id.btnSubmit);
        // The submit button is shown for types 2 and 3 and removed from the layout for all other
        // types.
        if (item.getType() == 2 || item.getType() == 3) {
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.GONE);
        }
    }
}
