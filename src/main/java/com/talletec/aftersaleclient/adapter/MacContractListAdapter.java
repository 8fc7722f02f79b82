/*
 * Shows each SaleListBean in an item_order_list row with its address, sale id and creation time.
 * The adapter is typed on its own ViewHolder, whose fields hold the three TextViews, so convert
 * writes to them directly.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.SaleListBean;

public class MacContractListAdapter extends BaseQuickAdapter<SaleListBean, MacContractListAdapter.ViewHolder> {
    public MacContractListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(ViewHolder helper, SaleListBean item) {
        helper.tvVillageName.setText(TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        helper.tvSaleNum.setText(TextUtils.isEmpty(item.getSaleId()) ? "" : item.getSaleId());
        helper.tvDate.setText(TextUtils.isEmpty(item.getCreatetime()) ? "" : item.getCreatetime());
    }

    /**
     * Looks up the three text views once, when the row view is created, and each later bind of
     * that row reuses the stored references. The layout must contain all three ids, or
     * findViewById leaves the fields null.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tvVillageName;
        TextView tvSaleNum;
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvVillageName = itemView.findViewById(R.id.tvVillageName);
            tvSaleNum = itemView.findViewById(R.id.tvSaleNum);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }

}
