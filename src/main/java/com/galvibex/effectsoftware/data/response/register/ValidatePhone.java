/*
 * Serializable holder of a single boolean result from a phone validation.
 */
package com.galvibex.effectsoftware.data.response.register;

import java.io.Serializable;

public class ValidatePhone implements Serializable {

    private static final long serialVersionUID = -5320859746011574675L;
    public boolean data;
}
