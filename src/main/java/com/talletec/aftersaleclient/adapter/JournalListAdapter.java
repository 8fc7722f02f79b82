/*
 * Binds each JournalBean to an item_journal row with user name, creation time and log text, plus a
 * rounded thumbnail of the first image in the item's pipe-separated image list.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.JournalBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class JournalListAdapter extends BaseQuickAdapter<JournalBean, BaseViewHolder> {


    public JournalListAdapter() {
        super(R.layout.item_journal);
    }

    @Override
    protected void convert(BaseViewHolder helper, JournalBean item) {
        helper.setText(R.id.tvUserName, item.getUserName());
        helper.setText(R.id.tvDate, item.getCreateTime());
        helper.setText(R.id.tvTitle, item.getLogContents());
        ImageView ivImg = helper.getView(R.id.ivImg);
        String imgs = item.getImgList();
        // Clearing first cancels any load still pending for a reused row and empties it, so an
        // item without images shows no picture from the previous item.
        Glide.with(getContext()).clear(ivImg);
        if (!TextUtils.isEmpty(imgs)){
            // The pipe is escaped because split takes a regular expression. For "a.jpg|b.jpg" the
            // first element is "a.jpg"; for "|b.jpg" it is empty and nothing is loaded.
            String[] split = imgs.split("\\|");
            if (!TextUtils.isEmpty(split[0])){
                Glide.with(getContext()).load(split[0]).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5))).into(ivImg);
            }
        }
    }


}
