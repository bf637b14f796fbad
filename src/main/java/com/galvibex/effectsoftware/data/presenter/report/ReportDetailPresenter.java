/*
 * Loads a report's details for the view and submits client info changes. Both calls register their
 * subscription in the inherited mSubscriptions, but only the detail load reports to mView. The
 * modification reports to a view passed in by the caller, so a listener other than the attached
 * view can receive that result.
 */
package com.galvibex.effectsoftware.data.presenter.report;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.report.IModifyClientInfo;
import com.galvibex.effectsoftware.data.contract.report.IReportDetailContract;
import com.galvibex.effectsoftware.data.request.report.ModifyClientInfoRequest;
import com.galvibex.effectsoftware.data.request.report.ReportDetailRequest;
import com.galvibex.effectsoftware.data.response.report.ReportDetailInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observer;

public class ReportDetailPresenter extends AbsBasePresenter<IReportDetailContract.IReportDetailView> {

  public void loadReportDetail(ReportDetailRequest request) {
    mSubscriptions.add(ESRetrofitWrapper.getInstance().loadReportDetail(request).subscribe(new Observer<ReportDetailInfo>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        // Server errors keep their code and message. Other throwables become "-1" with the
        // throwable's message.
        if (e instanceof ESRetrofitUtil.APIException) {
          if (mView != null) {
            mView.onLoadReportDetailFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
          }
        } else {
          if (mView != null) {
            mView.onLoadReportDetailFail("-1", e.getMessage());
          }
        }
      }

      @Override
      public void onNext(ReportDetailInfo info) {
        if (mView != null) {
          mView.onLoadReportDetailSuccess(info);
        }
      }
    }));
  }

  /**
   * modifyClientInfoView is captured by the observer and checked for null in each callback.
   * Passing null still sends the request but discards its outcome.
   */
  public void doModifyClientInfo(ModifyClientInfoRequest request, IModifyClientInfo.IModifyClientInfoView modifyClientInfoView) {
    mSubscriptions.add(ESRetrofitWrapper.getInstance().modifyClientInfo(request).subscribe(new Observer<String>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        // The error mapping matches the detail load, but the result goes to the caller's view, not
        // mView.
        if (e instanceof ESRetrofitUtil.APIException) {
          if (modifyClientInfoView != null) {
            modifyClientInfoView.onModifyClientInfoFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
          }
        } else {
          if (modifyClientInfoView != null) {
            modifyClientInfoView.onModifyClientInfoFail("-1", e.getMessage());
          }
        }
      }

      @Override
      public void onNext(String response) {
        if (modifyClientInfoView != null) {
          modifyClientInfoView.onModifyClientInfoSuccess(response);
        }
      }
    }));
  }
}
