/*
 * Lists shop entries in layout_item. The type given at construction chooses whether the class name
 * or the product name is shown, and each bind stamps that type onto the bean.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ShopPrdBean;

public class ShopPrdAdapter extends BaseQuickAdapter<ShopPrdBean, BaseViewHolder> {
    /**
     * 0 selects class names, and any other value selects product names.
     */
    private int type;

    public ShopPrdAdapter(int type) {
        super(R.layout.layout_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopPrdBean item) {
        if (this.type == 0) {
            helper.setText(R.id.tvName, item.getClassname());
        } else {
            helper.setText(R.id.tvName, item.getPrdname());
        }
        // Each bind writes the adapter's type into the bean's flag, so a bean read later carries
        // the mode it was last shown in.
        item.setFlag(type);
        helper.setVisible(R.id.tvSelected, false);
    }
}
