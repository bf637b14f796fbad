/*
 * Factory that maps a list type string to a helper: both create types, plain or search, yield
 * ShopHouseAddListCreate, and both troop types yield ShopHouseAddListTroop.
 */
package com.galvibex.effectsoftware.act.helper.shop;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.act.helper.shop.imp.ShopHouseAddListCreate;
import com.galvibex.effectsoftware.act.helper.shop.imp.ShopHouseAddListTroop;

public abstract class AbsShopHouseAddListHelper<V extends IView, P extends AbsBasePresenter<V>> implements IShopHouseAddListHelper<V, P> {
    /**
     * 创建工作室-普通数据展示
     */
    public static final String TYPE_SHOP_HOUSE_ADD_LIST_CREATE = "TYPE_SHOP_HOUSE_ADD_LIST_CREATE";
    /**
     * 创建工作室-搜索数据展示
     */
    public static final String TYPE_SHOP_HOUSE_ADD_LIST_CREATE_SEARCH = "TYPE_SHOP_HOUSE_ADD_LIST_CREATE_SEARCH";
    /**
     * 参加店铺-普通数据展示
     */
    public static final String TYPE_SHOP_HOUSE_ADD_LIST_TROOP = "TYPE_SHOP_HOUSE_ADD_LIST_TROOP";
    /**
     * 参加店铺-搜索数据展示
     */
    public static final String TYPE_SHOP_HOUSE_ADD_LIST_TROOP_SEARCH = "TYPE_SHOP_HOUSE_ADD_LIST_TROOP_SEARCH";

    /**
     * Any other string returns null, so callers must check the result; a null type throws
     * NullPointerException, since a switch on a String dereferences it.
     */
    public static AbsShopHouseAddListHelper createShopHouseAddListHelper(String type) {
        switch (type) {
            // No break or return here, so the search type falls through to the plain create case.
            case TYPE_SHOP_HOUSE_ADD_LIST_CREATE_SEARCH:
                //创建
            case TYPE_SHOP_HOUSE_ADD_LIST_CREATE:
                return new ShopHouseAddListCreate();
            case TYPE_SHOP_HOUSE_ADD_LIST_TROOP:
                //加入
            case TYPE_SHOP_HOUSE_ADD_LIST_TROOP_SEARCH:
                return new ShopHouseAddListTroop();
        }
        return null;
    }
}
