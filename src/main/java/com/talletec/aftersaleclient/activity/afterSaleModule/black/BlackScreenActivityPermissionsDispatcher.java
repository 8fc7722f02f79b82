/*
 * Runs BlackScreenActivity.scan only when camera and storage write permissions are held.
 * scanWithPermissionCheck either calls scan at once or asks for both permissions, and the
 * activity's permission callback forwards the answer here.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.black;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BlackScreenActivityPermissionsDispatcher {

    /**
     * This code tags the request so the callback can recognise it; other codes fall to default and
     * are ignored.
     */
    private static final int REQUEST_SCAN = 14;

    private static final String[] PERMISSION_SCAN = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private BlackScreenActivityPermissionsDispatcher() {
    }

    static void scanWithPermissionCheck(BlackScreenActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
            target.scan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
        }
    }

    static void onRequestPermissionsResult(BlackScreenActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SCAN:
                // Scan runs only if every requested permission was granted, and a denial does
                // nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scan();
                }
                break;
            default:
                break;
        }
    }
}
