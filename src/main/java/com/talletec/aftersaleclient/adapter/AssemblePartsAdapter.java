/*
 * Lists assembled parts with number, name, model, remark, count and sort order; the numeric fields
 * become text by string concatenation.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.AssemblePartsBean;

public class AssemblePartsAdapter extends BaseQuickAdapter<AssemblePartsBean, BaseViewHolder> {

    public AssemblePartsAdapter(int type) {
        super(R.layout.item_assemble_parts_list);
        this.type = type;
        addChildClickViewIds(R.id.btnCancel);
    }

    private int type;

    @Override
    protected void convert(BaseViewHolder holder, AssemblePartsBean entity) {
        holder.setText(R.id.tvPartsId, entity.getPartNumber());
        holder.setText(R.id.tvName, entity.getPartName());
        holder.setText(R.id.tvType, entity.getPartModel());
        holder.setText(R.id.tvDescription, entity.getRemark());
        holder.setText(R.id.tvNumber, entity.getNumb()+"");
        holder.setText(R.id.tvSort, entity.getSort()+"");
        // Type 1 removes the button bar, while other types leave it as the layout defines it. Taps
        // on the cancel button go to the host's child click listener.
        if (type == 1) {
            holder.setGone(R.id.llBtn, true);
        }

    }
}
