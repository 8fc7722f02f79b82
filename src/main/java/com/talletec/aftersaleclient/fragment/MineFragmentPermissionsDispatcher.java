/*
 * Gates MineFragment.getLocation behind both location permissions: it calls the method at once
 * when they are held, otherwise asks the fragment to request them and calls it from the permission
 * result only if every permission was granted.
 */
package com.talletec.aftersaleclient.fragment;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
  private static final int REQUEST_GETLOCATION = 28;

  private static final String[] PERMISSION_GETLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private MineFragmentPermissionsDispatcher() {
  }

  static void getLocationWithPermissionCheck(MineFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    String[] permissionArray = PERMISSION_GETLOCATION;
    if (PermissionUtils.hasSelfPermissions(requireActivity, permissionArray)) {
      target.getLocation();
    } else {
      // Requested through the fragment, so the answer arrives in
      // MineFragment.onRequestPermissionsResult and comes back to this class.
      target.requestPermissions(permissionArray, REQUEST_GETLOCATION);
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATION:
      // True only when every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocation();
      }
      break;
      default:
      break;
    }
  }
}
