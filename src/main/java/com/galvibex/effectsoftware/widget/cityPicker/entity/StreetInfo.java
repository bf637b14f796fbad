package com.galvibex.effectsoftware.widget.cityPicker.entity;

import java.io.Serializable;

/**
 * A street row of the district picker.
 */
public class StreetInfo implements Serializable {
    public String street;
    public boolean isSelected;
}
