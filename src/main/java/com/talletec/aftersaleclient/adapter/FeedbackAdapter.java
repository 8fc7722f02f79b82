/*
 * Displays feedback entries from Maintain records: area, visit date, reporter name and problem
 * type. The rating is drawn twice, as stars in a StarBarView and as a text label. Both come from
 * the same getIsEvaluate value, so the stars and the label always describe the same rating.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.Maintain;
import com.talletec.aftersaleclient.view.StarBarView;

public class FeedbackAdapter extends BaseQuickAdapter<Maintain, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Maintain bean) {
        holder.setText(R.id.tvArea, bean.getAreaName());
        holder.setText(R.id.tvDate, bean.getVisitTime());
        holder.setText(R.id.tvUserName, bean.getRepPersonName());
        holder.setText(R.id.tvProblem, bean.getProblemTypeName());

        StarBarView s = holder.getView(R.id.sbv_starbar);
        // This single value is passed to the star bar and also selects the label in the switch
        // below.
        Integer star = bean.getIsEvaluate();
        s.setStarRating(star);
        // Values outside 1 to 5 clear the label text.
        switch (star) {
            case 1:
                holder.setText(R.id.tvEvaluate, "很差");
                break;
            case 2:
                holder.setText(R.id.tvEvaluate, "差");
                break;
            case 3:
                holder.setText(R.id.tvEvaluate, "一般");
                break;
            case 4:
                holder.setText(R.id.tvEvaluate, "好");
                break;
            case 5:
                holder.setText(R.id.tvEvaluate, "很好");
                break;
            default:
                holder.setText(R.id.tvEvaluate, "");
                break;

        }
    }
}
