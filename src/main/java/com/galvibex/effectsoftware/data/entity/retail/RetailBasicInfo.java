/*
 * Plain holder pairing a title with its content text; it has no logic of its own.
 */
package com.galvibex.effectsoftware.data.entity.retail;

/**
 * 基础介绍
 */
public class RetailBasicInfo {
    public String infoTitle;    // 标题
    public String infoContent;  // 内容
}
