/*
 * Keeps one shared list of house-source beans, empty at creation, that callers read and fill
 * through getHouseInfoList, which hands out the live list itself. clearList empties that list in
 * place. resetModel drops the instance, so the next getInstance starts with a new empty list while
 * earlier references keep the old one.
 */
package com.galvibex.effectsoftware.data.model;

import com.galvibex.effectsoftware.data.entity.house.HouseSourceBean;

import java.util.ArrayList;
import java.util.List;

public class HouseListModel {
    private List<HouseSourceBean> houseInfoList;

    private static HouseListModel model;

    private static Object object = new Object();

    private HouseListModel() {
        houseInfoList = new ArrayList<>();
    }

    public static HouseListModel getInstance() {
        if (model == null) {
            synchronized (object) {
                if (model == null) {
                    model = new HouseListModel();
                }
            }
        }
        return model;
    }


    public List<HouseSourceBean> getHouseInfoList() {
        return this.houseInfoList;
    }

    public static void resetModel() {
        model = null;
    }

    public void clearList() {
        houseInfoList.clear();
    }

}
