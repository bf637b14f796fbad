/*
 * Loads the buildings matching a ChooseBuildingRequest and hands them to the view wrapped in a
 * ChooseBuildingResponse. The subscription is kept in the inherited mSubscriptions. Failures reach
 * loadDataFail with the server's code and message, or with "-1" and the throwable's message for
 * non-API errors.
 */
package com.galvibex.effectsoftware.data.presenter.report;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.report.IChooseBuildingContract;
import com.galvibex.effectsoftware.data.entity.report.BuildingInfo;
import com.galvibex.effectsoftware.data.request.report.ChooseBuildingRequest;
import com.galvibex.effectsoftware.data.response.report.ChooseBuildingResponse;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;

import rx.Subscriber;

public class ChooseBuildingPresenter extends AbsBasePresenter<IChooseBuildingContract.IList> {

    public void loadData(ChooseBuildingRequest chooseBuildingRequest){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getBuildingList(chooseBuildingRequest)
                .subscribe(new Subscriber<ArrayList<BuildingInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.loadDataFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.loadDataFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ArrayList<BuildingInfo> buildingInfoArrayList) {
                if (mView != null) {
                    // The network call yields a bare ArrayList, but the view's success callback
                    // takes the response type, so the list is wrapped here. The wrapping happens
                    // only when a view is attached. The data field holds that same list instance.
                    ChooseBuildingResponse response  = new ChooseBuildingResponse();
                    response.data = buildingInfoArrayList;
                    mView.loadDataSuccess(response);
                }
            }

        }));
    }
}
