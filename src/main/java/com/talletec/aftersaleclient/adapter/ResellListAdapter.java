/*
 * Binds a resale order row with the reseller name, money, weight, actual money, a comma-joined
 * list of item titles and a rounded thumbnail from the first '|'-separated image URL. The titles
 * are rebuilt on each bind from the nested RubbishChildBean list.
 */
package com.talletec.aftersaleclient.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ResellListBean;
import com.talletec.aftersaleclient.bean.RubbishChildBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

import java.util.ArrayList;
import java.util.List;

public class ResellListAdapter extends BaseQuickAdapter<ResellListBean, BaseViewHolder> {


    public ResellListAdapter() {
        super(R.layout.item_resell_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResellListBean item) {
        helper.setText(R.id.tvSiteName, item.getResellName());
        helper.setText(R.id.tvMoney, item.getMoney() + "");
        helper.setText(R.id.tvWeight, item.getWeight() + "");
        helper.setText(R.id.tvRealMoney, item.getActualMoney() + "");

        List<RubbishChildBean> recyleResellOrderDetailList = item.getRecyleResellOrderDetailList();
        List<String> titles = new ArrayList<>();
        // Null or empty titles are skipped, so for titles "A", "" and "B" the row shows "A,B" with
        // no empty slot.
        for (RubbishChildBean recyleResellOrderDetailBean : recyleResellOrderDetailList) {
            if (!TextUtils.isEmpty(recyleResellOrderDetailBean.getTitle())) {
                titles.add(recyleResellOrderDetailBean.getTitle());
            }
        }
        // When no titles remain, tvType is cleared.
        if (titles.size() > 0) {
            helper.setText(R.id.tvType, TextUtils.join(",", titles));
        } else {
            helper.setText(R.id.tvType, "");
        }
        ImageView image = helper.getView(R.id.ivImg);
        String imgUrl = item.getImgUrl();
        // Only the first URL is loaded, so for "x.jpg|y.jpg" that is x.jpg; the pipe is escaped
        // because split takes a regex.
        if (!TextUtils.isEmpty(imgUrl)) {
            String[] split = imgUrl.split("\\|");
            if (split.length > 0) {
                Glide.with(getContext())
                        .load(split[0])
                        .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5)))
                        .into(image);
            }
        } else {
            // Clearing cancels any load still pending from the view's earlier item, so it cannot
            // paint over the emptied image.
            Glide.with(getContext()).clear(image);
            image.setImageDrawable(null);
        }

    }
}
