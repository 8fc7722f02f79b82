/*
 * Shows warning log entries in item_warning_info with title, content and time. The background of
 * the content view is colored by the entry's level.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.WarningInfoBean;

public class WarningInfoAdapter extends BaseQuickAdapter<WarningInfoBean, BaseViewHolder> {

    public WarningInfoAdapter() {
        super(R.layout.item_warning_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, WarningInfoBean item) {
        holder.setText(R.id.tvName, item.getTitle());
        holder.setText(R.id.tvStatus, item.getLogContent());
        holder.setText(R.id.tvTime, item.getCreateTime());
        //预警等级（1低，2中，3高）
        int logLevel = item.getLogLevel();
        // The numeric level picks one of three drawables, so level 3 gives the red corner
        // background.
        switch (logLevel) {
            case 1:
                //低  绿色背景
                holder.setBackgroundResource(R.id.tvStatus, R.drawable.shape_green_corner12_bg);
                break;
            case 2:
                //中  橙色背景
                holder.setBackgroundResource(R.id.tvStatus, R.drawable.shape_orange_up20_bg);
                break;
            case 3:
                //高  红色背景
                holder.setBackgroundResource(R.id.tvStatus, R.drawable.shape_red_corner12_bg);
                break;
            // Any other level, such as 0 or 4, sets no background and leaves the view's current
            // one.
            default:
                break;
        }
    }
}
