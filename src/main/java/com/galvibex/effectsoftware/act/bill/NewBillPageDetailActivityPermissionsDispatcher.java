/*
 * Makes the activity's download and share actions wait for storage read and write permission. Each
 * WithPermissionCheck method runs its action at once when both permissions are held, and otherwise
 * requests them under its own request code. onRequestPermissionsResult maps the code back to the
 * action and reruns it only when the grant results all verify; a denial does nothing.
 */
package com.galvibex.effectsoftware.act.bill;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NewBillPageDetailActivityPermissionsDispatcher {
  /**
   * The two request codes tell the permission result which action to resume, so they must stay
   * distinct.
   */
  private static final int REQUEST_DOWNLOADBITMAP = 3;

  private static final int REQUEST_SHARETOWXMOMENT = 4;

  /**
   * Both actions ask for the same two storage permissions.
   */
  private static final String[] PERMISSION_DOWNLOADBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SHARETOWXMOMENT = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private NewBillPageDetailActivityPermissionsDispatcher() {
  }

  static void downloadBitmapWithPermissionCheck(NewBillPageDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADBITMAP)) {
      target.downloadBitmap();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADBITMAP, REQUEST_DOWNLOADBITMAP);
    }
  }

  static void shareToWxMomentWithPermissionCheck(NewBillPageDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARETOWXMOMENT)) {
      target.shareToWxMoment();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHARETOWXMOMENT, REQUEST_SHARETOWXMOMENT);
    }
  }

  static void onRequestPermissionsResult(NewBillPageDetailActivity target, int requestCode,
      int[] grantResults) {
    // Codes other than these two are ignored.
    switch (requestCode) {
      case REQUEST_DOWNLOADBITMAP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.downloadBitmap();
      }
      break;
      case REQUEST_SHARETOWXMOMENT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.shareToWxMoment();
      }
      break;
      default:
      break;
    }
  }
}
