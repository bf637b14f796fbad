/*
 * Declares the view callbacks for the bill home page: a loaded list of bill entries on success, or
 * an error code and message on failure.
 */
package com.galvibex.effectsoftware.data.contract.bill;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;

import java.util.List;

/**
 * 账单首页
 */

public interface BillPageContract {

    interface IBillPageView extends IView {

        void onLoadBillSuccess(List<BillPageInfo> bills);

        void onLoadBillFail(String code, String msg);

    }
}
