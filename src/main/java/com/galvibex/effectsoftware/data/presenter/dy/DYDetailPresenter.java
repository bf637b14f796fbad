/*
 * Loads detail data for a DYDetailRequest and reports success or failure to the view. It
 * subscribes with a plain Subscriber and turns each error into a code and message for
 * onLoadDYDetailFail.
 */
package com.galvibex.effectsoftware.data.presenter.dy;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.dy.DYContract;
import com.galvibex.effectsoftware.data.request.dy.DYDetailRequest;
import com.galvibex.effectsoftware.data.response.dy.DYDetailInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class DYDetailPresenter extends AbsBasePresenter<DYContract.IDYDetailView> {


    public void loadDYDetailData(DYDetailRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadDYDetailData(request).subscribe(new Subscriber<DYDetailInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An APIException supplies its own code and message; any other Throwable is
                // reported with code "-1" and its own message, so an exception with message
                // "timeout" yields ("-1", "timeout"), and a null message is passed on as null.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.onLoadDYDetailFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.onLoadDYDetailFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(DYDetailInfo dyDetailInfo) {
                if (mView != null) {
                    mView.onLoadDYDetailSuccess(dyDetailInfo);
                }
            }
        }));
    }
}
