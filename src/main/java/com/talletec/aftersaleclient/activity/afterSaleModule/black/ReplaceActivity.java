/*
 * Runs a second device swap form in which both the old and the new numbers can be typed or
 * scanned, with no area or collector to choose. Each scan button starts ScanActivity with its own
 * type, and onScanResult uses that type to decide which field the returned text fills. Submitting
 * follows the same order as BlackScreenActivity: a GET_IS_XS_AREA check on the old number, an
 * optional confirmation popup, then UPDATE_MAC_NUM, with replies routed in onSuccess. The tvOther
 * link opens BlackScreenActivity for the path that uses an area and a collector. EventBus
 * registration lasts from initViews to onDestroy.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.black;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ScanTypeBean;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.zyyoona7.popup.EasyPopup;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;

public class ReplaceActivity extends BaseAppCompatActivity {


    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtOldMac)
    EditText edtOldMac;
    @BindView(R.id.edtNewMac)
    EditText edtNewMac;
    @BindView(R.id.ivOldScan)
    ImageView ivOldScan;
    @BindView(R.id.ivNewScan)
    ImageView ivNewScan;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.llContent)
    LinearLayout llContent;


    /**
     * Both requests share this map and clear it before filling it. Because it is a TreeMap, its
     * keys reach SignUtils.getSign in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_replace);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);

        // Registering after binding ensures that scan events arrive only once the edit fields are
        // set.
        EventBus.getDefault().register(this);
        tvTitle.setText("黑屏更换");
    }


    @OnClick({R.id.ivOldScan, R.id.ivNewScan, R.id.btnSubmit, R.id.tvOther, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivOldScan:
                // Both scan buttons go through ReplaceActivityPermissionsDispatcher instead of
                // calling scanOld or scanNew directly.
                ReplaceActivityPermissionsDispatcher.scanOldWithPermissionCheck(this);
                break;
            case R.id.ivNewScan:
                ReplaceActivityPermissionsDispatcher.scanNewWithPermissionCheck(this);
                break;
            case R.id.btnSubmit:
                getIsXs();
                break;
            case R.id.tvOther:
                Intent intent = new Intent();
                intent.setClass(this, BlackScreenActivity.class);
                // Opens the other swap form on top of this one, and this screen is not finished
                // here.
                startActivityWithAnim(intent);
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    // Asks the server about the old device first; the answer decides whether a confirmation is shown before the update.
    private void getIsXs() {


        // Unlike BlackScreenActivity, this method does not check the old number before the
        // request, so an empty field is sent as it is. The empty check happens later, in
        // updateMac.
        params.clear();

        params.put("time", SignUtils.getTime());
        params.put("macAddress", edtOldMac.getText().toString());
        // The sign is computed after the other fields are put, so any new field must go above this
        // line.
        params.put("sign", SignUtils.getSign(params));

        sendHttpRequest(API.GET_IS_XS_AREA, params, true);
    }

    /**
     * Sends the swap with both numbers and the current user's id and name, and unlike
     * BlackScreenActivity it sends no region or collector ids. The old number is checked first, so
     * when both fields are empty only the old-number message appears.
     */
    private void updateMac() {
        String oldMacNumTxt = edtOldMac.getText().toString();
        String newMacNumTxt = edtNewMac.getText().toString();

        if (TextUtils.isEmpty(oldMacNumTxt)) {
            showToast("老设备编号不能为空");
            return;
        }

        if (TextUtils.isEmpty(newMacNumTxt)) {
            showToast("新设备编号不能为空");
            return;
        }
        params.clear();

        params.put("macaddressOld", oldMacNumTxt);
        params.put("macaddressNew", newMacNumTxt);
        params.put("operatorId", App.getCurrentUser().getUserId() + "");
        // If the real name is null, string concatenation sends the text "null".
        params.put("operatorName", App.getCurrentUser().getRealName() + "");

        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.UPDATE_MAC_NUM, params, true);
    }

    @Override
    public void onSuccess(JSONObject data, String code, Map<String, String> map) {
        super.onSuccess(data, code, map);

        // This screen has no old-number lookup, so only the update and check codes are handled,
        // and any other code goes only to super.
        if (code.equals(API.UPDATE_MAC_NUM)) {
            showToast("修改成功");
            finish();
        } else if (code.equals(API.GET_IS_XS_AREA)) {
            try {
                // A true value shows the confirmation popup, and a false value calls updateMac at
                // once. If the field is missing or not a boolean, the exception is logged and
                // nothing is sent.
                boolean isXs = data.getBoolean("data");
                if (isXs) {
                    showEditPrice();
                } else {
                    updateMac();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both failure overrides only delegate to the base class. If the check request fails, the form
     * stays as it was and updateMac never runs.
     */
    @Override
    public void onFaild(JSONObject json, String code) {
        super.onFaild(json, code);
    }

    @Override
    public void onError(String error, String code) {
        super.onError(error, code);
    }

    @Subscribe
    public void onScanResult(MessageEvent<ScanTypeBean> message) {
        // Only code 2000 events are used, and the scan type picks the field: REPLACE_NEW fills the
        // new number and REPLACE_OLD fills the old one, while any other type is ignored. The toast
        // appears even for an empty message, but in that case the field keeps its text.
        if (message.getMessage() == 2000) {
            ScanTypeBean scanTypeBean = message.getBody();
            if (scanTypeBean.getType() == ScanType.REPLACE_NEW) {
                showToast(scanTypeBean.getMsg());
                if (!TextUtils.isEmpty(scanTypeBean.getMsg())) {
                    edtNewMac.setText(scanTypeBean.getMsg());
                }
            } else if (scanTypeBean.getType() == ScanType.REPLACE_OLD) {
                showToast(scanTypeBean.getMsg());
                if (!TextUtils.isEmpty(scanTypeBean.getMsg())) {
                    edtOldMac.setText(scanTypeBean.getMsg());
                }
            }
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void scanNew() {
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.REPLACE_NEW);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void scanOld() {
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.REPLACE_OLD);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps events from reaching the fields of a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the same confirmation popup as BlackScreenActivity, dimmed to 0.7 with focus and
     * outside touch disabled and anchored at llContent. Its btnSubmit dismisses the popup and then
     * runs updateMac.
     */
    private void showEditPrice() {

        EasyPopup dialog = EasyPopup.create().setContentView(this, R.layout.dialog_confirm).setFocusAndOutsideEnable(false).setBackgroundDimEnable(true).setDimValue(0.7f).apply();
        Button btnSubmit = dialog.getContentView().findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                updateMac();
            }
        });
        dialog.showAtAnchorView(llContent, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result is forwarded to the dispatcher, and super is not called.
        ReplaceActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
