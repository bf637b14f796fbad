/*
 * Declares the detail view callbacks for two requests: the detail data as WXTalkDetailInfo, and a
 * session delivered as its id string. Each failure takes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.WXTalkDetailInfo;

public interface WXTalkDetailContract {

    interface IDetail extends IView {
        void loadDataSuccess(WXTalkDetailInfo info);
        void loadDataFail(String errorCode, String errorMsg);


        void loadSessionSuccess(String sessionID);
        void loadSessionFail(String errorCode, String errorMsg);

    }
}
