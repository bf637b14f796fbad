/*
 * Declares callbacks for hot search data: a list of strings on success, and only an error code on
 * failure.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;

import java.util.List;

public interface SearchDataContract {

    interface  ISearchDataView extends IView{

        void loadHotDataSuccess(List<String> strings);
        void loadHotDataFail(String errCode);

    }
}
