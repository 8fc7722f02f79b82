/*
 * Shows Maintain records with area name, problem description, repair person, repair date and
 * status. It uses its own ViewHolder, which looks up its five TextViews once when it is created.
 * The status text also chooses the text color: any status that contains the "未完成" marker gets the
 * error color, and everything else, including an empty status, gets the success color.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.Maintain;

public class GetAdapter extends BaseQuickAdapter<Maintain, GetAdapter.ViewHolder> {
    public GetAdapter() {
        super(R.layout.layout_get_item);
    }

    @Override
    protected void convert(ViewHolder holder, Maintain maintain) {

        holder.tvServermanName.setText(TextUtils.isEmpty(maintain.getRepName()) ? "" : maintain.getRepName());
        holder.tvDate.setText(TextUtils.isEmpty(maintain.getRepDate()) ? "" : maintain.getRepDate());
        holder.tvProblemName.setText(TextUtils.isEmpty(maintain.getProblemTypeDesc()) ? "" : maintain.getProblemTypeDesc());
        holder.tvVillageName.setText(TextUtils.isEmpty(maintain.getAreaName()) ? "" : maintain.getAreaName());
        holder.tvStatus.setText(TextUtils.isEmpty(maintain.getStatus()) ? "" : maintain.getStatus());

        // The color is set in both branches because a recycled row would otherwise keep the color
        // of the record it showed before.
        if (!TextUtils.isEmpty(maintain.getStatus()) && maintain.getStatus().contains("未完成")){
            holder.tvStatus.setTextColor(getContext().getResources().getColor(R.color.error_text_color));
        }else {
            holder.tvStatus.setTextColor(getContext().getResources().getColor(R.color.success_text_color));
        }

    }


    /**
     * Caches the row's five TextViews in fields, so convert reads them directly instead of calling
     * findViewById on every bind.
     */
    public class ViewHolder extends BaseViewHolder {

        /**
         * Each field is looked up by id in layout_get_item; an id missing from that layout leaves
         * its field null.
         */
        TextView tvVillageName, tvProblemName, tvServermanName, tvDate, tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvVillageName = itemView.findViewById(R.id.tvVillageName);
            tvProblemName = itemView.findViewById(R.id.tvProblemName);
            tvServermanName = itemView.findViewById(R.id.tvServermanName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }

}
