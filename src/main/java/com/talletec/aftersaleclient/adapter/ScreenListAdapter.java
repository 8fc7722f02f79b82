/*
 * Binds ScreenBean rows (MAC address, collector name, last active time, address) through a holder
 * that looks up its four TextViews once. The scan button and the address text both report child
 * clicks, and null or empty values display as empty text.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ScreenBean;

public class ScreenListAdapter extends BaseQuickAdapter<ScreenBean, ScreenListAdapter.ViewHolder> {


    public ScreenListAdapter() {
        super(R.layout.item_screen_list);
        // Two calls register the ids just as one call with both would; the listener set on the
        // adapter receives the tapped view and tells the two apart by its id.
        addChildClickViewIds(R.id.btnScan);
        addChildClickViewIds(R.id.tvName);
    }

    @Override
    protected void convert(ViewHolder helper, ScreenBean item) {
        helper.tvMac.setText(TextUtils.isEmpty(item.getMacaddress()) ? "" : item.getMacaddress());
        helper.tvCard.setText(TextUtils.isEmpty(item.getCollectorName()) ? "" : item.getCollectorName());
        helper.tvDate.setText(TextUtils.isEmpty(item.getLastActiveTime()) ? "" : item.getLastActiveTime());
        // tvName is also a clickable child, so the address shown here is the text the user taps.
        helper.tvName.setText(TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());

    }

    public class ViewHolder extends BaseViewHolder {
        TextView tvMac;
        TextView tvCard;
        TextView tvName;
        TextView tvDate;

        public ViewHolder(View view) {
            super(view);

            tvMac = view.findViewById(R.id.tvMac);
            tvCard = view.findViewById(R.id.tvCard);
            tvName = view.findViewById(R.id.tvName);
            tvDate = view.findViewById(R.id.tvDate);
        }

    }
}
