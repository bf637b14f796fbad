/*
 * Declares the callbacks for a house-list view: a HouseListInfo on success, or an error code and
 * message on failure.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.HouseListInfo;

public interface HouseListContract {
    interface IHouseLiseView extends IView{
        void onLoadHouseListSuccess(HouseListInfo houseListInfo);

        void onLoadHouseListFail(String errCode, String errMsg);
    }
}
