/*
 * Simple holder of a type code plus full and thumbnail image URLs, set either at construction or
 * field by field.
 */
package com.galvibex.effectsoftware.data.entity.retail;

public class RetailPreBean {

    public int type;
    public String picUrl;
    public String thumbUrl;

    public RetailPreBean() {

    }

    public RetailPreBean(int type, String picUrl, String thumbUrl) {
        this.type = type;
        this.picUrl = picUrl;
        this.thumbUrl = thumbUrl;
    }
}
