/*
 * Fetches a page of house listings for a HouseListRequest through ESRetrofitWrapper and passes the
 * HouseListInfo or a failure code and message to the view. The subscription is kept in
 * mSubscriptions, onCompleted does nothing, and every callback is skipped while mView is null.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.HouseListContract;
import com.galvibex.effectsoftware.data.request.HouseListRequest;
import com.galvibex.effectsoftware.data.response.HouseListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class HouseListPresenter extends AbsBasePresenter<HouseListContract.IHouseLiseView> {

    public HouseListPresenter() {
        super();
    }

    public void loadHouseList(HouseListRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadHouseList(request)
        .subscribe(new Subscriber<HouseListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // API errors keep their own code and message; other throwables are reported as
                // code "-1" with their message.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.onLoadHouseListFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.onLoadHouseListFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(HouseListInfo info) {
                if (mView != null) {
                    mView.onLoadHouseListSuccess(info);
                }
            }
        }));
    }
}
