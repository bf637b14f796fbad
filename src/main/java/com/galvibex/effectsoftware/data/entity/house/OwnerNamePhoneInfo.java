/*
 * Serializable pair of an owner's name and mobile number strings.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;

public class OwnerNamePhoneInfo implements Serializable {
    public String mobile;
    public String ownerName;
}
