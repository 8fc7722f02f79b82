/*
 * Shows replaced-part records in layout_viewtheaccessories_item rows with part number, name,
 * model, the numbers before and after replacement, and a remark. Every field maps a null or empty
 * string to blank text, so a recycled row never keeps an earlier value.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.AssemblyQuestionPratRecordListBean;

public class ViewTheAccessoriesAdapter extends BaseQuickAdapter<AssemblyQuestionPratRecordListBean, BaseViewHolder> {

    public ViewTheAccessoriesAdapter() {
        super(R.layout.layout_viewtheaccessories_item);
    }

    /**
     * No child click ids are registered here, so nothing in a row is wired to a child-click
     * listener.
     */
    @Override
    protected void convert(BaseViewHolder helper, AssemblyQuestionPratRecordListBean item) {
        // 配件编号
        helper.setText(R.id.tvPartNumber, TextUtils.isEmpty(item.getPartNumber()) ? "" : item.getPartNumber());
        // 配件名称
        helper.setText(R.id.tvPartName, TextUtils.isEmpty(item.getPartName()) ? "" : item.getPartName());
        //配件型号
        helper.setText(R.id.tvPartModel, TextUtils.isEmpty(item.getPartModel()) ? "" : item.getPartModel());
        //更换前编号
        helper.setText(R.id.tvBeforeNumb, TextUtils.isEmpty(item.getBeforeNumb()) ? "" : item.getBeforeNumb());
        //更换后编号
        helper.setText(R.id.tvSort, TextUtils.isEmpty(item.getSort()) ? "" : item.getSort());
        //备注
        helper.setText(R.id.tvRemark, !TextUtils.isEmpty(item.getRemark())?item.getRemark() : "");
    }
}
