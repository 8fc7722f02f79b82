/*
 * Runs the replace screen's two scan actions only when both camera and storage permissions are
 * held. If they are missing, it asks the system for them and tags the request with a separate code
 * for each scan. ReplaceActivity must forward its permission callback to
 * onRequestPermissionsResult, which matches the code back to the scan that asked. That scan then
 * runs only if every requested permission was granted.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.black;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ReplaceActivityPermissionsDispatcher {
    /**
     * The two codes, 34 and 35, must differ so the shared callback can tell which scan asked for
     * permission; with one shared code it could not pick the right scan to resume.
     */
    private static final int REQUEST_SCANNEW = 34;

    private static final String[] PERMISSION_SCANNEW = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_SCANOLD = 35;

    private static final String[] PERMISSION_SCANOLD = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ReplaceActivityPermissionsDispatcher() {
    }

    static void scanNewWithPermissionCheck(ReplaceActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANNEW)) {
            target.scanNew();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCANNEW, REQUEST_SCANNEW);
        }
    }

    static void scanOldWithPermissionCheck(ReplaceActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANOLD)) {
            target.scanOld();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCANOLD, REQUEST_SCANOLD);
        }
    }

    /**
     * A denied request does nothing, and so does a code that matches neither scan, such as one
     * from another request on the same activity.
     */
    static void onRequestPermissionsResult(ReplaceActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SCANNEW:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scanNew();
                }
                break;
            case REQUEST_SCANOLD:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scanOld();
                }
                break;
            default:
                break;
        }
    }
}
