/*
 * Loads the follow-up list for a request through ESRetrofitWrapper and forwards either the
 * FollowUpListInfo or a failure code and message to the view. The subscription is kept in
 * mSubscriptions from the base presenter, onCompleted does nothing, and every callback is skipped
 * when mView is null.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.FollowUpListContract;
import com.galvibex.effectsoftware.data.request.FollowUpListRequest;
import com.galvibex.effectsoftware.data.response.FollowUpListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class FollowUpListPresenter extends AbsBasePresenter<FollowUpListContract.IFollowUpListView> {

    public FollowUpListPresenter() {
    }

    public void loadFollowUpList(FollowUpListRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadFollowUpList(request)
        .subscribe(new Subscriber<FollowUpListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Server-side API errors keep their code and message; every other throwable is
                // reported with code "-1" and its own message.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.onFollowUpListFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.onFollowUpListFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(FollowUpListInfo followUpListInfo) {
                if (mView != null) {
                    mView.onFollowUpListSuccess(followUpListInfo);
                }
            }
        })
        );
    }
}
