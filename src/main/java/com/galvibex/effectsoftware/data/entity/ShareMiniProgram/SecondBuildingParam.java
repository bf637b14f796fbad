/*
 * Page parameters for a building: a city with id and letter, a ShareOptInfo holder and bId. The
 * nested classes are static, so they can be created without an outer instance.
 */
package com.galvibex.effectsoftware.data.entity.ShareMiniProgram;

import java.io.Serializable;

public class SecondBuildingParam implements Serializable {

    public CityInfo city;
    public ShareOptInfo sp;
    public String bId;

    public static class CityInfo {
        public String cityId;
        public String cityLetter;
    }

    public static class ShareOptInfo {
        public String ui;
    }
}
