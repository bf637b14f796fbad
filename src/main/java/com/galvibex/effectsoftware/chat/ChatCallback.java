/*
 * Gives chat functions the Activity they need from their host.
 */
package com.galvibex.effectsoftware.chat;

import android.app.Activity;

public interface ChatCallback {

    Activity getActivity();

}
