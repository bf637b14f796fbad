/*
 * Declares the view callbacks for the bill page counts: one count response on success, or an error
 * code and message on failure.
 */
package com.galvibex.effectsoftware.data.contract.bill;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.bill.BillPageCountResponse;

/**
 * 账单页面数字
 */

public interface BillPageCountContract {

    interface IBillPageCountView extends IView {

        void onUpdateCountSuccess(BillPageCountResponse pageCountResponse);

        void onUpdateCountFail(String code, String msg);

    }
}
