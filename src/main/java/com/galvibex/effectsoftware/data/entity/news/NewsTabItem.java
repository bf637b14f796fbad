/*
 * Holds a tab name with an int id and an int sort key.
 */
package com.galvibex.effectsoftware.data.entity.news;

public class NewsTabItem {
    public String name;
    public int id;
    public int sort ;//默认 0
}
