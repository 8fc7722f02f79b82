/*
 * Runs scan only with camera and storage permission. scanWithPermissionCheck calls scan at once
 * when both are held, and otherwise asks for them under REQUEST_SCAN. The activity forwards the
 * reply to onRequestPermissionsResult, which calls scan only if every permission was granted. A
 * denial does nothing.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.warning;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WarningListActivityPermissionsDispatcher {

    /**
     * Request code that ties the permission reply back to the scan request. Replies with other
     * codes are ignored.
     */
    private static final int REQUEST_SCAN = 44;

    private static final String[] PERMISSION_SCAN = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private WarningListActivityPermissionsDispatcher() {

    }

    static void scanWithPermissionCheck(WarningListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
            target.scan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
        }
    }

    static void onRequestPermissionsResult(WarningListActivity target, int requestCode, int[] grantResults) {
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
