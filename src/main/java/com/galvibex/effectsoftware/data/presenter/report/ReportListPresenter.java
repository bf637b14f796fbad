/*
 * Loads the report list for a ReportListRequest and forwards the ReportListInfo, or a failure, to
 * the attached view. The subscription is stored in the inherited mSubscriptions.
 */
package com.galvibex.effectsoftware.data.presenter.report;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.report.IReportListContract;
import com.galvibex.effectsoftware.data.request.report.ReportListRequest;
import com.galvibex.effectsoftware.data.response.report.ReportListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observer;

public class ReportListPresenter extends AbsBasePresenter<IReportListContract.IReportListView> {

  public void loadReportList(ReportListRequest request) {
    mSubscriptions.add(ESRetrofitWrapper.getInstance().loadReportList(request).subscribe(new Observer<ReportListInfo>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        // APIException keeps the server code and message. Anything else is reported as "-1" with
        // the throwable's message. Nothing reaches the view when none is attached.
        if (e instanceof ESRetrofitUtil.APIException) {
          if (mView != null) {
            mView.onLoadReportListFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
          }
        } else {
          if (mView != null) {
            mView.onLoadReportListFail("-1", e.getMessage());
          }
        }
      }

      @Override
      public void onNext(ReportListInfo info) {
        if (mView != null) {
          mView.onLoadReportListSuccess(info);
        }
      }
    }));
  }
}
