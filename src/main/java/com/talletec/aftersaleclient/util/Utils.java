/*
 * Small shared helpers: a mobile-number check, a one-second click throttle, an integer pattern
 * check, the app version name, and reading a file as one-line Base64.
 */
package com.talletec.aftersaleclient.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

    private static final long MIN_CLICK_DELAY = 1000;
    /**
     * Shared by every caller in the process, so a click accepted on one screen delays clicks on
     * all screens.
     */
    private static long lastClickTime;

    /**
     * True for an 11-digit number starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        // For example, "1" followed by ten digits passes. Spaces, a "+86" prefix or a different
        // length fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * True when the click may go ahead: at least a second after the last accepted one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The first call always passes, because lastClickTime starts at 0.
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Optional sign and digits only; an empty string passes.
     */
    public static boolean isInteger(String str) {
        // A lone sign such as "+" also passes, since \d* allows zero digits. A null string throws.
        return str.matches("[-+]?\\d*");
    }

    public static String getVerName(Context context) {
        try {
            // Returns "" if the app's own package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String imageToBase64(String path) {
        // Reads the whole file into memory in 8 KB chunks. Any read failure, including a missing
        // file, gives null.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
