/*
 * Submits a new report and fetches existing report data through two independent network calls,
 * each reporting to its own pair of view callbacks. Both subscriptions are kept in the inherited
 * mSubscriptions. Either call may run without the other; nothing orders them, and they share no
 * state apart from the view.
 */
package com.galvibex.effectsoftware.data.presenter.report;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.report.ICreateReportContract;
import com.galvibex.effectsoftware.data.request.report.CreateReportRequest;
import com.galvibex.effectsoftware.data.request.report.GetReportRequest;
import com.galvibex.effectsoftware.data.response.report.CreateReportResponse;
import com.galvibex.effectsoftware.data.response.report.GetReportResponse;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class CreateReportPresenter extends AbsBasePresenter<ICreateReportContract.IReport> {

    /**
     * Posts the report and passes the server's CreateReportResponse to postDataSuccess unchanged.
     */
    public void postData(CreateReportRequest createReportRequest){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().postReportData(createReportRequest)
                .subscribe(new Subscriber<CreateReportResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // APIException errors keep the server code and message. Other throwables use code
                // "-1" with their own message, which can be null.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.postDataFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.postDataFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(CreateReportResponse createReportResponse) {
                if (mView != null) {
                    mView.postDataSuccess(createReportResponse);
                }
            }

        }));
    }

    /**
     * Fetches report data for the given request. Success and failure go to getDataSuccess and
     * getDataFail, which are separate from the post callbacks, so a view can tell the two results
     * apart.
     */
    public void getData(GetReportRequest getReportRequest){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getReportData(getReportRequest)
                .subscribe(new Subscriber<GetReportResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The error split matches postData: the server code for an APIException, otherwise
                // "-1".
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
            public void onNext(GetReportResponse getReportResponse) {
                if (mView != null) {
                    mView.getDataSuccess(getReportResponse);
                }
            }

        }));
    }
}
