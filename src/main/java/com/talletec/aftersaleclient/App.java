/*
 * Keeps process-wide state in static fields: the application Context, set in onCreate, and the
 * signed-in User, which setUser replaces and getCurrentUser restores on demand from the preference
 * string stored under "user".
 */
package com.talletec.aftersaleclient;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.util.PreferencesUtil;

public class App extends Application {

    public static Context mContext;
    private static User user;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ToastUtils.init(this);
    }

    public static Context getContext() {
        return mContext;
    }

    public static void setUser(User user) {
        App.user = user;
    }

    /**
     * The signed-in user; after a restart it is read back from the JSON LoginActivity saved under "user".
     */
    public static User getCurrentUser() {
        // The restore runs only while the cached user is null. With no stored JSON it returns
        // null, and the next call reads the preferences again.
        if (user == null) {
            String json = (String) PreferencesUtil.getInstance().getParam("user", "");
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }
}
