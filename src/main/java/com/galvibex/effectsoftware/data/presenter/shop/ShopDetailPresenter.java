/*
 * Sends shop group detail requests through ESRetrofitWrapper: loading the member list, deleting
 * members and re-sorting them. Loading reports to the presenter's attached mView, while delete and
 * sort report to a separate view object passed with each call, so those results go to whatever
 * listener the caller supplies. All three calls share one error mapping: the stack trace is
 * printed, an ESRetrofitUtil.APIException yields its server code and message, and any other
 * Throwable yields code "-1" with its message. Each Subscription is added to the inherited
 * mSubscriptions.
 */
package com.galvibex.effectsoftware.data.presenter.shop;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.shop.ShopDetailContract;
import com.galvibex.effectsoftware.data.request.shop.ShopDetailDelRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopDetailRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopDetailSortRequest;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailDelInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailItem;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailSortInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class ShopDetailPresenter extends AbsBasePresenter<ShopDetailContract.IShopDetailView> {

    /**
     * 加载店铺详情列表
     *
     * @param request
     */
    public void loadShopDetail(ShopDetailRequest request) {
        // No scheduler operators are applied here, so callbacks run on whatever threads the
        // wrapper's observable uses.
        Subscription subscription = ESRetrofitWrapper.getInstance().doLoadShopGroupDetailList(request)
                .subscribe(new Observer<List<ShopDetailItem>>() {
                    @Override
                    public void onCompleted() {
                        // unused
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        if (error instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onLoadShopDetailFail(((ESRetrofitUtil.APIException) error).code, ((ESRetrofitUtil.APIException) error).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoadShopDetailFail("-1", error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(List<ShopDetailItem> response) {
                        // The list is forwarded exactly as received, with no filtering or empty
                        // check.
                        if (mView != null) {
                            mView.onLoadShopDetailSuccess(response);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * 删除店铺组成员
     *
     * @param request
     */
    public void doDelShopDetail(ShopDetailDelRequest request, ShopDetailContract.IShopDetailDelView shopDetailDellView) {
        // shopDetailDellView is captured by the anonymous Observer. If it is null, the delete
        // request still runs but its outcome is dropped without any callback.
        Subscription subscription = ESRetrofitWrapper.getInstance().doDelShopGroupDetailList(request)
                .subscribe(new Observer<ShopDetailDelInfo>() {
                    @Override
                    public void onCompleted() {
                        // unused
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        if (error instanceof ESRetrofitUtil.APIException) {
                            if (shopDetailDellView != null) {
                                shopDetailDellView.onLoadShopDetailDelFail(((ESRetrofitUtil.APIException) error).code, ((ESRetrofitUtil.APIException) error).message);
                            }
                        } else {
                            if (shopDetailDellView != null) {
                                shopDetailDellView.onLoadShopDetailDelFail("-1", error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(ShopDetailDelInfo response) {
                        if (shopDetailDellView != null) {
                            shopDetailDellView.onLoadShopDetailDelSuccess(response);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * 排序
     *
     * @param request
     */
    public void doSortShopDetail(ShopDetailSortRequest request, ShopDetailContract.IShopDetailSortlView shopDetailSortlView) {
        // Same shape as doDelShopDetail; only the endpoint, the response type and the listener
        // methods differ. A null shopDetailSortlView likewise runs the request and discards the
        // result.
        Subscription subscription = ESRetrofitWrapper.getInstance().doSortShopGroupDetailList(request)
                .subscribe(new Observer<ShopDetailSortInfo>() {
                    @Override
                    public void onCompleted() {
                        // unused
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        if (error instanceof ESRetrofitUtil.APIException) {
                            if (shopDetailSortlView != null) {
                                shopDetailSortlView.onLoadShopDetailSortFail(((ESRetrofitUtil.APIException) error).code, ((ESRetrofitUtil.APIException) error).message);
                            }
                        } else {
                            if (shopDetailSortlView != null) {
                                shopDetailSortlView.onLoadShopDetailSortFail("-1", error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(ShopDetailSortInfo response) {
                        if (shopDetailSortlView != null) {
                            shopDetailSortlView.onLoadShopDetailSortSuccess(response);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

}
