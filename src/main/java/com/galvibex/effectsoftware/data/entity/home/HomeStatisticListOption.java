/*
 * Serializable pair of statistic time and type strings for passing whole.
 */
package com.galvibex.effectsoftware.data.entity.home;

import java.io.Serializable;

public class HomeStatisticListOption implements Serializable {
    public String statisticTime;
    public String statisticType;
}
