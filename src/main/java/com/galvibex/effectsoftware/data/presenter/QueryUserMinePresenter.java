/*
 * Fetches a UserMineInfo through ESRetrofitWrapper.queryUserMine, with no request argument, and
 * reports the outcome to the attached IQueryUserMineView.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.QueryUserMineContract;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class QueryUserMinePresenter extends AbsBasePresenter<QueryUserMineContract.IQueryUserMineView> {

    public void queryUserMine(){
        // As in the other presenters, the subscription is kept in mSubscriptions, and success
        // passes the UserMineInfo unchanged to onQueryUserMineSuccess.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().queryUserMine()
                .subscribe(new Subscriber<UserMineInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An APIException supplies the code and message; any other error is
                        // reported as "-1" with getMessage, and nothing is reported when mView is
                        // null.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if(mView != null) {
                                mView.onQueryUserMineFail(((ESRetrofitUtil.APIException)e).code, ((ESRetrofitUtil.APIException)e).message);
                            }
                        } else {
                            if(mView != null) {
                                mView.onQueryUserMineFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(UserMineInfo userMineInfo) {
                        if(mView != null) {
                            mView.onQueryUserMineSuccess(userMineInfo);
                        }
                    }
                }));
    }
}
