/*
 * Declares three view callback contracts for DY data: a general list, a list for houses and a
 * single detail. Each pairs a success callback carrying its response object with a failure
 * callback taking an error code and message. No presenter is declared here.
 */
package com.galvibex.effectsoftware.data.contract.dy;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.dy.DYDetailInfo;
import com.galvibex.effectsoftware.data.response.dy.DYListInfo;
import com.galvibex.effectsoftware.data.response.dy.HouseDYListInfo;

public interface DYContract {

    interface IDYListView extends IView {

        void onLoadDYListSuccess(DYListInfo dyListInfo);

        void onLoadDYListFail(String code, String msg);

    }

    interface IHouseDYListView extends IView {

        void onLoadIHouseDYListSuccess(HouseDYListInfo houseDYListInfo);

        void onLoadIHouseDYListFail(String code, String msg);

    }

    interface IDYDetailView extends IView {

        void onLoadDYDetailSuccess(DYDetailInfo dyDetailInfo);

        void onLoadDYDetailFail(String code, String msg);

    }

}
