/*
 * Gates the photo picker behind the camera and external-storage permissions.
 * getPhotoWithPermissionCheck calls getPhoto at once when both are held and otherwise requests
 * them under REQUEST_GETPHOTO. The activity forwards the permission result to
 * onRequestPermissionsResult, which calls getPhoto only when every requested permission was
 * granted; a denial does nothing.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddDamagedActivityPermissionsDispatcher {
  private static final int REQUEST_GETPHOTO = 1;

  private static final String[] PERMISSION_GETPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddDamagedActivityPermissionsDispatcher() {
  }

  static void getPhotoWithPermissionCheck(AddDamagedActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
      target.getPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
    }
  }

  static void onRequestPermissionsResult(AddDamagedActivity target, int requestCode,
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
