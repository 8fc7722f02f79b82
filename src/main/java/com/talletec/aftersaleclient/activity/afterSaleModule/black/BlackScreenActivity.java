/*
 * Runs a device swap form. The user picks an area and a collector in other screens, fetches the
 * old device number from the server, scans or types a new number, and then submits the swap.
 * Choices made in other screens and scan results come back as EventBus events, so the activity
 * registers in initViews and unregisters in onDestroy. Every request reuses the shared params map,
 * which is cleared first, and onSuccess routes each reply by the API code it was sent with.
 * Submitting runs two requests in order, a check on the old device and then the update, with an
 * optional confirmation popup between them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.collector.CollectorListActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CollectorBean;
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

public class BlackScreenActivity extends BaseAppCompatActivity {

    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvCollectorName)
    TextView tvCollectorName;
    @BindView(R.id.tvOldMac)
    TextView tvOldMac;
    @BindView(R.id.tvNewMac)
    EditText tvNewMac;
    @BindView(R.id.btnNewScan)
    Button btnNewScan;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * All three request builders share this map and clear it before filling it. Because it is a
     * TreeMap, its keys reach SignUtils.getSign in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    /**
     * These are set only by events: regionId by an area in getArea and caijiUserId by a collector
     * in onCollectorResult. Both stay 0 until such an event arrives, and both are sent as decimal
     * text, so 0 is sent as "0".
     */
    private int regionId, caijiUserId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_blcak_screen);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);


        // Registering after ButterKnife.bind means that the subscriber methods, which write to
        // bound views, never run before those fields are set.
        EventBus.getDefault().register(BlackScreenActivity.this);
        tvTitle.setText("黑屏更换");
    }


    /**
     * This single handler serves six views, and the binding class calls it for each of their
     * clicks.
     */
    @OnClick({R.id.tvArea, R.id.btnNewScan, R.id.tvOldMac, R.id.btnSubmit, R.id.tvCollectorName, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                // No activity result is awaited here; this screen learns the chosen area only from
                // a GET_AREA event handled in getArea.
                intent.putExtra("isFilter", true);
                startActivityWithAnim(intent);
                break;
            case R.id.btnNewScan:
                // The dispatcher calls scan at once when camera and storage permissions are
                // already held, and otherwise asks for them first.
                BlackScreenActivityPermissionsDispatcher.scanWithPermissionCheck(this);
                break;
            case R.id.tvOldMac:
                getOldMac();
                break;
            case R.id.btnSubmit:
                getIsXs();
                break;
            case R.id.tvCollectorName:
                // A collector can be picked only after an area is shown, because the collector
                // list opens with that area's regionId and its name.
                if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    showToast("请先选择地区");
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(BlackScreenActivity.this, CollectorListActivity.class);
                    intent2.putExtra("regionId", regionId);
                    intent2.putExtra("address", tvArea.getText().toString());
                    startActivityWithAnim(intent2);
                }
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    // Asks the server about the old device first; the answer decides whether a confirmation is shown before the update.
    private void getIsXs() {

        // Without an old number this request is never sent, so neither the popup nor updateMac can
        // run.
        if (TextUtils.isEmpty(tvOldMac.getText().toString())) {
            showToast("请先获取原设备号");
            return;
        }

        params.clear();

        params.put("time", SignUtils.getTime());
        params.put("macAddress", tvOldMac.getText().toString());
        // The sign is computed from the map after the other fields are in it, so any new field
        // must be put above this line or getSign never receives it.
        params.put("sign", SignUtils.getSign(params));

        // The reply arrives in onSuccess under the GET_IS_XS_AREA code.
        sendHttpRequest(API.GET_IS_XS_AREA, params, true);
    }

    /**
     * Requests the old device number for the chosen collector and area, and the reply fills
     * tvOldMac in onSuccess. Both texts must be non-empty. The area is checked first, so with
     * neither chosen the user sees only the area message.
     */
    private void getOldMac() {
        String tvAreaTxt = tvArea.getText().toString();
        String tvCollectorNameTxt = tvCollectorName.getText().toString();

        if (TextUtils.isEmpty(tvAreaTxt)) {
            showToast(getString(R.string.select_area));
            return;
        }
        if (TextUtils.isEmpty(tvCollectorNameTxt)) {
            showToast(getString(R.string.select_collectorName));
            return;
        }

        params.clear();

        params.put("username", tvCollectorNameTxt);
        // "+ \"\"" turns each int id into its decimal text, using the values from the last area
        // and collector events.
        params.put("caijiUserId", caijiUserId + "");
        params.put("regionId", regionId + "");

        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_BLACK_OLD_MAC, params, true);
    }

    /**
     * Sends the swap with both numbers, the current user's id and name, and the area and collector
     * ids. It is reached only from the GET_IS_XS_AREA reply, either directly or through the popup,
     * so an empty new number is caught here, after the check request has already run.
     */
    private void updateMac() {
        String oldMacNumTxt = tvOldMac.getText().toString();
        String newMacNumTxt = tvNewMac.getText().toString();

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
        params.put("regionId", regionId + "");
        params.put("caijiUserId", caijiUserId + "");

        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.UPDATE_MAC_NUM, params, true);
    }

    @Override
    public void onSuccess(JSONObject data, String code, Map<String, String> map) {
        super.onSuccess(data, code, map);
        // Each branch matches the API code the request was sent with, and any other code is
        // handled only by super.
        if (code.equals(API.GET_BLACK_OLD_MAC)) {
            try {
                String dataStr = data.getString("data");
                Gson gson = new Gson();
                // Gson parses the field as a JSON string value, so a value that still carries JSON
                // quotes is shown without them.
                String dataStr2 = gson.fromJson(dataStr, new TypeToken<String>() {
                }.getType());
                tvOldMac.setText(dataStr2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (code.equals(API.UPDATE_MAC_NUM)) {
            showToast("修改成功");
            // The flow ends after a successful swap, so the shared fields need no reset.
            finish();
        } else if (code.equals(API.GET_IS_XS_AREA)) {
            try {
                // A true value shows the confirmation popup, and a false value calls updateMac at
                // once. If the field is missing or not a boolean, the exception is logged and no
                // update is sent.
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
     * Both failure overrides only delegate to the base class. If the check request fails,
     * updateMac never runs and the form stays as it was.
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
    public void getArea(MessageEvent<Area> messageEvent) {
        // Only GET_AREA events are handled, and other message codes on this event type are
        // ignored.
        if (messageEvent.getMessage() == MessageEvent.GET_AREA) {
            Area area = messageEvent.getBody();
            // A null body clears the area text and restores the hint, but regionId keeps its last
            // value because it changes only in the non-null case below.
            if (area == null) {
                tvArea.setText(null);
                tvArea.setHint("地区");
            } else {
                if (!TextUtils.isEmpty(area.getName())) {
                    tvArea.setText(area.getName());
                }
            }

            if (area != null) {
                regionId = area.getId();
            }
            // The tag holds the whole Area object, or null when the area was cleared.
            tvArea.setTag(area);
        }
    }

    @Subscribe
    public void onScanResult(MessageEvent<ScanTypeBean> message) {
        // Only code 2000 events of type BLACK_SCREEN are used, so scans of other types leave this
        // form alone. The toast appears even for an empty message, but in that case the field
        // keeps its old text.
        if (message.getMessage() == 2000) {
            ScanTypeBean scanTypeBean = message.getBody();
            if (scanTypeBean.getType() == ScanType.BLACK_SCREEN) {
                showToast(scanTypeBean.getMsg());
                if (!TextUtils.isEmpty(scanTypeBean.getMsg())) {
                    tvNewMac.setText(scanTypeBean.getMsg());
                }
            }
        }
    }

    @Subscribe
    public void onCollectorResult(MessageEvent<CollectorBean> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.COLLECTOR_TYPE) {
            CollectorBean collectorBean = messageEvent.getBody();
            // A null collector clears the name and restores the hint, but caijiUserId keeps its
            // previous value. A collector with an empty name changes neither the text nor the id.
            if (collectorBean == null) {
                tvCollectorName.setText(null);
                tvCollectorName.setHint("收集员");
            } else {
                if (!TextUtils.isEmpty(collectorBean.getFullname())) {
                    tvCollectorName.setText(collectorBean.getFullname());
                    caijiUserId = collectorBean.getId();
                }
            }
        }
    }

    /**
     * Reached through BlackScreenActivityPermissionsDispatcher once both permissions are held. The
     * scanned text returns through onScanResult, tagged BLACK_SCREEN so that this screen can pick
     * it out.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void scan() {
        Intent intent = new Intent();
        intent.putExtra("type", ScanType.BLACK_SCREEN);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching the views of a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a confirmation popup over llContent with focus and outside touch disabled and the
     * background dimmed to 0.7. The only path onward in this code is the popup's btnSubmit, which
     * dismisses the popup and then calls updateMac. The local btnSubmit is the popup's own button,
     * not the bound field of the same name.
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
        // Every permission result is forwarded to the dispatcher, which acts only on its own
        // request code, and super is not called.
        BlackScreenActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
