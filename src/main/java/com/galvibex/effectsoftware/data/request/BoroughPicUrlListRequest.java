/*
 * Holds only the building id, set through setId; the class has no getter.
 */
package com.galvibex.effectsoftware.data.request;

/**
 * 楼盘实景图列表request，id 为楼盘id
 */
public class BoroughPicUrlListRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
