/*
 * Runs CarEditActivity.scan only while both camera and external-storage write permissions are
 * held. scanWithPermissionCheck calls it immediately when both are already granted, and otherwise
 * requests them under REQUEST_SCAN. onRequestPermissionsResult then calls scan when that request
 * returns fully granted.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CarEditActivityPermissionsDispatcher {
  private static final int REQUEST_SCAN = 17;

  private static final String[] PERMISSION_SCAN = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CarEditActivityPermissionsDispatcher() {
  }

  static void scanWithPermissionCheck(CarEditActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
      target.scan();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
    }
  }

  static void onRequestPermissionsResult(CarEditActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SCAN:
      // A denial of either permission, or any other request code, leads to no action.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.scan();
        } 
        break;
      default:
        break;
    }
  }
}
