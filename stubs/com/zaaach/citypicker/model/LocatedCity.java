// Stand-in for zaaach CityPicker: com.zaaach.citypicker.model.LocatedCity (the city found by location, or the locating / failed text in its place).
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }

    @Override
    public String getSection() {
        return "定位城市";
    }
}
