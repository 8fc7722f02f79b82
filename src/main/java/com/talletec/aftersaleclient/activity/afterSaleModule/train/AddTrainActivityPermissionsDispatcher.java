/*
 * Guards the media picker behind camera and external-storage write permissions. If both are
 * already held, getPhotoWithPermissionCheck opens the picker at once; otherwise it requests them
 * under code 11. The activity forwards the permission result here, and the picker opens only when
 * the returned grants verify.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.train;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddTrainActivityPermissionsDispatcher {
  private static final int REQUEST_GETPHOTO = 11;

  /**
   * Both must be held; requesting one set covers taking photos and saving captured media.
   */
  private static final String[] PERMISSION_GETPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddTrainActivityPermissionsDispatcher() {
  }

  static void getPhotoWithPermissionCheck(@NonNull AddTrainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
      target.getPhoto();
    } else {
       ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
    }
  }

  static void onRequestPermissionsResult(@NonNull AddTrainActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPHOTO:
      // A denial does nothing; no rationale or message is shown.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPhoto();
      }
      break;
      default:
      break;
    }
  }
}
