/*
 * Lists visit reviews in item_visit_evaluate_add rows with reviewer name, creation time and review
 * content, each shown blank when null or empty.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.VisitEvaluateAddBean;

public class VisitEvaluateAddAdapter extends BaseQuickAdapter<VisitEvaluateAddBean, BaseViewHolder> {
    public VisitEvaluateAddAdapter() {
        super(R.layout.item_visit_evaluate_add);
    }

    /**
     * All three fields are set on each bind, so a recycled row never shows a previous review's
     * text.
     */
    @Override
    protected void convert(BaseViewHolder holder, VisitEvaluateAddBean item) {
        holder.setText(R.id.tvName, TextUtils.isEmpty(item.getReviewUserName()) ? "" : item.getReviewUserName());
        holder.setText(R.id.tvTime, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        holder.setText(R.id.tvDescription, !TextUtils.isEmpty(item.getReviewContent()) ? item.getReviewContent() : "");
    }
}
