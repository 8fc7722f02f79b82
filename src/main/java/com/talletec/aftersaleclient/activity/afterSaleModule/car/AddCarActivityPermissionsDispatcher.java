/*
 * Runs AddCarActivity's scan at once when camera and storage permissions are already held, and
 * otherwise requests them under code 0. The activity forwards its permission callback here, and
 * the scan then runs only if every requested permission was granted.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddCarActivityPermissionsDispatcher {
    private static final int REQUEST_SCAN = 0;

    private static final String[] PERMISSION_SCAN = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private AddCarActivityPermissionsDispatcher() {
    }

    static void scanWithPermissionCheck(AddCarActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
            target.scan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
        }
    }

    /**
     * A denied request does nothing, and any code other than 0 is ignored.
     */
    static void onRequestPermissionsResult(AddCarActivity target, int requestCode, int[] grantResults) {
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
