/*
 * Gson-mapped, Serializable payload with five string keys: title, type, dataId, content and
 * linkContent. Any key missing from the JSON stays null.
 */
package com.galvibex.effectsoftware.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuildingHeadlinesMessage implements Serializable {
    private static final long serialVersionUID = -2358638148947752531L;

    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("dataId")
    public String dataId;
    @SerializedName("content")
    public String content;
    @SerializedName("linkContent")
    public String linkContent;
}
