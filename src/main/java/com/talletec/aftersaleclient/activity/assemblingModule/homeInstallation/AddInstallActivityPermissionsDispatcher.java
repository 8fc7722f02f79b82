/*
 * Allows getPhoto to run only with the CAMERA and WRITE_EXTERNAL_STORAGE permissions.
 * getPhotoWithPermissionCheck calls it at once when both are held, otherwise it requests them
 * under code 2. onRequestPermissionsResult calls getPhoto only when that code comes back with
 * every permission granted, and does nothing on denial.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddInstallActivityPermissionsDispatcher {
    private static final int REQUEST_GETPHOTO = 2;

    private static final String[] PERMISSION_GETPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};


    private AddInstallActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(AddInstallActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
            target.getPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
        }
    }

    static void onRequestPermissionsResult(AddInstallActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPhoto();
                }
                break;
        }
    }
}
