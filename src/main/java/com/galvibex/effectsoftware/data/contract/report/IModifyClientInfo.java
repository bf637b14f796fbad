/*
 * View callbacks for modifying client info: success yields a plain String, failure a code and
 * message.
 */
package com.galvibex.effectsoftware.data.contract.report;

import com.norvoTro.mvp.view.IView;

public interface IModifyClientInfo {

    interface IModifyClientInfoView extends IView {
        void onModifyClientInfoSuccess(String result);

        void onModifyClientInfoFail(String code, String message);
    }
}
