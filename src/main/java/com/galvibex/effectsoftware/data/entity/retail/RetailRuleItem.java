package com.galvibex.effectsoftware.data.entity.retail;

/**
 * <p>
 * 如何合作
 */
public class RetailRuleItem {
    // 如何合作
    public String ruleTitle;   // 标题
    /**
     * Not Parcelable. Both fields stay null until assigned.
     */
    public String ruleContent; // 内容
}
