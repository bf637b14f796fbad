/*
 * Read-only Gson payload that describes a house. Gson fills the fields from the annotated JSON
 * keys, and they are exposed only through getters, since the class has no setters and no
 * constructors.
 */
package com.galvibex.effectsoftware.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsultHouse implements Serializable {
    private static final long serialVersionUID = 8179644318436636073L;

    /**
     * A missing id key leaves this at 0.
     */
    @SerializedName("id")
    private long mHouseId;

    @SerializedName("name")
    private String mName;

    @SerializedName("price")
    private String mPrice;

    @SerializedName("image_url")
    private String mImageUrl;

    @SerializedName("url")
    private String mUrl;

    /**
     * The JSON key bldAtrbRegion fills mDistrict, so the getter name differs from the wire name.
     */
    @SerializedName("bldAtrbRegion")
    private String mDistrict;

    /**
     * The key bldStatus is read as the tag.
     */
    @SerializedName("bldStatus")
    private String mTag;

    @SerializedName("buildingType")
    private String buildingType;

    public long getHouseId() {
        return mHouseId;
    }

    public String getName() {
        return mName;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getTag() {
        return mTag;
    }

    public String getBuildingType() {
        return buildingType;
    }

}
