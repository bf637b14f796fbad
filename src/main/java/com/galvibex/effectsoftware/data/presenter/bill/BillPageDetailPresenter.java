/*
 * Sends an updated bill count through the ESRetrofitWrapper singleton and passes the
 * BillPageCountResponse, or the failure, to the attached IBillPageCountView.
 */
package com.galvibex.effectsoftware.data.presenter.bill;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.bill.BillPageCountContract;
import com.galvibex.effectsoftware.data.request.bill.BillPageCountRequest;
import com.galvibex.effectsoftware.data.response.bill.BillPageCountResponse;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observer;

public class BillPageDetailPresenter extends AbsBasePresenter<BillPageCountContract.IBillPageCountView>{

    public void updateBillCount(BillPageCountRequest request){
        // The Subscription returned by subscribe is not kept, so this request is not part of
        // mSubscriptions.
        ESRetrofitWrapper.getInstance().updateBillCount(request).subscribe(new Observer<BillPageCountResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Server errors keep their APIException code and message, and any other error is
                // reported with code "-1" and the exception's message.
                if (e instanceof ESRetrofitUtil.APIException){//返回错误信息
                    if (mView!=null){
                        mView.onUpdateCountFail( ((ESRetrofitUtil.APIException) e).code,  ((ESRetrofitUtil.APIException) e).message );
                    }
                }else {
                    if (mView!=null){
                        mView.onUpdateCountFail("-1",e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(BillPageCountResponse billPageCountResponse) {
                // The response reaches the view only if one is still attached.
                if (mView!=null){
                    mView.onUpdateCountSuccess(billPageCountResponse);
                }
            }
        });
    }
}
