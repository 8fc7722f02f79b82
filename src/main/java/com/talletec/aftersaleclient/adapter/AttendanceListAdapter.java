/*
 * Binds an attendance record into the shared five-column row. The first four cells show user,
 * group, sign type and sign time. The fifth always shows a fixed view label in the success colour.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.AttendanceListBean;

//考勤列表
public class AttendanceListAdapter extends BaseQuickAdapter<AttendanceListBean, BaseViewHolder> {
    public AttendanceListAdapter() {
        super(R.layout.item_five);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AttendanceListBean item) {
        holder.setText(R.id.tv1, item.getUserName());
        holder.setText(R.id.tv2, item.getGroupName());
        holder.setText(R.id.tv3, item.getSignTypeStr());
        holder.setText(R.id.tv4, item.getSignTime());
        holder.setText(R.id.tv5, "查看");
        // The colour is applied on every bind, so recycled cells always show the same styling.
        holder.setTextColorRes(R.id.tv5, R.color.success_text_color);
    }
}
