/*
 * Runs ImageActivity.getPhoto only once both external-storage read and write permissions are held.
 * getPhotoWithPermissionCheck calls it at once if they are granted, and otherwise requests them
 * under code 22. The activity must pass its permission result to onRequestPermissionsResult. That
 * method calls getPhoto only for code 22 and only if verifyPermissions accepts the grant results;
 * a denial does nothing.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ImageActivityPermissionsDispatcher {
    private static final int REQUEST_GETPHOTO = 22;

    private static final String[] PERMISSION_GETPHOTO = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private ImageActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(ImageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
            target.getPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
        }
    }

    static void onRequestPermissionsResult(ImageActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPhoto();
                }
                break;
            default:
                break;
        }
    }

}
