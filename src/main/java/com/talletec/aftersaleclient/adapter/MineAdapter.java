/*
 * Builds the rows of a menu list from HomeGridBean entries, where an image value of 0 marks a
 * divider row rather than a menu entry.
 */
package com.talletec.aftersaleclient.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.HomeGridBean;

public class MineAdapter extends BaseQuickAdapter<HomeGridBean, BaseViewHolder> {

    public MineAdapter() {
        super(R.layout.item_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridBean item) {
        helper.setText(R.id.tvLocus, item.getName());
        ImageView ivImg = helper.getView(R.id.ivImg);
        helper.setVisible(R.id.clHead, true);
        Glide.with(getContext()).load(item.getImg()).into(ivImg);
        // For 0 the cut line is shown and the head area with its icon is removed; otherwise the
        // cut line is removed and the head area is shown with the icon loaded into it. Both
        // branches set both views because rows are reused.
        if (item.getImg() == 0) {
            helper.setVisible(R.id.viewCutLine, true);
            helper.setGone(R.id.clHead, true);
        } else {
            helper.setGone(R.id.viewCutLine, true);
            helper.setVisible(R.id.clHead, true);
            Glide.with(getContext()).load(item.getImg()).into(ivImg);
        }
    }
}
