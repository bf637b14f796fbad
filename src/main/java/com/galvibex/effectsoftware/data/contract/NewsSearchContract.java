/*
 * Declares the news-search view callbacks: success passes a NewsSearchInfo, and failure passes an
 * error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.NewsSearchInfo;

public interface NewsSearchContract {

    interface INewsSearchView extends IView{
        void onNewsSearchSuccess(NewsSearchInfo newsSearchInfo);
        void onNewsSearchFail(String errCode,String errMsg);
    }
}
