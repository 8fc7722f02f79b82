/*
 * Fills item_five with a project member's project name, full name, phone, user type text and
 * creation time, in that column order. TextUtils.isEmpty treats null and "" alike, so either shows
 * as an empty column, and every column is rewritten on each bind of a recycled row.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ProjectPersonnelBean;

public class ProjectPersonnelListAdapter extends BaseQuickAdapter<ProjectPersonnelBean, BaseViewHolder> {


    public ProjectPersonnelListAdapter() {
        super(R.layout.item_five);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectPersonnelBean item) {
        helper.setText(R.id.tv1, TextUtils.isEmpty(item.getProjectName()) ? "" : item.getProjectName());
        helper.setText(R.id.tv2, TextUtils.isEmpty(item.getFullName()) ? "" : item.getFullName());
        helper.setText(R.id.tv3, TextUtils.isEmpty(item.getTel()) ? "" : item.getTel());
        helper.setText(R.id.tv4, TextUtils.isEmpty(item.getUserTypeStr()) ? "" : item.getUserTypeStr());
        helper.setText(R.id.tv5, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
    }
}
