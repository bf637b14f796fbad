/*
 * View callbacks for loading building choices: success passes a ChooseBuildingResponse, failure
 * passes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract.report;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.report.ChooseBuildingResponse;

public interface IChooseBuildingContract {

    interface IList extends IView {
        void loadDataSuccess(ChooseBuildingResponse data);

        void loadDataFail(String code, String message);
    }
}
