package com.galvibex.effectsoftware.widget.cityPicker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A left-column row of the city picker (a province, or a building/unit in the number pickers)
 * with the rows it opens on the right.
 */
public class ProvinceInfo implements Serializable {
    public String provinceName;
    public boolean isSelected;
    public List<CityInfo> cityList;
}
