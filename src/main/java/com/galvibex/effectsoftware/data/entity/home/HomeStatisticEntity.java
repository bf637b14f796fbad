/*
 * Holds one statistic's type, number, type tag and time, all as strings.
 */
package com.galvibex.effectsoftware.data.entity.home;

public class HomeStatisticEntity {
    public String statisticType;
    public String statisticNumber;
    public String type;
    public String time;
}
