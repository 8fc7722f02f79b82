/*
 * Fills item_parts_turnover rows from PartsTurnoverBean records with vehicle name, full name,
 * time, operation type and quantity.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.PartsTurnoverBean;

public class PartsTurnoverAdapter extends BaseQuickAdapter<PartsTurnoverBean, BaseViewHolder> {
    public PartsTurnoverAdapter() {
        super(R.layout.item_parts_turnover);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartsTurnoverBean item) {
        helper.setText(R.id.tvVehiclesName, item.getVehiclesName());
        helper.setText(R.id.tvFullName, item.getFullName());
        helper.setText(R.id.tvTime, item.getCreateTime());
        // The tvDistance view holds the operation type description here, not a distance.
        helper.setText(R.id.tvDistance, item.getOperateTypeDesc());
        // The prefix reads "quantity:" and the number follows it directly.
        helper.setText(R.id.tvNum, "数量:" + item.getNum());
    }
}
