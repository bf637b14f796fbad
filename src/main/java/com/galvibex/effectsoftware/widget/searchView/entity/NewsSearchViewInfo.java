/*
 * Plain holder of one news result: its title, time and image as strings, plus a list of tag
 * strings.
 */
package com.galvibex.effectsoftware.widget.searchView.entity;

import java.util.List;

public class NewsSearchViewInfo {

    public String newsTitle;

    public String newsTime;

    public List<String> newsTags;

    public String newsImage;
}
