/*
 * Binds each canteen check record into a four-column, display-only row: check type text, checker
 * name, user name and check time go into tv1 to tv4 in that order, and no child clicks are
 * registered.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CanteenCheckBean;

public class AdministrationMainAdapter extends BaseQuickAdapter<CanteenCheckBean, BaseViewHolder> {

    public AdministrationMainAdapter() {
        super(R.layout.item_four);
    }

    @Override
    protected void convert(BaseViewHolder holder, CanteenCheckBean bean) {
        holder.setText(R.id.tv1, bean.getTypeStr());
        holder.setText(R.id.tv2, bean.getCheckerName());
        holder.setText(R.id.tv3, bean.getUserName());
        holder.setText(R.id.tv4, bean.getCheckTime());
    }
}
