/*
 * Lets the user replace a screen device's identifier. The screen record arrives as an intent extra
 * and fills the area, old identifier and card number fields. The new identifier comes from the
 * scan screen: onClick goes through the permission dispatcher to scan(), and the result returns
 * over EventBus to onScanResult. Submit checks the fields, builds a signed parameter map and sends
 * it, and onSuccess closes the screen. EventBus registration in initViews and unregistration in
 * onDestroy bracket both subscriber methods.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.screen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ScanTypeBean;
import com.talletec.aftersaleclient.bean.ScreenBean;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ScreenEditActivity extends BaseAppCompatActivity {


    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvOldMac)
    TextView tvOldMac;
    @BindView(R.id.editCardNum)
    EditText editCardNum;
    @BindView(R.id.tvNewMac)
    TextView tvNewMac;
    @BindView(R.id.btnNewScan)
    Button btnNewScan;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;


    /**
     * Null when the intent carries no "screenBean" extra; initData then leaves every field as the
     * layout set it.
     */
    private ScreenBean data;
    /**
     * Is 0 when the intent has no "regionId" extra, and getArea overwrites it when an area of the
     * car-list type is picked.
     */
    private int regionId;
    /**
     * Reused on every submit. Being a TreeMap, its keys are handed to SignUtils.getSign in sorted
     * order.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_screen_edit);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Must come before any scan or area event can arrive; onDestroy undoes it.
        EventBus.getDefault().register(this);

        tvTitle.setText("修改屏幕信息");

        data = getIntent().getParcelableExtra("screenBean");
        regionId = getIntent().getIntExtra("regionId", 0);
        initData(data);
    }

    private void initData(ScreenBean data) {
        if (data == null) {
            return;
        }
        // Empty values are skipped, so those views keep their layout text or hint.
        if (!TextUtils.isEmpty(data.getAddress()))
            tvArea.setText(data.getAddress());
        if (!TextUtils.isEmpty(data.getMacaddress()))
            tvOldMac.setText(data.getMacaddress());
        if (!TextUtils.isEmpty(data.getTel()))
            editCardNum.setText(data.getTel());

    }

    @OnClick({R.id.btnNewScan, R.id.btnSubmit, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNewScan:
                // Scanning goes through the dispatcher so that camera and storage permissions are
                // checked or requested before scan() runs.
                ScreenEditActivityPermissionsDispatcher.scanWithPermissionCheck(this);
                break;
            case R.id.btnSubmit:
                updateScreen();
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void updateScreen() {
        // Checks run in order (card number, new identifier, logged-in user), and the first failure
        // shows a toast and stops before anything is sent.
        if (TextUtils.isEmpty(editCardNum.getText().toString())) {
            showToast("请输入物联网卡号");
            return;
        }
        if (TextUtils.isEmpty(tvNewMac.getText().toString())) {
            showToast("请录入新设备编号");
            return;
        }

        if (App.getCurrentUser() == null) {
            showToast("请重新登陆");
            return;
        }
        // Clearing drops entries left from an earlier submit, including the previous sign.
        params.clear();
        params.put("macaddressOld", tvOldMac.getText().toString());
        params.put("macaddressNew", tvNewMac.getText().toString());
        // String concatenation turns the id into text, and a null real name would be sent as the
        // text "null".
        params.put("operatorId", "" + App.getCurrentUser().getUserId());
        params.put("operatorName", "" + App.getCurrentUser().getRealName());
        params.put("tel", editCardNum.getText().toString());
        // The time goes in before signing so that the sign covers it. getSign sees six entries,
        // and the sent map then has seven.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.UPDATE_MAC_NUM, params, true);

    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url, Map<String, String> map) {
        super.onSuccess(jsonObject, url, map);
        // Only this request's URL is handled here; responses for other URLs get only the base
        // class handling.
        if (url.equals(API.UPDATE_MAC_NUM)) {

            showToast("设备信息修改成功");

            finish();
        }

    }

    @Override
    public void onFaild(JSONObject jsonObject, String url) {
        super.onFaild(jsonObject, url);
    }

    @Override
    public void onError(String url, String errorMessage) {
        super.onError(url, errorMessage);
    }

    /**
     * Package-private so the dispatcher in the same package can call it once permissions are held.
     * The SCREEN_EDIT_NEW type is what onScanResult later matches.
     */
    void scan() {
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.SCREEN_EDIT_NEW);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Subscribe
    public void onScanResult(MessageEvent<ScanTypeBean> event) {
        // Reacts only to message code 2000. The type check keeps scans started for other purposes
        // from filling the new identifier.
        if (event.getMessage() == 2000) {
            ScanTypeBean body = event.getBody();
            showToast(body.getMsg());
            if (!TextUtils.isEmpty(body.getMsg())) {
                if (body.getType() == ScanType.SCREEN_EDIT_NEW) {
                    tvNewMac.setText(body.getMsg());
                }
            }
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> event) {
        if (event.getMessage() == MessageEvent.GET_AREA) {
            Area data = event.getBody();
            // A null area clears the text and restores the hint, resetting the selection.
            if (data == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
                return;
            }
            if (!TextUtils.isEmpty(data.getName())) {
                String name = data.getSelectType();
                // Only selections of the car-list area type update the view and regionId.
                if (name.equals(AreaType.Area_CAR_LIST)) {
                    tvArea.setText(data.getName());
                    regionId = data.getId();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher runs scan() only when this result matches its own request code and every
        // permission was granted.
        ScreenEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
