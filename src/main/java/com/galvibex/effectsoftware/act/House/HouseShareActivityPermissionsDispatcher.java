/*
 * Runs the activity's save and share actions only once both storage permissions are held. Each
 * WithPermissionCheck method either calls the action directly or requests the permissions under
 * its own request code. onRequestPermissionsResult then uses that code to resume the matching
 * action.
 */
package com.galvibex.effectsoftware.act.House;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

// Generated code. Do not modify!
final class HouseShareActivityPermissionsDispatcher {
  /**
   * Request codes 1 and 2 tell the result callback which action to resume.
   */
  private static final int REQUEST_SAVELOCALPICTURE = 1;

  private static final String[] PERMISSION_SAVELOCALPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_SHARETOWXMOMENT = 2;

  private static final String[] PERMISSION_SHARETOWXMOMENT = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private HouseShareActivityPermissionsDispatcher() {
  }

  static void shareToWxMomentWithPermissionCheck(HouseShareActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARETOWXMOMENT)) {
      target.shareToWxMoment();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHARETOWXMOMENT, REQUEST_SHARETOWXMOMENT);
    }
  }

  static void saveLocalPictureWithPermissionCheck(HouseShareActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVELOCALPICTURE)) {
      target.saveLocalPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SAVELOCALPICTURE, REQUEST_SAVELOCALPICTURE);
    }
  }

  static void onRequestPermissionsResult(HouseShareActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVELOCALPICTURE:
      // Resumes only when every requested permission was granted; after a denial the action is
      // dropped without a message.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.saveLocalPicture();
      }
      break;
      case REQUEST_SHARETOWXMOMENT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.shareToWxMoment();
      }
      break;
      // Codes from other requests are ignored.
      default:
      break;
    }
  }
}
