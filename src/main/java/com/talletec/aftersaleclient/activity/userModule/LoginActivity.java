/*
 * Login screen that checks the phone number and password, then sends a signed login request. On
 * success it stores the returned user in App and also stores the raw data string in preferences
 * under "user". It then opens MainActivity and closes itself. The reply comes back in onSuccess,
 * matched by URL. Failures and errors go only to the base handlers.
 */
package com.talletec.aftersaleclient.activity.userModule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.MainActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.Utils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class LoginActivity extends BaseAppCompatActivity {


    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.edtAccount)
    EditText edtAccount;
    @BindView(R.id.edtPwd)
    EditText edtPwd;
    /**
     * Reused for each attempt and cleared first, so no stale keys carry over.
     */
    TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = edtAccount.getText().toString();
                String password = edtPwd.getText().toString();
                // Stops with a toast unless Utils.isMobileNO accepts the account. An empty
                // password also stops. Any other password is sent as typed.
                if (!Utils.isMobileNO(account)) {
                    showToast("请核对手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                params.clear();
                params.put("tel", account);
                params.put("password", password);
                // time is added before signing, and sign is added last so it does not cover
                // itself.
                params.put("time", SignUtils.getTime());
                String sign = SignUtils.getSign(params);
                params.put("sign", sign);
                sendHttpRequest(API.LOGIN, params, true);
            }
        });
        LogUtils.e( "--------------", "---------------");
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String actionUrl, Map<String, String> httpParams) {
        super.onSuccess(jsonObject, actionUrl, httpParams);
        if (actionUrl.equals(API.LOGIN)) {
            // The raw data string is both parsed into User and saved unchanged, so the stored copy
            // matches the parsed user.
            String data = jsonObject.optString("data");
            Gson gson = new Gson();
            User user = gson.fromJson(data, User.class);
            LogUtils.e( "user------------->", user.toString());
            App.setUser(user);
            PreferencesUtil.getInstance().saveParam("user", data);
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivityWithAnim(intent);
            // Closes through AppManager after MainActivity has been started.
            AppManager.getAppManager().finishActivity();
        }
    }

    /**
     * Delegates only. A failed login leaves the screen as it is.
     */
    @Override
    public void onFaild(JSONObject jsonObject, String actionUrl) {
        super.onFaild(jsonObject, actionUrl);
    }

    @Override
    public void onError(String onError, String actionUrl) {
        super.onError(onError, actionUrl);
    }
}
