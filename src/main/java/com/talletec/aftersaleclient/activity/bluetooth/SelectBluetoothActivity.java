/*
 * Lists bonded and nearby classic Bluetooth devices and connects to the one the user taps, all
 * through the CXBlueTooth singleton. initViews wires the CXBlueTooth data and connection
 * callbacks, registers a receiver for discovery broadcasts, and restores the last saved device
 * from preferences. It then calls openBle, which either scans at once or first asks
 * OpenBleActivity and then the system dialog to turn Bluetooth on. Connection callbacks reach
 * mHandler after a one-second delay; on success the chosen bean is saved under the deviceScanBean
 * key, posted on EventBus, and the screen closes. The isConnect and isConnecting flags block a
 * second connection while one is live or pending.
 */
package com.talletec.aftersaleclient.activity.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import site.haoyin.lib.CXComm;
import site.haoyin.lib.bluetooth.CXBlueTooth;
import site.haoyin.lib.bluetooth.listener.IBlueToothListener;
import site.haoyin.lib.bluetooth.listener.IReceiveDataListener;
import site.haoyin.lib.cpcl.CXCpcl;
import site.haoyin.lib.tspl.CXTspl;
import site.haoyin.lib.utils.ByteUtil;

/**
 * 描述:选择连接蓝牙
 */
public class SelectBluetoothActivity extends BaseAppCompatActivity {

    private static String TAG = SelectBluetoothActivity.class.getSimpleName();
    /**
     * Request code for the system enable-Bluetooth dialog, distinct from
     * Constants.REQUESTCODE_OPEN_BLE (34) so onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * What-codes dispatched by mHandler.handleMessage.
     */
    private static final int MSG_START_SCAN = 1001;
    private static final int MSG_STOP_SCAN = 1002;
    private static final int MSG_START_ACTIVITY = 1004;
    private static final int MSG_CONNECT_FAIL = 1005;
    private static final int MSG_CONNECTED = 1006;
    private static final int MSG_DISCONNECTED = 1007;
    /**
     * isConnecting is set by an item tap and cleared only by setDisConected or setConnected;
     * isConnect is set at start when the saved device is still connected. Either flag makes a tap
     * show a toast instead of connecting, and isConnect also stops discovered devices from being
     * listed.
     */
    private boolean isConnecting = false;
    private boolean isConnect = false;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView mTv_content;
    @BindView(R.id.rl_connectdevicename)
    RelativeLayout mRl_connectdevicename;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set to this in initViews and nulled in onDestroy; the CXBlueTooth listener callbacks check
     * it so nothing is posted to mHandler after the activity is destroyed.
     */
    private Context mContext;
    private Unbinder bind;
    private ConnectDeviceAdapter mAdapter;
    private CXBlueTooth BT;
    private CXCpcl cxCpcl;
    private CXTspl cxTspl;
    private CXComm cxcomm;
    /**
     * The device being connected or last connected: parsed from preferences at start or taken from
     * the tapped row, and persisted and posted when MSG_CONNECTED is handled.
     */
    private DeviceScanBean deviceScanBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_bluetooth);
        bind = ButterKnife.bind(this);
        tvTitle.setText("连接蓝牙设备");
        mContext = this;
        // initAdapter uses mRecycleView, so it must run after ButterKnife.bind has filled the view
        // fields.
        initAdapter();

        BT = CXBlueTooth.getInstance();
        // cxcomm refers to the same singleton as BT, held through its CXComm type.
        cxcomm = BT;
        BT.recv(new IReceiveDataListener() {
            @Override
            public void onReceiveData(byte[] bytes) {
                //数据接收可以在这里进行处理
                try {
                    // The buffer may be longer than the payload, so only the first actualDataLen
                    // bytes are copied and decoded as UTF-8, and the result is only logged.
                    int actualDataLen = ByteUtil.returnActualLength(bytes);
                    byte[] actualData = new byte[actualDataLen];
                    System.arraycopy(bytes, 0, actualData, 0, actualDataLen);
                    String s = new String(actualData, "utf-8");
                    Log.e(TAG, "actualDataLen:" + actualDataLen + "content==" + s);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        // Handler() binds to the looper of the thread that builds it, the main thread here, so
        // posting to mHandler moves the UI work off whatever thread the library calls back on.
        BT.setBlueToothListener(new IBlueToothListener() {

            @Override
            public void onConnected() {   /*连接成功*/
                if (mContext == null) {
                    return;
                }
                mHandler.sendEmptyMessageDelayed(MSG_CONNECTED, 1000);//保存当前的连接蓝牙
            }

            @Override
            public void onDisConnected() {
                if (mContext == null) {
                    return;
                }
                mHandler.sendEmptyMessageDelayed(MSG_DISCONNECTED, 1000);
            }

            @Override
            public void onError() {
                if (mContext == null) {
                    return;
                }
                // An error is handled exactly like a disconnect.
                mHandler.sendEmptyMessageDelayed(MSG_DISCONNECTED, 1000);
            }
        });
        // Registered here and unregistered in onDestroy; the receiver acts on found and finished
        // broadcasts only, not on started.
        registerReceiver(receiver, getIntentFilter());
        // The saved device is shown only while CXBlueTooth still reports a connection, and then
        // isConnect blocks new taps and scan results. A parse error is swallowed, which leaves
        // deviceScanBean null while the banner stays visible.
        String s = (String) PreferencesUtil.getInstance().getParam("deviceScanBean", "");
        if (!TextUtils.isEmpty(s)) {
            if (BT.isConnected()) {
                mRl_connectdevicename.setVisibility(View.VISIBLE);
                isConnect = true;
                try {
                    deviceScanBean = new Gson().fromJson(s, DeviceScanBean.class);
                    mTv_content.setText(deviceScanBean.getDeviceName() + "\r\n" + deviceScanBean.getMacAddress());
                } catch (Exception e) {
                }
            } else {
                mRl_connectdevicename.setVisibility(View.GONE);
            }
        }
        // openBle runs last, so the receiver and listeners are in place before discovery starts.
        openBle();
    }

    /**
     * Adds each discovered device once, matched by MAC address, and ignores every result while
     * isConnect is true. Only classic and dual-mode devices are listed, minus the smartphone
     * class; LE-only and unknown types fall through to default. When discovery finishes, the
     * pull-to-refresh animation ends.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.e(TAG, "onReceive: " + action);

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.e(TAG, "onReceive: ACTION_FOUND");
                //获得已经搜索到的蓝牙设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceName = device.getName();  //蓝牙名称
                // Duplicates are checked against every row, including bonded devices already added
                // by startScan.
                for (DeviceScanBean bean : mAdapter.getData()) {
                    if (bean.getBluetoothDevice().getAddress().equals(device.getAddress())) {
                        return;
                    }
                }
                if (!isConnect) {
                    int deviceType = device.getType();
                    switch (deviceType) {
                        case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                        case BluetoothDevice.DEVICE_TYPE_DUAL:
                            BluetoothClass bluetoothClass = device.getBluetoothClass();
                            int deviceClass = bluetoothClass.getDeviceClass();
                            if (deviceClass == BluetoothClass.Device.PHONE_SMART) {//去除智能手机类型
                            } else {
                                mAdapter.addData(new DeviceScanBean(device, 0, new byte[0]));
                            }
                            break;
                        case BluetoothDevice.DEVICE_TYPE_LE://低功耗类型
                        default:
                            break;
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                refreshLayout.finishRefresh(true);
            }
        }
    };
    /**
     * Every state change triggered by a Bluetooth callback runs here on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_SCAN:
                    startScan();
                    break;
                case MSG_STOP_SCAN:
                    // Sent five seconds after startScan; it redraws the list and hides the refresh
                    // animation and loading dialog whether or not discovery has finished.
                    mAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    //隐藏加载进度条
                    hideLoading();
                    break;
                case MSG_START_ACTIVITY:
                    break;
                case MSG_CONNECT_FAIL:
                    hideLoading();
                    break;
                case MSG_CONNECTED:
                    // The tapped bean is stored as JSON so the next visit can show it, broadcast
                    // as SELECT_BLUETOOTH, and the screen is closed through AppManager.
                    hideLoading();
                    //保存上一次连接的蓝牙
                    PreferencesUtil.getInstance().saveParam("deviceScanBean", new Gson().toJson(deviceScanBean));
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SELECT_BLUETOOTH, deviceScanBean));
                    AppManager.getAppManager().finishActivity();
                    break;
                case MSG_DISCONNECTED:
                    // Resetting both flags lets the user tap another device.
                    setDisConected();
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The banner text is replaced only when both name and MAC are non-empty. If deviceScanBean is
     * null, nothing is saved or posted and the screen stays open, but CXBlueTooth is still marked
     * connected.
     */
    private void setConnected() {
        isConnecting = false;
        isConnect = true;
        if (deviceScanBean != null) {
            if (!TextUtils.isEmpty(deviceScanBean.getDeviceName()) && !TextUtils.isEmpty(deviceScanBean.getMacAddress())) {
                mTv_content.setText(deviceScanBean.getDeviceName() + "\r\n" + deviceScanBean.getMacAddress());
            }
            mRl_connectdevicename.setVisibility(View.VISIBLE);
            Log.e(TAG, "data==" + new Gson().toJson(deviceScanBean));
            PreferencesUtil.getInstance().saveParam("deviceScanBean", new Gson().toJson(deviceScanBean));
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SELECT_BLUETOOTH, deviceScanBean));
            AppManager.getAppManager().finishActivity();
        }
        if (mContext != null) {
            mAdapter.notifyDataSetChanged();
        }
        CXBlueTooth.getInstance().setConnected(true);
    }

    /**
     * Clears both flags so item taps are accepted again, and records the lost link in CXBlueTooth.
     */
    private void setDisConected() {
        isConnecting = false;
        isConnect = false;
        CXBlueTooth.getInstance().setConnected(false);
    }


    /**
     * When Bluetooth is off, scanning waits until onActivityResult receives the answer from
     * OpenBleActivity.
     */
    private void openBle() {
        if (CXBlueTooth.getInstance().isBlueToothOpen()) {
            startScan();
        } else {
            Log.e("openBle", "false");
            Intent intent1 = new Intent(this, OpenBleActivity.class);
            startActivityForResult(intent1, Constants.REQUESTCODE_OPEN_BLE);
        }
    }

    private void initAdapter() {
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConnectDeviceAdapter();
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both guards show the same toast, so a second device cannot be tapped while one
                // is connected or still connecting.
                if (isConnect) {
                    showToast("只能连接一个设备");
                    return;
                }
                if (isConnecting) {
                    showToast("只能连接一个设备");
                    return;
                }
                // Guards get(position) below against a click that arrives after the list was
                // emptied.
                if (mAdapter.getData().size() == 0) {
                    return;
                }
                showLoading("连接中...", false);
                deviceScanBean = mAdapter.getData().get(position);
                if (deviceScanBean == null || deviceScanBean.getBluetoothDevice() == null) {
                    return;
                }
                //先停止扫描
                CXBlueTooth.getInstance().stopScan();
                isConnecting = true;
                // disconnect is called before conn to drop any earlier link before the tapped
                // device is dialled; the loading dialog stays up until a connected or disconnected
                // message hides it.
                CXBlueTooth.getInstance().disconnect();
                CXBlueTooth.getInstance().conn(deviceScanBean.getBluetoothDevice());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        //监听扫描到新设备
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        //当开始扫描
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        //当结束扫描
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        return intentFilter;
    }

    /**
     * The back button closes the screen through AppManager.
     */
    @OnClick({R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * Starts discovery, then adds named bonded devices to the list, matched by MAC address.
     * Because the loop stops at the first bonded device already listed, with bonded A, B, C in
     * iteration order and B already shown, A is added and C is never checked.
     */
    public void startScan() {
        CXBlueTooth.getInstance().scanDevices();
        Set<BluetoothDevice> paireDevices = CXBlueTooth.getInstance().getBondedDevices();
        Log.e(TAG, "paireDevices SIZE==" + paireDevices.size());
        //获得配对设备
        if (paireDevices.size() > 0) {
            for (BluetoothDevice device : paireDevices) {
                boolean isExists = false;
                for (DeviceScanBean devInfo : mAdapter.getData()) {
                    if (devInfo.getBluetoothDevice().getAddress().equals(device.getAddress())) {
                        isExists = true;
                        break;
                    }
                }
                // 遇到已在列表中的设备即停止添加
                if (isExists) {
                    break;
                }
                // Bonded devices without a name are skipped.
                if (!TextUtils.isEmpty(device.getName())) {
                    mAdapter.addData(new DeviceScanBean(device, 0, new byte[0]));
                }
            }
        }
        //5秒后结束刷新并隐藏加载
        mHandler.sendEmptyMessageDelayed(MSG_STOP_SCAN, 5000);
    }

    /**
     * Bluetooth is enabled in two steps: OpenBleActivity answers RESULTCODE_OPEN_BLE or
     * RESULTCODE_CLOSE_BLE, and on open, if Bluetooth is still off, the system
     * ACTION_REQUEST_ENABLE dialog follows. That dialog's RESULT_OK starts the scan and
     * RESULT_CANCELED closes this screen, as does RESULTCODE_CLOSE_BLE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == Constants.REQUESTCODE_OPEN_BLE) {
            if (resultCode == Constants.RESULTCODE_OPEN_BLE) {
                boolean blueToothOpen = CXBlueTooth.getInstance().isBlueToothOpen();
                if (!blueToothOpen) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                }
            } else if (resultCode == Constants.RESULTCODE_CLOSE_BLE) {
                AppManager.getAppManager().finishActivity();
            }
        } else if (requestCode == REQUEST_ENABLE_BT) {
            if (requestCode == REQUEST_ENABLE_BT) {
                if (resultCode == Activity.RESULT_OK) {
                    startScan();
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    AppManager.getAppManager().finishActivity();
                }
            } else {
                AppManager.getAppManager().finishActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // The listener stays registered on the singleton, so clearing mContext makes its callbacks
        // return without posting.
        mContext = null;
        // Pending messages are removed so they do not touch views already cleared by unbind.
        mHandler.removeMessages(MSG_START_SCAN);
        mHandler.removeMessages(MSG_STOP_SCAN);
        mHandler.removeMessages(MSG_CONNECTED);
        mHandler.removeMessages(MSG_DISCONNECTED);
        // Stopping discovery and unregistering the receiver keeps later ACTION_FOUND broadcasts
        // from reaching the cleared views and adapter.
        CXBlueTooth.getInstance().stopScan();
        unregisterReceiver(receiver);
    }
}
