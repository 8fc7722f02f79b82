/*
 * Gates the picture picker on the CAMERA and WRITE_EXTERNAL_STORAGE permissions.
 * getPhotoWithPermissionCheck opens the picker at once when both are held, and otherwise requests
 * them under code 29. The activity forwards the answer to onRequestPermissionsResult, which opens
 * the picker only for code 29 with every permission granted; a denial does nothing.
 */
package com.talletec.aftersaleclient.activity.bill;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyBillEditActivityPermissionsDispatcher {
    private static final int REQUEST_GETPHOTO = 29;

    private static final String[] PERMISSION_GETPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private MyBillEditActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(MyBillEditActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
            target.getPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
        }
    }

    static void onRequestPermissionsResult(MyBillEditActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_GETPHOTO) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.getPhoto();
            }
        }
    }
}
