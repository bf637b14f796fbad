package com.galvibex.effectsoftware.data.response;

/**
 * desc   : 刷新
 */
public class HouseUpdateBean {
    /**
     * 当前操作的方式
     */
    public String name;
}
