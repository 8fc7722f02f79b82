/*
 * Binds each DeviceScanBean in the device list to one row of the item_select_bluetooth layout,
 * putting the bean's device name into tvName and its MAC address into tvMac.
 */
package com.talletec.aftersaleclient.activity.bluetooth;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;

public class ConnectDeviceAdapter extends BaseQuickAdapter<DeviceScanBean, BaseViewHolder> {

    public ConnectDeviceAdapter() {
        super(R.layout.item_select_bluetooth);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceScanBean connectBean) {
        baseViewHolder.setText(R.id.tvName, connectBean.getDeviceName());
        baseViewHolder.setText(R.id.tvMac, connectBean.getMacAddress());
    }

}
