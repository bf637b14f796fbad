/*
 * Declares the home-data view callbacks. Unlike most contracts here, the failure method receives
 * only a message, with no error code.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.home.HomeDataInfo;

public interface HomeDataContract {

    interface IHomeDataView extends IView{

        void onHomeDataSuccess(HomeDataInfo homeDataInfo);
        void onHomeDataFail(String errMsg);
    }

}
