/*
 * Serializable request holding only operId, with a fixed serialVersionUID for stable
 * deserialization.
 */
package com.galvibex.effectsoftware.data.request.register;

import java.io.Serializable;

public class ValidatePhoneRequest implements Serializable {


    private static final long serialVersionUID = 7811546510847230428L;

    public String operId;
}
