/*
 * Fetches a DY list through the shared Retrofit wrapper and reports the result to the attached
 * view. The subscription goes into the inherited mSubscriptions. Each emitted DYListInfo goes to
 * the success callback, and any error goes to the failure callback as a code and message. Every
 * callback is dropped when mView is null.
 */
package com.galvibex.effectsoftware.data.presenter.dy;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.AttachInfo;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.DYItem;
import com.galvibex.effectsoftware.data.contract.dy.DYContract;
import com.galvibex.effectsoftware.data.request.dy.DYListRequest;
import com.galvibex.effectsoftware.data.response.dy.DYListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class DYListPresenter extends AbsBasePresenter<DYContract.IDYListView> {

    public DYListPresenter() {

    }

    public void loadDYList(DYListRequest request) {
        // A new subscription is added on every call, so overlapping requests each deliver their
        // own result.
        mSubscriptions.add(ESRetrofitWrapper
                .getInstance()
                .loadDYList(request)
                .subscribe(new Observer<DYListInfo>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // An APIException passes its own code and message on to the view.
                    if (e instanceof ESRetrofitUtil.APIException) {
                        if (null != mView) {
                            mView.onLoadDYListFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                        }
                    } else {
                        if (null != mView) {
                            // Any other throwable reports the fixed code "-1" with its message,
                            // which may be null.
                            mView.onLoadDYListFail("-1", e.getMessage());
                        }
                    }
                }

                @Override
                public void onNext(DYListInfo info) {
                    if (null != mView) {
                        mView.onLoadDYListSuccess(info);
                    }
                }
            })
        );
    }
}
