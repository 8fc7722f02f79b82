/*
 * Lists personal customers from ClientBean records in the item_my_customer_list layout shared with
 * the company customer list. The edit and delete buttons are registered for child clicks, and a
 * type of 2 hides the edit row.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ClientBean;

public class MyCustomerPersonalListAdapter extends BaseQuickAdapter<ClientBean, BaseViewHolder> {

    int type;

    public MyCustomerPersonalListAdapter(int type) {
        super(R.layout.item_my_customer_list);
        this.type = type;
        addChildClickViewIds(R.id.btnEdit, R.id.btnDelete);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientBean item) {
        // Only type 2 changes the edit row's visibility; for other types the layout's own setting
        // for the row is kept.
        if (type == 2){
            helper.findView(R.id.llEdit).setVisibility(View.GONE);
        }
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.getClientName()) ? "" : item.getClientName());
        helper.setText(R.id.tvTel, TextUtils.isEmpty(item.getClientTel()) ? "" : item.getClientTel());
        helper.setText(R.id.tvCompanyName, TextUtils.isEmpty(item.getCompanyName()) ? "" : item.getCompanyName());
        helper.setText(R.id.tvAddress, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
    }
}
