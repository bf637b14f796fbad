/*
 * Holds three news view callback sets: the list result as NewsListInfo, a single article as
 * NewsDetailInfo and the tab list as a List of NewsTabItem. Each pairs a success method with a
 * failure method that takes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.entity.news.NewsDetailInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsTabItem;
import com.galvibex.effectsoftware.data.response.NewsListInfo;

import java.util.List;

public interface NewsListContract {

    interface INewsListView extends IView{

        void onNewListSuccess(NewsListInfo newsListInfo);
        void onNewListFail(String errCode,String errMsg);
    }

    interface INewsDetailView extends IView {

        void onLoadNewDetailSuccess(NewsDetailInfo newsDetailInfo);
        void onLoadNewDetailFail(String errCode, String errMsg);
    }

    interface INewTabView extends IView{

        void onTabListSuccess(List<NewsTabItem> tabItems);
        void onTabListFail(String errCode, String errMsg);
    }
}
