/*
 * Lists equipment types by their type string in layout_item rows. A null or empty type shows as
 * blank text, and the selection marker is removed so it takes no space.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.EquipTypeBean;

public class EquipTypeAdapter extends BaseQuickAdapter<EquipTypeBean, BaseViewHolder> {

    public EquipTypeAdapter() {
        super(R.layout.layout_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EquipTypeBean bean) {

        holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getType()) ? "" : bean.getType());
        holder.setGone(R.id.tvSelected, true);

    }
}
