package com.galvibex.effectsoftware.widget.cityPicker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A district as the server sends it (area name and street names), plus the picker state: whether
 * it is selected and its streets as pickable rows.
 */
public class AreaInfo implements Serializable {
    public String area;
    public List<String> streetList;
    public boolean isSelected;
    public List<StreetInfo> streets;
}
