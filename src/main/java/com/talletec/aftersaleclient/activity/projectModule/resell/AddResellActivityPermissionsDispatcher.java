/*
 * Gates the photo picker behind camera and storage permissions. If both are already held,
 * getWorkImg runs at once; otherwise they are requested with code 10. The activity's
 * onRequestPermissionsResult forwards the outcome here, and getWorkImg runs only when every
 * requested permission is granted, so a denial does nothing.
 */
package com.talletec.aftersaleclient.activity.projectModule.resell;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddResellActivityPermissionsDispatcher {
    private static final int REQUEST_GETWORKIMG = 10;

    private static final String[] PERMISSION_GETWORKIMG = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AddResellActivityPermissionsDispatcher() {
    }

    static void getWorkImgWithPermissionCheck(AddResellActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETWORKIMG)) {
            target.getWorkImg();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETWORKIMG, REQUEST_GETWORKIMG);
        }
    }

    static void onRequestPermissionsResult(AddResellActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETWORKIMG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getWorkImg();
                }
                break;
        }
    }
}
