/*
 * View callbacks for loading the report list: success passes a ReportListInfo, failure passes an
 * error code and message.
 */
package com.galvibex.effectsoftware.data.contract.report;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.report.ReportListInfo;

public interface IReportListContract {

    interface IReportListView extends IView {
        void onLoadReportListSuccess(ReportListInfo result);

        void onLoadReportListFail(String code, String message);
    }
}
