/*
 * Declares the WXTalk list view callbacks for two requests: loading the list as WXTalkListInfo,
 * and marking all messages read, which returns WXMarkInfo. Each request has its own failure method
 * that takes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.WXMarkInfo;
import com.galvibex.effectsoftware.data.response.WXTalkListInfo;

public interface WXTalkContract {

    interface IList extends IView {
        void loadListDataSuccess(WXTalkListInfo searchHouseModelInfo);
        void loadListDataFail(String errorCode, String errorMsg);

        void markMsgAllReadSuccess(WXMarkInfo wxMarkInfo);
        void markMsgAllReadFail(String errorCode, String errorMsg);
    }
}
