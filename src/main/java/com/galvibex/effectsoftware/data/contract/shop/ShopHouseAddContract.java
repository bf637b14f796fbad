package com.galvibex.effectsoftware.data.contract.shop;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailAddInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseCreateInfo;

public interface ShopHouseAddContract {

    /**
     * Receives a page of houses that can be added (self-created, troop or search list).
     */
    interface IShopHouseListAddView extends IView {
        void onLoadShopHouseAddListSuccess(ShopDetailAddInfo data);

        void onLoadShopHouseAddListFail(String code, String errorMessage);
    }

    /**
     * Receives the result of adding one house to the group.
     */
    interface IShopHouseDetailCreateView extends IView {
        void onLoadShopHouseCreateSuccess(ShopHouseCreateInfo data);

        void onLoadShopHouseCreateListFail(String code, String errorMessage);
    }
}
