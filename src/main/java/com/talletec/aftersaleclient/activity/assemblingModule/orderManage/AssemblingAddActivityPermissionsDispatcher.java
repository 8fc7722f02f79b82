/*
 * Lets getPhoto run only once both camera and external-storage write permissions are held. If they
 * are already granted, it calls getPhoto at once. Otherwise it requests them with code 12, and the
 * result, forwarded from the activity, calls getPhoto only when every permission was granted.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.orderManage;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AssemblingAddActivityPermissionsDispatcher {
	private static final String[] PERMISSION_GETPHOTO = new String[] { "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" };
	private static final int REQUEST_GETPHOTO = 12;

	private AssemblingAddActivityPermissionsDispatcher() {
	}

	static void getPhotoWithPermissionCheck(AssemblingAddActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHOTO)) {
			target.getPhoto();
		} else {
			// No rationale or denial handling is done; a refusal simply ends the flow.
			ActivityCompat.requestPermissions(target, PERMISSION_GETPHOTO, REQUEST_GETPHOTO);
		}
	}

	static void onRequestPermissionsResult(AssemblingAddActivity target, int requestCode,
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
