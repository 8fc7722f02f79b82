/*
 * Shows the install conditions of one installation as returned by the server. initViews sets the
 * layout, binds the views, reads installId from the launching intent and at once sends a signed
 * request. onSuccess later parses the reply's data object into an InstallConditionBean and fills
 * in the address, the remark and six boolean flags, each shown by checking one button of a radio
 * pair. The back button is the only click handler.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.InstallConditionBean;
import com.talletec.aftersaleclient.util.SignUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Class InstallConditionsActivity
 * @Description 安装条件
 */
public class InstallConditionsActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.rbWater1)
    RadioButton rbWater1;
    @BindView(R.id.rbWater2)
    RadioButton rbWater2;
    @BindView(R.id.rbElectric1)
    RadioButton rbElectric1;
    @BindView(R.id.rbElectric2)
    RadioButton rbElectric2;
    @BindView(R.id.rbNetwork1)
    RadioButton rbNetwork1;
    @BindView(R.id.rbNetwork2)
    RadioButton rbNetwork2;
    @BindView(R.id.rbSclerosis1)
    RadioButton rbSclerosis1;
    @BindView(R.id.rbSclerosis2)
    RadioButton rbSclerosis2;
    @BindView(R.id.rbIn1)
    RadioButton rbIn1;
    @BindView(R.id.rbIn2)
    RadioButton rbIn2;
    @BindView(R.id.rbOut1)
    RadioButton rbOut1;
    @BindView(R.id.rbOut2)
    RadioButton rbOut2;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    /**
     * Taken from the intent extra installId; if the extra is missing it stays null and is still
     * sent as the request's installId value.
     */
    private String installId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since binding looks views up in the
        // window's content.
        setContentView(R.layout.activity_install_condition);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        tvTitle.setText("安装条件");
        installId = getIntent().getStringExtra("installId");
        // The request is sent on every initViews call and savedInstanceState is not consulted, so
        // the screen always reloads from the server.
        editAssembling();
    }

    @OnClick({R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void editAssembling() {
        // TreeMap keeps its keys sorted; sign is computed from installId and time before it is
        // itself added, so the signature never covers its own value.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("installId", installId);
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        // onSuccess acts only when its flag equals API.GET_INSTALL_CONDITION, the same constant
        // passed here.
        sendHttpRequest(API.GET_INSTALL_CONDITION, params, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String flag, Map<String, String> params) {
        // super runs first so the base class's shared response handling happens before any view is
        // filled; replies with any other flag get only that base handling.
        super.onSuccess(jsonObject, flag, params);
        if (flag.equals(API.GET_INSTALL_CONDITION)) {
            try {
                // getString throws JSONException when data is absent; it is caught below and only
                // logged, leaving the views as laid out.
                String data = jsonObject.getString("data");
                Type type = new TypeToken<InstallConditionBean>() {
                }.getType();
                // Gson can return null here, for example when data is an empty string, and the
                // check below then leaves every view untouched.
                InstallConditionBean bean = new Gson().fromJson(data, type);
                if (bean != null) {
                    tvArea.setText(bean.getAddress());
                    tvDescription.setText(bean.getRemark());
                    // Each flag picks one button of its pair: waterheadFlag true checks rbWater1,
                    // false checks rbWater2; the other button of the pair is not touched here.
                    if (bean.getWaterheadFlag()) {
                        rbWater1.setChecked(true);
                    } else {
                        rbWater2.setChecked(true);
                    }
                    if (bean.getPowerFlag()) {
                        rbElectric1.setChecked(true);
                    } else {
                        rbElectric2.setChecked(true);
                    }
                    if (bean.getNetworkFlag()) {
                        rbNetwork1.setChecked(true);
                    } else {
                        rbNetwork2.setChecked(true);
                    }
                    if (bean.getHardenFlag()) {
                        rbSclerosis1.setChecked(true);
                    } else {
                        rbSclerosis2.setChecked(true);
                    }
                    if (bean.getInnerPassFlag()) {
                        rbIn1.setChecked(true);
                    } else {
                        rbIn2.setChecked(true);
                    }
                    if (bean.getOutsidePassFlag()) {
                        rbOut1.setChecked(true);
                    } else {
                        rbOut2.setChecked(true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
