/*
 * Loads a retail detail and adds a retail listing to the user's shop group through
 * ESRetrofitWrapper. Each result goes to a view supplied by the caller, not to mView. Both methods
 * register their subscription in mSubscriptions and map failures the same way: an APIException
 * gives its own code and message, and any other error gives code "-1" with the exception message.
 */
package com.galvibex.effectsoftware.data.presenter.retail;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.retail.IRetailDetailContract;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailDetailInfo;
import com.galvibex.effectsoftware.data.request.retail.RetailDetailRequest;
import com.galvibex.effectsoftware.data.request.retail.RetailShopGroupAddRequest;
import com.galvibex.effectsoftware.data.response.retail.RetailShopGroupAddResponse;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observer;

/**
 * @Description: 零售详情
 */
public class RetailDetailPresenter extends AbsBasePresenter<IRetailDetailContract.IRetailDetailView> {

    /**
     * 零售详情
     *
     * @param request
     * @param view
     */
    public void loadRetailDetail(RetailDetailRequest request, IRetailDetailContract.IRetailDetailView view) {

        // Results go to the view parameter, so the caller can route them to any detail view; with
        // a null view, the result is dropped silently.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .loadRetailDetail(request)
                .subscribe(new Observer<RetailDetailInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed for every failure, including server-side API
                        // errors, before the view is told.
                        e.printStackTrace();
                        if (e instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) e;
                            if (view != null) {
                                view.onLoadRetailDetailFail(apiException.code, apiException.message);
                            }
                        } else {
                            if (view != null) {
                                view.onLoadRetailDetailFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(RetailDetailInfo retailDetailInfo) {
                        if (view != null) {
                            // The loaded info is handed over unchanged.
                            view.onLoadRetailDetailSuccess(retailDetailInfo);
                        }
                    }
                })
        );
    }

    /**
     * 零售详情加入到我的商铺
     *
     * @param request
     * @param retailShopAddlView
     */
    public void doAddToMyStore(RetailShopGroupAddRequest request, IRetailDetailContract.IRetailShopAddlView retailShopAddlView) {

        // Follows the same pattern as loadRetailDetail, but results go to IRetailShopAddlView, a
        // separate contract from the detail view.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .doRetailShopGroupAdd(request)
                .subscribe(new Observer<RetailShopGroupAddResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before mapping the error, as in the detail
                        // load.
                        e.printStackTrace();
                        if (e instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) e;
                            if (retailShopAddlView != null) {
                                retailShopAddlView.onRetailShopAddFail(apiException.code, apiException.message);
                            }
                        } else {
                            if (retailShopAddlView != null) {
                                retailShopAddlView.onRetailShopAddFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(RetailShopGroupAddResponse response) {
                        if (retailShopAddlView != null) {
                            // The server's response object is passed through so the view can read
                            // whatever it carries.
                            retailShopAddlView.onRetailShopAddSuccess(response);
                        }
                    }
                })
        );
    }
}
