/*
 * Runs doImageDownload only once both external-storage permissions are held. If they are already
 * granted it calls straight through; otherwise it stores the arguments in one static pending
 * request and asks the system for the permissions under request code 0. The activity forwards the
 * result to onRequestPermissionsResult, which runs the pending download if every permission was
 * granted and clears it in either case. The pending request holds the activity through a
 * WeakReference, so if the activity is gone by then, the download is skipped.
 */
package com.galvibex.effectsoftware.tbs;

import androidx.core.app.ActivityCompat;

import com.lxj.xpopup.core.BottomPopupView;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"unused", "all"})
final class FileDisplayActivityPermissionsDispatcher {
  // Only one request can be pending. A second call before the result arrives replaces the first.
  private static GrantableRequest PENDING_DOIMAGEDOWNLOAD;
  
  private static final int REQUEST_DOIMAGEDOWNLOAD = 0;
  
  private static final String[] PERMISSION_DOIMAGEDOWNLOAD = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
  
  private FileDisplayActivityPermissionsDispatcher() {
  }
  
  static void doImageDownloadWithPermissionCheck(FileDisplayActivity target, String shareImgPath, BottomPopupView bottomPopupView) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOIMAGEDOWNLOAD)) {
      target.doImageDownload(shareImgPath, bottomPopupView);
    } else {
      PENDING_DOIMAGEDOWNLOAD = new FileDisplayActivityDoImageDownloadPermissionRequest(target, shareImgPath, bottomPopupView);
      ActivityCompat.requestPermissions(target, PERMISSION_DOIMAGEDOWNLOAD, REQUEST_DOIMAGEDOWNLOAD);
    }
  }
  
  static void onRequestPermissionsResult(FileDisplayActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOIMAGEDOWNLOAD:
        // On denial nothing runs and no message is shown; the pending request is still cleared
        // below.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOIMAGEDOWNLOAD != null) {
            PENDING_DOIMAGEDOWNLOAD.grant();
          }
        }
        PENDING_DOIMAGEDOWNLOAD = null;
        break;
      default:
        break;
    }
  }
  
  private static final class FileDisplayActivityDoImageDownloadPermissionRequest implements GrantableRequest {
    private final WeakReference<FileDisplayActivity> weakTarget;
    
    private final String shareImgPath;

    private final BottomPopupView bottomPopupView;
    
    private FileDisplayActivityDoImageDownloadPermissionRequest(FileDisplayActivity target, String shareImgPath, BottomPopupView bottomPopupView) {
      this.weakTarget = new WeakReference<FileDisplayActivity>(target);
      this.shareImgPath = shareImgPath;
      this.bottomPopupView = bottomPopupView;
    }
    
    @Override
    public void proceed() {
      // Asks again for the same permissions under the same request code, unless the activity has
      // already been collected.
      FileDisplayActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_DOIMAGEDOWNLOAD, REQUEST_DOIMAGEDOWNLOAD);
    }
    
    @Override
    public void cancel() {
    }
    
    @Override
    public void grant() {
      FileDisplayActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.doImageDownload(shareImgPath, bottomPopupView);
    }
  }
}
