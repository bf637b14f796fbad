/*
 * Event object whose finishDetail flag stays true unless the second constructor sets it.
 */
package com.galvibex.effectsoftware.data.event;

public class RefreshSecondHouseList {

    public boolean finishDetail = true;

    public RefreshSecondHouseList() {
    }

    public RefreshSecondHouseList(boolean finishDetail) {
        this.finishDetail = finishDetail;
    }
}
