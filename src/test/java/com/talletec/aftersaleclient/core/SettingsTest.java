/*
 * Covers the settings screen reached from the Mine tab: the version line, signing out through a
 * confirm dialog, and SetPwdActivity's field checks followed by two server round trips. Signing
 * out must clear both App's current user and the stored "user" preference before LoginActivity
 * starts.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.userModule.LoginActivity;
import com.talletec.aftersaleclient.activity.userModule.setting.SetPwdActivity;
import com.talletec.aftersaleclient.activity.userModule.setting.SettingActivity;
import com.talletec.aftersaleclient.stub.Store;
import com.talletec.aftersaleclient.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: the version, signing out, and changing the password. */
public class SettingsTest extends CoreTestBase {

    @Test
    public void settingShowsVersionAndSignsOut() {
        SettingActivity setting = fromMine("13800000001", R.id.llSet, SettingActivity.class);
        assertTrue(text(setting, R.id.tvVersion).startsWith("当前版本号"));
        click(setting.findViewById(R.id.tvExit));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出当前用户", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Signing out clears the in-memory user as well as the preference checked next.
        assertNull(App.getCurrentUser());
        assertEquals("", PreferencesUtil.getInstance().getParam("user", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    /**
     * Fills all three fields and taps submit, so each call is exactly one submit attempt; empty
     * strings leave a field blank.
     */
    private void type(SetPwdActivity a, String old, String pwd, String again) {
        ((EditText) a.findViewById(R.id.edtOldPwd)).setText(old);
        ((EditText) a.findViewById(R.id.edtNewPwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.edtNewPwdAgain)).setText(again);
        click(a.findViewById(R.id.btnSubmit));
    }

    @Test
    public void setPwdChecksTheFieldsAndChangesThePassword() {
        SettingActivity setting = fromMine("13800000003", R.id.llSet, SettingActivity.class);
        click(setting.findViewById(R.id.tvSetPwd));
        SetPwdActivity pwd = openNext(setting, SetPwdActivity.class);
        // The checks run in a fixed order: old password, new password, the repeat, new equal to
        // old, then whether the two new entries match. Each call below fills just enough to reach
        // the next check.
        type(pwd, "", "", "");
        assertEquals("请输入旧密码", toast());
        type(pwd, "123456", "", "");
        assertEquals("请输入新密码", toast());
        type(pwd, "123456", "654321", "");
        assertEquals("请再次输入新密码", toast());
        // Equal old and new passwords are rejected even though the repeat matches, so this check
        // runs before the mismatch check.
        type(pwd, "123456", "123456", "123456");
        assertEquals("新旧密码不能相同", toast());
        type(pwd, "123456", "654321", "654322");
        assertEquals("两次输入不一致", toast());
        // None of the rejected attempts reached the server.
        assertTrue(server.received(API.SET_PWD).isEmpty());

        // A wrong old password passes every local check, so the refusal comes back from the server
        // on request 1.
        type(pwd, "111111", "654321", "654321");
        waitForRequests(API.SET_PWD, 1);
        assertEquals("旧密码错误", toast());
        type(pwd, "123456", "654321", "654321");
        waitForRequests(API.SET_PWD, 2);
        assertEquals("密码修改成功", toast());
        // Request index 1 is the successful one; user 3 is the account signed in with 13800000003.
        assertEquals("3", server.received(API.SET_PWD).get(1).p("userId"));
        assertEquals("654321", Store.str(server.store.find("users", "userId", 3), "password"));
        assertTrue(pwd.isFinishing());
    }
}
