/*
 * Immutable event that pairs an updated flag with the CustomerInfoType it concerns.
 */
package com.galvibex.effectsoftware.data.event;

public class CustomerInfoUpdate {


    public final boolean updated;
    public final CustomerInfoType infoType;

    public CustomerInfoUpdate(boolean updated, CustomerInfoType infoType) {
        this.updated = updated;
        this.infoType = infoType;
    }

    /**
     * Kinds of customer information that one update can refer to.
     */
    public enum CustomerInfoType {
        CUSTOMER_DETAIL,
        CUSTOMER_STEP,
        CUSTOMER_STATE,
        CUSTOMER_FOLLOW,
        CUSTOMER_ALL,
        CUSTOMER_REFRESH_LIST
    }

}
