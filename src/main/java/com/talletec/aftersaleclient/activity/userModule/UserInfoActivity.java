/*
 * Shows the signed-in user's name, area, status, email and avatar from App.getCurrentUser. Tapping
 * the avatar opens Matisse to pick one image, and the chosen file is uploaded on a background
 * thread. The returned image URL is then sent in a signed request as the user's new avatar. The
 * server's updated user record replaces the in-memory user, is saved to preferences under "user",
 * and is shown again.
 */
package com.talletec.aftersaleclient.activity.userModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.SignUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile. Tapping the avatar picks an image, uploads it and saves its URL
 * as the user's avatar.
 */
public class UserInfoActivity extends BaseAppCompatActivity {
    /**
     * Ties the Matisse picker's result back to onActivityResult.
     */
    private static final int REQ_HEADER = 11;

    private ImageView ivHeader;
    private TextView tvUserName;
    private TextView tvAddress;
    private TextView tvStatus;
    private TextView tvEmail;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info);
        ((TextView) findViewById(R.id.tvTitle)).setText("个人信息");
        findViewById(R.id.iBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        ivHeader = findViewById(R.id.ivHeader);
        tvUserName = findViewById(R.id.tvUserName);
        tvAddress = findViewById(R.id.tvAddress);
        tvStatus = findViewById(R.id.tvStatus);
        tvEmail = findViewById(R.id.tvEmail);
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countable(false) with maxSelectable(1) lets the user pick at most one image
                // without selection numbers, so only the first returned path matters.
                Matisse.from(UserInfoActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .maxSelectable(1)
                        .imageEngine(new GlideEngine())
                        .forResult(REQ_HEADER);
            }
        });
        showUser();
    }

    private void showUser() {
        User user = App.getCurrentUser();
        // The user is read again on every call, so after an avatar change this shows the record
        // stored by onSuccess.
        tvUserName.setText(user.getUserName());
        tvAddress.setText(user.getAreaInfo());
        tvStatus.setText(user.getUserStatusStr());
        tvEmail.setText(user.getEmail());
        // The placeholder shows while the image loads, and also when the user has no image URL.
        Glide.with(this).load(user.getUserImg()).placeholder(R.drawable.icon_weidengllu).into(ivHeader);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_HEADER && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // A null or empty result skips the upload, so the loading indicator is not shown.
            if (paths != null && paths.size() > 0) {
                final Map<String, String> files = new HashMap<>();
                files.put("file1", paths.get(0));
                // Created on the main thread, so the upload thread's result is handled there and
                // may touch views.
                final UploadHandler handler = new UploadHandler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, files, handler);
                    }
                }).start();
                // UploadHandler hides this indicator whatever message arrives.
                showLoading("上传中", false);
            }
        }
    }

    private void uploadHeader(String url) {
        // The sorted TreeMap fixes the order getSign sees, and "sign" is added after it is
        // computed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", App.getCurrentUser().getUserId() + "");
        params.put("userImg", url);
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.UPLOAD_HEADER, params);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> paramsData) {
        super.onSuccess(response, url, paramsData);
        if (url.equals(API.UPLOAD_HEADER)) {
            // "data" holds the whole updated user as a JSON string. It is parsed into the current
            // user and also stored raw under "user", so a later read of that preference sees the
            // new avatar.
            String data = response.optString("data");
            App.setUser(new Gson().fromJson(data, User.class));
            PreferencesUtil.getInstance().saveParam("user", data);
            showToast("头像修改成功");
            showUser();
        }
    }

    /**
     * Handles the upload thread's outcome. Message 257 carries the server reply in "result", and
     * 258 reports a failed upload. The avatar is saved only when status equals 10001000; otherwise
     * the server's "msg" is shown.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            if (msg.what == 257) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.getData().getString("result"));
                    if (jsonObject.optInt("status") == 10001000) {
                        uploadHeader(jsonObject.getString("data"));
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON or lacks "data" is only logged, and no
                    // message is shown to the user.
                    e.printStackTrace();
                }
            } else if (msg.what == 258) {
                showToast("上传失败");
            }
        }
    }
}
