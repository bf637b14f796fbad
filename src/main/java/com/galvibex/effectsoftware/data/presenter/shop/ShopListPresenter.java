/*
 * Loads the shop group list and adds, edits and deletes groups. Each public method asks the
 * ESRetrofitWrapper singleton for an rx Observable built from its request. It subscribes an
 * anonymous Observer to that Observable and stores the resulting Subscription in mSubscriptions,
 * which comes from AbsBasePresenter and is shared by all four methods. List results go to mView,
 * the view attached to the presenter. Add, edit and delete results go to the view object passed
 * into that call. Every failure reaches the view as a code string plus a message, and onCompleted
 * does nothing in any of the four Observers.
 */
package com.galvibex.effectsoftware.data.presenter.shop;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.shop.ShopListContract;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupAddRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupDelRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupEditRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopListRequest;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupAddInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupDelInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupEditInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observer;

public class ShopListPresenter extends AbsBasePresenter<ShopListContract.IShopListView> {

    public void loadShopList(ShopListRequest request) {
        // The callbacks may run after this method has returned, so mView is checked for null
        // inside each callback rather than once here.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadShopGroupList(request).subscribe(new Observer<ShopListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed before the view is told, and it is printed even when
                // no view is attached.
                e.printStackTrace();
                // An APIException passes its own code and message through unchanged. Any other
                // Throwable is reported with the code "-1" and its getMessage() value, which may
                // be null.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (null != mView) {
                        mView.onLoadShopListFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (null != mView) {
                        mView.onLoadShopListFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ShopListInfo shopListInfo) {
                // The whole ShopListInfo is handed to the view as received; the presenter keeps no
                // copy.
                if (null != mView) {
                    mView.onLoadShopListSuccess(shopListInfo);
                }
            }
        }));
    }


    /*
     *编辑    
     */
    public void editShopGroup(ShopGroupEditRequest request, ShopListContract.IShopGroupEditView shopGroupEditView) {
        // Unlike loadShopList, results go to the shopGroupEditView argument captured by the
        // Observer, not to mView. If that argument is null, both success and failure are dropped,
        // though the Observable is still subscribed.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doShopGroupEdit(request).subscribe(new Observer<ShopGroupEditInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Same error mapping as loadShopList: APIException code and message, otherwise
                // "-1" with the exception message.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (null != shopGroupEditView) {
                        shopGroupEditView.onEditShopGroupFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (null != shopGroupEditView) {
                        shopGroupEditView.onEditShopGroupFail("-1", e.getMessage());
                    }
                }

            }

            @Override
            public void onNext(ShopGroupEditInfo shopGroupEditInfo) {
                if (null != shopGroupEditView) {
                    shopGroupEditView.onEditShopGroupSuccess(shopGroupEditInfo);
                }
            }
        }));

    }

    /**
     *添加
     */
    public void addShopGroup(ShopGroupAddRequest request, ShopListContract.IShopGroupAddView shopGroupAddView) {
        // Same flow as editShopGroup, reporting to the shopGroupAddView argument instead of mView.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doShopGroupAdd(request).subscribe(new Observer<ShopGroupAddInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (null != shopGroupAddView) {
                        shopGroupAddView.onAddShopGroupFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (null != shopGroupAddView) {
                        shopGroupAddView.onAddShopGroupFail("-1", e.getMessage());
                    }
                }

            }

            @Override
            public void onNext(ShopGroupAddInfo shopGroupAddInfo) {
                if (null != shopGroupAddView) {
                    shopGroupAddView.onAddShopGroupSuccess(shopGroupAddInfo);
                }
            }
        }));
    }

    /**
     *删除
     */
    public void delShopGroup(ShopGroupDelRequest request, ShopListContract.IShopGroupDelView shopGroupDelView) {
        // Same flow as editShopGroup, reporting to the shopGroupDelView argument, with the same
        // "-1" fallback for non-API exceptions.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doShopGroupDel(request).subscribe(new Observer<ShopGroupDelInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (null != shopGroupDelView) {
                        shopGroupDelView.onDelShopGroupFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (null != shopGroupDelView) {
                        shopGroupDelView.onDelShopGroupFail("-1", e.getMessage());
                    }
                }

            }

            @Override
            public void onNext(ShopGroupDelInfo shopGroupDelInfo) {
                if (null != shopGroupDelView) {
                    shopGroupDelView.onDelShopGroupSuccess(shopGroupDelInfo);
                }
            }
        }));
    }
}
