/*
 * Renders a ranking list of ProblemGather entries. Each row shows a problem type description and
 * its count, and the rank column depends on the row's position in the adapter, so the order of the
 * data decides each entry's rank.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ProblemGather;

public class MaintainGatherAdapter extends BaseQuickAdapter<ProblemGather, BaseViewHolder> {
    public MaintainGatherAdapter() {
        super(R.layout.item_maintain_gather);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemGather item) {
        helper.setText(R.id.tvType, TextUtils.isEmpty(item.getProblemTypeDesc()) ? "" : item.getProblemTypeDesc());
        // The count arrives as a string from getCout and is shown unchanged; an empty or null
        // count shows blank.
        helper.setText(R.id.tvNum, TextUtils.isEmpty(item.getCout()) ? "" : item.getCout());
        // Positions 0–2 get the medal drawables with blank text. Later positions show their rank,
        // the position plus one, so position 3 shows "4". The list has no header row.
        switch (helper.getAdapterPosition()) {
            case 0:
                helper.setBackgroundResource(R.id.tvRank, R.drawable.ic_rank_1);
                helper.setText(R.id.tvRank, "");
                break;
            case 1:
                helper.setBackgroundResource(R.id.tvRank, R.drawable.ic_rank_2);
                helper.setText(R.id.tvRank, "");
                break;
            case 2:
                helper.setBackgroundResource(R.id.tvRank, R.drawable.ic_rank_3);
                helper.setText(R.id.tvRank, "");
                break;
            default:
                // Resource 0 removes any medal background that a reused row may still carry from
                // one of the first three positions.
                helper.setBackgroundResource(R.id.tvRank, 0);
                helper.setText(R.id.tvRank, "" + (helper.getAdapterPosition() + 1));
                break;
        }
    }
}
