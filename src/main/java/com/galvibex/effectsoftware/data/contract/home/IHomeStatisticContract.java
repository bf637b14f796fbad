/*
 * View callbacks for loading the home statistics list: success receives a HomeStatisticListInfo,
 * failure receives an error code and message.
 */
package com.galvibex.effectsoftware.data.contract.home;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.home.HomeStatisticListInfo;

public interface IHomeStatisticContract {

    interface IHomeStatisticView extends IView {
        void onLoadHomeStatisticListSuccess(HomeStatisticListInfo result);

        void onLoadHomeStatisticListFail(String code, String message);
    }
}
