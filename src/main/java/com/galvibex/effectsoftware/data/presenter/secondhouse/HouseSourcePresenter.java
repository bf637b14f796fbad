/*
 * Backs the house source list screen: it fetches administrative areas for filtering and runs paged
 * searches whose criteria come from HouseSourceSearchModel. The presenter also holds the
 * accumulated result list, which the view fills through addList and empties through clearList. It
 * caches the last area list for later reads. Both network calls report success through their own
 * view callback; on error the base handling runs first, then the view gets onFailed with code "-1"
 * and an empty third argument.
 */
package com.galvibex.effectsoftware.data.presenter.secondhouse;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.data.contract.secondhouse.HouseSourceContract;
import com.galvibex.effectsoftware.data.entity.house.HouseArea;
import com.galvibex.effectsoftware.data.entity.house.HouseSourceBean;
import com.galvibex.effectsoftware.data.entity.house.HouseSourceListBean;
import com.galvibex.effectsoftware.data.model.HouseSourceSearchModel;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.house.HouseSearchRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class HouseSourcePresenter extends AbsLoadMoreBasePresenter<HouseSourceContract.IHouseSourceView> implements HouseSourceContract.IHouseSourcePresenter {

    /**
     * getList returns this live list, not a copy, so changes the caller makes to it show up here
     * too.
     */
    private List<HouseSourceBean> houseListBeans = new ArrayList();//房源集合
    /**
     * Stays null until getAreaData succeeds; a failed call leaves any earlier value in place.
     */
    private List<HouseArea> mHouseArea;//行政区域

    public void clearList() {
        houseListBeans.clear();
    }

    public List<HouseSourceBean> getList() {
        return houseListBeans;
    }

    public void addList(List<HouseSourceBean> Lists) {
        houseListBeans.addAll(Lists);
    }

    public List<HouseArea> getHouseArea() {
        return mHouseArea;
    }

    @Override
    public void getAreaData() {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getArea()
                .subscribe(new BaseDefaultSubscribe<List<HouseArea>>(mView) {
                    @Override
                    public void onNext(List<HouseArea> data) {
                        mHouseArea = data;
                        if (mView != null) {
                            mView.onAreaDataSuccessful(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onFailed("-1", e.getMessage(), "");
                        }
                    }
                }));
    }

    @Override
    public void doSearch(boolean refresh, boolean isFromSearch, String activityName) {
        // The criteria object is fetched per activity name from the model, then its paging fields
        // are set on that same object; the page number comes from the load-more base class and the
        // page size is fixed at 20.
        HouseSearchRequest request = HouseSourceSearchModel.getInstance().getSearchBean(activityName);
        request.pageNo = getPageNo();
        request.pageSize = 20;
        // Only the exact name NewHouseListActivity sets ignoreChose to true; any other name,
        // including null, sets it to false.
        if ("NewHouseListActivity".equals(activityName)) {//我的新房列表默认不选择房源渠道
            request.ignoreChose = true;
        } else {
            request.ignoreChose = false;
        }

        mSubscriptions.add(ESRetrofitWrapper.getInstance().searchHouseSourceList(request)
                .subscribe(new BaseDefaultSubscribe<HouseSourceListBean>(mView) {
                    @Override
                    public void onNext(HouseSourceListBean houseSourceListBean) {
                        if (mView != null) {
                            // refresh and isFromSearch play no part in the request and are only
                            // echoed back to the view with the result.
                            mView.onSearchResult(refresh, isFromSearch, houseSourceListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onFailed("-1", e.getMessage(), "");
                        }
                    }
                }));
    }
}
