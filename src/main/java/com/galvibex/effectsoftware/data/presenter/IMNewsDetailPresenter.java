/*
 * Loads the detail for an IM news item through ESRetrofitWrapper and forwards the response or a
 * failure code and message to the view. The subscription is kept in mSubscriptions, onCompleted
 * does nothing, and each callback is skipped when mView is null.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.im.IMNewsDetailContract;
import com.galvibex.effectsoftware.data.request.im.IMNewsDetailRequest;
import com.galvibex.effectsoftware.data.response.im.IMNewsDetailResponse;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class IMNewsDetailPresenter extends AbsBasePresenter<IMNewsDetailContract.IDetail> {

    public IMNewsDetailPresenter() {
        super();
    }

    public void loadData(IMNewsDetailRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadIMNewsDetail(request)
        .subscribe(new Subscriber<IMNewsDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An APIException passes its code and message to loadDataFail; any other error is
                // reported as code "-1" with the throwable's message.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (null != mView) {
                        mView.loadDataFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (null != mView) {
                        mView.loadDataFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(IMNewsDetailResponse response) {
                if (null != mView) {
                    mView.loadDataSuccess(response);
                }
            }
        }));
    }
}
