/*
 * Binds a work plan row with the company name, customer name and work time; the company name goes
 * into the view with id tvVillageName.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.WorkPlanListBean;

public class SaleMainPlanAdapter extends BaseQuickAdapter<WorkPlanListBean, BaseViewHolder> {

    public SaleMainPlanAdapter() {
        super(R.layout.item_sale_main_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkPlanListBean bean) {
        helper.setText(R.id.tvVillageName, bean.getCompanyName());
        helper.setText(R.id.tvName, bean.getCustomerName());
        helper.setText(R.id.tvDate, bean.getWorkTime());

    }
}
