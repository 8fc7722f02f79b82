// Stand-in for hjq ToastUtils (not served): platform Toasts on the application context set by init.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text, int duration) {
        Toast.makeText(sApplication, text, duration).show();
    }

    public static void show(int id, int duration) {
        Toast.makeText(sApplication, id, duration).show();
    }
}
