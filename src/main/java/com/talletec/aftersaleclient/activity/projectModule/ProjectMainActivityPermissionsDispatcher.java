/*
 * Gates ProjectMainActivity.scan() behind the camera and external-storage permissions.
 * scanWithPermissionCheck calls scan at once when both are held and otherwise requests them with
 * REQUEST_SCAN. onRequestPermissionsResult calls scan when that code comes back with every
 * permission granted.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ProjectMainActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SCAN = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_SCAN = 32;

    private ProjectMainActivityPermissionsDispatcher(){
    }

    static void scanWithPermissionCheck(ProjectMainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
            target.scan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
        }
    }

    static void onRequestPermissionsResult(ProjectMainActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_SCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scan();
                }
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }
    }
}
