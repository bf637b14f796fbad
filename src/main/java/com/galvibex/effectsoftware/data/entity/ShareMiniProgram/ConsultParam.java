/*
 * Page parameters for a consult entry: a city with id and letter, a ShareOptInfo holder and
 * consultId. The nested classes are static, so they can be created without an outer instance.
 */
package com.galvibex.effectsoftware.data.entity.ShareMiniProgram;

import java.io.Serializable;

/**
 * 小程序页面跳转类
 */

public class ConsultParam implements Serializable{

    public CityInfo city;
    public ShareOptInfo sp;
    public String consultId;

    public static class CityInfo {
        public String cityId;
        public String cityLetter;
    }

    public static class ShareOptInfo {
        public String ui;
    }
}
