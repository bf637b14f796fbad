package com.galvibex.effectsoftware.widget.cityPicker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Districts of a city; hasStreet says whether they are divided into streets, which picks the
 * district-only or the district-and-street picker.
 */
public class AreaInfos implements Serializable {
    public List<AreaInfo> areaList;
    public boolean hasStreet;
}
