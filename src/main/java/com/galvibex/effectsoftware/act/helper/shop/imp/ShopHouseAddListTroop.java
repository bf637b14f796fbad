/*
 * Hands the shop-house list request to the presenter's troop-list load, and leaves the view
 * argument unused.
 */
package com.galvibex.effectsoftware.act.helper.shop.imp;

import com.galvibex.effectsoftware.act.helper.shop.AbsShopHouseAddListHelper;
import com.galvibex.effectsoftware.act.helper.shop.ShopHouseAddListOption;
import com.galvibex.effectsoftware.data.contract.shop.ShopHouseAddContract;
import com.galvibex.effectsoftware.data.presenter.shop.ShopHouseAddPresenter;

public class ShopHouseAddListTroop extends AbsShopHouseAddListHelper<ShopHouseAddContract.IShopHouseListAddView, ShopHouseAddPresenter> {

    @Override
    public void loadData(ShopHouseAddPresenter presenter, ShopHouseAddContract.IShopHouseListAddView view, ShopHouseAddListOption option) {
        // With no presenter, nothing is requested and the call does nothing.
        if (presenter != null) {
            // The request comes from the option as given; this helper neither builds nor changes
            // it.
            presenter.loadShopHouseAddTroopList(option.shopHouseAddRequest);
        }
    }


}
