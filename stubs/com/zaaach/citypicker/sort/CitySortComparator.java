// Stand-in for zaaach CityPicker: com.zaaach.citypicker.sort.CitySortComparator (orders cities by index letter, "#" last, then by pinyin).
package com.zaaach.citypicker.sort;

import com.zaaach.citypicker.model.City;

import java.util.Comparator;

public class CitySortComparator implements Comparator<City> {

    @Override
    public int compare(City city1, City city2) {
        String section1 = city1.getSection();
        String section2 = city2.getSection();
        if (!section1.equals(section2)) {
            if ("#".equals(section1)) {
                return 1;
            }
            if ("#".equals(section2)) {
                return -1;
            }
            return section1.compareTo(section2);
        }
        return city1.getPinyin().compareTo(city2.getPinyin());
    }
}
