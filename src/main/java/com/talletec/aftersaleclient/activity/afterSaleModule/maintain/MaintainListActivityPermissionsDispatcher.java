/*
 * Runs MaintainListActivity.scan only when camera and external storage write permissions are both
 * held. scanWithPermissionCheck calls scan at once if they are granted and otherwise requests them
 * under code 26. The activity must pass its permission result to onRequestPermissionsResult, which
 * calls scan only if every requested permission was granted.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MaintainListActivityPermissionsDispatcher {
  private static final int REQUEST_SCAN = 26;

  private static final String[] PERMISSION_SCAN = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MaintainListActivityPermissionsDispatcher() {
  }

  static void scanWithPermissionCheck(MaintainListActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
      target.scan();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
    }
  }

  static void onRequestPermissionsResult(MaintainListActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SCAN:
      // A denial, or any other request code, does nothing; the case falls through to default,
      // which only breaks.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.scan();
        }
      default:
        break;
    }
  }

}
