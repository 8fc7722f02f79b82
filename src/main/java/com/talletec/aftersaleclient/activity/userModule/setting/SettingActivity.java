/*
 * Settings screen showing the app version, with entries for changing the password and logging out.
 * One click handler tells the back button, the password row and the exit row apart by view id. The
 * password row opens SetPwdActivity. Exit asks for confirmation, then clears the stored user,
 * closes all tracked screens and opens the login screen.
 */
package com.talletec.aftersaleclient.activity.userModule.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.userModule.LoginActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.Utils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;

public class SettingActivity extends BaseAppCompatActivity {


    @BindView(R.id.tvSetPwd)
    TextView tvSetPwd;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvExit)
    TextView tvExit;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50 , null);
        //设置版本号
        tvVersion.setText("当前版本号"+ Utils.getVerName(this));
        tvTitle.setText("设置");
    }


    @OnClick({R.id.iBtn, R.id.tvExit, R.id.tvSetPwd})
    public void onClick(View view) {
        // The three ids here match those that SettingActivity_ViewBinding routes to this method;
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvSetPwd:
                Intent intent = new Intent();
                intent.setClass(this,SetPwdActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.tvExit:
                exitUser();
                break;
        }
    }

    private void exitUser() {
        // Neither button does anything until tapped. Cancel only dismisses the dialog, and confirm
        // performs the logout.
        MMAlertDialogUtils.showDialog(SettingActivity.this, "退出", "退出当前用户",
                "取消","确定", false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user is removed both from memory and from the saved "user"
                        // preference, so the login screen is not skipped on the next launch.
                        App.setUser(null);
                        PreferencesUtil.getInstance().remove("user");
                        dialog.dismiss();
                        // The login screen is started only after every tracked screen is finished,
                        // so it becomes the only screen left.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent();
                        intent.setClass(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });
    }
}
