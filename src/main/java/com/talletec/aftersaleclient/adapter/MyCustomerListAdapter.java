/*
 * Lists company customers from BillBean records in the item_my_customer_list layout, which the
 * personal customer list also uses, showing name, phone, company name and address. The type given
 * at construction decides whether the row's buttons appear, and btnAdd and btnSee are registered
 * for child clicks.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.BillBean;

public class MyCustomerListAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
    private int type;

    public MyCustomerListAdapter(int type) {
        super(R.layout.item_my_customer_list);
        this.type = type;
        addChildClickViewIds(R.id.btnAdd, R.id.btnSee);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        LinearLayout llBtn = helper.getView(R.id.llBtn);
        // Type 2 removes the button row and every other type shows it. Setting this on every bind
        // keeps reused rows consistent.
        llBtn.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        // The edit row of the shared layout belongs to the personal customer list.
        helper.setGone(R.id.llEdit, true);
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.getCustomerName()) ? "" : item.getCustomerName());
        helper.setText(R.id.tvTel, TextUtils.isEmpty(item.getPhone()) ? "" : item.getPhone());
        helper.setText(R.id.tvCompanyName, TextUtils.isEmpty(item.getCorporateName()) ? "" : item.getCorporateName());
        helper.setText(R.id.tvAddress, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
    }
}
