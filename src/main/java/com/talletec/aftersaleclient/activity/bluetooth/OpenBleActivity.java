package com.talletec.aftersaleclient.activity.bluetooth;

import android.os.Bundle;
import android.view.View;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;

/**
 * Asks whether to switch Bluetooth on. "开启" answers RESULTCODE_OPEN_BLE, after which the caller
 * shows the system enable prompt; "取消" or back answers RESULTCODE_CLOSE_BLE.
 */
public class OpenBleActivity extends BaseAppCompatActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_ble);
        setResult(Constants.RESULTCODE_CLOSE_BLE);
        findViewById(R.id.btnOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Constants.RESULTCODE_OPEN_BLE);
                AppManager.getAppManager().finishActivity();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
    }
}
