/*
 * Fetches report customer data for a request and passes the response, or a failure code and
 * message, to the attached view. The subscription is stored in the inherited mSubscriptions, and
 * completion triggers nothing.
 */
package com.galvibex.effectsoftware.data.presenter.report;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.report.IReportCustomerContract;
import com.galvibex.effectsoftware.data.request.report.ReportCustomerRequest;
import com.galvibex.effectsoftware.data.response.report.ReportCustomerResponse;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class ReportCustomerPresenter extends AbsBasePresenter<IReportCustomerContract.IReport> {

    public void getData(ReportCustomerRequest reportCustomerRequest){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getReportCustomerData(reportCustomerRequest)
                .subscribe(new Subscriber<ReportCustomerResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Server API errors carry their own code and message. Any other throwable is
                // reported as "-1" with its message, so the view always receives a code string.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.getDataFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.getDataFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ReportCustomerResponse reportCustomerResponse) {
                // When no view is attached the result is dropped, not queued for a later view.
                if (mView != null) {
                    mView.getDataSuccess(reportCustomerResponse);
                }
            }

        }));
    }
}
