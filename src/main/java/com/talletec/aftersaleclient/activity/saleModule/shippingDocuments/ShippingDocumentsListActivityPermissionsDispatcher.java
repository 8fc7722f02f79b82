/*
 * Allows getPhoto to run only when the camera and external-storage permissions are held.
 * getPhotoWithPermissionCheck calls it at once when both are granted, and otherwise asks the
 * system with request code 41. onRequestPermissionsResult, fed from the activity, calls getPhoto
 * only for that code and only when every permission was granted, so a denial silently drops the
 * upload.
 */
package com.talletec.aftersaleclient.activity.saleModule.shippingDocuments;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShippingDocumentsListActivityPermissionsDispatcher {
    private static final int REQUEST_GETPHOTO = 41;

    private static final String[] PERMISSION_GETPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ShippingDocumentsListActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(ShippingDocumentsListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
            target.getPhoto();
        } else {
            // The answer arrives later in the activity's onRequestPermissionsResult, which
            // forwards it here.
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
        }
    }

    static void onRequestPermissionsResult(ShippingDocumentsListActivity target, int requestCode, int[] grantResults) {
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
