/*
 * Binds WorkStatisticsBean items to item_work_statistics rows. Each of five string fields goes
 * through an emptiness check, so every TextView receives either the field's text or an empty
 * string.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.WorkStatisticsBean;

public class WorkStatisticsAdapter extends BaseQuickAdapter<WorkStatisticsBean, BaseViewHolder> {
    public WorkStatisticsAdapter() {
        super(R.layout.item_work_statistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkStatisticsBean item) {
        // TextUtils.isEmpty is true for null as well as for zero length, so a null field becomes
        // "" and setText is never handed null.
        helper.setText(R.id.tvUserName, TextUtils.isEmpty(item.getFullName()) ?
                "" : item.getFullName());
        helper.setText(R.id.tvAddress, TextUtils.isEmpty(item.getAddress()) ?
                "" : item.getAddress());
        helper.setText(R.id.tvWorkType, TextUtils.isEmpty(item.getSignFlagStr()) ?
                "" : item.getSignFlagStr());
        helper.setText(R.id.tvWorkTime, TextUtils.isEmpty(item.getLastSignTime()) ?
                "" : item.getLastSignTime());
        // The test is negated here, but the outcome matches the other lines: the text when
        // present, otherwise "".
        helper.setText(R.id.tvWorkState, !TextUtils.isEmpty(item.getRuleSignTime()) ?
                item.getRuleSignTime() : "");
    }
}
