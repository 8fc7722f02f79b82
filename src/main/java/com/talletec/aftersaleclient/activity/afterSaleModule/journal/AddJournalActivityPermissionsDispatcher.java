/*
 * Gates the media picker behind camera and storage permissions: getPhotoWithPermissionCheck opens
 * it straight away when both are held and otherwise asks for them with request code 3. The
 * activity forwards the answer to onRequestPermissionsResult, which opens the picker only when
 * every requested permission was granted; a denial does nothing.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.journal;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddJournalActivityPermissionsDispatcher {
    private static final int REQUEST_GETPHOTO = 3;
    private static final String[] PERMISSION_GETPHOTO =
            new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private AddJournalActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(AddJournalActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
            target.getPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
        }
    }

    static void onRequestPermissionsResult(AddJournalActivity target, int requestCode,
            int[] grantResults) {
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
