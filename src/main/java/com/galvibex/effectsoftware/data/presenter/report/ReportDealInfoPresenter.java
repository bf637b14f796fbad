/*
 * Loads the deal information for one transaction id. It forwards the result to the view's success
 * callback, or an error code and message to the fail callback. The subscription is kept in the
 * inherited mSubscriptions.
 */
package com.galvibex.effectsoftware.data.presenter.report;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.report.IReportDealInfoContract;
import com.galvibex.effectsoftware.data.entity.report.ReportDealInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class ReportDealInfoPresenter extends AbsBasePresenter<IReportDealInfoContract.IReportDealInfoView> {

    /**
     * transactionId is passed unchanged to ESRetrofitWrapper; the presenter does not check it.
     */
    public void loadDealInfo(String transactionId){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadReportDealInfo(transactionId)
                .subscribe(new Subscriber<ReportDealInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Non-API throwables are mapped to code "-1", so the view always receives a code
                // string alongside the message, and nothing reaches a detached view.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.loadDealInfoFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.loadDealInfoFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ReportDealInfo reportDealInfo) {
                if (mView != null) {
                    mView.loadDealInfoSuccess(reportDealInfo);
                }
            }

        }));
    }
}
