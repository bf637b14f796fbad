/*
 * Runs three user requests through ESRetrofitWrapper: querying user info, updating it, and loading
 * the selectable service regions. Only the query reports to mView; the update and region load
 * report to a view passed in as an argument, so any listener can receive those results. Each
 * subscription is added to mSubscriptions, and all three map errors the same way: APIException
 * code and message, or "-1" with the throwable's message.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.HandleUserInfoContract;
import com.galvibex.effectsoftware.data.request.UpdateUserInfoRequest;
import com.galvibex.effectsoftware.data.response.UserInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.List;

import rx.Subscriber;

public class HandleUserInfoPresenter extends AbsBasePresenter<HandleUserInfoContract.IQueryUserInfoView> {
    public HandleUserInfoPresenter() {
        super();
    }

    /**
     * The UserInfo result or failure goes to mView, and each callback is skipped when mView is
     * null.
     */
    public void queryUserInfo() {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().queryUserInfo()
        .subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors that are not APIException instances are reported as code "-1" with the
                // throwable's message.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.onQueryUserInfoFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.onQueryUserInfoFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(UserInfo response) {
                if (mView != null) {
                    mView.onQueryUserInfoSuccess(response);
                }
            }
        }));
    }

    /**
     * Results go to the updateUserInfoView argument, declared final so the anonymous subscriber
     * can capture it. If the argument is null, the request still runs but its outcome reaches no
     * one.
     */
    public void updateUserInfo(UpdateUserInfoRequest request, final HandleUserInfoContract.IUpdateUserInfoView updateUserInfoView) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().updateUserInfo(request)
        .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An APIException supplies the code and message; any other error becomes "-1" plus
                // the throwable's message.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (updateUserInfoView != null) {
                        updateUserInfoView.onUpdateUserInfoFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (updateUserInfoView != null) {
                        updateUserInfoView.onUpdateUserInfoFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(String s) {
                if (updateUserInfoView != null) {
                    updateUserInfoView.onUpdateUserInfoSuccess(s);
                }
            }
        }));
    }

    /**
     * Requests the selectable areas through querySelectArea and hands the list of strings to
     * userServeRegionView; like updateUserInfo, it does not use mView.
     */
    public void loadServeRegion(final HandleUserInfoContract.ILoadUserServeRegionView userServeRegionView) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().querySelectArea()
        .subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (userServeRegionView != null) {
                        userServeRegionView.onLoadUserServeRegionFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (userServeRegionView != null) {
                        userServeRegionView.onLoadUserServeRegionFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<String> response) {
                if (userServeRegionView != null) {
                    userServeRegionView.onLoadUserServeRegionSuccess(response);
                }
            }
        }));
    }
}
