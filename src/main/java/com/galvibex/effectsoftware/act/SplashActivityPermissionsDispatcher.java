/*
 * Permission gate for SplashActivity that checks six runtime permissions and, if any are missing,
 * requests all of them under one request code. The result handler then sends the activity to
 * checkIsLogin when all are granted, or to onPermissionDenied otherwise.
 */
package com.galvibex.effectsoftware.act;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
	/**
	 * Links the requestPermissions call to its result; results with any other code are ignored.
	 */
	private static final int REQUEST_CHECKISLOGIN = 10;

	private static final String[] PERMISSION_CHECKISLOGIN = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CALL_PHONE", "android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

	private SplashActivityPermissionsDispatcher() {
	}

	/**
	 * Proceeds at once when all six are held; otherwise the system dialog runs and the answer
	 * arrives through onRequestPermissionsResult.
	 */
	static void checkIsLoginWithPermissionCheck(SplashActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKISLOGIN)) {
			target.checkIsLogin();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_CHECKISLOGIN, REQUEST_CHECKISLOGIN);
		}
	}

	static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_CHECKISLOGIN:
			// Any single denied permission sends the flow to onPermissionDenied.
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.checkIsLogin();
			} else {
				target.onPermissionDenied();
			}
			break;
		default:
			break;
		}
	}
}
