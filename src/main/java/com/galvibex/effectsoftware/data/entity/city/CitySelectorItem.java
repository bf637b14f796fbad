/*
 * Mutable pair of cityName and cityId strings, both null until assigned.
 */
package com.galvibex.effectsoftware.data.entity.city;

public class CitySelectorItem {
    public String cityName;
    public String cityId;
}
