/*
 * View callbacks for loading the retail list: success passes the items as a List of
 * RetailListItem, failure an error code and message.
 */
package com.galvibex.effectsoftware.data.contract.retail;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;

import java.util.List;

public interface IRetailListContract {

    interface IRetailListView extends IView {
        void onLoadRetailListSuccess(List<RetailListItem> result);
        void onLoadRetailListFail(String code, String message);
    }
}
