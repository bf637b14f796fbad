/*
 * View callbacks for a report form with two operations: fetching report data (GetReportResponse)
 * and submitting a report (CreateReportResponse). Each operation is paired with its own
 * code-and-message failure.
 */
package com.galvibex.effectsoftware.data.contract.report;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.report.CreateReportResponse;
import com.galvibex.effectsoftware.data.response.report.GetReportResponse;

public interface ICreateReportContract {

    interface IReport extends IView {
        void getDataSuccess(GetReportResponse data);

        void getDataFail(String code, String message);

        void postDataSuccess(CreateReportResponse data);

        void postDataFail(String code, String message);
    }
}
