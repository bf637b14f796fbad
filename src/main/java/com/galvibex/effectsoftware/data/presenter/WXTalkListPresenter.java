/*
 * Loads the WX talk list and marks all messages as read, both through the ESRetrofitWrapper
 * singleton, and reports each outcome to the attached IList view. Each call adds its Subscriber to
 * the inherited mSubscriptions collection and has separate success and failure callbacks. A
 * failure from an APIException reports the server's code and message. Any other error reports code
 * "-1" with the exception message.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.WXTalkContract;
import com.galvibex.effectsoftware.data.request.WXMarkMsgAllReadRequest;
import com.galvibex.effectsoftware.data.request.WXTalkListRequest;
import com.galvibex.effectsoftware.data.response.WXMarkInfo;
import com.galvibex.effectsoftware.data.response.WXTalkListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

/**
 * list页面 presenter
 */

public class WXTalkListPresenter extends AbsBasePresenter<WXTalkContract.IList> {

    public void loadListData(WXTalkListRequest request){
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
        .loadWXTalkList(request)
        .subscribe(new Subscriber<WXTalkListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Checking for APIException keeps server-side error codes apart from other
                // failures, which all share code "-1".
                if (e instanceof ESRetrofitUtil.APIException){//返回错误信息
                    if (mView!=null){
                        mView.loadListDataFail( ((ESRetrofitUtil.APIException) e).code,  ((ESRetrofitUtil.APIException) e).message );
                    }
                }else {
                    if (mView!=null){
                        mView.loadListDataFail("-1",e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(WXTalkListInfo wxTalkListInfo) {
                // The list is handed over only while a view is attached; after the view is
                // detached, the response is discarded silently.
                if (mView!=null){
                    mView.loadListDataSuccess(wxTalkListInfo);
                }
            }
        }));
    }

    /**
     * mark message all read
     * @param request
     */
    public void markMsgAllRead(WXMarkMsgAllReadRequest request){
        // Sends the request as given and reports the WXMarkInfo result. The list is not reloaded
        // here, so the caller must refresh it if the read state should show.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
        .markMsgAllRead(request)
        .subscribe(new Subscriber<WXMarkInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException){//返回错误信息
                    if (mView!=null){
                        mView.markMsgAllReadFail( ((ESRetrofitUtil.APIException) e).code,  ((ESRetrofitUtil.APIException) e).message );
                    }
                }else {
                    if (mView!=null){
                        mView.markMsgAllReadFail("-1",e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(WXMarkInfo wxMarkInfo) {
                if (mView!=null){
                    mView.markMsgAllReadSuccess(wxMarkInfo);
                }
            }
        }));
    }
}
