/*
 * Loads bill entries for a BillPageDataRequest as a list of BillPageInfo through the
 * ESRetrofitWrapper singleton. It hands the list, or the failure, to the attached IBillPageView
 * and tracks the subscription in mSubscriptions.
 */
package com.galvibex.effectsoftware.data.presenter.bill;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.bill.BillPageContract;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;
import com.galvibex.effectsoftware.data.request.bill.BillPageDataRequest;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.List;

import rx.Subscriber;

/**
 * bill list presenter
 */

public class BillPagePresenter extends AbsBasePresenter<BillPageContract.IBillPageView> {

    public void loadBillPageData(BillPageDataRequest request){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadBillPageList(request)
        .subscribe(new Subscriber<List<BillPageInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An APIException supplies the server's code and message. Other errors fall back
                // to code "-1" and getMessage(), which can be null.
                if (e instanceof ESRetrofitUtil.APIException){//返回错误信息
                    if (mView!=null){
                        mView.onLoadBillFail( ((ESRetrofitUtil.APIException) e).code,  ((ESRetrofitUtil.APIException) e).message );
                    }
                }else {
                    if (mView!=null){
                        mView.onLoadBillFail("-1",e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<BillPageInfo> billPageInfos) {
                // The whole list goes to the view in one call, and only while mView is not null;
                // an empty list is passed on as it is.
                if (mView!=null){
                    mView.onLoadBillSuccess(billPageInfos);
                }
            }
        }));
    }
}
