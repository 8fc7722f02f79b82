/*
 * Puts getLocation and scan behind runtime permission checks. If the permissions are already held,
 * the activity method runs at once. Otherwise a request is sent and onRequestPermissionsResult
 * completes it. For location, the bean to navigate to is parked in the static PENDING_GETLOCATION,
 * which is cleared after every location result, granted or not. Scan has no parked state, so a
 * grant just calls scan.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.screen;

import androidx.core.app.ActivityCompat;

import com.talletec.aftersaleclient.bean.ScreenBean;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ScreenListActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GETLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * Request codes must match the cases in onRequestPermissionsResult that route each result.
   */
  private static final int REQUEST_GETLOCATION = 39;

  /**
   * Holds at most one parked location request; a second request before the result replaces the
   * first.
   */
  private static GrantableRequest PENDING_GETLOCATION;

  private static final String[] PERMISSION_SCAN = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SCAN = 40;

  private ScreenListActivityPermissionsDispatcher() {
  }

  static void getLocationWithPermissionCheck(ScreenListActivity target, ScreenBean screenBean) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
      target.getLocation(screenBean);
    } else {
      PENDING_GETLOCATION = new ScreenListActivityGetLocationPermissionRequest(target, screenBean);
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }
  }

  static void scanWithPermissionCheck(ScreenListActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
      target.scan();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
    }
  }

  static void onRequestPermissionsResult(ScreenListActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATION:
        // Proceeds only when every requested permission was granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_GETLOCATION != null) {
            PENDING_GETLOCATION.grant();
          }
        }
        PENDING_GETLOCATION = null;
        break;
      case REQUEST_SCAN:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.scan();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly so a parked request does not keep a destroyed screen alive. grant
   * and proceed do nothing once it has been collected.
   */
  private static final class ScreenListActivityGetLocationPermissionRequest implements GrantableRequest {
    private final WeakReference<ScreenListActivity> weakTarget;

    private final ScreenBean screenBean;

    private ScreenListActivityGetLocationPermissionRequest(ScreenListActivity target,
        ScreenBean screenBean) {
      this.weakTarget = new WeakReference<>(target);
      this.screenBean = screenBean;
    }

    @Override
    public void proceed() {
      // Re-issues the same location permission request if the activity still exists.
      ScreenListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      ScreenListActivity target = weakTarget.get();
      if (target == null) return;
      target.getLocation(screenBean);
    }
  }
}
