/*
 * Base screen that the app's screens extend; it runs a fixed startup sequence, sends POST requests
 * that report back through its own ResponseListener callbacks, and manages a single shared loading
 * dialog. onCreate is final, so subclasses put their setup in initViews, which runs before the
 * status-bar spacer is sized. Each request shows the dialog if asked, and every default callback
 * hides it again. Requests are tagged with the class's simple name, so onPause and onDestroy can
 * cancel or remove just this screen's requests.
 */
package com.talletec.aftersaleclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.AndroidRuntimeException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.http.Requestutil;
import com.talletec.aftersaleclient.http.ResponseListener;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.UiUtils;
import com.talletec.aftersaleclient.view.LoadingDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAppCompatActivity extends FragmentActivity implements ResponseListener {


    /**
     * Optional spacer view. It stays null unless a subclass binds views inside initViews and its
     * layout contains this id.
     */
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;


    /**
     * Used as the request tag for Requestutil and as the log tag, so each subclass gets its own
     * tag.
     */
    protected final String TAG = getClass().getSimpleName();


    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 加载对话框
     */

    protected LoadingDialog progressDialog = null;

    /**
     * 当前页码 1为起始页码
     */
    protected int pageNum = 1;

    protected int pageSize = 20;//一页多少条


    /**
     * Final so the order below always holds: register with AppManager, let the subclass build its
     * views, then style the window. The fake_status_bar check only works because initViews has
     * already bound the views by that point.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initViews(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window2 = getWindow();
            window2.setNavigationBarColor(Color.parseColor("#222222"));
        }
        // Gives the spacer the exact status-bar height, so content below it is not hidden under
        // the translucent status bar set further down.
        if (fake_status_bar != null) {
            int statusBarHeight = UiUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = fake_status_bar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fake_status_bar.setLayoutParams(layoutParams);
        }

        StatusBarUtil.setTranslucentForImageView(this, 50, null);

    }

    /**
     * Shows the number itself as text, not a string resource, because the int is concatenated with
     * an empty string.
     */
    protected void showToast(int tips) {
        ToastUtils.show(tips + "");
    }


    protected void showToast(String tips) {
        ToastUtils.show(tips);
    }


    protected void showToast(String tips, int time) {

        ToastUtils.show(tips, time);

    }


    protected void showToast(int tips, int time) {

        ToastUtils.show(tips, time);

    }


    /**
     * Same as the three-argument form, with the loading dialog shown.
     */
    protected void sendHttpRequest(String path, Map<String, String> params) {

        sendHttpRequest(path, params, true);

    }


    /**
     * The full URL is API.HOST plus path, but the bare path is also passed to Requestutil
     * alongside it. Subclasses compare that path against API constants in their callbacks.
     */
    protected void sendHttpRequest(String path, Map<String, String> params, boolean isShowDialog) {
        if (isShowDialog) {
            showLoading("加载中...", true);
        }

        Requestutil.sendPostRequest(API.HOST + path, params, path, this, TAG);

    }

    /**
     * Same as sendHttpRequest but aimed at API.BETA_HOST.
     */
    protected void sendHttpRequest2(String path, Map<String, String> params, boolean isShowDialog) {
        if (isShowDialog) {
            showLoading("加载中...", true);
        }

        Requestutil.sendPostRequest(API.BETA_HOST + path, params, path, this, TAG);

    }


    protected void sendJsonPostRequest(String path, JSONObject params, boolean isShowDialog) {
        if (isShowDialog) {
            showLoading("加载中...", true);

        }
        Requestutil.sendJsonPostRequest(API.HOST + path, params, path, this, TAG);

    }

    /**
     * Cancels every request tagged with this screen's TAG as soon as it leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Requestutil.cancleAll(TAG);
    }


    @Override
    protected void onDestroy() {
        Requestutil.remove(TAG);
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }


    @Override
    public void onJsonSuccess(JSONObject respose, String url, JSONObject paramsData) {
        LogUtils.e("response", respose.toString());
        hideLoading();

    }

    @Override
    public void onJsonError(String url, String data) {
        hideLoading();
        showToast("网络错误，请稍后重试");
    }

    /**
     * Reads "code" but only the "msg" field is shown. A response without "msg" gives an empty
     * toast through optString.
     */
    @Override
    public void onJsonFaild(JSONObject respose, String url) {
        hideLoading();
        int code = 0;
        try {
            code = respose.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showToast(respose.optString("msg"));

    }

    @Override
    public void onSuccess(JSONObject respose, String url, Map<String, String> paramsData) {
        hideLoading();
        LogUtils.e(TAG, "-------------------------------------onSuccess----------------------------------------\n" +
                "--------------------------------------" + url + "---------------------------------------\n" +
                "data : " + respose.toString());
    }

    /**
     * The dialog is hidden 300 ms later on the UI thread, while the toast and log happen at once.
     * new Handler() binds to the calling thread's looper.
     */
    @Override
    public void onError(String url, final String data) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }, 300);
        showToast("数据异常");
        LogUtils.e(TAG, "---------------------------------------onError-------------------------------\n" +
                "-------------------------------------" + data + "---------------------------------\n" +
                "data : " + url);

    }

    /**
     * Shows the server's "msg" field as a toast and logs the whole response. Subclasses that
     * override it call super to keep the dialog hidden.
     */
    @Override
    public void onFaild(JSONObject respose, String url) {
        hideLoading();
        showToast(respose.optString("msg"));
        LogUtils.e(TAG, "-------------------------------onFaild------------------------------\n" +
                "----------------------------" + url + "----------------------------------\n" +
                "data : " + respose.toString());

    }


    protected void jumpToActivity(Class<?> cls) {
        jumpToActivity(cls, null);
    }

    /**
     * The bundle is optional; when it is null, no extras are added.
     */
    protected void jumpToActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (null != bundle)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void jumpToActivity(Intent intent) {
        startActivity(intent);
    }

    protected void jumpToActivityForResult(Class<?> cls, int requestCode) {
        jumpToActivityForResult(cls, requestCode, null);
    }

    protected void jumpToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same as jumpToActivity(cls, bundle) but started for a result, so onActivityResult gets
     * requestCode.
     */
    protected void jumpToActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (null != bundle)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(String message, boolean isCancelable) {
        if (progressDialog == null) {
            progressDialog = progressDialog.createDialog(this, message);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (AndroidRuntimeException e) {
                e.printStackTrace();
            }
        }
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(isCancelable);
    }

    /**
     * Shows the dialog with no message, not cancelable by outside touches, and swallows any
     * exception.
     */
    public void showLoading() {
        try {
            showLoading(null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 启动动画activty
     *
     * @param intent
     */
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.snake_slide_in_right,
                R.anim.snake_slide_out_left);
    }

    /**
     * 返回键关闭activity
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppManager.getAppManager().finishActivity();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置触摸监听器 解决输入软件盘和EditText的冲突
     */
    protected void setTouchListener(final View view) {

        if (null == view) {
            return;
        }

        if (!(view instanceof EditText)) {
            //非EditText点击关闭软件盘
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(view.getWindowToken(), BaseAppCompatActivity.this);
                    return false;
                }
            });
        }
        // 递归为子元素设置触摸监听
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setTouchListener(innerView);
            }
        }
    }

    /**
     * 关闭输入软件盘
     *
     * @param token
     * @param activity
     */
    public void hideKeyboard(IBinder token, Activity activity) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
