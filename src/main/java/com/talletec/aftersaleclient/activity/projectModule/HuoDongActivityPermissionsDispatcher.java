/*
 * Runs getPhoto on HuoDongActivity only after camera and write-storage permissions are held. If
 * they are not held, it requests them with code 21; the activity passes the result back here, and
 * it then calls getPhoto, showNeverAskAgain or showDenied.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HuoDongActivityPermissionsDispatcher {
    private static final int REQUEST_GETPHOTO = 21;

    private static final String[] PERMISSION_GETPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private HuoDongActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(HuoDongActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
            target.getPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
        }
    }

    /**
     * A denial where the system will not show its request again means "never ask again", which
     * leads to the settings dialog; any other denial just shows a toast.
     */
    static void onRequestPermissionsResult(HuoDongActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPhoto();
                } else {

                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHOTO)) {
                        target.showNeverAskAgain();
                    } else {
                        target.showDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
