/*
 * Home screen with two bottom tabs and a raised centre button that opens the camera. At startup it
 * clears the app's DCIM folder, builds the tab bar, sends a signed login-status request, and may
 * prompt for notification permission. The login-status reply stores a token and posts a sticky
 * event to listeners. A double back press within three seconds kills the process.
 */
package com.talletec.aftersaleclient.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.shortVideo.CameraActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.UpdateLoginStatus;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.fragment.MainFragment;
import com.talletec.aftersaleclient.fragment.MineFragment;
import com.talletec.aftersaleclient.util.FileUtils;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;
import com.next.easynavigation.view.EasyNavigationBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MainActivity extends BaseAppCompatActivity {

    @BindView(R.id.tab)
    EasyNavigationBar navigationBar;
    /**
     * Starts at -1, so the first back press is always treated as a first press, never as the
     * confirming second press.
     */
    private long lastClickBackTime = -1L;
    private static final int QUIT_CONFIRM_TIME = 3000;

    private List<Fragment> list = new ArrayList<>();
    private String[] tabText = {"首页", "我的"};

    private int[] normalIcon = {R.drawable.ic_home, R.drawable.ic_my};

    private int[] selectIcon = {R.drawable.ic_home_select, R.drawable.ic_my_select};

    /**
     * A TreeMap, so the request fields are kept in key order. It is reused and cleared by each
     * updateLoginStatus call.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_examinemain);
        ButterKnife.bind(this);
        // Runs before the fragments are created, so the folder is cleared at each start of this
        // screen.
        delWriteNamePic();
        list.add(new MainFragment());
        list.add(new MineFragment());
        // tabText, normalIcon, selectIcon and list are parallel arrays and must keep the same
        // order and length, two entries here.
        navigationBar.defaultSetting()

                .titleItems(tabText)//设置文字

                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(list)
                .fragmentManager(getSupportFragmentManager())
                .iconSize(20)
                //设置字体大小，单位sp
                .tabTextSize(10)
                //设置文字跟图片距离
                .tabTextTop(2)
                //设置默认文字颜色
                .normalTextColor(getResources().getColor(R.color.black_333333))
                //设置选中的文字颜色
                .selectTextColor(getResources().getColor(R.color.success_text_color))
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)//图片拉伸类型
                .navigationBackground(getResources().getColor(R.color.white))//底部栏背景色
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .smoothScroll(false)
                .canScroll(true)
                .mode(1)
                .centerImageRes(R.drawable.ic_short_video)
                .centerIconSize(53)
                .centerLayoutHeight(54)
                .navigationHeight(48)
                .centerLayoutRule(0)
                .hasPadding(false)
                .centerAlignBottom(true)
                .textSizeType(1)
                .setOnCenterTabClickListener(new EasyNavigationBar.OnCenterTabSelectListener() {
                    @Override
                    public boolean onCenterTabSelectEvent(View view) {
                        //处理中间按钮事件
                        int userType = App.getCurrentUser().getUserType();
                        // Users whose type is 2 get a refusal toast; everyone else opens
                        // CameraActivity with cameraType 2.
                        if (userType == 2) {
                            showToast("权限不足");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("cameraType",2);
                            intent.setClass(MainActivity.this, CameraActivity.class);
                            startActivityWithAnim(intent);
                        }
                        return false;
                    }
                })
                .build();
        // Runs once per creation of this screen. The reply arrives in this class's onSuccess.
        updateLoginStatus();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            checkNotificationEnabled();
        }

    }

    /**
     * Creates the DCIM "AfterSale" folder if it is missing, then hands its path to
     * FileUtils.deleteDirectory.
     */
    private void delWriteNamePic() {
        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + File.separator + "AfterSale");
        directory.mkdirs();
        Log.e("directory", "directoryPath:" + directory.getPath());
        if (!TextUtils.isEmpty(directory.getPath())) {
            FileUtils.deleteDirectory(directory.getPath());
        }
    }

    private void checkNotificationEnabled() {
        boolean isEnabled = isNotificationEnabled(this);
        Log.i(TAG, "is notification enabled: " + isEnabled);
        if (!isEnabled) {
            goSetting();
        }
    }

    /**
     * 判断通知权限是否打开
     */

    public boolean isNotificationEnabled(Context context) {

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean
                isOpened = notificationManagerCompat.areNotificationsEnabled();
        return isOpened;
    }

    /**
     * 去设置权限
     */
    private void goSetting() {
        // The cancel button only closes the dialog. The other button opens the system notification
        // settings for this app, using the form each Android level expects.
        MMAlertDialogUtils.showDialog(this, "权限设置提示", "检测到您的通知权限已关闭，暂无法接收通知消息，请前往开启", "取消", "进入设置", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // From 8.0 on, the package goes in EXTRA_APP_PACKAGE. From 5.0 to 7.x, the same
                // action takes "app_package" and "app_uid" extras. Older versions fall back to the
                // app-details screen addressed by a package URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * 更新登录状态
     */
    public void updateLoginStatus() {
        User user = App.getCurrentUser();
        String CLIENTID = (String) PreferencesUtil.getInstance().getParam("CLIENTID", "");
        if (user == null) return;
        params.clear();
        params.put("userId", user.getUserId() + "");
        if (!TextUtils.isEmpty(CLIENTID))
            params.put("clientId", CLIENTID);
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.UPDATE_LOGIN_STATUS, params, false);
    }

    @Override
    public void onSuccess(JSONObject respose, String url, Map<String, String> paramsData) {
        super.onSuccess(respose, url, paramsData);
        // Matches the bare path that sendHttpRequest passed to Requestutil, not the full URL.
        if (url.equals(API.UPDATE_LOGIN_STATUS)) {
            String data = respose.optString("data");
            Gson gson = new Gson();
            UpdateLoginStatus updateLoginStatus = gson.fromJson(data, UpdateLoginStatus.class);
            // Parses "data" into UpdateLoginStatus, saves its token under "TOKEN", and posts it
            // sticky with code 1000 so subscribers that register later still get it.
            PreferencesUtil.getInstance().saveParam("TOKEN", updateLoginStatus.getToken());
            EventBus.getDefault().postSticky(new MessageEvent<>(1000, updateLoginStatus));
        }
    }

    @Override
    public void onFaild(JSONObject respose, String url) {
        super.onFaild(respose, url);
    }

    @Override
    public void onError(String url, String data) {
        super.onError(url, data);
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * For example, a first press at 10000 ms is at least 3000 ms after -1, so it stores 10000 and
     * shows the toast. A press at 11500 is 1500 ms later, under 3000, so the app exits. A press at
     * 14000 would instead restart the count.
     */
    private void exitApp() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickBackTime < QUIT_CONFIRM_TIME) {
            AppExit();
        } else {
            lastClickBackTime = currentTime;
            showToast("再按一次退出");
        }
    }

    /**
     * Ends the whole process, not just this screen, and ignores any exception.
     */
    public void AppExit() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

}
