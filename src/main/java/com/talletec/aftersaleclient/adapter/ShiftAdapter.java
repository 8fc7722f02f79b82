/*
 * Shows each shift group's sign-shift name in layout_shift and marks a selected group with a green
 * bottom-line background.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ShiftGroupBean;

public class ShiftAdapter extends BaseQuickAdapter<ShiftGroupBean, BaseViewHolder> {
    public ShiftAdapter() {
        super(R.layout.layout_shift);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiftGroupBean item) {
        helper.setText(R.id.tvName, item.getUserSignShift());
        // Unselected rows are set back to white so a recycled row drops an earlier green line. A
        // change to the bean's select flag shows only after the row is bound again.
        if (item.isSelect()) {
            helper.setBackgroundResource(R.id.tvName, R.drawable.shape_bg_bottom_line_green);
        } else {
            helper.setBackgroundResource(R.id.tvName, R.color.white);
        }
    }
}
