/*
 * Binds a classification summary into the shared five-column row: name, then standard,
 * non-standard and empty counts, then weight.
 */
package com.talletec.aftersaleclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ClassificationBean;

public class ClassificationAdapter extends BaseQuickAdapter<ClassificationBean, BaseViewHolder> {
    public ClassificationAdapter() {
        super(R.layout.item_five);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassificationBean bean) {
        holder.setText(R.id.tv1, bean.getFullName());
        // Each number is concatenated with an empty string, so setText gets a String whatever
        // numeric type the getter returns.
        holder.setText(R.id.tv2, bean.getStandardCount() + "");
        holder.setText(R.id.tv3, bean.getUnStandardCount() + "");
        holder.setText(R.id.tv4, bean.getEmptyCount() + "");
        holder.setText(R.id.tv5, bean.getWeight() + "");
    }
}
