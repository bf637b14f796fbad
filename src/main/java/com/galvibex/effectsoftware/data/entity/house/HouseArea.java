/*
 * Serializable record of a district's id and name and its street names.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;
import java.util.List;

public class HouseArea implements Serializable {
    public String districtId;
    public String districtName;
    public List<String> streetList;
}
