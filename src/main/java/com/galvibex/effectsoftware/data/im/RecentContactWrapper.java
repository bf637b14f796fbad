/*
 * Wraps a required recent contact with mutable display fields for face URL, nickname and house
 * name, which stay null until assigned.
 */
package com.galvibex.effectsoftware.data.im;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public final class RecentContactWrapper {

    public final RecentContact recentContact;

    public String faceUrl;

    public String nickname;

    public String houseName;

    public RecentContactWrapper(RecentContact recentContact) {

        this.recentContact = recentContact;

        // The check comes after the assignment, but the throw still means no instance with a null
        // contact is ever returned.
        if (recentContact == null) {

            throw new NullPointerException("recent contact can not be null");
        }
    }
}
