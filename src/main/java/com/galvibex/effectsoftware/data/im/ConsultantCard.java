/*
 * Gson-mapped Serializable consultant profile; every value arrives as a string except isFlash.
 */
package com.galvibex.effectsoftware.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsultantCard implements Serializable {
    private static final long serialVersionUID = -2358638148947752531L;

    /**
     * Filled from the JSON key consultantName, not name.
     */
    @SerializedName("consultantName")
    public String name;

    @SerializedName("csi")
    public String csi;

    @SerializedName("age")
    public String age;

    @SerializedName("exp")
    public String exp;

    @SerializedName("customerQty")
    public String customerQty;

    @SerializedName("serveRegion")
    public String serveRegion;

    /**
     * An absent key leaves this false.
     */
    @SerializedName("isFlash")
    public boolean isFlash;
}
