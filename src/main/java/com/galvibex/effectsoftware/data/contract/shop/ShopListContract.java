package com.galvibex.effectsoftware.data.contract.shop;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupAddInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupDelInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupEditInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopListInfo;

public interface ShopListContract {

    /**
     * Receives the shop group list. A failure gives a string code and a message.
     */
    interface IShopListView extends IView {
        void onLoadShopListSuccess(ShopListInfo shopListInfo);

        void onLoadShopListFail(String errorCode, String errorMsg);
    }

    /**
     * Adding, editing and deleting a group are separate views, passed to the presenter per call.
     */
    interface IShopGroupAddView extends IView {
        void onAddShopGroupSuccess(ShopGroupAddInfo shopGroupAddInfo);

        void onAddShopGroupFail(String errorCode, String errorMsg);
    }

    interface IShopGroupEditView extends IView {
        void onEditShopGroupSuccess(ShopGroupEditInfo shopGroupEditInfo);

        void onEditShopGroupFail(String errorCode, String errorMsg);
    }

    interface IShopGroupDelView extends IView {
        void onDelShopGroupSuccess(ShopGroupDelInfo shopGroupDelInfo);

        void onDelShopGroupFail(String errorCode, String errorMsg);
    }
}
