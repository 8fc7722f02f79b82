/*
 * Runs AddMyBillActivity's getPhoto and getPdfList only once their runtime permissions are held.
 * Each WithPermissionCheck method calls straight through if the permissions are already granted,
 * and otherwise asks for them under its own request code. The activity must forward its permission
 * result to onRequestPermissionsResult here, which maps the code back to the action to run.
 */
package com.talletec.aftersaleclient.activity.bill;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddMyBillActivityPermissionsDispatcher {
    /**
     * Request codes 7 and 8 only need to differ from each other so the result can be routed back
     * to the right action.
     */
    private static final int REQUEST_GETPDFLIST = 7;

    private static final String[] PERMISSION_GETPDFLIST = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_GETPHOTO = 8;

    private static final String[] PERMISSION_GETPHOTO = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Private so the class is used only through its static methods.
     */
    private AddMyBillActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(AddMyBillActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
            target.getPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
        }
    }

    static void getPdfListWithPermissionCheck(AddMyBillActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPDFLIST)) {
            target.getPdfList();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPDFLIST, REQUEST_GETPDFLIST);
        }
    }

    /**
     * An action runs only if verifyPermissions accepts the grant results; a denial or an unknown
     * request code does nothing, with no rationale or retry.
     */
    static void onRequestPermissionsResult(AddMyBillActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPDFLIST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPdfList();
                }
                break;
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
