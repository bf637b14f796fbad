/*
 * Checks CALL_PHONE before each of the two phone actions. If the permission is already held it
 * calls the activity method at once; otherwise it requests the permission with a code specific to
 * that action. The activity forwards the result to onRequestPermissionsResult, which runs that
 * action or callPhoneDenied.
 */
package com.galvibex.effectsoftware.act.report;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ReportDetailActivityPermissionsDispatcher {
  /**
   * The two codes differ, so the result tells which call to resume even though both ask for the
   * same permission.
   */
  private static final int REQUEST_CALLMANAGER1PHONE = 6;

  private static final int REQUEST_CALLPHONE = 7;

  private static final String[] PERMISSION_CALLMANAGER1PHONE = new String[] {"android.permission.CALL_PHONE"};

  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  private ReportDetailActivityPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(@NonNull ReportDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }

  static void callManager1PhoneWithPermissionCheck(@NonNull ReportDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLMANAGER1PHONE)) {
      target.callManager1Phone();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALLMANAGER1PHONE, REQUEST_CALLMANAGER1PHONE);
    }
  }

  /**
   * verifyPermissions decides from grantResults alone; codes other than the two above are ignored.
   */
  static void onRequestPermissionsResult(@NonNull ReportDetailActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLMANAGER1PHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.callManager1Phone();
        } else {
          target.callPhoneDenied();
        }
      break;
      case REQUEST_CALLPHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.callPhone();
        } else {
          target.callPhoneDenied();
        }
      break;
    default:
      break;
    }
  }
}
