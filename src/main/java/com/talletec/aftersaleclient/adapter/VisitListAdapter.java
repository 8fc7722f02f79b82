/*
 * Lists customer visits in item_visit_evaluate rows with company, customer, phone, time and
 * applicant. Each row's button is labelled from the logged-in user's status: 查看评语 for status "2",
 * 添加评语 otherwise.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.VisitListBean;

public class VisitListAdapter extends BaseQuickAdapter<VisitListBean, BaseViewHolder> {

    public VisitListAdapter() {
        super(R.layout.item_visit_evaluate);
        // Registers btnAdd so its taps reach the adapter's child-click listener, where the
        // handling happens.
        addChildClickViewIds(R.id.btnAdd);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitListBean item) {
        holder.setText(R.id.tvAddress, TextUtils.isEmpty(item.getCorporateName()) ? "" : item.getCorporateName());
        holder.setText(R.id.tvName, TextUtils.isEmpty(item.getCustomerName()) ? "" : item.getCustomerName());
        holder.setText(R.id.tvType, TextUtils.isEmpty(item.getTel()) ? "" : item.getTel());
        holder.setText(R.id.tvTime, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        holder.setText(R.id.tvApplicant, !TextUtils.isEmpty(item.getUserName()) ? item.getUserName() : "");
        Button btnAdd = holder.getView(R.id.btnAdd);
        // The status is read again on each bind. This requires a current user with a non-null
        // status, because equals is called on it.
        if (App.getCurrentUser().getUserStatus().equals("2")) {
            btnAdd.setText("查看评语");
        } else {
            btnAdd.setText("添加评语");
        }
    }
}
