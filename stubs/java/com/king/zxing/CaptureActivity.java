// Stand-in for ZXingLite 1.1.x (not served): a scan screen without a camera; results come only via onResultCallback.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CaptureActivity extends AppCompatActivity {

    private final CaptureHelper captureHelper = new CaptureHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public boolean onResultCallback(String result) {
        return false;
    }
}
