/*
 * Presenter, view and a create-business interface for searching second-hand houses by area. The
 * presenter manages hot-word history (load by key, save, clear), looks up nearby areas and runs
 * area searches. The business interface loads provinces and cities and saves a new house. The view
 * holds callbacks matching the results of both the presenter and the business interface.
 */
package com.galvibex.effectsoftware.data.contract.secondhouse;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.db.SecondHouseSearch;
import com.galvibex.effectsoftware.data.request.SecondAreaSearchRequest;
import com.galvibex.effectsoftware.data.request.house.LoadProvinceCityRequest;
import com.galvibex.effectsoftware.data.request.house.SaveNewHouseRequest;
import com.galvibex.effectsoftware.data.request.shop.SecondNearAreaRequest;
import com.galvibex.effectsoftware.data.response.SecondAreaSearchResponse;
import com.galvibex.effectsoftware.data.response.house.ProvinceCityInfo;
import com.galvibex.effectsoftware.data.response.house.SecondHouseCreateInfo;

import java.util.List;

public interface SecondHouseSearchContract {

    interface ISecondHouseSearchPresent {
        void getHotWord(String key);
        void saveHotWord(String hotWord, SecondHouseSearch secondHouseSearch);
        void clearHotWord();

        /**
         * Results come back through onGetNearAreaSuccessful as a list of SecondAreaSearchResponse,
         * or through onGetNearAreaFail with a message.
         */
        void getNearAreaData(SecondNearAreaRequest loadProvinceCityRequest);

        /**
         * The isRefresh flag reappears in onSearchAreaResult, and failures go to
         * onSearchAreaResultFail with a message only.
         */
        void searchByArea(boolean isRefresh, SecondAreaSearchRequest secondAreaSearchRequest);
    }

    interface ISecondHouseSearchView extends IActionView {
        void onLoadHouseHotWordSuccessful(List<SecondHouseSearch> result);
        void onSaveHouseHotWordSuccessful(boolean result);
        void onClearHotWord();

        /**
         * Province-city loads and new-house saves correspond to the ISecondHouseCreateBusiness
         * methods. Unlike the presenter's callbacks, they fail with both a code and a message.
         */
        void loadProvinceCitySuccess(List<ProvinceCityInfo> result);
        void loadProvinceCityFail(String code, String message);

        void onSearchAreaResult(boolean isRefresh, List<SecondAreaSearchResponse> result);
        void onSearchAreaResultFail(String msg);

        void saveNewHouseSuccess(SecondHouseCreateInfo result);
        void saveNewHouseFail(String code, String message);

        void onGetNearAreaSuccessful(List<SecondAreaSearchResponse> result);

        void onGetNearAreaFail(String message);

    }

    /**
     * Kept apart from the presenter, this interface covers loading provinces and cities and saving
     * a new house.
     */
    interface ISecondHouseCreateBusiness {

        void loadProvinceCity(LoadProvinceCityRequest loadProvinceCityRequest);

        void saveNewHouse(SaveNewHouseRequest saveNewHouseRequest);
    }
}
