/*
 * Guards `MainFragment.getLocation` behind fine and coarse location permissions. If both are
 * already held, it calls `getLocation` at once. Otherwise the fragment requests them with code 25,
 * and the fragment's `onRequestPermissionsResult` forwards the result back here.
 */
package com.talletec.aftersaleclient.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

// @formatter:off
final class MainFragmentPermissionsDispatcher {
  private static final int REQUEST_GETLOCATION = 25;

  /**
   * Both permissions must be held for the direct path to run.
   */
  private static final String[] PERMISSION_GETLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private MainFragmentPermissionsDispatcher() {
  }

  static void getLocationWithPermissionCheck(@NonNull MainFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETLOCATION)) {
      target.getLocation();
    } else {
        target.requestPermissions(PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }
  }

  static void onRequestPermissionsResult(@NonNull MainFragment target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATION:
        // `getLocation` runs only when every requested permission was granted; on a denial nothing
        // happens. Other request codes are ignored.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getLocation();
        }
        break;
    }
  }
}
