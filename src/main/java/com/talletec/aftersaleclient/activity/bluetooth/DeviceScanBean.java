/*
 * Holds a scanned Bluetooth device's name and address beside a transient device reference, which
 * getBluetoothDevice rebuilds from the stored address when the reference is missing.
 */
package com.talletec.aftersaleclient.activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class DeviceScanBean {

    private transient BluetoothDevice bluetoothDevice;
    private String deviceName;
    private String macAddress;

    public DeviceScanBean(BluetoothDevice device, int rssi, byte[] scanRecord) {
        bluetoothDevice = device;
        deviceName = device.getName();
        macAddress = device.getAddress();
    }

    public BluetoothDevice getBluetoothDevice() {
        // The device is rebuilt only when the reference is null, an adapter exists and the address
        // is well formed; otherwise null comes back.
        if (bluetoothDevice == null && macAddress != null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && BluetoothAdapter.checkBluetoothAddress(macAddress)) {
                bluetoothDevice = adapter.getRemoteDevice(macAddress);
            }
        }
        return bluetoothDevice;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
