/*
 * Fetches one news detail through ESRetrofitWrapper.loadNewsDetail and delivers it, or a code and
 * message on failure, to the attached INewsDetailView.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.NewsListContract;
import com.galvibex.effectsoftware.data.entity.news.NewsDetailInfo;
import com.galvibex.effectsoftware.data.request.NewsDetailRequest;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class NewDetailPresenter extends AbsBasePresenter<NewsListContract.INewsDetailView> {

    /**
     * Takes a NewsDetailRequest and calls loadNewsDetail; the subscription is kept in
     * mSubscriptions and the result goes to mView.
     */
    public void loadNewList(NewsDetailRequest request){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadNewsDetail(request)
                .subscribe(new Subscriber<NewsDetailInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An APIException keeps its own code and message; every other error is
                        // reported with code "-1" and getMessage, which can be null.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if(mView != null) {
                                mView.onLoadNewDetailFail(((ESRetrofitUtil.APIException)e).code, ((ESRetrofitUtil.APIException)e).message);
                            }
                        } else {
                            if(mView != null) {
                                mView.onLoadNewDetailFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(NewsDetailInfo newsDetailInfo) {
                        if(mView != null) {
                            mView.onLoadNewDetailSuccess(newsDetailInfo);
                        }
                    }
                }));

    }
}
