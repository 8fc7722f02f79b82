/*
 * Fills the four generic text slots of the item_four layout from a ManagementAreaBean with
 * address, collecting user's name, phone number and mac address, in that order.
 * ProMainWorkerAdapter fills the same layout with other fields.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ManagementAreaBean;

public class ManagementAreaAdapter extends BaseQuickAdapter<ManagementAreaBean, BaseViewHolder> {

    public ManagementAreaAdapter() {
        super(R.layout.item_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagementAreaBean item) {
        helper.setText(R.id.tv1, item.getAddress());
        helper.setText(R.id.tv2, item.getCollectUserName());
        helper.setText(R.id.tv3, item.getTel());
        helper.setText(R.id.tv4, item.getMacAddress());
    }
}
