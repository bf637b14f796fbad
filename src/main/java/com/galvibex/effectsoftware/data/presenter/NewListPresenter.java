/*
 * Loads the news tab list, a page of news items and a news detail through ESRetrofitWrapper, each
 * as its own rx subscription stored in mSubscriptions. Tab results go to the attached mView, while
 * the two loadNewList overloads report to a view passed with the call, so one presenter can feed
 * several list or detail screens. Java picks the overload by the request type: a NewsListRequest
 * loads a list and a NewsDetailRequest loads a detail. Failures become a code and message, with
 * "-1" plus the exception message for anything that is not an APIException.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.NewsListContract;
import com.galvibex.effectsoftware.data.entity.news.NewsDetailInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsTabItem;
import com.galvibex.effectsoftware.data.request.NewsDetailRequest;
import com.galvibex.effectsoftware.data.request.NewsListRequest;
import com.galvibex.effectsoftware.data.request.NewsTabListRequest;
import com.galvibex.effectsoftware.data.response.NewsListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.List;

import rx.Subscriber;

public class NewListPresenter extends AbsBasePresenter<NewsListContract.INewTabView> {

    /**
     * Requests the tab items and hands the whole List<NewsTabItem> to mView in one
     * onTabListSuccess call; a null mView drops the result.
     */
    public void loadNewTab(NewsTabListRequest newsTabListRequest){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadNewTab(newsTabListRequest)
                .subscribe(new Subscriber<List<NewsTabItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if(mView != null) {
                                mView.onTabListFail(((ESRetrofitUtil.APIException)e).code, ((ESRetrofitUtil.APIException)e).message);
                            }
                        } else {
                            if(mView != null) {
                                mView.onTabListFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(List<NewsTabItem> newsTabItems) {
                        if(mView != null) {
                            mView.onTabListSuccess(newsTabItems);
                        }
                    }
                }));
    }

    /**
     * Reports to newsListView instead of mView, so the caller must pass the screen that should
     * receive the NewsListInfo; passing null runs the request and discards its outcome.
     */
    public void loadNewList(final NewsListRequest newsListRequest, final NewsListContract.INewsListView newsListView){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadNewsList(newsListRequest)
                .subscribe(new Subscriber<NewsListInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised as APIException keep their code and message; all others
                        // use "-1".
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if(newsListView != null) {
                                newsListView.onNewListFail(((ESRetrofitUtil.APIException)e).code, ((ESRetrofitUtil.APIException)e).message);
                            }
                        } else {
                            if(newsListView != null) {
                                newsListView.onNewListFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(NewsListInfo newsListInfo) {
                        if(newsListView != null) {
                            newsListView.onNewListSuccess(newsListInfo);
                        }
                    }
                }));
    }

    /**
     * Makes the same loadNewsDetail request as NewDetailPresenter.loadNewList, but the detail is
     * delivered to newsDetailView rather than to this presenter's mView.
     */
    public void loadNewList(NewsDetailRequest request, final NewsListContract.INewsDetailView newsDetailView){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadNewsDetail(request)
                .subscribe(new Subscriber<NewsDetailInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other callbacks, a non-API error yields code "-1" and a
                        // message that may be null.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if(newsDetailView != null) {
                                newsDetailView.onLoadNewDetailFail(((ESRetrofitUtil.APIException)e).code, ((ESRetrofitUtil.APIException)e).message);
                            }
                        } else {
                            if(newsDetailView != null) {
                                newsDetailView.onLoadNewDetailFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(NewsDetailInfo newsDetailInfo) {
                        if(newsDetailView != null) {
                            newsDetailView.onLoadNewDetailSuccess(newsDetailInfo);
                        }
                    }
                }));

    }
}
