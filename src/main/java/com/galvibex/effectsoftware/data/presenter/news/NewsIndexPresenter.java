/*
 * Loads the news home screen. One method fetches the top content together with the first page of
 * news and merges them; the other fetches a news list page on its own. Both first set the
 * request's cityId from the login state, register the subscription in the inherited
 * mSubscriptions, and report results or errors to the view's top or list callbacks.
 */
package com.galvibex.effectsoftware.data.presenter.news;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.news.NewsIndexContract;
import com.galvibex.effectsoftware.data.request.news.NewsIndexRequest;
import com.galvibex.effectsoftware.data.request.news.NewsIndexRequestTop;
import com.galvibex.effectsoftware.data.response.news.NewsIndexListInfo;
import com.galvibex.effectsoftware.data.response.news.NewsIndexTopInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.login.LoginUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class NewsIndexPresenter extends AbsBasePresenter<NewsIndexContract.INewsListView> {

  public void loadNewsIndexTopData(NewsIndexRequest request) {
    // Guests use the city cached in UserDataCacheManager. Logged-in users use the city from their
    // cached login info, which must be present whenever checkIsLogin returns true.
    if(!LoginUtils.checkIsLogin())
    {
      request.cityId = UserDataCacheManager.getInstance().getCityId();
    }else {
      request.cityId = UserDataCacheManager.getInstance().getLoginInfo().cityId;
    }

    // The top request carries only the paging fields copied from the news request; cityId is not
    // passed to it.
    NewsIndexRequestTop top = new NewsIndexRequestTop();
    top.pageNo = request.pageNo;
    top.pageSize = request.pageSize;
    // zip pairs one emission from each source into a single result, so the view gets one combined
    // callback. An error from either call goes to onError, and no success is delivered. The chain
    // is subscribed on the io scheduler and observed on the Android main thread.
    mSubscriptions.add(Observable.zip(ESRetrofitWrapper.getInstance().loadNewsIndexTopList(top),
        ESRetrofitWrapper.getInstance().loadIndexNewsList(request),
        new Func2<NewsIndexTopInfo, NewsIndexListInfo, NewsIndexTopInfo>() {
          @Override
          public NewsIndexTopInfo call(NewsIndexTopInfo newsIndexTopInfo, NewsIndexListInfo newsIndexListInfo) {
            if (newsIndexTopInfo != null) {
              // A full page signals more data: 10 or more items sets isHaseNext, so 10 items gives
              // true and 9 gives false. The news items are then appended to moreList. Both
              // moreList and the list must already be non-null.
              newsIndexTopInfo.isHaseNext = newsIndexListInfo.list.size()>=10;
              newsIndexTopInfo.moreList.addAll(newsIndexListInfo.list);
            }
            // A null top info is returned unchanged, so onLoadNewsTopSuccess may receive null.
            return newsIndexTopInfo;
          }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<NewsIndexTopInfo>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // Server API errors keep their code and message. Other throwables become "-1" with
            // their own message.
            if (e instanceof ESRetrofitUtil.APIException) {
              if (mView != null) {
                mView.onLoadNewsTopFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
              }
            } else {
              if (mView != null) {
                mView.onLoadNewsTopFail("-1", e.getMessage());
              }
            }
          }

          @Override
          public void onNext(NewsIndexTopInfo newsIndexTopInfo) {
            if (mView != null) {
              mView.onLoadNewsTopSuccess(newsIndexTopInfo);
            }
          }
        }));
  }

  public void loadNewsIndexListData(NewsIndexRequest request) {
    // City selection matches loadNewsIndexTopData. This call uses no zip or explicit schedulers
    // and reports through the list callbacks instead of the top ones.
    if(!LoginUtils.checkIsLogin())
    {
      request.cityId = UserDataCacheManager.getInstance().getCityId();
    }else {
      request.cityId = UserDataCacheManager.getInstance().getLoginInfo().cityId;
    }

    mSubscriptions.add(ESRetrofitWrapper.getInstance().loadIndexNewsList(request).subscribe(new Observer<NewsIndexListInfo>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        if (e instanceof ESRetrofitUtil.APIException) {
          if (mView != null) {
            mView.onLoadNewsListFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
          }
        } else {
          if (mView != null) {
            mView.onLoadNewsListFail("-1", e.getMessage());
          }
        }
      }

      @Override
      public void onNext(NewsIndexListInfo newsIndexListInfo) {
        if (mView != null) {
          mView.onLoadNewsListSuccess(newsIndexListInfo);
        }
       }
    }));
  }
}
