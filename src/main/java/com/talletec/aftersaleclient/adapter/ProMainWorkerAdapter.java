/*
 * Fills the four text slots of the item_four layout from a ProMainWorkerBean with collecting user,
 * phone number, project name and attendance group, in that order. ManagementAreaAdapter fills the
 * same layout with area data.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ProMainWorkerBean;

public class ProMainWorkerAdapter extends BaseQuickAdapter<ProMainWorkerBean, BaseViewHolder> {

    public ProMainWorkerAdapter() {
        super(R.layout.item_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProMainWorkerBean item) {
        helper.setText(R.id.tv1, item.getCollectUser());
        helper.setText(R.id.tv2, item.getTel());
        helper.setText(R.id.tv3, item.getProjectName());
        helper.setText(R.id.tv4, item.getAttendGroup());
    }
}
