/*
 * QR scanner built on CaptureActivity. The "type" extra of the starting intent decides where a
 * decoded result goes. MAIN_SCAN opens MacInfoActivity with the text as "macaddress". Any other
 * type is posted on EventBus as a MessageEvent wrapping the text and the type. In either case the
 * scanner then closes.
 */
package com.talletec.aftersaleclient.activity.userModule;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.macInfo.MacInfoActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ScanTypeBean;
import com.talletec.aftersaleclient.comm.ScanType;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.ViewfinderView;

import org.greenrobot.eventbus.EventBus;

public class ScanActivity extends CaptureActivity {

    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;

    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0.
        type = getIntent().getIntExtra("type", 0);
        ButterKnife.bind(this);
        // Restricts decoding to QR formats and turns on a beep and vibration for each result.
        getCaptureHelper().decodeFormats(DecodeFormatManager.QR_CODE_FORMATS).playBeep(true).vibrate(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public boolean onResultCallback(String result) {
        if (type == ScanType.MAIN_SCAN) {
            //说明是主页面
            Intent intent = new Intent();
            intent.putExtra("macaddress", result);
            intent.setClass(this, MacInfoActivity.class);
            startActivity(intent);
        } else {
            // Subscribers receive both the result and the type, so they can tell which request the
            // scan answers.
            ScanTypeBean scanTypeBean = new ScanTypeBean();
            scanTypeBean.setMsg(result);
            scanTypeBean.setType(type);
            EventBus.getDefault().post(new MessageEvent<ScanTypeBean>(2000, scanTypeBean));
        }
        // Finishes before handing the result to the base callback.
        finish();
        return super.onResultCallback(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
