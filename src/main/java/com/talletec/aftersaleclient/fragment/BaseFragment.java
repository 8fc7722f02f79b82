/*
 * Base class for the app's fragments. It turns `setUserVisibleHint` and `onViewCreated` calls into
 * two hooks: `onFragmentFirstVisible`, called once per lifecycle, and `onFragmentVisibleChange`.
 * It also acts as the `ResponseListener` for its own HTTP calls. `sendHttpRequest` and
 * `sendJsonPostRequest` open the shared loading dialog and pass `this` to `Requestutil`. The
 * callbacks then close that dialog, and error callbacks show a toast. Subclasses override
 * `onSuccess` and similar methods, call super first so the dialog closes, and then branch on the
 * url.
 */
package com.talletec.aftersaleclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.http.Requestutil;
import com.talletec.aftersaleclient.http.ResponseListener;
import com.talletec.aftersaleclient.util.LogUtils;
import com.talletec.aftersaleclient.util.UiUtils;
import com.talletec.aftersaleclient.view.LoadingDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ResponseListener {

    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * 是否第一次加载
     */
    private boolean isFirstVisible;

    /**
     * 是否可见
     */
    private boolean isFragmentVisible;

    /**
     * 是否复用View
     */
    private boolean isReuseView;

    /**
     * One dialog shared by every request from this fragment. It is null until the first
     * `showLoading` and again after each dismiss in `hideLoading`.
     */
    LoadingDialog progressDialog = null;

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * 根布局
     */
    private View rootView;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint can arrive before the view exists. In that case `onViewCreated` replays the
        // visibility logic, so the UI hooks never run without a view.
        if (rootView == null) {
            return;
        }
        //如果setUserVisibleHint()在rootView创建前调用时，那么
        //就等到rootView创建完后才回调onFragmentVisibleChange(true)
        //保证onFragmentVisibleChange()的回调发生在rootView创建完成之后，以便支持ui操作
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // The hidden callback fires only if the fragment was marked visible, so repeated false
        // hints give a single `onFragmentVisibleChange(false)`.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // `rootView` is reset only in `onCreate` and `onDestroy`, so a second view created after
        // `onDestroyView` on the same instance skips this block.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;

            }
        }
        // When reuse is on (the default set in `initVariable`), the first stored root is handed to
        // super instead of the new view.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initVariable();
    }

    /**
     * 初始化变量
     */
    private void initVariable() {
        // Runs in both `onCreate` and `onDestroy`, so an instance that is created again starts
        // with the first-visible hook pending and no stored view.
        isFirstVisible = true;
        isFirstVisible = true;
        rootView = null;
        isReuseView = true;
    }

    /**
     * 设置是否使用 view 的复用，默认开启
     */
    protected void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    /**
     * 显示或隐藏时会调用的方法，调整状态栏占位高度
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Runs for both true and false, and each time sets the placeholder to the status-bar
        // height at full width. Subclasses that override this must call super to keep that sizing.
        if (fake_status_bar != null) {
            int statusBarHeight = UiUtils.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams rl_params = fake_status_bar.getLayoutParams();
            rl_params.height = statusBarHeight;
            rl_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fake_status_bar.setLayoutParams(rl_params);
        }
    }

    /**
     * 第一次显示时会调用的方法，一般用于加载数据
     */
    protected void onFragmentFirstVisible() {

    }

    /**
     * Fragment 是否可见
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    @Override
    public void onSuccess(JSONObject res, String url, Map<String, String> headers) {
        // Subclasses call super first so the dialog is gone before their own handling runs.
        LogUtils.e("response", res.toString());
        hideLoading();
    }

    @Override
    public void onError(String errorno, String error) {
        hideLoading();
        showToast("请求错误，请稍后再试");
    }

    @Override
    public void onFaild(JSONObject res, String url) {
        hideLoading();
    }


    @Override
    public void onJsonSuccess(JSONObject res, String url, JSONObject headers) {
        LogUtils.e("response", res.toString());
        hideLoading();
    }

    @Override
    public void onJsonError(String errorno, String error) {
        hideLoading();
        showToast("请求错误，请稍后再试");
    }

    @Override
    public void onJsonFaild(JSONObject res, String url) {
        hideLoading();
        try {
            res.getInt("err");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // `optString` returns a value instead of throwing when the server omits "message".
        String message = res.optString("message");

        showToast(message);
    }

    protected void showToast(int resId) {
        ToastUtils.show(resId + "");
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    protected void showToast(String msg, int time) {
        ToastUtils.show(msg, time);
    }

    protected void showToast(int resId, int time) {
        ToastUtils.show(resId, time);
    }


    protected void sendHttpRequest(String url, Map<String, String> parmas) {
        // Shows the loading dialog by default.
        sendHttpRequest(url, parmas, true);
    }

    protected void sendHttpRequest(String url, Map<String, String> parmas, boolean isShowloading) {

        if (isShowloading) {
            // False makes the dialog cancelable by back press and by touching outside it.
            showLoading("加载中...", false);
        }

        // The full URI is built from `API.HOST`, while the relative path goes separately to
        // `Requestutil`. `MainFragment.onSuccess` compares its url argument against that relative
        // API constant.
        String uri = API.HOST + url;

        Requestutil.sendPostRequest(uri, parmas, url, this, TAG);
    }


    protected void sendJsonPostRequest(String url, JSONObject parmas, boolean isShowloading) {

        if (isShowloading) {
            showLoading("加载中...", false);
        }

        Requestutil.sendJsonPostRequest(API.HOST + url, parmas, url, this, TAG);

        // Logged only after the request has been handed off.
        LogUtils.e("parmas", parmas.toString());
    }


    public void showLoading(String message, boolean isCanle) {
        // The message is used only when the dialog is first created; a dialog that already exists
        // keeps its old text.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.createDialog(getActivity(), message);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            // Only re-showing an existing dialog is guarded here; the first `show()` above is not.
            try {
                progressDialog.show();
            } catch (AndroidRuntimeException e) {
                e.printStackTrace();
            }
        }

        // A true `isCanle` locks the dialog, so it ignores back press and outside touches.
        if (isCanle) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    public void showLoading() {
        try {
            // A null message with a locked dialog.
            showLoading(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hideLoading() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Nulling the field makes the next `showLoading` build a new dialog. With overlapping
            // requests, the first response to arrive closes the dialog for all of them.
            progressDialog = null;
        }

    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        // The transition must be set right after `startActivity`, and it needs an attached
        // activity; `getActivity()` is dereferenced directly.
        getActivity().overridePendingTransition(R.anim.snake_slide_in_right, R.anim.snake_slide_out_left);
    }

}
