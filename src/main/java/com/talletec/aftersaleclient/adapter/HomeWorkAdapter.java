/*
 * Binds each HomeWorkBean to a row of the item_home_work layout, filling in user name, problem
 * description, creation time and address, and loading the header image with Glide.
 * BaseQuickAdapter inflates the layout and calls convert once per bound row, including when a row
 * view is reused for another item.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.HomeWorkBean;

public class HomeWorkAdapter extends BaseQuickAdapter<HomeWorkBean, BaseViewHolder> {
    public HomeWorkAdapter() {
        super(R.layout.item_home_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkBean item) {
        // TextUtils.isEmpty is true for both null and "", so a missing value writes an empty
        // string and a reused row never keeps the text of the item it showed before.
        helper.setText(R.id.tvUserName, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        helper.setText(R.id.tvWorkType, TextUtils.isEmpty(item.getProblemDesc()) ? "" : item.getProblemDesc());
        helper.setText(R.id.tvDate, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        helper.setText(R.id.tvAddress, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        ImageView ivHeader = helper.getView(R.id.ivHeader);
        // The header image is loaded only when a URL is present. With no URL, any pending load is
        // cleared and the ImageView is emptied.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            Glide.with(getContext()).load(item.getImgUrl()).into(ivHeader);
        } else {
            Glide.with(getContext()).clear(ivHeader);
            ivHeader.setImageDrawable(null);
        }
    }
}
