/*
 * Fills a home screen grid from a list passed at construction. Each cell shows its entry's icon
 * resource and name through a holder that caches both views.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.HomeGridBean;

import java.util.List;

public class HomeGridAdapter extends BaseQuickAdapter<HomeGridBean, HomeGridAdapter.ViewHolder> {


    public HomeGridAdapter(List<HomeGridBean> data) {
        super(R.layout.item_home_grid, data);
    }

    @Override
    protected void convert(ViewHolder holder, HomeGridBean bean) {

        // An empty name skips setText, so only a non-empty name replaces the text a recycled cell
        // already shows.
        if (!TextUtils.isEmpty(bean.getName())) {
            holder.tvName.setText(bean.getName());
        }
        // getImg is used as a drawable resource id, so it must hold a valid resource id.
        holder.ivIcon.setImageResource(bean.getImg());

    }

    /**
     * Caches the icon and name views once per holder, so convert needs no view lookups.
     */
    public class ViewHolder extends BaseViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            ivIcon = itemView.findViewById(R.id.ivIcon);

        }
    }
}
