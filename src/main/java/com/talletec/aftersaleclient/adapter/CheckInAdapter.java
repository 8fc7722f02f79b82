/*
 * Shows one attendance group per row: its name and a member count followed by a fixed unit suffix.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CheckInListBean;

public class CheckInAdapter extends BaseQuickAdapter<CheckInListBean, BaseViewHolder> {
    public CheckInAdapter() {
        super(R.layout.item_check_in);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CheckInListBean item) {
        holder.setText(R.id.tvName, item.getAttendanceGroupName());
        // Concatenating with the suffix produces a String, so setText treats the count as text,
        // never as a resource id.
        holder.setText(R.id.tvNum, item.getCount() + "人");
    }
}
