/*
 * Shows a grid of media paths as rounded thumbnails, each with an optional delete icon and a video
 * marker. The type given to the constructor fixes, for the adapter's life, whether delete icons
 * appear. The path string itself decides the video marker and is handed straight to Glide as the
 * load source.
 */
package com.talletec.aftersaleclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class AddJournalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public AddJournalAdapter(Context context, int type) {
        super(R.layout.layout_pic_item);
        this.context = context;
        this.type = type;
        // Taps on the delete icon and on the image go to the child click listener, which is how
        // AddCanteenAdapter removes an image.
        addChildClickViewIds(R.id.ivDelete, R.id.ivImg);
    }

    @Override
    protected void convert(BaseViewHolder holder, String entity) {
        //type 为 0 时显示删除按钮
        if (type == 0) {
            holder.setVisible(R.id.ivDelete, true);
        } else {
            holder.setVisible(R.id.ivDelete, false);
        }
        // Any path containing .mp4 anywhere, not only as a suffix, is marked as video.
        if (entity.contains(".mp4")) {
            holder.setVisible(R.id.tvIsVideo, true);
        } else {
            holder.setVisible(R.id.tvIsVideo, false);
        }
        ImageView imageView = holder.getView(R.id.ivImg);
        Glide.with(context).load(entity).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5))).into(imageView);
    }

    private int type;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }
}
