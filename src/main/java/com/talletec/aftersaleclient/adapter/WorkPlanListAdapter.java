/*
 * Fills item_work_plan_list rows from WorkPlanListBean items, showing the work date as given, the
 * weekday computed from that same date, and the remark.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.WorkPlanListBean;
import com.talletec.aftersaleclient.util.TimeUtils;

public class WorkPlanListAdapter extends BaseQuickAdapter<WorkPlanListBean, BaseViewHolder> {

    public WorkPlanListAdapter() {
        super(R.layout.item_work_plan_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkPlanListBean item) {
        helper.setText(R.id.tvTime, item.getWorkDate());
        // The date string is parsed with the pattern yyyy-MM-dd before the weekday is looked up,
        // so workDate must use that dashed year-month-day form.
        helper.setText(R.id.tvWeek, TimeUtils.getWeekOfDate(TimeUtils.string2Date(item.getWorkDate(), "yyyy-MM-dd")));
        helper.setText(R.id.tvRemake, item.getRemark());
    }
}
