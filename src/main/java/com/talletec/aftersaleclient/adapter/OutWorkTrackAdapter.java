/*
 * Shows out-of-office work track entries in item_out_work_track rows with address, remark and a
 * rounded thumbnail taken from the entry's image path.
 */
package com.talletec.aftersaleclient.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.OutWorkTrackBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class OutWorkTrackAdapter extends BaseQuickAdapter<OutWorkTrackBean, BaseViewHolder> {
    public OutWorkTrackAdapter() {
        super(R.layout.item_out_work_track);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutWorkTrackBean item) {
        helper.setText(R.id.tvAddress, item.getAddress());
        helper.setText(R.id.tvRemake, item.getRemark());
        ImageView ivImg = helper.getView(R.id.ivImg);
        String imgs = item.getImgpath();
        // When the path holds several pipe-separated images only the first is loaded, so
        // "a.jpg|b.jpg" becomes "a.jpg"; a path with no pipe is loaded whole. The pipe is escaped
        // because split takes a regular expression.
        if (imgs.contains("|")) {
            String[] split = imgs.split("\\|");
            imgs = split[0];
        }
        Glide.with(getContext()).load(imgs).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5))).into(ivImg);
    }
}
