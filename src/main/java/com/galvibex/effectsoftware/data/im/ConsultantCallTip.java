/*
 * Gson-mapped Serializable payload with one content string, null when the key is absent.
 */
package com.galvibex.effectsoftware.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsultantCallTip implements Serializable {
    private static final long serialVersionUID = -2358638148947752531L;

    @SerializedName("content")
    public String content;
}
