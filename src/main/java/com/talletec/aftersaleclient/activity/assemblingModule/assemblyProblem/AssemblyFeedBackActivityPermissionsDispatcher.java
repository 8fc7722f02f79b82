/*
 * Runs getPhoto on the activity only when both camera and external-storage permissions are held.
 * Otherwise it requests them under REQUEST_GETPHOTO, and onRequestPermissionsResult resumes
 * getPhoto only if every permission was granted. A denial, or any other request code, does nothing
 * further.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AssemblyFeedBackActivityPermissionsDispatcher {
  private static final int REQUEST_GETPHOTO = 13;

  private static final String[] PERMISSION_GETPHOTO = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private AssemblyFeedBackActivityPermissionsDispatcher() {
  }

  static void getPhotoWithPermissionCheck(AssemblyFeedBackActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
      target.getPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
    }
  }

  static void onRequestPermissionsResult(AssemblyFeedBackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPhoto();
        }
        break;
      default:
        break;
    }
  }
}
