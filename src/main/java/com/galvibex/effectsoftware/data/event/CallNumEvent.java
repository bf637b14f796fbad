/*
 * Immutable event that carries a single call number string.
 */
package com.galvibex.effectsoftware.data.event;

public class CallNumEvent {

    public final String callNumber;

    public CallNumEvent(String callNumber) {
        this.callNumber = callNumber;
    }
}
