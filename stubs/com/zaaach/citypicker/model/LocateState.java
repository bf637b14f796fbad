// Stand-in for zaaach CityPicker: com.zaaach.citypicker.model.LocateState (state of the located-city row).
package com.zaaach.citypicker.model;

public class LocateState {
    public static final int LOCATING = 0;
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
}
