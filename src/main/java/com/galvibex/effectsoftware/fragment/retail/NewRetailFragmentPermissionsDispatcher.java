/*
 * Guards the fragment's phone call behind the CALL_PHONE runtime permission.
 * doCallWithPermissionCheck calls doCall at once when the permission is held; otherwise it stores
 * the call in a static pending request and asks the system. The fragment forwards the answer to
 * onRequestPermissionsResult, which runs the pending call only if every result was granted. The
 * pending slot is cleared after each answer, granted or not.
 */
package com.galvibex.effectsoftware.fragment.retail;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NewRetailFragmentPermissionsDispatcher {
    /**
     * Request code that ties the permission answer back to this call.
     */
    private static final int REQUEST_DOCALL = 5;

    private static final String[] PERMISSION_DOCALL = new String[]{"android.permission.CALL_PHONE"};

    /**
     * Holds at most one pending call; a new request overwrites an earlier one that has not yet
     * been answered.
     */
    private static GrantableRequest PENDING_DOCALL;

    private NewRetailFragmentPermissionsDispatcher() {
    }

    static void doCallWithPermissionCheck(NewRetailFragment target, String qdoperTel) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_DOCALL)) {
            target.doCall(qdoperTel);
        } else {
            PENDING_DOCALL = new NewRetailFragmentDoCallPermissionRequest(target, qdoperTel);
            target.requestPermissions(PERMISSION_DOCALL, REQUEST_DOCALL);
        }
    }

    static void onRequestPermissionsResult(NewRetailFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOCALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOCALL != null) {
                        PENDING_DOCALL.grant();
                    }
                }
                // Cleared whether or not the permission was granted, so a denied call is dropped
                // and not retried.
                PENDING_DOCALL = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the target weakly, so a waiting permission request doesn't keep the fragment alive; if
     * it has been collected, grant and proceed do nothing.
     */
    private static final class NewRetailFragmentDoCallPermissionRequest implements GrantableRequest {

        private final WeakReference<NewRetailFragment> weakTarget;

        private final String qdoperTel;

        private NewRetailFragmentDoCallPermissionRequest(NewRetailFragment target, String qdoperTel) {
            this.weakTarget = new WeakReference<>(target);
            this.qdoperTel = qdoperTel;
        }

        @Override
        public void proceed() {
            NewRetailFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Asks for the permission again under the same request code.
            target.requestPermissions(PERMISSION_DOCALL, REQUEST_DOCALL);
        }

        @Override
        public void grant() {
            NewRetailFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.doCall(qdoperTel);
        }

        @Override
        public void cancel() {
        }
    }
}
