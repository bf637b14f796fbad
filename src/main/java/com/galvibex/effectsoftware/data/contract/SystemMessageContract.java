/*
 * Declares the system message list callbacks: success passes a SystemMessageListInfo, and failure
 * passes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.SystemMessageListInfo;

public interface SystemMessageContract {

    interface IList extends IView {
        void loadListDataSuccess(SystemMessageListInfo searchHouseModelInfo);
        void loadListDataFail(String errorCode, String errorMsg);
    }
}
