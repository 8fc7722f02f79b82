/*
 * Holds shared integer codes; SelectBluetoothActivity matches the Bluetooth request and result
 * codes here in onActivityResult.
 */
package com.talletec.aftersaleclient.activity.bluetooth;

public class Constants {

    public final static int template_edit_to_print = 17;
    public final static int template_background = 30;

    //开启蓝牙 / 关闭蓝牙 的返回码及请求码
    public final static int RESULTCODE_OPEN_BLE = 32;
    public final static int RESULTCODE_CLOSE_BLE = 33;
    public final static int REQUESTCODE_OPEN_BLE = 34;
}
