/*
 * Binds propaganda list rows with region, content, time and a rounded thumbnail taken from the
 * first entry of a '|'-separated image URL list.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.PropagandizeListBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class PropagandizeListAdapter extends BaseQuickAdapter<PropagandizeListBean, BaseViewHolder> {

    public PropagandizeListAdapter() {
        super(R.layout.item_propaganda_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropagandizeListBean item) {

        helper.setText(R.id.tvName, item.getRegionName());
        helper.setText(R.id.tvContents, item.getPropagandaContent());
        helper.setText(R.id.tvTime, item.getCreateTime());
        ImageView image = helper.getView(R.id.ivImg);

        item.getImgUrl();
        // The image is cleared before any new load, so a row whose item has no URL shows blank
        // rather than a picture from the view's earlier item.
        Glide.with(getContext()).clear(image);
        image.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // The pipe is escaped because split takes a regex. Example: "a.jpg|b.jpg" gives
            // ["a.jpg", "b.jpg"] and only a.jpg is loaded; "|" gives an empty array, because
            // trailing empty strings are dropped, and the length check then skips the load.
            String[] split = item.getImgUrl().split("\\|");
            if (split.length > 0) {
                Glide.with(getContext())
                        .load(split[0])
                        .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5)))
                        .into(image);
            }
        }

    }


}
