/*
 * Fills spot-check rows in item_spot_check with creation time, address and guard-status text, each
 * mapped to blank when null or empty. It then loads the first entry of a bar-separated image URL
 * list into a rounded ImageView through Glide.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.SpotCheckListBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class SpotCheckListAdapter extends BaseQuickAdapter<SpotCheckListBean, BaseViewHolder> {

    public SpotCheckListAdapter() {
        super(R.layout.item_spot_check);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpotCheckListBean item) {
        holder.setText(R.id.tvTime, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        holder.setText(R.id.tvAddress, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        holder.setText(R.id.tvIsWork, !TextUtils.isEmpty(item.getIsGuardStr()) ? item.getIsGuardStr() : "");


        //图片（多张以 | 分隔，只显示第一张）
        ImageView ivImg = holder.getView(R.id.ivImg);
        // Any pending Glide request and the old picture are cleared first. A recycled row whose
        // item has no image URL then stays blank instead of showing another item's photo.
        Glide.with(getContext()).clear(ivImg);
        ivImg.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // The bar is escaped because split takes a regular expression, so "a.jpg|b.jpg" gives
            // two parts. Split on a non-empty string returns at least one element, so tempArr[0]
            // exists.
            String[] tempArr = item.getImgUrl().split("\\|");
            if (tempArr.length > 0) {
                //给图片设置显示效果
                RequestOptionsStrategy optionsStrategy = new RequestOptionsStrategy();
                // A fresh options object is built on each bind to carry the rounded-corner
                // transform. It is applied only to this one request.
                optionsStrategy.transform(new GlideRoundTransform(App.mContext, 5));

                // Glide.with(getContext()) ties the load to the adapter's context, so Glide
                // follows that context's lifecycle.
                Glide.with(getContext()).load(tempArr[0])
                        .apply(optionsStrategy)
                        .into(ivImg);

            }
        }


    }
}
