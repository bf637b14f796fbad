/*
 * Declares the view callbacks for the user mine query: success passes a UserMineInfo, and failure
 * passes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.UserMineInfo;

public interface QueryUserMineContract {

    interface IQueryUserMineView extends IView{

        void onQueryUserMineSuccess(UserMineInfo userMineInfo);
        void onQueryUserMineFail(String errCode,String errMsg);

    }
}
