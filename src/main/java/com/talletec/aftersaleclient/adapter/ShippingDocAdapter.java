/*
 * Binds shipping-document beans into layout_shippingdoc_item rows, filling seven text views. The
 * contract number, applicant name and consigner name go through a helper that maps null to empty
 * text.
 */
package com.talletec.aftersaleclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.ShippingDocBean;

public class ShippingDocAdapter extends BaseQuickAdapter<ShippingDocBean, BaseViewHolder> {

    public ShippingDocAdapter() {
        super(R.layout.layout_shippingdoc_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingDocBean item) {
        helper.setText(R.id.tvShipmentsCode, item.getXsContractNo());
        helper.setText(R.id.tvCustomerName, item.getCustomerName());
        // Each value is turned into text before setText; a missing one shows as empty.
        helper.setText(R.id.tvContract, text(item.getJslContractNo()));
        // Appending an empty string gives the amount's string form, for example 1200.5 becomes
        // "1200.5". This field does not go through the text helper.
        helper.setText(R.id.tvSum, item.getAllAmount() + "");
        helper.setText(R.id.tvApplicant, text(item.getChangerName()));
        helper.setText(R.id.tvTime, item.getDeliverDate());
        helper.setText(R.id.tvConsigner, text(item.getDeliverUserName()));

    }

    /**
     * Returns "" for null and otherwise the value's string form, so a Long of 42 gives "42".
     */
    private static String text(Object value) {
        return value == null ? "" : value + "";
    }
}
