/*
 * Immutable event that holds one final refresh flag.
 */
package com.galvibex.effectsoftware.data.event;

public class CallRefreshTaskEvent {

    public final boolean refresh;

    public CallRefreshTaskEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
