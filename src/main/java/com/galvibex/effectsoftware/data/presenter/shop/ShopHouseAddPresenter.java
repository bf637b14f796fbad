/*
 * Loads candidate house lists for adding to a shop group and submits the addition, all through
 * ESRetrofitWrapper. Two loaders hit different endpoints, one for self-created houses and one for
 * troop viewing, but deliver to the same mView callbacks with the same ShopDetailAddInfo type, so
 * the callback alone does not say which list arrived. Creating a member reports to a listener
 * passed with the call instead of mView. Errors print their stack trace; an
 * ESRetrofitUtil.APIException maps to its code and message, and anything else maps to "-1" plus
 * the message.
 */
package com.galvibex.effectsoftware.data.presenter.shop;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.shop.ShopHouseAddContract;
import com.galvibex.effectsoftware.data.request.shop.ShopHouseAddRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopHouseCreateRequest;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailAddInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseCreateInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observer;
import rx.Subscription;

public class ShopHouseAddPresenter extends AbsBasePresenter<ShopHouseAddContract.IShopHouseListAddView> {

    /**
     * 自创建房源列表
     *
     * @param request
     */
    public void loadShopHouseAddCreateList(ShopHouseAddRequest request) {
        // Results and failures arrive through onLoadShopHouseAddListSuccess and
        // onLoadShopHouseAddListFail, which are shared with loadShopHouseAddTroopList.
        Subscription subscription = ESRetrofitWrapper.getInstance().loadShopGroupAddCreateList(request)
                .subscribe(new Observer<ShopDetailAddInfo>() {
                    @Override
                    public void onCompleted() {
                        // unused
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        if (error instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onLoadShopHouseAddListFail(((ESRetrofitUtil.APIException) error).code, ((ESRetrofitUtil.APIException) error).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoadShopHouseAddListFail("-1", error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(ShopDetailAddInfo response) {
                        if (mView != null) {
                            mView.onLoadShopHouseAddListSuccess(response);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * 小队看房列表
     *
     * @param request
     */
    public void loadShopHouseAddTroopList(ShopHouseAddRequest request) {
        // Differs from loadShopHouseAddCreateList only in the wrapper method called. If both
        // requests are in flight, each response reaches the view as it arrives, not in request
        // order.
        Subscription subscription = ESRetrofitWrapper.getInstance().loadShopGroupAddTroopList(request)
                .subscribe(new Observer<ShopDetailAddInfo>() {
                    @Override
                    public void onCompleted() {
                        // unused
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        if (error instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onLoadShopHouseAddListFail(((ESRetrofitUtil.APIException) error).code, ((ESRetrofitUtil.APIException) error).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoadShopHouseAddListFail("-1", error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(ShopDetailAddInfo response) {
                        if (mView != null) {
                            mView.onLoadShopHouseAddListSuccess(response);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }


    /**
     * 添加组成员
     *
     * @param request
     */
    public void doCreateShopDetail(ShopHouseCreateRequest request, ShopHouseAddContract.IShopHouseDetailCreateView shopHouseDetailCreateView) {
        // shopHouseDetailCreateView is captured by the Observer rather than read from mView. If it
        // is null, the create request still runs and its result is discarded.
        Subscription subscription = ESRetrofitWrapper.getInstance().doCreateShopGroup(request)
                .subscribe(new Observer<ShopHouseCreateInfo>() {
                    @Override
                    public void onCompleted() {
                        // unused
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        if (error instanceof ESRetrofitUtil.APIException) {
                            if (shopHouseDetailCreateView != null) {
                                shopHouseDetailCreateView.onLoadShopHouseCreateListFail(((ESRetrofitUtil.APIException) error).code, ((ESRetrofitUtil.APIException) error).message);
                            }
                        } else {
                            if (shopHouseDetailCreateView != null) {
                                shopHouseDetailCreateView.onLoadShopHouseCreateListFail("-1", error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(ShopHouseCreateInfo response) {
                        // The success path passes the response through unchanged, without a null
                        // check on the response itself.
                        if (shopHouseDetailCreateView != null) {
                            shopHouseDetailCreateView.onLoadShopHouseCreateSuccess(response);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }
}
