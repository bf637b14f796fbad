// Stand-in for zaaach CityPicker: com.zaaach.citypicker.adapter.InnerListener (told when a city is picked or locating is asked for).
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface InnerListener {
    void dismiss(int position, City data);

    void locate();
}
