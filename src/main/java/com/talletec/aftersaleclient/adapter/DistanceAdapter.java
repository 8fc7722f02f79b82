/*
 * Renders mileage records with date, odometer reading, total distance and worker name. A flag
 * chosen by the caller at construction decides whether the completed-order count appears in every
 * row.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.SaleDistanceListBean;

public class DistanceAdapter extends BaseQuickAdapter<SaleDistanceListBean, BaseViewHolder> {
    /**
     * Fixed at construction; when true, the count row is hidden for every item this adapter binds.
     */
    private boolean isHomePage;

    public DistanceAdapter(boolean isHomePage) {
        super(R.layout.item_distance_list);
        this.isHomePage = isHomePage;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SaleDistanceListBean bean) {

        holder.setText(R.id.tvDate, bean.getCreateTime());

        if (isHomePage) {
            holder.setGone(R.id.tvWorkNum, true);
        } else {
            holder.setGone(R.id.tvWorkNum, false);
            // The count is wrapped in fixed text, e.g. getNum 4 produces the prefix, then "4 单".
            holder.setText(R.id.tvWorkNum, "已完成：" + bean.getNum() + " 单");
        }

        // Mileage and distance are appended as they are with a " Km" suffix; no rounding or number
        // formatting is applied.
        holder.setText(R.id.tvKilometers, "里程表数：" + bean.getMileage() + " Km");
        holder.setText(R.id.tvDistance, "总距离：" + bean.getDistance() + " Km");
        holder.setText(R.id.tvWorkerName, bean.getUsername());
    }
}
