/*
 * Binds one check-in shift per row, numbering it from its list position and showing four time
 * fields, each with a placeholder prompt when empty. The constructor registers the delete button
 * and the four time cells for child clicks, so the host listener learns which cell of which shift
 * was tapped.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CheckInTimeBean;

public class CheckInTimeAdapter extends BaseQuickAdapter<CheckInTimeBean, BaseViewHolder> {
    public CheckInTimeAdapter() {
        super(R.layout.item_check_in_time);
        addChildClickViewIds(R.id.tvDelete);
        addChildClickViewIds(R.id.tvWorkTime);
        addChildClickViewIds(R.id.tvStartTime);
        addChildClickViewIds(R.id.tvEndTime);
        addChildClickViewIds(R.id.tvOffWorkTime);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CheckInTimeBean item) {
        // getItemPosition looks the bean up in the data, so the first shift shows 1. A bean equal
        // to an earlier one gets that earlier number, and after a deletion the remaining rows only
        // renumber once they are rebound.
        holder.setText(R.id.tvName, "打卡班次:" + (getItemPosition(item) + 1));
        holder.setText(R.id.tvWorkTime, TextUtils.isEmpty(item.getClockStartTime()) ? "请选择" : item.getClockStartTime());
        holder.setText(R.id.tvStartTime, TextUtils.isEmpty(item.getSignStartTime()) ? "请选择" : item.getSignStartTime());
        holder.setText(R.id.tvEndTime, TextUtils.isEmpty(item.getSignEndTime()) ? "请选择" : item.getSignEndTime());
        holder.setText(R.id.tvOffWorkTime, !TextUtils.isEmpty(item.getClockEndTime()) ? item.getClockEndTime() : "请选择");
    }
}
