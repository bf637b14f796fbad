/*
 * Immutable event that holds one final refresh flag, set at construction.
 */
package com.galvibex.effectsoftware.data.event;

public class CallRefreshTypeEvent {

    public final boolean refresh;

    public CallRefreshTypeEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
