/*
 * Loads system messages by subscribing to loadSystemMessageList and reporting the
 * SystemMessageListInfo, or a failure, to mView, with the subscription added to mSubscriptions.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.SystemMessageContract;
import com.galvibex.effectsoftware.data.request.SystemMessageListRequest;
import com.galvibex.effectsoftware.data.response.SystemMessageListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observable;
import rx.Subscriber;

public class SystemMessageListPresenter extends AbsBasePresenter<SystemMessageContract.IList> {


    public void loadListData(SystemMessageListRequest systemMessageListRequest) {
        Observable<SystemMessageListInfo> systemMessageListInfoObservable = ESRetrofitWrapper.getInstance().loadSystemMessageList(systemMessageListRequest);
        mSubscriptions.add(systemMessageListInfoObservable.subscribe(new Subscriber<SystemMessageListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An APIException keeps its server code and message; any other error is reported
                // with code "-1" and getMessage(), which can be null, so the view must cope with a
                // null message.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.loadListDataFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.loadListDataFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(SystemMessageListInfo systemMessageListInfo) {
                // When mView is null the list is discarded, so a result that arrives with no view
                // is lost rather than queued.
                if(mView != null){
                    mView.loadListDataSuccess(systemMessageListInfo);
                }
            }
        }));
    }
}
