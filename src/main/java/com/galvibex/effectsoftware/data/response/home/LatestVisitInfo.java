/*
 * Holds only a title, one entry of HomeDataInfo's latestVisit list.
 */
package com.galvibex.effectsoftware.data.response.home;

public class LatestVisitInfo {

    public String title;

}
