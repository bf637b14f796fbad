/*
 * Immutable event that holds a single final changed flag.
 */
package com.galvibex.effectsoftware.data.event;

public class ReceiveInfoEvent {

    public final boolean changed;

    public ReceiveInfoEvent(boolean changed) {
        this.changed = changed;
    }
}
