/*
 * Lists MacTypeBean entries in a single-text layout_item row, showing either the type or the
 * machine name depending on a flag fixed at construction.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.MacTypeBean;

public class MacTypeAdapter extends BaseQuickAdapter<MacTypeBean, BaseViewHolder> {

    /**
     * True shows the type field and false shows the machine name; it is set once and applies to
     * every row.
     */
    private boolean isNext;

    public MacTypeAdapter(boolean isNext) {
        super(R.layout.layout_item);
        this.isNext = isNext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MacTypeBean item) {
        if (isNext){
            helper.setText(R.id.tvName, !TextUtils.isEmpty(item.getType()) ? item.getType() : "");
        }else {
            helper.setText(R.id.tvName, !TextUtils.isEmpty(item.getMacName()) ? item.getMacName() : "");
        }
        // The selection marker in the shared row layout is always hidden here.
        helper.setGone(R.id.tvSelected, true);
    }
}
