// Stand-in for the haoyin printer SDK (not served): the platform Bluetooth adapter; connecting only marks the state.
package site.haoyin.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

import site.haoyin.lib.CXComm;
import site.haoyin.lib.bluetooth.listener.IBlueToothListener;
import site.haoyin.lib.bluetooth.listener.IReceiveDataListener;

public class CXBlueTooth implements CXComm {

    private static CXBlueTooth instance;
    private IBlueToothListener listener;
    private boolean connected;

    public static synchronized CXBlueTooth getInstance() {
        if (instance == null) {
            instance = new CXBlueTooth();
        }
        return instance;
    }

    /**
     * The device is ignored and no link is opened: the state flips and onConnected fires at once.
     */
    public void conn(BluetoothDevice device) {
        connected = true;
        if (listener != null) {
            listener.onConnected();
        }
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            if (listener != null) {
                listener.onDisConnected();
            }
        }
    }

    /**
     * Nothing is registered, so no printer data ever arrives in this stub.
     */
    public void recv(IReceiveDataListener receiver) {
    }

    public void setBlueToothListener(IBlueToothListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isBlueToothOpen() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public void scanDevices() {
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }

    public void stopScan() {
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return BluetoothAdapter.getDefaultAdapter().getBondedDevices();
    }
}
