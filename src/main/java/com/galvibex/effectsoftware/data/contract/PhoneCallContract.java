package com.galvibex.effectsoftware.data.contract;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.mine.CallTask;
import com.galvibex.effectsoftware.data.entity.mine.CallType;
import com.galvibex.effectsoftware.data.response.PhoneCallSettingResponse;

/**
 * Views here extend IActionView instead of IView and are paired with BasePresenter presenters.
 */
public class PhoneCallContract {

    //电话信息页面

    public interface PhoneCallTaskIView extends IActionView {
        void onPhoneCallTaskSuccessful(CallTask callTask);
    }

    public interface PhoneCallTaskPresent extends BasePresenter {
        /**
         * Takes pageNumber before pageSize, the reverse of getPhoneCallResultList.
         */
        void getPhoneCallTaskList(int pageNumber, int pageSize);
    }

    public interface PhoneCallResultIView extends IActionView {
        void onPhoneCallResultSuccessful(CallType callType);

        /**
         * totalRow is passed as a string, not a number.
         */
        void onClientFollowSuccessful(String totalRow,String userOrClient);

        void onPhoneCallSettingSuccessful(PhoneCallSettingResponse response);
    }

    public interface PhoneCallResultPresenter extends BasePresenter {
        /**
         * Takes pageSize before pageNo, the reverse of getPhoneCallTaskList.
         */
        void getPhoneCallResultList(String queryType, int pageSize, int pageNo);

        void doClientFollow(String clientId);

        void doPhoneCallSetting(String status, String custId);
    }

}
