/*
 * Picks which shop-house list to load from the option's search type, sending the option's request
 * either to the create-list load or to the troop-list load on the presenter.
 */
package com.galvibex.effectsoftware.act.helper.shop.imp;

import com.galvibex.effectsoftware.act.helper.shop.AbsShopHouseAddListHelper;
import com.galvibex.effectsoftware.act.helper.shop.ShopHouseAddListOption;
import com.galvibex.effectsoftware.data.contract.shop.ShopHouseAddContract;
import com.galvibex.effectsoftware.data.presenter.shop.ShopHouseAddPresenter;

public class ShopHouseAddListSearch extends AbsShopHouseAddListHelper<ShopHouseAddContract.IShopHouseListAddView, ShopHouseAddPresenter> {

    @Override
    public void loadData(ShopHouseAddPresenter presenter, ShopHouseAddContract.IShopHouseListAddView view, ShopHouseAddListOption option) {
        if (option != null) {
            // The string is matched exactly, case and all; any search type other than the two
            // below loads nothing.
            switch (option.searchType) {
                case "TYPE_SEARCH_CREATE":
                    // Each branch checks the presenter itself, so a missing presenter skips the
                    // load without error.
                    if (presenter != null) {
                        presenter.loadShopHouseAddCreateList(option.shopHouseAddRequest);
                    }
                    break;
                case "TYPE_SEARCH_TROOP":
                    if (presenter != null) {
                        presenter.loadShopHouseAddTroopList(option.shopHouseAddRequest);
                    }
                    break;
            }
        }
    }

}
