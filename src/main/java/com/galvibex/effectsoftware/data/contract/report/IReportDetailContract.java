/*
 * View callbacks for loading a report detail: success passes a ReportDetailInfo, failure passes an
 * error code and message.
 */
package com.galvibex.effectsoftware.data.contract.report;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.report.ReportDetailInfo;

public interface IReportDetailContract {

    interface IReportDetailView extends IView {
        void onLoadReportDetailSuccess(ReportDetailInfo result);

        void onLoadReportDetailFail(String code, String message);
    }
}
