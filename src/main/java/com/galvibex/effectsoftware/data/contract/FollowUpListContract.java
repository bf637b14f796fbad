/*
 * Declares the view callbacks for loading a follow-up list: success delivers a FollowUpListInfo,
 * and failure delivers an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.FollowUpListInfo;

public interface FollowUpListContract {

    interface IFollowUpListView extends IView{

        void onFollowUpListSuccess(FollowUpListInfo systemMessageListInfo);

        void onFollowUpListFail(String errCode, String errMsg);
    }
}
