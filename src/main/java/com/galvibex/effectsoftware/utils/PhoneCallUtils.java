package com.galvibex.effectsoftware.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Places calls through ACTION_CALL. The caller must already hold CALL_PHONE.
 */
public class PhoneCallUtils {

    /**
     * Dials at once, without a result. Started as a new task when the context is not an activity.
     */
    public static void callPhoneDirectly(Context context, String phoneNumber) {
        Intent intent = createCallIntent(phoneNumber);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Dials for a result, so the activity's onActivityResult sees requestCode when the call
     * screen closes.
     */
    public static void callPhoneDirectlyForResult(Activity activity, String phoneNumber, int requestCode) {
        activity.startActivityForResult(createCallIntent(phoneNumber), requestCode);
    }

    /**
     * Same as the activity form, with the result going to the fragment's onActivityResult.
     */
    public static void callPhoneDirectlyForResult(Fragment fragment, String phoneNumber, int requestCode) {
        fragment.startActivityForResult(createCallIntent(phoneNumber), requestCode);
    }

    private static Intent createCallIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
    }
}
