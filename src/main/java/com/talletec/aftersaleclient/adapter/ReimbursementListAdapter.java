/*
 * Binds a reimbursement row with its type text, description, occurrence time, reporting user and
 * money. Each value goes straight to setText, and a TextView shows a null CharSequence as empty
 * text.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ReimbursementBean;

public class ReimbursementListAdapter extends BaseQuickAdapter<ReimbursementBean, BaseViewHolder> {

    public ReimbursementListAdapter() {
        super(R.layout.item_reimbursement);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReimbursementBean item) {
        helper.setText(R.id.tvType, item.getReimbursementTypeIdStr());
        helper.setText(R.id.tvDistance, item.getReimbursementDec());
        helper.setText(R.id.tvDate, item.getOccurTime());
        helper.setText(R.id.tvUserName, item.getRepUserName());
        helper.setText(R.id.tvMoney, item.getMoney());
    }
}
