/*
 * Shows a signature screen with a drawing view. On submit it saves the drawing as a JPEG in a DCIM
 * subfolder, posts the file path on EventBus and closes. If saving fails it shows a failure toast
 * and stays open, so the user can retry.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.view.LinePathView;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class WriteNameActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.linePathView)
    LinePathView linePathView;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_write_name);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("电子签名");
    }

    /**
     * Both buttons land here, and the view id decides the action.
     */
    @OnClick({R.id.iBtn, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                //保存
                try {
                    Date date = new Date();
                    // Files go to the public DCIM directory under an "AfterSale" folder. mkdirs
                    // also returns false when the folder already exists, which is why its result
                    // is not checked.
                    File DCIM = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "AfterSale");
                    DCIM.mkdirs();
                    // Naming files after the current millisecond time keeps them apart. For
                    // example, a time of 1234567890123 gives 1234567890123.jpg.
                    String path = DCIM.getAbsoluteFile() + File.separator + String.valueOf(date.getTime()) + ".jpg";
                    linePathView.save(path);
                    showToast("保存成功");
                    // Posted before finishing, so a subscriber receives the saved path under
                    // WRITE_NAME once the file has been written.
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.WRITE_NAME, path));
                    AppManager.getAppManager().finishActivity();
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("保存失败");
                }
                break;
            default:
                break;
        }
    }
}
