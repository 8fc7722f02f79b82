/*
 * Shows MapBean entries in item_map rows with address, report date and distance, and switches
 * between two arrangements of the row by location type.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.MapBean;

public class MapListAdapter extends BaseQuickAdapter<MapBean, BaseViewHolder> {
    public MapListAdapter() {
        super(R.layout.item_map);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapBean item) {
        // Location type 1 shows the problem title and description and hides the location type
        // label; any other value does the reverse. Because both branches set all three views, a
        // reused row always shows the right set.
        if (item.getLocationType() == 1){
            helper.setVisible(R.id.tvLocationType, false);
            helper.setVisible(R.id.tvProblemTitle, true);
            helper.setVisible(R.id.tvProblem, true);
            helper.setText(R.id.tvProblem, item.getProblemDesc());
        }else {
            helper.setVisible(R.id.tvLocationType, true);
            helper.setVisible(R.id.tvProblemTitle, false);
            helper.setVisible(R.id.tvProblem, false);
        }
        helper.setText(R.id.tvStart, item.getAddress());
        helper.setText(R.id.tvTime, item.getRepDate());
        // The unit text is appended directly after the distance, with no separator.
        helper.setText(R.id.tvDistance, item.getDistance() + item.getUnit());
    }


}
