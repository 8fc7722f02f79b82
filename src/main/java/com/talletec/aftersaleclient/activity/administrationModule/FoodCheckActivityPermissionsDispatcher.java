/*
 * Calls FoodCheckActivity.getPhoto only while both camera and external storage permissions are
 * held, and asks for them first when they are missing. The request code links the system's answer,
 * forwarded through the activity's onRequestPermissionsResult, back to this request.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FoodCheckActivityPermissionsDispatcher {
    private static final int REQUEST_GETPHOTO = 19;

    private static final String[] PERMISSION_GETPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private FoodCheckActivityPermissionsDispatcher() {
    }

    static void getPhotoWithPermissionCheck(FoodCheckActivity target) {
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
        target.getPhoto();
      } else {
        // The answer arrives later through the activity's onRequestPermissionsResult, which
        // forwards it here.
        ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
      }
    }

    static void onRequestPermissionsResult(FoodCheckActivity target, int requestCode,
        int[] grantResults) {
      switch (requestCode) {
        case REQUEST_GETPHOTO:
        // If any permission is denied nothing happens, and the user must tap the footer again.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPhoto();
        }
        break;
        default:
        break;
      }
    }
}
