/*
 * Fetches the retail list through ESRetrofitWrapper and hands it to the attached mView. Failures
 * are mapped to an APIException's code and message, or to "-1" with the exception message for any
 * other error.
 */
package com.galvibex.effectsoftware.data.presenter.retail;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.retail.IRetailListContract;
import com.galvibex.effectsoftware.data.request.retail.RetailListRequest;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.List;

import rx.Observer;

/**
 * @Description: 零售列表
 */
public class RetailListPresenter extends AbsBasePresenter<IRetailListContract.IRetailListView> {
    /**
     * Each call adds a new subscription to mSubscriptions. A call made while no view is attached
     * finishes without any callback, because every path checks mView for null; unlike the detail
     * presenter, nothing is printed on error.
     */
    public void loadRetailList(RetailListRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .loadRetailList(request)
                .subscribe(new Observer<List<RetailListItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) e;
                                mView.onLoadRetailListFail(apiException.code, apiException.message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoadRetailListFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(List<RetailListItem> response) {
                        if (mView != null) {
                            // The list is passed on as received, whether empty or not.
                            mView.onLoadRetailListSuccess(response);
                        }
                    }
                })
        );
    }
}
