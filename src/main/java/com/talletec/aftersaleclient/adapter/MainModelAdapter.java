/*
 * Fills an item_main_model grid cell from a HomeGridBean, setting the name as the label and
 * handing the bean's image value straight to Glide for the ImageView, with no transform and no
 * check for an empty value.
 */
package com.talletec.aftersaleclient.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.HomeGridBean;

public class MainModelAdapter extends BaseQuickAdapter<HomeGridBean, BaseViewHolder> {

    public MainModelAdapter() {
        super(R.layout.item_main_model);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridBean item) {
        helper.setText(R.id.tvName, item.getName());
        ImageView imageView = helper.getView(R.id.ivImg);
        Glide.with(getContext()).load(item.getImg()).into(imageView);

    }
}
