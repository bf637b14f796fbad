/*
 * Loads home-page data for a HomeIndexRequest and forwards the HomeDataInfo to the view, with the
 * subscription kept in mSubscriptions. Completion is ignored, and each callback is skipped when
 * mView is null.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.HomeDataContract;
import com.galvibex.effectsoftware.data.request.home.HomeIndexRequest;
import com.galvibex.effectsoftware.data.response.home.HomeDataInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class HomeDataPresenter extends AbsBasePresenter<HomeDataContract.IHomeDataView> {
    public HomeDataPresenter() {
        super();
    }

    public void loadHomeData(HomeIndexRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doHomeData(request)
        .subscribe(new Subscriber<HomeDataInfo>() {
            @Override
            public void onCompleted() {

            }

            // No APIException check is made here: every error reaches the view as its message
            // alone, with no code, and that message can be null.
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onHomeDataFail(e.getMessage());
                }
            }

            @Override
            public void onNext(HomeDataInfo homeDataInfo) {
                if (mView != null) {
                    mView.onHomeDataSuccess(homeDataInfo);
                }
            }
        }));
    }
}
