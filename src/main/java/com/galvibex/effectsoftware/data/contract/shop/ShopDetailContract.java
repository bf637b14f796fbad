package com.galvibex.effectsoftware.data.contract.shop;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailDelInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailItem;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailSortInfo;

import java.util.List;

public interface ShopDetailContract {

    /**
     * Receives the members of one shop group. A failure gives a string code and a message.
     */
    interface IShopDetailView extends IView {
        void onLoadShopDetailSuccess(List<ShopDetailItem> shopDetailItemList);

        void onLoadShopDetailFail(String code, String message);
    }

    /**
     * Deleting and sorting members report to the view passed in with each call.
     */
    interface IShopDetailDelView extends IView {
        void onLoadShopDetailDelSuccess(ShopDetailDelInfo data);

        void onLoadShopDetailDelFail(String code, String message);
    }

    interface IShopDetailSortlView extends IView {
        void onLoadShopDetailSortSuccess(ShopDetailSortInfo data);

        void onLoadShopDetailSortFail(String code, String message);
    }
}
