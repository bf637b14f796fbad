/*
 * Presenter and view for editing a second-hand house. The presenter loads a detail by id, fetches
 * other labels, and saves or updates. The view receives detail, save, status, shop list, share
 * data, tag and shop-creation results.
 */
package com.galvibex.effectsoftware.data.contract.secondhouse;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.response.SecondHouseActionResult;
import com.galvibex.effectsoftware.data.response.SecondHouseGroup;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseCreateInfo;

import java.util.List;

public interface SecondHouseContract {

    interface ISecondHousePresenter {

        void getDetail(String houseId);
        void getOtherLabels();
        /**
         * Takes no arguments, so the data to save must already be held by the presenter, or
         * reachable from it, before this call.
         */
        void saveOrUpdateDetail();
    }

    interface ISecondHouseView  extends IActionView {

        void onLoadDetail(SecondHandHouseDetail detail);
        void onSaveResult(SecondHouseActionResult result);
        void onUpdateStatusResult(String houseId, String houseStatus);
        void onLoadShopResult(List<SecondHouseGroup.SecondHouseItem> result);
        void onUpdateGetSharedetailResult(SecondHouseListBean.SimpleSecondHouseBean shareData);
        void onCreateShopDetailResult(ShopHouseCreateInfo result);
        /**
         * Shop-creation failure carries only a message string, with no separate code.
         */
        void onCreateShopDetailFail(String msg);
        /**
         * Tags arrive as plain strings.
         */
        void onLoadTags(List<String> result);

    }

}
