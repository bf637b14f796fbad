/*
 * One floor choice: its display text and whether it is selected.
 */
package com.galvibex.effectsoftware.data.entity.house;

/**
 * 单个楼层选择数据类
 */
public class FloorSelectorItem {
    public String itemContent;
    public boolean isSelected;
}
