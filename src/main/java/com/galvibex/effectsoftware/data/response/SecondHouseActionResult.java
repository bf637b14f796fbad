/*
 * Carries only the saved house id back from the server; it is null until set.
 */
package com.galvibex.effectsoftware.data.response;

/**
 * desc   : 二手房保存结果，id 为保存后的房源id
 */
public class SecondHouseActionResult {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
