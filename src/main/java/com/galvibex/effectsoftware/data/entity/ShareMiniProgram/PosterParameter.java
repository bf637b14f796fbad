/*
 * Holds a city and an integer baikeId; City is an inner class, so creating one needs an outer
 * instance.
 */
package com.galvibex.effectsoftware.data.entity.ShareMiniProgram;

public class PosterParameter {



    public City city;
    public int baikeId;

    public class City{
        public String cityId;
        public String cityLetter;

    }
}
