/*
 * Runs getPhoto only when both camera and external-storage write permissions are held. If they
 * already are, it calls getPhoto directly; otherwise it asks for them under its own request code.
 * The activity's onRequestPermissionsResult then passes the answer back here, and getPhoto runs
 * only if every permission was granted.
 */
package com.talletec.aftersaleclient.activity.projectModule.goodsLoss;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GoodsLossAddActivityPermissionsDispatcher {
  /**
   * Request code that ties the permission answer to this request; answers with other codes are
   * ignored.
   */
  private static final int REQUEST_GETPHOTO = 20;

  private static final String[] PERMISSION_GETPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private GoodsLossAddActivityPermissionsDispatcher() {
  }

  static void getPhotoWithPermissionCheck(GoodsLossAddActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
      target.getPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
    }
  }

  static void onRequestPermissionsResult(GoodsLossAddActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPHOTO:
      // A denial or a partial grant returns without opening the picker and without any message.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPhoto();
      }
      break;
      default:
      break;
    }
  }
}
