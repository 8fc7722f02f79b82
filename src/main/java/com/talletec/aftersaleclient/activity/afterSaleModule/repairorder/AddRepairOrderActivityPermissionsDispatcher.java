/*
 * Runs AddRepairOrderActivity.goToWriteName only once both external-storage permissions are held.
 * goToWriteNameWithPermissionCheck either calls it at once or asks the system. The activity must
 * then hand the answer to onRequestPermissionsResult, which matches the request code and calls it
 * only on a full grant.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.repairorder;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddRepairOrderActivityPermissionsDispatcher {
    /**
     * Ties the system's answer back to this check, so no other request the activity routes here
     * may use the same code.
     */
    private static final int REQUEST_GOTOWRITENAME = 9;

    private static final String[] PERMISSION_GOTOWRITENAME = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private AddRepairOrderActivityPermissionsDispatcher() {
    }

    static void goToWriteNameWithPermissionCheck(AddRepairOrderActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOWRITENAME)) {
            target.goToWriteName();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GOTOWRITENAME, REQUEST_GOTOWRITENAME);
        }
    }

    static void onRequestPermissionsResult(AddRepairOrderActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOTOWRITENAME:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.goToWriteName();
            } 
            // A denial ends here silently: no rationale, retry or message is shown.
            break;
        default:
            break;
        }
    }
}
