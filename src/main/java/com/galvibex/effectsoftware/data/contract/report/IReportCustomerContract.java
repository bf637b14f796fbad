/*
 * View callbacks for loading report customer data: success passes a ReportCustomerResponse,
 * failure passes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract.report;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.report.ReportCustomerResponse;

public interface IReportCustomerContract {

    interface IReport extends IView {
        void getDataSuccess(ReportCustomerResponse data);

        void getDataFail(String code, String message);
    }
}
