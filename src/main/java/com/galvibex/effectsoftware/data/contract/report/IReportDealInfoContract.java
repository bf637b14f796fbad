/*
 * View callbacks for loading a report's deal info: success passes a ReportDealInfo entity, failure
 * an error code and message.
 */
package com.galvibex.effectsoftware.data.contract.report;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.entity.report.ReportDealInfo;

public interface IReportDealInfoContract {

    interface IReportDealInfoView extends IView {
        void loadDealInfoSuccess(ReportDealInfo result);

        void loadDealInfoFail(String code, String message);
    }
}
