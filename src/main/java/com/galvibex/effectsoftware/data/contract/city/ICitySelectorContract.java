/*
 * Declares two view callback contracts for city data. One receives the list of selectable city
 * items and the other a single local city record, and each reports failure as a code and message.
 */
package com.galvibex.effectsoftware.data.contract.city;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.entity.city.CitySelectorItem;
import com.galvibex.effectsoftware.data.response.city.LocalCityInfo;

import java.util.List;

/**
 * 功能：对应的协约
 */

public interface ICitySelectorContract {

    public interface ICitySelectorView extends IView {

        void onCitySelectorSuccess(List<CitySelectorItem> selectorList);

        void onCitySelectorFail(String code,String msg);
    }

    public interface ILoadCityView extends IView {

        void onLoadCitySuccess(LocalCityInfo localCityInfo);

        void onLoadCityFail(String code, String msg);
    }
}
