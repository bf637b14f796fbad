/*
 * Presenter and view for a house source detail screen. The presenter loads a detail by house id,
 * updates a key or price value, and changes house status. The view receives the matching outcomes.
 */
package com.galvibex.effectsoftware.data.contract.secondhouse;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.house.NewHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.request.house.UpdateKeyOrPriceRequest;

public interface HouseSourceDetailContract {
    interface IHouseSourceDetailPresenter {
        void getDetail(String houseId);
        void updateKeyOrPrice(String houseId, String keyOrPriceTableName, String keyOrPrice, String houseTable);
        void updateHouseStatus(String houseId, String houseStatus);
    }

    interface IHouseSourceDetailView extends IActionView {
        void onLoadDetail(NewHouseDetail detail);
        /**
         * Receives the UpdateKeyOrPriceRequest together with the result string, so the view knows
         * which update a result belongs to.
         */
        void onUpdateKeyOrPriceResult(UpdateKeyOrPriceRequest request, String result);
        /**
         * Gets back the house id and status, mirroring the two arguments of updateHouseStatus.
         */
        void onUpdateStatusResult(String houseId, String houseStatus);
        void onUpdateGetSharedetailResult(SecondHouseListBean.SimpleSecondHouseBean shareData);
    }
}
