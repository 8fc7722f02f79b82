/*
 * Shows plain vehicle-model strings in layout_item. Null or empty strings become blank text, and
 * the selection marker is hidden on every row.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;

public class VehicleModelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VehicleModelAdapter() {
        super(R.layout.layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName, TextUtils.isEmpty(item) ? "" : item);
        helper.setVisible(R.id.tvSelected, false);
    }
}
