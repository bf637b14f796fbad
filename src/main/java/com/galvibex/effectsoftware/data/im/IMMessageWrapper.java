/*
 * Pairs a non-null SDK message with an optional map of local-only values.
 */
package com.galvibex.effectsoftware.data.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public final class IMMessageWrapper {

    public final IMMessage iMMessage;

    private Map<String, Object> mMapForLocalUse;

    public IMMessageWrapper(IMMessage iMMessage) {

        // Fails fast, so no instance ever has a null iMMessage.
        if (iMMessage == null) {

            throw new NullPointerException("im message can not be null");
        }

        this.iMMessage = iMMessage;
    }

    /**
     * Null until it is set; the setter keeps the caller's map reference, not a copy.
     */
    public Map<String, Object> getMapForLocalUse() {
        return mMapForLocalUse;
    }

    public void setMapForLocalUse(Map<String, Object> mapForLocalUse) {
        mMapForLocalUse = mapForLocalUse;
    }
}
