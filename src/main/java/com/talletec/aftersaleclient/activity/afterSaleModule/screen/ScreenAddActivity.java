/*
 * Screen for registering a screen device by its number and an optional region. The number comes
 * from a camera scan and the region from an area picker. Both come back asynchronously as EventBus
 * events, so the activity registers in initViews and unregisters in onDestroy. Submitting builds a
 * signed, sorted parameter map and posts it to API.ADD_MAC_NUM. A success callback for that URL
 * shows a toast and closes the screen. Scanning first goes through the permission dispatcher,
 * which calls scan only when the camera and storage permissions are granted.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.screen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.userModule.ScanActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ScanTypeBean;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.comm.ScanType;
import com.talletec.aftersaleclient.util.SignUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ScreenAddActivity extends BaseAppCompatActivity {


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
    @BindView(R.id.tvArea)
    TextView tvArea;

    /**
     * A TreeMap is used so the parameters are kept in key order when the signature is computed;
     * the same map is reused and cleared on every submit.
     */
    private TreeMap<String,String> params=new TreeMap<>();

    /**
     * Stays 0 until an area is picked or after the picker sends a null area, and is then sent as
     * the string "0".
     */
    private int regionId;
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_screen_add);

        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // Registration must happen here so the scan and area events are received; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);

        tvTitle.setText("新增屏幕信息");
    }

    @OnClick({R.id.btnNewScan, R.id.btnSubmit,R.id.iBtn,R.id.tvArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNewScan:
                // Scanning starts right away if the camera and storage permissions are already
                // held. Otherwise it starts later from onRequestPermissionsResult, once they are
                // granted.
                ScreenAddActivityPermissionsDispatcher.scanWithPermissionCheck(this);
                break;
            case R.id.btnSubmit:
                updateScreen();
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea:
                Intent intent=new Intent();
                intent.setClass(this,AreaSelectedActivity.class);
                // The picked area is expected back as a GET_AREA event handled by getArea, not as
                // an activity result. Area_CAR_LIST is the select type that getArea checks for.
                intent.putExtra("isFilter",true);
                intent.putExtra(AreaType.AREA_TYPE,AreaType.Area_CAR_LIST);
                startActivityWithAnim(intent);
                break;
            default:

                break;
        }
    }

    private void updateScreen() {
        // Submitting with an empty device number shows a toast and sends nothing.
        if (TextUtils.isEmpty(tvNewMac.getText().toString())) {
            showToast("请输入设备编号");
            return;
        }
        params.clear();
        params.put("macaddress",tvNewMac.getText().toString());
        params.put("regionId",regionId+"");
        // The time is added before signing, so the signature covers macaddress, regionId and time
        // in key order ('m' < 'r' < 't'), but not the sign entry itself.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.ADD_MAC_NUM,params,true);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> map) {
        super.onSuccess(response, url, map);
        // Other request URLs handled by the base class are ignored here; only a successful add
        // closes the screen.
        if (url.equals(API.ADD_MAC_NUM)){
            showToast("屏幕添加成功");
            finish();
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);

    }

    @Override
    public void onError(String url, String message) {
        super.onError(url, message);
    }

    /**
     * Package-private so the permission dispatcher can call it. The SCREEN_EDIT_NEW type lets
     * onScanResult skip results meant for other scan types.
     */
    void scan() {
        Intent intent=new Intent();
        intent.putExtra("type", ScanType.SCREEN_EDIT_NEW);
        intent.setClass(this, ScanActivity.class);
        startActivityWithAnim(intent);
    }

    @Subscribe
    public void onScanResult(MessageEvent<ScanTypeBean> event){
        // Events with any other message code are ignored.
        if (event.getMessage()== 2000){
            ScanTypeBean mScanTypeBean=event.getBody();
            // The toast shows before the emptiness check, so an empty scan result still produces a
            // toast but leaves tvNewMac unchanged.
            showToast(mScanTypeBean.getMsg());
            if (!TextUtils.isEmpty(mScanTypeBean.getMsg())){
                if (mScanTypeBean.getType()== ScanType.SCREEN_EDIT_NEW){
                    tvNewMac.setText(mScanTypeBean.getMsg());
                }
            }
        }
    }

    @Subscribe
    public void getArea(MessageEvent<Area> event){
        if (event.getMessage()== MessageEvent.GET_AREA){
            Area area=event.getBody();
            // A null area resets the text, the hint and regionId.
            if (area==null){
                regionId=0;
                tvArea.setText(null);
                tvArea.setHint("地区");
            }else {
                // An area with a different select type, or with an empty name, leaves both the
                // text and regionId unchanged.
                if (!TextUtils.isEmpty(area.getName()) && area.getSelectType().equals(AreaType.Area_CAR_LIST)){
                    tvArea.setText(area.getName());
                    regionId=area.getId();
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding the destroyed activity or delivering events to
        // it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results are passed on; the permission names are not
        // needed to match the request.
        ScreenAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
