/*
 * Immutable paged query by integer state; both values are fixed when the constructor runs.
 */
package com.galvibex.effectsoftware.data.request;

public class PhoneCallListRequest {

    public final int state;
    public final int pageNo;

    public PhoneCallListRequest(int state, int pageNo) {
        this.state = state;
        this.pageNo = pageNo;
    }
}
