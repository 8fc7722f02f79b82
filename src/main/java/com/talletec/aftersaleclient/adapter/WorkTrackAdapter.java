/*
 * Renders WorkTrackBean items into the generic item_four layout, putting collector name, address
 * and status into tv1 to tv3.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.WorkTrackBean;

public class WorkTrackAdapter extends BaseQuickAdapter<WorkTrackBean, BaseViewHolder> {

    public WorkTrackAdapter() {
        super(R.layout.item_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkTrackBean item) {
        helper.setText(R.id.tv1, item.getCollectUserName());
        helper.setText(R.id.tv2, item.getAddress());
        helper.setText(R.id.tv3, item.getStatus());
        // tv4 gets the same fixed label and the success_text_color color in every row, and depends
        // on no item field.
        helper.setText(R.id.tv4, "查看");
        helper.setTextColorRes(R.id.tv4, R.color.success_text_color);
    }
}
