/*
 * Runs VideoPreActivity's download only after both external-storage permissions are granted. If
 * both are already held, the download runs at once. Otherwise the activity and URL are saved as a
 * pending request and the system prompt is shown with request code 11. When the result arrives for
 * that code, the pending request runs only if every permission was granted, and it is cleared
 * either way. The pending request is a static field, so only one can wait at a time, and a newer
 * one replaces an older one.
 */
package com.galvibex.effectsoftware.act.dy;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoPreActivityPermissionsDispatcher {
  private static final int REQUEST_DOVIDEODOWNLOAD = 11;

  private static final String[] PERMISSION_DOVIDEODOWNLOAD = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static and shared by all instances; it holds the activity only through a weak reference.
   */
  private static GrantableRequest PENDING_DOVIDEODOWNLOAD;

  private VideoPreActivityPermissionsDispatcher() {
  }

  static void doVideoDownloadWithPermissionCheck(VideoPreActivity target, String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOVIDEODOWNLOAD)) {
      target.doVideoDownload(url);
    } else {
      PENDING_DOVIDEODOWNLOAD = new VideoPreActivityDoVideoDownloadPermissionRequest(target, url);
      ActivityCompat.requestPermissions(target, PERMISSION_DOVIDEODOWNLOAD, REQUEST_DOVIDEODOWNLOAD);
    }
  }

  static void onRequestPermissionsResult(VideoPreActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOVIDEODOWNLOAD:
        // This is true only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOVIDEODOWNLOAD != null) {
            PENDING_DOVIDEODOWNLOAD.grant();
          }
        }
        // It is cleared even on denial, so a refused download never runs later from a stale
        // request.
        PENDING_DOVIDEODOWNLOAD = null;
        break;
      default:
        break;
    }
  }

  private static final class VideoPreActivityDoVideoDownloadPermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps a pending request from holding a finished activity in memory; grant
     * and proceed do nothing once it is gone.
     */
    private final WeakReference<VideoPreActivity> weakTarget;

    private final String url;

    private VideoPreActivityDoVideoDownloadPermissionRequest(VideoPreActivity target, String url) {
      this.weakTarget = new WeakReference<VideoPreActivity>(target);
      this.url = url;

    }

    @Override
    public void proceed() {
      VideoPreActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOVIDEODOWNLOAD, REQUEST_DOVIDEODOWNLOAD);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      VideoPreActivity target = weakTarget.get();
      if (target == null) return;
      target.doVideoDownload(url);
    }
  }
}
