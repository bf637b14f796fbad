/*
 * Declares the callbacks for the hot news-search list: success passes a List of NewsSearchHotItem,
 * and failure passes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.NewsSearchHotItem;

import java.util.List;

public interface NewsSearchHotContract {

    interface INewsSearchHotView extends IView{
        void onNewsSearchHotSuccess(List<NewsSearchHotItem> newsSearchHotItems);
        void onNewsSearchHotFail(String errCode,String errMsg);
    }
}
