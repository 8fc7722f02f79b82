/*
 * Shows area names in a single-text row, where a null entry in the data stands for the all-areas
 * option.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CleanerAreaBean;

public class CleanerAreaAdapter extends BaseQuickAdapter<CleanerAreaBean, BaseViewHolder> {
    public CleanerAreaAdapter() {
        super(R.layout.layout_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CleanerAreaBean item) {
        // Because a null bean is rendered as the all option instead of failing, the list data may
        // contain null items.
        if (item == null) {
            holder.setText(R.id.tvName, "全部");
        } else {
            holder.setText(R.id.tvName, item.getAreaName());
        }
    }
}
