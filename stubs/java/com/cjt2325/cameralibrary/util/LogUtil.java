// Stand-in for CJT CameraView's LogUtil (not served): writes to the platform log.
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {

    public static void e(String msg) {
        Log.e("CJT", msg);
    }
}
