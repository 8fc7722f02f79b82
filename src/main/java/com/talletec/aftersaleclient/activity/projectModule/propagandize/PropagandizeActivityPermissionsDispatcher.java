/*
 * Runs getPhoto on PropagandizeActivity only once the camera permission is held, and otherwise
 * asks for it with request code 33. The activity must pass its permission results to
 * onRequestPermissionsResult.
 */
package com.talletec.aftersaleclient.activity.projectModule.propagandize;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PropagandizeActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETPHOTO = new String[]{"android.permission.CAMERA"};
    private static final int REQUEST_GETPHOTO = 33;

    private PropagandizeActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(PropagandizeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
            target.getPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
        }
    }

    static void onRequestPermissionsResult(PropagandizeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHOTO:
                // A cancelled request has empty results and counts as denied; when no rationale is
                // due, the user has chosen not to be asked again.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHOTO)) {
                    target.showNeverAskAgain();
                } else {
                    target.showDenied();
                }
                break;
            // Other codes are left to the activity.
            default:
                break;
        }
    }

}
