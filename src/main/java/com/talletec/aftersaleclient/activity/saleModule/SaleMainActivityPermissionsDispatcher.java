/*
 * Runs SaleMainActivity.scan only while the camera and storage-write permissions are held.
 * scanWithPermissionCheck calls it at once or asks the system for them, and the result handler
 * calls it once the answers verify as granted.
 */
package com.talletec.aftersaleclient.activity.saleModule;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SaleMainActivityPermissionsDispatcher {
  private static final int REQUEST_SCAN = 36;

  private static final String[] PERMISSION_SCAN = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SaleMainActivityPermissionsDispatcher() {
  }

  static void scanWithPermissionCheck(SaleMainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
      target.scan();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
    }
  }

  static void onRequestPermissionsResult(SaleMainActivity target, int requestCode,
      int[] grantResults) {
    // Results under any other request code are ignored, and scan is not run for them.
    switch (requestCode) {
      case REQUEST_SCAN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.scan();
      }
      break;
      default:
      break;
    }
  }
}
