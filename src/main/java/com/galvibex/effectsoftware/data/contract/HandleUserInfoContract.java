/*
 * Groups three view callback interfaces about the user: querying their info, updating it and
 * loading serve regions. Each has one success and one failure method, and each failure takes an
 * error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.UserInfo;

import java.util.List;

public interface HandleUserInfoContract {

    //获取用户个人信息
    interface IQueryUserInfoView extends IView {

        public void onQueryUserInfoSuccess(UserInfo data);


        public void onQueryUserInfoFail(String errCode, String errMsg);

    }

    //更新人个信息
    interface IUpdateUserInfoView extends IView {

        public void onUpdateUserInfoSuccess(String data);


        public void onUpdateUserInfoFail(String errCode, String errMsg);

    }

    interface ILoadUserServeRegionView extends IView {

        /**
         * The regions arrive as plain strings, not as structured objects.
         */
        void onLoadUserServeRegionSuccess(List<String> regionInfos);

        void onLoadUserServeRegionFail(String errCode, String errMsg);
    }

}
