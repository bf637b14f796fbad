/*
 * Two independent view contracts for retail, one for loading a retail detail and one for adding a
 * retail shop. Each has a typed success callback and a code-and-message failure.
 */
package com.galvibex.effectsoftware.data.contract.retail;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailDetailInfo;
import com.galvibex.effectsoftware.data.response.retail.RetailShopGroupAddResponse;

public interface IRetailDetailContract {

    interface IRetailDetailView extends IView {
        void onLoadRetailDetailSuccess(RetailDetailInfo result);
        void onLoadRetailDetailFail(String code, String message);
    }

    /**
     * Kept apart from the detail view, so an implementer can take shop-add results without the
     * detail callbacks.
     */
    interface  IRetailShopAddlView extends IView {
        void onRetailShopAddSuccess(RetailShopGroupAddResponse result);

        void onRetailShopAddFail(String code, String message);
    }
}
