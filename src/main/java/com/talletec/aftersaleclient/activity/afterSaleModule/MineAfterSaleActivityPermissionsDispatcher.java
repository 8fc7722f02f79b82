/*
 * Guards the location screens behind fine and coarse location permission.
 * getLocationWithPermissionCheck opens the screen at once if access is held, and otherwise
 * requests it. The result callback then opens the screen only on a grant.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MineAfterSaleActivityPermissionsDispatcher {
  /**
   * The result callback matches on this request code. Any other code is ignored.
   */
  private static final int REQUEST_GETLOCATION = 27;

  private static final String[] PERMISSION_GETLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private MineAfterSaleActivityPermissionsDispatcher() {
  }

  static void getLocationWithPermissionCheck(MineAfterSaleActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
      target.getLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }
  }

  static void onRequestPermissionsResult(MineAfterSaleActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATION:
      // Opens the screen only if every requested permission was granted. On denial nothing
      // happens, and the user must tap the row again.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocation();
      }
      break;
      default:
      break;
    }
  }
}
