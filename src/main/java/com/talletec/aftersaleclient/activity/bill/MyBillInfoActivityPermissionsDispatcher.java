/*
 * Runs MyBillInfoActivity.getPDFInfo only while the storage write permission is held.
 * getPDFInfoWithPermissionCheck calls it directly if the permission is granted; otherwise it
 * stores the call with its item and asks the system. onRequestPermissionsResult replays the stored
 * call on grant and clears it in every case.
 */
package com.talletec.aftersaleclient.activity.bill;

import androidx.core.app.ActivityCompat;

import com.talletec.aftersaleclient.bean.PDFFileInfo;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MyBillInfoActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GETPDFINFO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_GETPDFINFO = 30;

  /**
   * Holds at most one waiting call. A second request before the result overwrites the first, and
   * the first item is then never processed.
   */
  private static GrantableRequest PENDING_GETPDFINFO;

  private MyBillInfoActivityPermissionsDispatcher() {
  }

  static void getPDFInfoWithPermissionCheck(MyBillInfoActivity target, PDFFileInfo item) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPDFINFO)) {
      target.getPDFInfo(item);
    } else {
      PENDING_GETPDFINFO = new MyBillInfoActivityGetPDFInfoPermissionRequest(target, item);
      ActivityCompat.requestPermissions(target, PERMISSION_GETPDFINFO, REQUEST_GETPDFINFO);
    }
  }

  static void onRequestPermissionsResult(MyBillInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPDFINFO:
        // An empty grant array counts as denied, just like a refusal, and skips the call.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_GETPDFINFO != null) {
            PENDING_GETPDFINFO.grant();
          }
        }
        // Cleared on denial too, so a later result cannot replay an old call.
        PENDING_GETPDFINFO = null;
        break;
      default:
        break;
    }
  }

  private static final class MyBillInfoActivityGetPDFInfoPermissionRequest implements GrantableRequest {
    /**
     * Weak, so the pending call does not keep a finished activity alive. grant and proceed do
     * nothing once the activity is gone.
     */
    private final WeakReference<MyBillInfoActivity> weakTarget;

    private final PDFFileInfo item;

    private MyBillInfoActivityGetPDFInfoPermissionRequest(MyBillInfoActivity target,
        PDFFileInfo item) {
      this.weakTarget = new WeakReference<>(target);
      this.item = item;
    }

    @Override
    public void proceed() {
      MyBillInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPDFINFO, REQUEST_GETPDFINFO);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      MyBillInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.getPDFInfo(item);
    }
  }
}
