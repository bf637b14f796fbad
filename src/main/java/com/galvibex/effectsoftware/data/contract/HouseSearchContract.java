/*
 * Declares the house-search view callbacks: success passes a HouseSearchInfo, and failure passes
 * an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.HouseSearchInfo;

public interface HouseSearchContract {

    interface  IHouseSearchView extends IView{

        void onHouseSearchSuccess(HouseSearchInfo houseSearchInfo);
        void onHouseSearchFail(String errCode,String errMsg);

    }
}
