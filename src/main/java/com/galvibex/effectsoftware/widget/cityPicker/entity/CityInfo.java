package com.galvibex.effectsoftware.widget.cityPicker.entity;

import java.io.Serializable;

/**
 * A right-column row of the city picker.
 */
public class CityInfo implements Serializable {
    public String cityName;
    public boolean isSelected;
}
