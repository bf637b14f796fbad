/*
 * Gates the image download of RetailHouseTypeImagePreActivity behind the external storage read and
 * write permissions. If both are already held, the download runs at once. If not, the arguments
 * are stored in a single static pending request and the system is asked for the permissions under
 * request code 9. The activity forwards the result to onRequestPermissionsResult. That method
 * replays the stored download only when verifyPermissions accepts the grant results, and it clears
 * the pending slot in either case.
 */
package com.galvibex.effectsoftware.act.retail;

import androidx.core.app.ActivityCompat;

import com.lxj.xpopup.core.BottomPopupView;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RetailHouseTypeImagePreActivityPermissionsDispatcher {
    /**
     * Request code used to match the permission result to this request; results with any other
     * code are ignored.
     */
    private static final int REQUEST_DOIMAGEDOWNLOAD = 9;

    private static final String[] PERMISSION_DOIMAGEDOWNLOAD = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds one request at a time: a second long-press before a result arrives replaces the
     * earlier stored request.
     */
    private static GrantableRequest PENDING_DOIMAGEDOWNLOAD;

    private RetailHouseTypeImagePreActivityPermissionsDispatcher() {
    }

    static void doImageDownloadWithPermissionCheck(RetailHouseTypeImagePreActivity target, String url, BottomPopupView bottomPopupView) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOIMAGEDOWNLOAD)) {
            target.doImageDownload(url, bottomPopupView);
        } else {
            PENDING_DOIMAGEDOWNLOAD = new RetailHouseTypeImagePreActivityDoImageDownloadPermissionRequest(target, url, bottomPopupView);
            ActivityCompat.requestPermissions(target, PERMISSION_DOIMAGEDOWNLOAD, REQUEST_DOIMAGEDOWNLOAD);
        }
    }

    static void onRequestPermissionsResult(RetailHouseTypeImagePreActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOIMAGEDOWNLOAD:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOIMAGEDOWNLOAD != null) {
                        PENDING_DOIMAGEDOWNLOAD.grant();
                    }
                }

                // Cleared after grant or denial, so a denied download is dropped and does not run
                // later.
                PENDING_DOIMAGEDOWNLOAD = null;
                break;
            default:
                break;
        }
    }

    /**
     * Captures the url and popup so the download can be replayed with the same arguments once
     * permission arrives.
     */
    private static final class RetailHouseTypeImagePreActivityDoImageDownloadPermissionRequest implements GrantableRequest {
        private final String url;
        private final BottomPopupView bottomPopupView;

        /**
         * Held weakly so the static pending slot does not keep the activity alive; if the activity
         * has been collected, grant and proceed return without doing anything.
         */
        private final WeakReference<RetailHouseTypeImagePreActivity> weakTarget;

        private RetailHouseTypeImagePreActivityDoImageDownloadPermissionRequest(RetailHouseTypeImagePreActivity target, String url, BottomPopupView bottomPopupView) {
            this.weakTarget = new WeakReference<>(target);
            this.url = url;
            this.bottomPopupView = bottomPopupView;
        }

        @Override
        public void proceed() {
            RetailHouseTypeImagePreActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOIMAGEDOWNLOAD, REQUEST_DOIMAGEDOWNLOAD);
            }
        }

        @Override
        public void cancel() {

        }

        @Override
        public void grant() {
            RetailHouseTypeImagePreActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.doImageDownload(url, bottomPopupView);
            }
        }
    }

}
