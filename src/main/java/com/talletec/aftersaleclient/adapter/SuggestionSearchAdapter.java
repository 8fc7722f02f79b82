/*
 * Shows address search suggestions in item_layout, one row per bean. The key, city and distance
 * are set straight from the bean with no null or empty handling.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.SuggestionSearchBean;

public class SuggestionSearchAdapter extends BaseQuickAdapter<SuggestionSearchBean, BaseViewHolder> {

    public SuggestionSearchAdapter() {
        super(R.layout.item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionSearchBean item) {
        //详细地址
        helper.setText(R.id.sug_key, item.getKey());
        //城市
        helper.setText(R.id.sug_city, item.getCity());
        //距离
        helper.setText(R.id.sug_dis, item.getDis());
    }
}
