/*
 * Binds training records into item_journal rows showing user name, creation time and theme. It
 * also loads the first picture of a bar-separated image list with rounded corners through Glide.
 * Rows without an image string get only a cleared image view.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.TrainBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class TrainListAdapter extends BaseQuickAdapter<TrainBean, BaseViewHolder> {
    public TrainListAdapter() {
        super(R.layout.item_journal);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainBean item) {
        //用户名
        holder.setText(R.id.tvUserName, item.getUserName());
        //培训时间
        holder.setText(R.id.tvDate, item.getCreateTime());
        //培训主题
        holder.setText(R.id.tvTitle, item.getTheme());

        //图片展示
        ImageView ivImg = holder.getView(R.id.ivImg);
        String img = item.getImgList();
        // Cancels any earlier request into this recycled view before deciding whether a new load
        // is needed.
        Glide.with(getContext()).clear(ivImg);
        if (!TextUtils.isEmpty(img)) {
            String[] tempArr = img.split("\\|");
            // Only the first part is loaded, so "a.png|b.png" loads a.png. A string that starts
            // with the bar, such as "|b.png", yields an empty first part and no load.
            if (!TextUtils.isEmpty(tempArr[0])) {
                //给图片设置显示效果
                RequestOptionsStrategy optionsStrategy = new RequestOptionsStrategy();
                optionsStrategy.transform(new GlideRoundTransform(App.mContext, 5));

                // The options carrying the rounded-corner transform are rebuilt on each bind and
                // applied to this one request.
                Glide.with(getContext()).load(tempArr[0])
                        .apply(optionsStrategy)
                        .into(ivImg);

            }
        }
    }
}
