/*
 * Pairs view and presenter interfaces for two phone call screens: a task list and a call result
 * list. The presenters take the request arguments and the views receive the results. The views
 * extend IActionView and declare only success callbacks here.
 */
package com.galvibex.effectsoftware.data.contract;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.mine.CallTask;
import com.galvibex.effectsoftware.data.entity.mine.CallType;
import com.galvibex.effectsoftware.data.response.PhoneCallSettingResponse;

public class PhoneCallContract {

    //电话信息页面

    public interface PhoneCallTaskIView extends IActionView {
        void onPhoneCallTaskSuccessful(CallTask callTask);
    }

    public interface PhoneCallTaskPresent extends BasePresenter {
        void getPhoneCallTaskList(int state, int pageNo);
    }

    public interface PhoneCallResultIView extends IActionView {
        void onPhoneCallResultSuccessful(CallType callType);

        /**
         * This callback receives the customer id as custId, while the presenter's doClientFollow
         * takes a single clientId.
         */
        void onClientFollowSuccessful(String custId,String result);

        void onPhoneCallSettingSuccessful(PhoneCallSettingResponse response);
    }

    public interface PhoneCallResultPresenter extends BasePresenter {
        /**
         * Takes a mission id together with a call-out state and a page number, while the task list
         * call takes only a state and a page number.
         */
        void getPhoneCallResultList(String missionId, int callOutState, int pageNo);

        void doClientFollow(String clientId);

        void doPhoneCallSetting(String callId, String archiveResult);
    }

}
