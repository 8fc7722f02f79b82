/*
 * Shows each rubbish type by name in layout_item, with the tvSelected marker hidden on every row,
 * so this list displays no chosen state.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.RubbishChildBean;

public class ResellRubbishSelectAdapter extends BaseQuickAdapter<RubbishChildBean, BaseViewHolder> {

    public ResellRubbishSelectAdapter() {
        super(R.layout.layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RubbishChildBean bean) {
        helper.setText(R.id.tvName, bean.getRubbishName());
        helper.setGone(R.id.tvSelected, true);
    }
}
