/*
 * Binds dispatch records to item_dispatch rows: address, registration date, fault text, customer
 * name and phone, and the assigned user's name. Each field falls back to an empty string when
 * TextUtils.isEmpty reports null or empty. Because every field is set on each bind, a recycled row
 * never keeps text from the record it showed before.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.DispatchBean;

public class DispatchAdapter extends BaseQuickAdapter<DispatchBean, BaseViewHolder> {
    public DispatchAdapter() {
        super(R.layout.item_dispatch);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, DispatchBean bean) {

        // 安装地址
        holder.setText(R.id.tvAddress, TextUtils.isEmpty(bean.getDetailedAddress()) ? "" : bean.getDetailedAddress());
        // 登记日期
        holder.setText(R.id.tvDate, TextUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
        // 故障说明
        holder.setText(R.id.tvWarning, TextUtils.isEmpty(bean.getDetailedProblem()) ? "" : bean.getDetailedProblem());
        //客户
        holder.setText(R.id.tvCustomerName, TextUtils.isEmpty(bean.getCustomerName()) ? "" : bean.getCustomerName());
        //tel
        holder.setText(R.id.tvCustomerTel, TextUtils.isEmpty(bean.getCustomerTel()) ? "" : bean.getCustomerTel());

        // The worker name slot is filled from getUserName, with the same empty-string fallback as
        // the fields above.
        holder.setText(R.id.tvWorkerName, TextUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName());

    }
}
