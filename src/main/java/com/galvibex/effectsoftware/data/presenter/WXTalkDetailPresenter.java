/*
 * Fetches the detail of a WX talk, and a session string for a phone number, through the
 * ESRetrofitWrapper singleton and passes each result to the attached IDetail view. The two loads
 * are independent: each adds its own Subscriber to mSubscriptions and has its own pair of success
 * and failure callbacks on the view. Both map errors the same way. An APIException supplies the
 * server's code and message, and any other error gives code "-1" with the exception message.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.WXTalkDetailContract;
import com.galvibex.effectsoftware.data.request.SessionRequest;
import com.galvibex.effectsoftware.data.request.WXTalkDetailRequest;
import com.galvibex.effectsoftware.data.response.WXTalkDetailInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

/**
 * presenter
 */

public class WXTalkDetailPresenter extends AbsBasePresenter <WXTalkDetailContract.IDetail> {

    public void loadData(WXTalkDetailRequest request){
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
        .loadWXTalkDetail(request)
        .subscribe(new Subscriber<WXTalkDetailInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An APIException carries the code and message returned by the server, so both are
                // passed through unchanged.
                if (e instanceof ESRetrofitUtil.APIException){//返回错误信息
                    if (mView!=null){
                        mView.loadDataFail( ((ESRetrofitUtil.APIException) e).code,  ((ESRetrofitUtil.APIException) e).message );
                    }
                }else {
                    if (mView!=null){
                        mView.loadDataFail("-1",e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(WXTalkDetailInfo wxTalkDetailInfo) {
                // Nothing is delivered when the view has been detached (mView is null), so the
                // result is dropped.
                if (mView!=null){
                    mView.loadDataSuccess(wxTalkDetailInfo);
                }
            }
        }));
    }

    public void loadSession(final String phone){
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .getSession(new SessionRequest(phone))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ESRetrofitUtil.APIException){//返回错误信息
                            if (mView!=null){
                                mView.loadSessionFail( ((ESRetrofitUtil.APIException) e).code,  ((ESRetrofitUtil.APIException) e).message );
                            }
                        }else {
                            if (mView!=null){
                                mView.loadSessionFail("-1",e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(String session) {
                        if (mView!=null){
                            mView.loadSessionSuccess(session);
                        }
                    }
                }));
    }
}
