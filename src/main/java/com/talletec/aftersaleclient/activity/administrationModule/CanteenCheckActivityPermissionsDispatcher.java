/*
 * Runs getPhoto at once when camera and storage permissions are already held; otherwise it
 * requests both under code 16 and runs getPhoto from the result callback only if every permission
 * was granted.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CanteenCheckActivityPermissionsDispatcher {
  private static final int REQUEST_GETPHOTO = 16;

  private static final String[] PERMISSION_GETPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CanteenCheckActivityPermissionsDispatcher() {
  }

  static void getPhotoWithPermissionCheck(@NonNull CanteenCheckActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
      target.getPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
    }
  }

  static void onRequestPermissionsResult(@NonNull CanteenCheckActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPHOTO:
      // A denial or any other request code does nothing, so the user must tap again to be asked
      // again.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPhoto();
      }
      break;
      default:
      break;
    }
  }
}
