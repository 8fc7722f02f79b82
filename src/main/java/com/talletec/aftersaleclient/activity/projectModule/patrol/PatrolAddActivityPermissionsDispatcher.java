/*
 * Guards the camera behind runtime permissions for camera and external-storage writes. If both are
 * already held, getPhoto runs at once; otherwise they are requested with a fixed code. The result
 * is routed to getPhoto, showNeverAskAgain or showDenied.
 */
package com.talletec.aftersaleclient.activity.projectModule.patrol;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PatrolAddActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Results carrying any other request code fall to the default branch and are ignored.
     */
    private static final int REQUEST_GETPHOTO = 31;

    private PatrolAddActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(PatrolAddActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
            target.getPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
        }
    }

    static void onRequestPermissionsResult(PatrolAddActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHOTO)) {
                    target.showNeverAskAgain();
                } else {
                    target.showDenied();
                }
                break;
            default:
                break;
        }
    }

}
