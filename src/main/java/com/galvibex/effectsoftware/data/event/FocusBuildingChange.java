/*
 * Immutable event that holds a single final change flag.
 */
package com.galvibex.effectsoftware.data.event;

public class FocusBuildingChange {


    public final boolean change;

    public FocusBuildingChange(boolean change) {
        this.change = change;
    }
}
