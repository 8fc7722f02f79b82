/*
 * Shows one plain string per row in the bottom-sheet list, placing the item text straight into the
 * name view.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;

/**
 * 底部弹窗列表适配器
 */
public class BottomSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BottomSheetAdapter() {
        // The item_bottom_sheet layout must contain a tvName view, or the setText in convert
        // fails.
        super(R.layout.item_bottom_sheet);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tvName, item);
    }
}
