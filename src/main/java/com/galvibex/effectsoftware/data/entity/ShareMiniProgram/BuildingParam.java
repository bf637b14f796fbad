/*
 * Page parameters for a building: a city with id and letter, a ShareOptInfo holder and buildingId.
 * The nested classes are static, so they can be created without an outer instance.
 */
package com.galvibex.effectsoftware.data.entity.ShareMiniProgram;

import java.io.Serializable;

public class BuildingParam implements Serializable{

    public CityInfo city;
    public ShareOptInfo sp;
    public String buildingId;

    public static class CityInfo {
        public String cityId;
        public String cityLetter;
    }

    public static class ShareOptInfo {
        public String ui;
    }
}
