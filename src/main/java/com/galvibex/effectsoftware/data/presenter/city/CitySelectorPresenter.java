/*
 * Fetches the selectable city list and the name of a local city through the ESRetrofitWrapper
 * singleton. The city list goes to the attached ICitySelectorView. loadCityName instead reports to
 * an ILoadCityView supplied by the caller, so it works without the presenter's own view. Both map
 * an APIException to its code and message, and any other error to code "-1" with the exception
 * message.
 */
package com.galvibex.effectsoftware.data.presenter.city;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.city.ICitySelectorContract;
import com.galvibex.effectsoftware.data.entity.city.CitySelectorItem;
import com.galvibex.effectsoftware.data.request.city.LocalCityRequest;
import com.galvibex.effectsoftware.data.response.city.LocalCityInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.List;

import rx.Observer;

/**
 * city selector page presenter
 */

public class CitySelectorPresenter extends AbsBasePresenter<ICitySelectorContract.ICitySelectorView> {

    /**
     * 加载城市列表数据
     */
    public void loadCityList(){
        // The subscription returned here is not stored in mSubscriptions.
        ESRetrofitWrapper.getInstance().loadCityList().subscribe(new Observer<List<CitySelectorItem>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException){//返回错误信息
                    if (mView!=null){
                        mView.onCitySelectorFail( ((ESRetrofitUtil.APIException) e).code,  ((ESRetrofitUtil.APIException) e).message );
                    }
                }else {
                    if (mView!=null){
                        mView.onCitySelectorFail("-1",e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<CitySelectorItem> citySelectorItems) {
                if (mView!=null){
                    mView.onCitySelectorSuccess(citySelectorItems);
                }
            }
        });
    }

    /**
     * Results go only to the iLoadCityView argument, which is final so the anonymous Observer can
     * capture it. If the argument is null, both success and failure are dropped.
     */
    public void loadCityName(LocalCityRequest request, final ICitySelectorContract.ILoadCityView iLoadCityView){
        ESRetrofitWrapper.getInstance().loadLocalCity(request).subscribe(new Observer<LocalCityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException){//返回错误信息
                    // The check is on the passed listener, not on mView, so detaching the
                    // presenter's view does not stop this callback.
                    if (iLoadCityView!=null){
                        iLoadCityView.onLoadCityFail( ((ESRetrofitUtil.APIException) e).code,  ((ESRetrofitUtil.APIException) e).message );
                    }
                }else {
                    if (iLoadCityView!=null){
                        iLoadCityView.onLoadCityFail("-1",e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(LocalCityInfo localCityInfo) {
                if (iLoadCityView!=null){
                    iLoadCityView.onLoadCitySuccess(localCityInfo);
                }
            }
        });
    }
}
