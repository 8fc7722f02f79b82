/*
 * Guards photo capture behind the CAMERA and WRITE_EXTERNAL_STORAGE permissions:
 * getPhotoWithPermissionCheck calls getPhoto when both are held and otherwise requests them with
 * code 18, and the result callback calls getPhoto only for that code and only when all were
 * granted.
 */
package com.talletec.aftersaleclient.activity.map;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CheckInMapActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GETPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_GETPHOTO = 18;

  private CheckInMapActivityPermissionsDispatcher() {
  }

  static void getPhotoWithPermissionCheck(CheckInMapActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
      target.getPhoto();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
    }
  }

  static void onRequestPermissionsResult(CheckInMapActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPHOTO:
        // A denial does nothing, and the user stays on the form.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPhoto();
        }
        break;
      default:
        break;
    }
  }
}
