/*
 * Wraps a list of BuildingInfo entries that stays null until assigned.
 */
package com.galvibex.effectsoftware.data.response.report;

import com.galvibex.effectsoftware.data.entity.report.BuildingInfo;

import java.util.ArrayList;

public class ChooseBuildingResponse {

    public ArrayList<BuildingInfo> data;

}
