/*
 * Captures a photo or video with the system camera app into a file under the app's external
 * pictures directory, shared through a FileProvider URI. With "cameraType" 1 the capture starts at
 * once, and on success the file path is posted on EventBus before the screen closes. Otherwise the
 * user shoots, sees a preview, types text and submits. Submitting uploads the file on a background
 * thread and then sends the returned URL with the text in a signed request. The target File
 * survives recreation through the saved-instance state, and a capture blocked by the camera
 * permission is remembered in asked and restarted once the permission is granted.
 */
package com.talletec.aftersaleclient.activity.shortVideo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.SignUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "cameraType" 1: takes one photo and posts its path as CHECK_IN_MAP_PATH. "cameraType" 2 (随手拍):
 * takes a photo or a video, uploads it and publishes it with the typed text.
 */
public class CameraActivity extends BaseAppCompatActivity {
    /**
     * One request code serves both the permission request and the capture result.
     */
    private static final int REQ_CAPTURE = 1;

    /**
     * Defaults to 1 when the extra is absent. Only 1 starts the camera automatically and closes
     * after the capture; every other value previews the result the way 2 does.
     */
    private int cameraType;
    /**
     * Output file of the pending or last capture. It must outlive the round trip to the camera
     * app, which is why it is saved and restored.
     */
    private File file;
    /**
     * Set only after a successful capture outside type 1. submit refuses to upload while it is
     * null.
     */
    private String filePath;
    private ImageView ivImg;
    private EditText edtContent;
    private String[] asked;//未获授权时请求的拍摄 {action, suffix}

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera);
        cameraType = getIntent().getIntExtra("cameraType", 1);
        // Restores the capture target after the activity is recreated, for example when the system
        // destroyed it while the camera app was in front. Without this, onActivityResult would
        // have no file to report.
        if (savedInstanceState != null && savedInstanceState.getString("file") != null) {
            file = new File(savedInstanceState.getString("file"));
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(cameraType == 2 ? "随手拍" : "拍照");
        findViewById(R.id.iBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        ivImg = findViewById(R.id.ivImg);
        edtContent = findViewById(R.id.edtContent);
        findViewById(R.id.btnPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg");
            }
        });
        findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4");
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Auto-capture happens only on first creation. On recreation the earlier capture's result
        // is still pending, and a new capture would replace file.
        if (cameraType == 1 && savedInstanceState == null) {
            capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg");
        }
    }

    private void capture(String action, String suffix) {
        // Without the camera permission the requested action and suffix are kept in asked, and the
        // capture resumes from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            asked = new String[]{action, suffix};
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQ_CAPTURE);
            return;
        }
        // The file name is the current time in milliseconds plus the suffix, so each capture gets
        // its own file.
        file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + suffix);
        Intent intent = new Intent(action);
        // The camera app writes into file through this content URI. The authority must match a
        // FileProvider declared for the app, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.talletec.aftersaleclient.fileProvider", file));
        // Grants the receiving camera app write access to that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQ_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            // Only the path is saved; initViews rebuilds the File from it.
            outState.putString("file", file.getPath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant starts the capture that asked for it.
        if (requestCode == REQ_CAPTURE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture(asked[0], asked[1]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes get only the superclass handling.
        if (requestCode != REQ_CAPTURE) {
            return;
        }
        if (cameraType == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled capture posts nothing but still closes the screen.
                EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.CHECK_IN_MAP_PATH, file.getPath()));
            }
            AppManager.getAppManager().finishActivity();
        } else if (resultCode == Activity.RESULT_OK) {
            // filePath changes only on success, so a cancelled retake keeps the previous preview
            // and upload target.
            filePath = file.getPath();
            // Glide loads the preview from the local path; for a video it shows a frame from the
            // file.
            Glide.with(this).load(filePath).into(ivImg);
        }
    }

    private void submit() {
        if (filePath == null) {
            showToast("请先拍照或录像");
            return;
        }
        if (TextUtils.isEmpty(edtContent.getText().toString())) {
            showToast("请输入内容");
            return;
        }
        final Map<String, String> files = new HashMap<>();
        // The upload helper takes form-field names mapped to local paths. Here one file is sent as
        // "file1".
        files.put("file1", filePath);
        // Created here on the main thread, so the upload thread's messages are handled on the main
        // thread.
        final UploadHandler handler = new UploadHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, files, handler);
            }
        }).start();
        // UploadHandler hides this indicator whatever message it receives.
        showLoading("上传中", false);
    }

    private void addShortVideo(String url) {
        // The sorted TreeMap fixes the order getSign sees, and "sign" is added after it is
        // computed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", App.getCurrentUser().getUserId() + "");
        params.put("content", edtContent.getText().toString());
        params.put("url", url);
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.ADD_SHORT_VIDEO, params);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> paramsData) {
        super.onSuccess(response, url, paramsData);
        // Only a successful publish closes the screen. Responses for other URLs are left to the
        // base class.
        if (url.equals(API.ADD_SHORT_VIDEO)) {
            showToast("发布成功");
            AppManager.getAppManager().finishActivity();
        }
    }

    /**
     * Receives the upload outcome. Message 257 carries the server reply in the "result" string,
     * and 258 reports a failed upload. The reply's status must equal 10001000 before its "data"
     * URL is published with addShortVideo; otherwise the server's "msg" is shown.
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
                        addShortVideo(jsonObject.getString("data"));
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
            } else if (msg.what == 258) {
                showToast("上传失败");
            }
        }
    }
}
