/*
 * Pairs a presenter and a view for house source search. The presenter fetches area data and runs
 * searches, and the view receives the area list and the search results.
 */
package com.galvibex.effectsoftware.data.contract.secondhouse;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.house.HouseArea;
import com.galvibex.effectsoftware.data.entity.house.HouseSourceListBean;

import java.util.List;

public interface HouseSourceContract {

    interface IHouseSourcePresenter {

        void getAreaData();
        void doSearch(boolean isRefresh,boolean forceNetwork,String param);

    }

    interface IHouseSourceView extends IActionView{
        void onAreaDataSuccessful(List<HouseArea> result);
        /**
         * Carries the same isRefresh and forceNetwork flags as doSearch, alongside the result
         * data.
         */
        void onSearchResult(boolean isRefresh,boolean forceNetwork,HouseSourceListBean data);
    }

}
