/*
 * Supplies the banner carousel with pages built from in-memory Drawables. onCreateHolder makes a
 * bare full-size ImageView for each page, and onBindView has Glide center-crop the drawable and
 * round its corners into that view. The holder only keeps a reference to the ImageView.
 */
package com.talletec.aftersaleclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<Drawable, BannerImageAdapter.BannerViewHolder> {

    private List<Drawable> datas;
    /**
     * Context used for every Glide request, so image loads follow its lifecycle rather than each
     * page view's.
     */
    Context context;

    public BannerImageAdapter(List<Drawable> mDatas, Context context) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        this.context = context;
        this.datas = mDatas;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Drawable drawable, int position, int size) {
        // MultiTransformation applies its steps in order, so the center crop fills the frame first
        // and the 10-pixel corners are then cut from the cropped image.
        Glide.with(context)
                .load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)))
                .into(holder.imageView);
    }

    /**
     * Non-static inner class, so each holder carries an implicit reference to its adapter.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
