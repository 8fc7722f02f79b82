/*
 * Shows each DefaultSelectBean's name in the shared layout_item row, with the selection marker
 * removed.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.DefaultSelectBean;

public class DefaultItemAdapter extends BaseQuickAdapter<DefaultSelectBean, BaseViewHolder> {


    public DefaultItemAdapter() {
        super(R.layout.layout_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DefaultSelectBean defaultSelectBean) {
        holder.setText(R.id.tvName, defaultSelectBean.getName());
        // setGone(true) removes the marker so it takes no space, unlike the invisible marker left
        // by CommEventBusAdapter on the same layout.
        holder.setGone(R.id.tvSelected, true);
    }
}
