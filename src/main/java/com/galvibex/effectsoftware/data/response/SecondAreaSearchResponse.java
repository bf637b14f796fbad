/*
 * One search result row holding an address, a title and an id, all as strings.
 */
package com.galvibex.effectsoftware.data.response;

public class SecondAreaSearchResponse {
    public String addr;
    public String title;
    public String id;
}
