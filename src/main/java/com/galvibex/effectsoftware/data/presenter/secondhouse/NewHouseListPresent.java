/*
 * Serves the new house list screen: it fetches the user's express types, keeps them for later
 * reads through getExpresses, and saves a house list request, echoing the caller's action text
 * back with the server's answer.
 */
package com.galvibex.effectsoftware.data.presenter.secondhouse;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.secondhouse.NewHouseListContract;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.house.MyHouseListRequest;
import com.galvibex.effectsoftware.data.response.house.SaveHouseListBean;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.List;

public class NewHouseListPresent extends AbsBasePresenter<NewHouseListContract.INewHouseListView> implements NewHouseListContract.INewHouseListPresenter {

    /**
     * Null until getUserExpress succeeds; after that it holds the list the server returned.
     */
    private List<String> mExpresses; //业态类型

    public List<String> getExpresses() {
        return mExpresses;
    }

    @Override
    public void getUserExpress() {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getHouseUserExpress()
                .subscribe(new BaseDefaultSubscribe<List<String>>(mView) {
                    @Override
                    public void onNext(List<String> values) {
                        mExpresses = values;
                        if (mView != null) {
                            mView.onUserExpressResult(values);
                        }
                    }
                }));
    }

    @Override
    public void saveHouseList(MyHouseListRequest request, String actionText) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().saveHouseList(request)
                .subscribe(new BaseDefaultSubscribe<SaveHouseListBean>(mView) {
                    @Override
                    public void onNext(SaveHouseListBean values) {
                        if (mView != null) {
                            mView.onSaveHouseListResult(values, actionText);
                        }
                    }
                }));
    }
}
