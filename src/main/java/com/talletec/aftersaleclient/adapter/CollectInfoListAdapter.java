/*
 * Binds collection records into the shared five-column row: name, rubbish type, weight, points and
 * creation time.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CollectInfoBean;

public class CollectInfoListAdapter extends BaseQuickAdapter<CollectInfoBean, BaseViewHolder> {
    public CollectInfoListAdapter() {
        super(R.layout.item_five);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CollectInfoBean bean) {
        // A blank string shows as empty text instead of null.
        holder.setText(R.id.tv1, TextUtils.isEmpty(bean.getFullName()) ? "" : bean.getFullName());
        holder.setText(R.id.tv2, TextUtils.isEmpty(bean.getRubbishTypeDesc()) ? "" : bean.getRubbishTypeDesc());
        holder.setText(R.id.tv3, TextUtils.isEmpty(bean.getWeight()) ? "" : bean.getWeight());
        // Points are turned into text by concatenation, so setText never receives a bare number.
        holder.setText(R.id.tv4, bean.getPoint() + "");
        holder.setText(R.id.tv5, !TextUtils.isEmpty(bean.getCreateTime()) ? bean.getCreateTime() : "");
    }
}
