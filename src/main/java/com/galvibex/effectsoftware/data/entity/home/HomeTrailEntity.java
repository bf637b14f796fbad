/*
 * Holds one trace entry as a content string and a time string.
 */
package com.galvibex.effectsoftware.data.entity.home;

public class HomeTrailEntity {
    public String traceContent;
    public String traceTime;
}
