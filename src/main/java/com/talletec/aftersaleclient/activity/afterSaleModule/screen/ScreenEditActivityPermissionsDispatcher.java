/*
 * Puts ScreenEditActivity.scan() behind camera and storage-write permissions. If both are already
 * held, scan runs at once. Otherwise they are requested under REQUEST_SCAN, and the activity
 * forwards the answer to onRequestPermissionsResult.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.screen;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ScreenEditActivityPermissionsDispatcher {
  /**
   * Ties the permission request to its result in onRequestPermissionsResult.
   */
  private static final int REQUEST_SCAN = 38;

  private static final String[] PERMISSION_SCAN = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ScreenEditActivityPermissionsDispatcher() {
  }

  static void scanWithPermissionCheck(ScreenEditActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
      target.scan();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
    }
  }

  static void onRequestPermissionsResult(ScreenEditActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SCAN:
      // On denial nothing happens: no retry and no message.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.scan();
      } 
        break;
      default:
        break;
    }
  }
}
