/*
 * Both values are strings, so yes/no answers must be compared as text.
 */
package com.galvibex.effectsoftware.data.entity.house;

/**
 * 图片状态和二维码的接口数据类
 */
public class HousePicStatus {
    public String picStatus;//图片状态
    public String isQrCode;//是否可以添加二维码
}
