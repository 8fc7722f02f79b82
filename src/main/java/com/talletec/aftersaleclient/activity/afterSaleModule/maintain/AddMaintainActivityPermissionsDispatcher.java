/*
 * Gates three actions of AddMaintainActivity (getPhoto, getWorkImg, scan) behind the same camera
 * and external-storage permissions. A WithPermissionCheck call runs its action at once when both
 * permissions are held, and otherwise asks the system using that action's request code. The
 * activity must forward its permission result to onRequestPermissionsResult, which maps the code
 * back to the action or to a denial message.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.maintain;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddMaintainActivityPermissionsDispatcher {

  /**
   * Request codes 4, 5 and 6 are the values onRequestPermissionsResult switches on, so they must
   * stay distinct from each other and from any other request code the activity handles.
   */
  private static final int REQUEST_GETPHOTO = 4;

  private static final int REQUEST_GETWORKIMG = 5;

  private static final int REQUEST_SCAN = 6;

  private static final String[] PERMISSION_GETPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_GETWORKIMG = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SCAN = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddMaintainActivityPermissionsDispatcher() {
  }

  static void getPhotoWithPermissionCheck(AddMaintainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
      target.getPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
    }
  }

  static void getWorkImgWithPermissionCheck(AddMaintainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETWORKIMG)) {
      target.getWorkImg();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETWORKIMG, REQUEST_GETWORKIMG);
    }
  }

  static void scanWithPermissionCheck(AddMaintainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCAN)) {
      target.scan();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SCAN, REQUEST_SCAN);
    }
  }

  /**
   * The action runs only when verifyPermissions accepts the grant results; a request code other
   * than the three falls to default and is ignored.
   */
  static void onRequestPermissionsResult(AddMaintainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPhoto();
      } else {
        // After a denial, a false rationale check means the user chose not to be asked again, so
        // showNeverAskAgain is used instead of showDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHOTO)) {
          target.showNeverAskAgain();
        } else {
          target.showDenied();
        }
      }
      break;
      case REQUEST_GETWORKIMG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getWorkImg();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETWORKIMG)) {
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
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SCAN)) {
          target.showNeverAskAgain();
        } else {
          target.showDenied();
        }
      }
      break;
    default:
      break;
    }
  }
}
