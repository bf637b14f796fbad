/*
 * Runs the fragment's image download only once both external-storage permissions are held. If they
 * are already granted, doImageDownload runs at once. Otherwise a pending request holding the URL
 * and popup is stored in a static field, and the fragment asks for the permissions with request
 * code 8. The fragment forwards its permission result here; when every permission is granted, the
 * pending request calls doImageDownload through a weak reference.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.Manifest;

import com.lxj.xpopup.core.BottomPopupView;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RetailDetailImagePreFragmentPermissionsDispatcher {

  private static final int REQUEST_DOIMAGEDOWNLOAD = 8;

  private static final String[] PERMISSION_DOIMAGEDOWNLOAD = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE };

  /**
   * Static, so only one download waits at a time, and a new request replaces any earlier one.
   * Reset to null after every result with this request code.
   */
  private static GrantableRequest PENDING_DOIMAGEDOWNLOAD;

  private RetailDetailImagePreFragmentPermissionsDispatcher() {
  }

  static void doImageDownloadWithPermissionCheck(RetailDetailImagePreFragment target,
      final String url, final BottomPopupView bottomPopupView) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_DOIMAGEDOWNLOAD)) {
      target.doImageDownload(url, bottomPopupView);
    } else {
      PENDING_DOIMAGEDOWNLOAD = new RetailDetailImagePreFragmentDoImageDownloadPermissionRequest(target, url, bottomPopupView);
      target.requestPermissions(PERMISSION_DOIMAGEDOWNLOAD, REQUEST_DOIMAGEDOWNLOAD);
    }
  }

  static void onRequestPermissionsResult(RetailDetailImagePreFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOIMAGEDOWNLOAD:
        // Only true when all entries in grantResults are granted; any denial skips the download.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOIMAGEDOWNLOAD != null) {
            PENDING_DOIMAGEDOWNLOAD.grant();
          }
        }
        // Cleared whether the permissions were granted or denied, so a denied download is dropped.
        PENDING_DOIMAGEDOWNLOAD = null;
        break;
      default:
        break;
    }
  }

  private static final class RetailDetailImagePreFragmentDoImageDownloadPermissionRequest implements GrantableRequest {
    /**
     * Weak so a pending request does not keep a destroyed fragment alive; proceed and grant do
     * nothing once it is collected.
     */
    private final WeakReference<RetailDetailImagePreFragment> weakTarget;

    private final String url;

    private final BottomPopupView bottomPopupView;

    private RetailDetailImagePreFragmentDoImageDownloadPermissionRequest(RetailDetailImagePreFragment target,
        String url, BottomPopupView bottomPopupView) {
      this.weakTarget = new WeakReference<RetailDetailImagePreFragment>(target);
      this.url = url;
      this.bottomPopupView = bottomPopupView;
    }

    @Override
    public void proceed() {
      RetailDetailImagePreFragment target = weakTarget.get();
      if (target == null) return;
      // Asks for the same permissions again with the same request code.
      target.requestPermissions(PERMISSION_DOIMAGEDOWNLOAD, REQUEST_DOIMAGEDOWNLOAD);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      RetailDetailImagePreFragment target = weakTarget.get();
      if (target == null) return;
      target.doImageDownload(url, bottomPopupView);
    }
  }
}
