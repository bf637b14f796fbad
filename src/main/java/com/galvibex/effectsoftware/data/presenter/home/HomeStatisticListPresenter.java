/*
 * Fetches the home statistic list for a request and forwards the outcome to the attached view. The
 * request goes to ESRetrofitWrapper, and the resulting subscription is stored in the inherited
 * mSubscriptions. Each emitted HomeStatisticListInfo goes to the view's success callback, and any
 * error goes to its fail callback.
 */
package com.galvibex.effectsoftware.data.presenter.home;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.home.IHomeStatisticContract;
import com.galvibex.effectsoftware.data.request.home.HomeStatisticListRequest;
import com.galvibex.effectsoftware.data.response.home.HomeStatisticListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class HomeStatisticListPresenter extends AbsBasePresenter<IHomeStatisticContract.IHomeStatisticView> {

  public void loadStatisticList(HomeStatisticListRequest request) {
    mSubscriptions.add(
        ESRetrofitWrapper.getInstance().loadHomeStatisticList(request).subscribe(new Subscriber<HomeStatisticListInfo>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // Server API errors keep their own code and message. Any other throwable is reported
            // with code "-1" and its own message, which may be null. Nothing is reported when no
            // view is attached.
            if (e instanceof ESRetrofitUtil.APIException) {
              if (mView != null) {
                mView.onLoadHomeStatisticListFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
              }
            } else {
              if (mView != null) {
                mView.onLoadHomeStatisticListFail("-1", e.getMessage());
              }
            }
          }

          @Override
          public void onNext(HomeStatisticListInfo homeStatisticListInfo) {
            if (mView != null) {
              mView.onLoadHomeStatisticListSuccess(homeStatisticListInfo);
            }
          }
        })
    );
  }
}
