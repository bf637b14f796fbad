/*
 * Serializable holder of a store's id, code and name, declaring the same serialVersionUID value as
 * ValidatePhone.
 */
package com.galvibex.effectsoftware.data.response.register;

import java.io.Serializable;

public class ValidateStores implements Serializable {

    private static final long serialVersionUID = -5320859746011574675L;
    public String storesId;
    public String storesCode;
    public String storesName;
}
