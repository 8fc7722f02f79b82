/*
 * Binds each WarningBean to one row of the item_warning layout. The base adapter inflates that
 * layout and calls convert for every item it shows, and convert copies three string fields into
 * that row's TextViews.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.WarningBean;

public class WarningListAdapter extends BaseQuickAdapter<WarningBean, BaseViewHolder> {
    public WarningListAdapter() {
        super(R.layout.item_warning);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningBean item) {
        helper.setText(R.id.tvMacNum, item.getMacaddress());
        helper.setText(R.id.tvWarning, item.getMessage());
        helper.setText(R.id.tvAddress, item.getAddress());
    }
}
