/*
 * Names one room or unit option by id and name, with its list of values.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.util.List;

public class BuildRoomUnitItem {
    public String id;
    public String name;
    public List<String> valueList;
}
