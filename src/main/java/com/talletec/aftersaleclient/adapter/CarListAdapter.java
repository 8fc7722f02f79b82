/*
 * Binds car records into the sale-list layout through a custom holder that looks up its four
 * TextViews once, when it is created, so convert only sets text. Each field falls back to an empty
 * string when blank, which also clears text left over from a recycled row.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CarBean;

public class CarListAdapter extends BaseQuickAdapter<CarBean, CarListAdapter.ViewHolder> {
    public class ViewHolder extends BaseViewHolder {
        TextView tvVillageName;//村名
        TextView tvSaleNum;//供应商
        TextView tvName;//电池型号
        TextView tvDate;

        /**
         * These lookups run once per created item view, not on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVillageName = itemView.findViewById(R.id.tvVillageName);
            tvSaleNum = itemView.findViewById(R.id.tvSaleNum);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }


    public CarListAdapter() {
        super(R.layout.item_sale_list);
    }

    @Override
    protected void convert(@NonNull CarListAdapter.ViewHolder holder, CarBean carBean) {

        holder.tvVillageName.setText(TextUtils.isEmpty(carBean.getVillage())?"":carBean.getVillage());
        holder.tvSaleNum.setText(TextUtils.isEmpty(carBean.getSupplier())?"":carBean.getSupplier());
        holder.tvDate.setText(TextUtils.isEmpty(carBean.getOutDate())?"":carBean.getOutDate());
        // Battery model goes into tvName; the condition is written the other way round but gives
        // the same empty-string fallback.
        holder.tvName.setText(!TextUtils.isEmpty(carBean.getBatteryModel())?carBean.getBatteryModel():"");

    }
}
