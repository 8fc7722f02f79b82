/*
 * Binds sale records (address, sales number, out date, car name) through a custom holder that
 * looks up its four TextViews once, when the holder is created, so convert only sets text. Null or
 * empty values show as empty text.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ProductBean;

public class SaleListAdapter extends BaseQuickAdapter<ProductBean, SaleListAdapter.ViewHolder> {


    public SaleListAdapter() {
        super(R.layout.item_sale_list);
    }

    @Override
    protected void convert(ViewHolder helper, ProductBean item) {
        helper.tvVillageName.setText(TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        helper.tvSaleNum.setText(TextUtils.isEmpty(item.getSalesNo()) ? "" : item.getSalesNo());
        helper.tvDate.setText(TextUtils.isEmpty(item.getOutDate()) ? "" : item.getOutDate());
        helper.tvName.setText(TextUtils.isEmpty(item.getCarName()) ? "" : item.getCarName());

    }

    /**
     * The adapter's generic parameter names this class, so BaseQuickAdapter builds its holders as
     * this type; it must stay a BaseViewHolder subclass with a constructor that takes the item
     * View.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tvVillageName;
        TextView tvSaleNum;
        TextView tvName;
        TextView tvDate;

        public ViewHolder(View view) {
            super(view);


            // If any of these ids is missing from item_sale_list, the field stays null and convert
            // throws when it sets that text.
            tvVillageName = view.findViewById(R.id.tvVillageName);
            tvSaleNum = view.findViewById(R.id.tvSaleNum);
            tvName = view.findViewById(R.id.tvName);
            tvDate = view.findViewById(R.id.tvDate);
        }

    }
}
