/*
 * View callbacks for a news index screen with two separate loads, the top section
 * (NewsIndexTopInfo) and the news list (NewsIndexListInfo). Each load has its own success callback
 * and its own code-and-message failure.
 */
package com.galvibex.effectsoftware.data.contract.news;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.news.NewsIndexListInfo;
import com.galvibex.effectsoftware.data.response.news.NewsIndexTopInfo;

public interface NewsIndexContract {

    interface INewsListView extends IView {
        void onLoadNewsTopSuccess(NewsIndexTopInfo result);

        void onLoadNewsTopFail(String code, String message);

        void onLoadNewsListSuccess(NewsIndexListInfo result);

        void onLoadNewsListFail(String code, String message);
    }
}
