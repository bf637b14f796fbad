/*
 * Loads call results for a mission, saves an archive result for one call and follows a customer,
 * each through ESRetrofitWrapper with a BaseDefaultSubscribe bound to mView. Successful responses
 * go to matching mView callbacks, and failures are left to BaseDefaultSubscribe, which the first
 * two calls give a tag naming the action. It also holds a page-accumulating list that only the
 * caller fills through addList and empties through clearList.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.data.contract.PhoneCallContract;
import com.galvibex.effectsoftware.data.entity.mine.CallType;
import com.galvibex.effectsoftware.data.request.PhoneCallSettingRequest;
import com.galvibex.effectsoftware.data.request.customer.ClientFollowRequest;
import com.galvibex.effectsoftware.data.response.PhoneCallSettingResponse;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class PhoneCallResultPresentImpl extends AbsLoadMoreBasePresenter<PhoneCallContract.PhoneCallResultIView> implements PhoneCallContract.PhoneCallResultPresenter {

    private List<CallType.List> list = new ArrayList<>();

    @Override
    public void getPhoneCallResultList(String missionId, int callOutState, int pageNo) {
        // The backend call takes callOutState as a string but pageNo as an int. For example, state 2
        // is sent as "2".
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getPhoneCallResultList(missionId, String.valueOf(callOutState), pageNo).subscribe(new BaseDefaultSubscribe<CallType>(mView, "GET_PHONE_CALL_RESULT_LIST") {
            @Override
            public void onNext(CallType callType) {
                if (mView != null) mView.onPhoneCallResultSuccessful(callType);
            }
        }));
    }

    @Override
    public void doPhoneCallSetting(String callId, final String archiveResult) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doPhoneCallSetting(new PhoneCallSettingRequest(callId, archiveResult)).subscribe(new BaseDefaultSubscribe<PhoneCallSettingResponse>(mView, "DO_PHONE_CALL_SETTING") {
            @Override
            public void onNext(PhoneCallSettingResponse response) {
                if (mView != null) mView.onPhoneCallSettingSuccessful(response);
            }
        }));
    }

    @Override
    public void doClientFollow(final String custId) {
        // The request takes a list of customer ids, so the single custId is wrapped as a
        // one-element list.
        List<String> idList = new ArrayList<>();
        idList.add(custId);
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doClientFollow(new ClientFollowRequest(idList)).subscribe(new BaseDefaultSubscribe<String>(mView) {
            @Override
            public void onNext(String result) {
                // custId is echoed back with the result so the view knows which customer was
                // followed; this call passes no tag to BaseDefaultSubscribe.
                if (mView != null) mView.onClientFollowSuccessful(custId, result);
            }
        }));
    }

    /**
     * Returns the backing list itself rather than a copy of it.
     */
    public List<CallType.List> getList() {
        return list;
    }

    public void addList(List<CallType.List> list) {
        this.list.addAll(list);
    }

    public void clearList() {
        this.list.clear();
    }
}
