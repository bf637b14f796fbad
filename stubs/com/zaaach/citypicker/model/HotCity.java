// Stand-in for zaaach CityPicker: com.zaaach.citypicker.model.HotCity (a city of the hot-cities grid).
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }

    @Override
    public String getSection() {
        return "热门城市";
    }
}
