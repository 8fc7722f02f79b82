/*
 * Runtime permission gate for the photo picker. getPhotoWithPermissionCheck opens the picker at
 * once when camera and storage access are both granted; otherwise it requests both under code 43.
 * onRequestPermissionsResult completes that request by opening the picker or by telling the user
 * why it cannot open.
 */
package com.talletec.aftersaleclient.activity.saleModule.visit;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class VisitAddActivityPermissionsDispatcher {
  private static final int REQUEST_GETPHOTO = 43;

  private static final String[] PERMISSION_GETPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private VisitAddActivityPermissionsDispatcher() {
  }

  static void getPhotoWithPermissionCheck(VisitAddActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
      target.getPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
    }
  }

  static void onRequestPermissionsResult(VisitAddActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPhoto();
      } else {
        // After a denial, a false rationale flag means the system will not ask again, so the
        // settings dialog is shown; otherwise a toast is enough.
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
