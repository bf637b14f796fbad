/*
 * Serializable count of unread messages plus the isHasWXTalk flag; they start at zero and false.
 */
package com.galvibex.effectsoftware.data.entity;

import java.io.Serializable;

public class UnReadMsg implements Serializable {

    public int unReadCount = 0;

    public boolean isHasWXTalk = false;

    public UnReadMsg() {
    }
}
