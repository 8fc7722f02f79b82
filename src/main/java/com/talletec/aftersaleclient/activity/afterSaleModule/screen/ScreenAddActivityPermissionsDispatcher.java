/*
 * Runs ScreenAddActivity.scan only once both the camera and external-storage permissions are held.
 * scanWithPermissionCheck either calls scan at once or asks the system.
 * onRequestPermissionsResult, called by the activity, calls scan only when every permission was
 * granted.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.screen;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ScreenAddActivityPermissionsDispatcher {
    /**
     * Matches the system's answer to this request. A result with any other code, or with a denial,
     * is dropped.
     */
    private static final int REQUEST_SCAN = 37;

    private static final String[] PERMISSION_SCAN = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ScreenAddActivityPermissionsDispatcher() {
    }

    static void scanWithPermissionCheck(ScreenAddActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
            target.scan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
        }
    }

    static void onRequestPermissionsResult(ScreenAddActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SCAN:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.scan();
            } 
            break;
        default:
            break;
        }
    }
}
