/*
 * Runs the search screens' network calls (news hot terms, house search, news search and
 * report-list search). Each subscribes to an ESRetrofitWrapper observable, adds the subscription
 * to the inherited mSubscriptions and reports to a view passed in by the caller, not to mView. All
 * of them handle errors the same way: an ESRetrofitUtil.APIException forwards its code and
 * message, and anything else is sent as code "-1" with the throwable's message. Only the news
 * search reshapes data before delivery: it labels each item by its ccType and copies its thumbnail
 * from getThumb().
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.HouseSearchContract;
import com.galvibex.effectsoftware.data.contract.NewsSearchContract;
import com.galvibex.effectsoftware.data.contract.NewsSearchHotContract;
import com.galvibex.effectsoftware.data.contract.SearchDataContract;
import com.galvibex.effectsoftware.data.contract.report.IReportListContract;
import com.galvibex.effectsoftware.data.entity.news.NewsSearchItem;
import com.galvibex.effectsoftware.data.request.NewsSearchHotRequest;
import com.galvibex.effectsoftware.data.request.SearchRequest;
import com.galvibex.effectsoftware.data.request.report.ReportListRequest;
import com.galvibex.effectsoftware.data.response.HouseSearchInfo;
import com.galvibex.effectsoftware.data.response.NewsSearchHotItem;
import com.galvibex.effectsoftware.data.response.NewsSearchInfo;
import com.galvibex.effectsoftware.data.response.report.ReportListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class SearchDataPresenter extends AbsBasePresenter<SearchDataContract.ISearchDataView> {

    /**
     * 获取新闻热搜数据
     */
    public void loadNewsHotData(NewsSearchHotRequest newsSearchHotRequest, final NewsSearchHotContract.INewsSearchHotView searchHotView) {
        // The hot-term list emitted by loadNewsHot reaches onNewsSearchHotSuccess unchanged; a
        // null searchHotView turns both success and failure into no-ops.
        Observable<List<NewsSearchHotItem>>
                observable = ESRetrofitWrapper.getInstance().loadNewsHot(newsSearchHotRequest);
        mSubscriptions.add(observable.subscribe(new Subscriber<List<NewsSearchHotItem>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (searchHotView != null) {
                        searchHotView.onNewsSearchHotFail(((ESRetrofitUtil.APIException) e).code
                                , ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (searchHotView != null) {
                        searchHotView.onNewsSearchHotFail("-1"
                                , e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<NewsSearchHotItem> newsSearchHotItems) {
                if(searchHotView != null){
                    searchHotView.onNewsSearchHotSuccess(newsSearchHotItems);
                }
            }
        }));
    }

    /**
     * 楼盘热搜数据，暂未实现
     */
    public void loadHouseHotData() {
    }

    /**
     * 房产搜索
     */
    public void searchHouseList(SearchRequest searchRequest, final HouseSearchContract.IHouseSearchView houseSearchView) {
        // House search results are forwarded as received; the same SearchRequest type also drives
        // searchNewsList.
        Observable<HouseSearchInfo> houseSearchInfoObservable = ESRetrofitWrapper.getInstance().houseSearch(searchRequest);
        mSubscriptions.add(houseSearchInfoObservable.subscribe(new Subscriber<HouseSearchInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (houseSearchView != null) {
                        houseSearchView.onHouseSearchFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (houseSearchView != null) {
                        houseSearchView.onHouseSearchFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(HouseSearchInfo houseSearchInfo) {
                if (houseSearchView != null) {
                    houseSearchView.onHouseSearchSuccess(houseSearchInfo);
                }
            }
        }));
    }

    /**
     * 新闻搜索
     */
    public void searchNewsList(SearchRequest searchRequest, final NewsSearchContract.INewsSearchView newsSearchView) {
        // News search goes through newSearchCC, and its result is rewritten in onNext before the
        // view sees it.
        Observable<NewsSearchInfo> newsSearchInfoObservable = ESRetrofitWrapper.getInstance().newSearchCC(searchRequest);
        mSubscriptions.add(newsSearchInfoObservable.subscribe(new Subscriber<NewsSearchInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (newsSearchView != null) {
                        newsSearchView.onNewsSearchFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (newsSearchView != null) {
                        newsSearchView.onNewsSearchFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(NewsSearchInfo newsSearchInfo) {
                // All processing is skipped when no view was given, so the items are relabelled
                // only if a view will receive them.
                if (newsSearchView != null) {
                    // A null info, a null list or an empty list skips the relabelling and passes
                    // newsSearchInfo to the view as is, which can mean onNewsSearchSuccess(null).
                    if (newsSearchInfo != null && newsSearchInfo.list != null && newsSearchInfo.list.size() > 0) {
                        List<NewsSearchItem> newsList = new ArrayList<NewsSearchItem>();
                        // Walks the list in order, changing each item in place; newsList ends up
                        // with the same objects in the same order, because add(index, ...) at the
                        // current size appends.
                        for (int index = 0; index < newsSearchInfo.list.size(); index++) {
                            NewsSearchItem newsItem = newsSearchInfo.list.get(index);
                            // Maps ccType to a fixed category label: "1", "2" and "3" each get
                            // their own cidName, and any other value, including null, leaves
                            // cidName as it was; for example, items with ccType "2" and "7" come
                            // out with the second label and with their original cidName.
                            if ("1".equals(newsItem.ccType)) {
                                newsItem.cidName = "爱撩客";
                            } else if ("2".equals(newsItem.ccType)) {
                                newsItem.cidName = "涨姿势";
                            } else if ("3".equals(newsItem.ccType)) {
                                newsItem.cidName = "蜗有毒";
                            }
                            // Stores the result of getThumb() back into the thumb field, so later
                            // reads of the field see the same value the getter computes.
                            newsItem.thumb = newsItem.getThumb();
                            newsList.add(index, newsItem);
                        }
                        // Replaces the contents of the original list with the rebuilt one instead
                        // of swapping the list object, so newsSearchInfo.list keeps its identity;
                        // the rebuild must finish before clear(), because newsList then holds the
                        // only ordered copy.
                        newsSearchInfo.list.clear();
                        newsSearchInfo.list.addAll(newsList);
                    }
                    newsSearchView.onNewsSearchSuccess(newsSearchInfo);
                }
            }
        }));
    }

    /**
     * 搜索报备
     */
    public void searchReportListResult(ReportListRequest reportListRequest, final IReportListContract.IReportListView reportListView) {
        // Report search reuses loadReportList and the IReportListView callbacks; subscribing with
        // an Observer rather than a Subscriber still yields a Subscription for mSubscriptions.
        Observable<ReportListInfo> observable = ESRetrofitWrapper.getInstance().loadReportList(reportListRequest);
        mSubscriptions.add(observable.subscribe(new Observer<ReportListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (reportListView != null) {
                        reportListView.onLoadReportListFail(((ESRetrofitUtil.APIException) e).code
                                , ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (reportListView != null) {
                        reportListView.onLoadReportListFail("-1"
                                , e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ReportListInfo reportListInfo) {
                if(reportListView != null){
                    reportListView.onLoadReportListSuccess(reportListInfo);
                }
            }
        }));
    }
}
