/*
 * Holds the permission checks for MainAfterSaleActivity. Each WithPermissionCheck method calls the
 * activity's action at once when all of its permissions are held, and otherwise asks the system
 * with its own request code. The activity forwards the answer to onRequestPermissionsResult, which
 * uses that code to pick the action or one of the two denial handlers.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainAfterSaleActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GETLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * Request codes 23 and 24 are how onRequestPermissionsResult tells the location and scan
   * requests apart, so they must stay distinct.
   */
  private static final int REQUEST_GETLOCATION = 23;

  private static final String[] PERMISSION_SCAN = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SCAN = 24;

  private MainAfterSaleActivityPermissionsDispatcher() {
  }

  static void getLocationWithPermissionCheck(MainAfterSaleActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
      target.getLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }
  }

  static void scanWithPermissionCheck(MainAfterSaleActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
      target.scan();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
    }
  }

  static void onRequestPermissionsResult(MainAfterSaleActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATION:
      // Every requested permission must be granted; a refusal goes to showNeverAskAgain or showDenied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocation();
      } else {
        // When the system would no longer show a rationale, the refusal is treated as permanent
        // and the user is pointed to settings; otherwise the denial is only reported.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATION)) {
          target.showNeverAskAgain();
        } else {
          target.showDenied();
        }
      }
      break;
      case REQUEST_SCAN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.scan();
      } else {
        // Same split as for location, checked against the camera and storage permissions.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SCAN)) {
          target.showNeverAskAgain();
        } else {
          target.showDenied();
        }
      }
      break;
      // Codes from other requests are ignored.
      default:
      break;
    }
  }
}
