/*
 * Fills item_five with a project's address, customer, project name, duty user and creation time.
 * Every column is written on each bind, with null or empty values replaced by an empty string, so
 * a recycled row keeps no text from its earlier item.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ProjectManageListBean;

public class ProjectManageAdapter extends BaseQuickAdapter<ProjectManageListBean, BaseViewHolder> {


    public ProjectManageAdapter() {
        super(R.layout.item_five);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectManageListBean item) {
        helper.setText(R.id.tv1, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        helper.setText(R.id.tv2, TextUtils.isEmpty(item.getCustomerName()) ? "" : item.getCustomerName());
        helper.setText(R.id.tv3, TextUtils.isEmpty(item.getProjectName()) ? "" : item.getProjectName());
        // A null duty user name is shown as empty text.
        helper.setText(R.id.tv4, item.getDutyUserName() == null ? "" : item.getDutyUserName() + "");
        helper.setText(R.id.tv5, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
    }
}
