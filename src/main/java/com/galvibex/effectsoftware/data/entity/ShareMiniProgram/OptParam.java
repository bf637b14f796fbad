/*
 * Page parameters tied to a user: a city with id and letter, a ShareOptInfo holder and userId. The
 * nested classes are static, so they can be created without an outer instance.
 */
package com.galvibex.effectsoftware.data.entity.ShareMiniProgram;

import java.io.Serializable;

/**
 * 小程序页面跳转类
 */

public class OptParam implements Serializable {

    public CityInfo city;
    public ShareOptInfo sp;
    public String userId;

    public static class CityInfo {
        public String cityId;
        public String cityLetter;
    }

    public static class ShareOptInfo {
        public String ui;

    }
}
