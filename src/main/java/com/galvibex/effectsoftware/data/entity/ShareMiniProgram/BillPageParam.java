/*
 * Nested page parameters: a city with id and letter, a BillShareOptInfo holder and baikeId; unlike
 * its sibling classes it is not Serializable.
 */
package com.galvibex.effectsoftware.data.entity.ShareMiniProgram;

public class BillPageParam {

    public BillCityInfo city;
    public BillShareOptInfo sp;
    public String baikeId;

    public static class BillCityInfo {
        public String cityId;
        public String cityLetter;
    }

    public static class BillShareOptInfo {
        public String ui;
    }
}
