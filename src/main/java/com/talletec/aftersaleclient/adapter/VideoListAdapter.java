/*
 * Fills short-video rows in item_short_video with upload time and description. It loads the bean's
 * URL into the cover ImageView through Glide with rounded corners.
 */
package com.talletec.aftersaleclient.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ShortVideoBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class VideoListAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    public VideoListAdapter() {
        super(R.layout.item_short_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideoBean item) {
        //视频上传时间
        holder.setText(R.id.tvDate, item.getCreateTime());
        //视频描述
        holder.setText(R.id.tvContents, item.getContent());
        ImageView ivImg = holder.getView(R.id.ivImg);

        //视频封面
        //给图片设置显示效果
        RequestOptionsStrategy optionsStrategy = new RequestOptionsStrategy();
        optionsStrategy.transform(new GlideRoundTransform(App.mContext, 5));

        // The bean's URL is the cover source. Each bind starts a new request into the recycled
        // view, and Glide replaces an earlier request on the same target.
        Glide.with(getContext()).load(item.getUrl())
                .apply(optionsStrategy)
                .into(ivImg);
    }
}
