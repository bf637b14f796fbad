/*
 * Presenter and view for a new house list. The presenter fetches user expressions and saves a
 * house list under an id. The view gets the expressions as a string list and the save result.
 */
package com.galvibex.effectsoftware.data.contract.secondhouse;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.request.house.MyHouseListRequest;
import com.galvibex.effectsoftware.data.response.house.SaveHouseListBean;

import java.util.List;

public interface NewHouseListContract {

    interface INewHouseListPresenter {
        void getUserExpress();
        void saveHouseList(MyHouseListRequest myHouseListRequest, String id);

    }

    interface INewHouseListView extends IActionView{
        void onUserExpressResult(List<String> result);
        /**
         * The SaveHouseListBean arrives together with a logType string.
         */
        void onSaveHouseListResult(SaveHouseListBean result, String logType);
    }
}
