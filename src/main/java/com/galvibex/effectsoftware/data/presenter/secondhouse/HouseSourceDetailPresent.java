/*
 * Drives the house source detail screen: it loads a house's detail, updates its key remark and
 * total price, requests share data and changes its listing status. Each method builds a request,
 * calls the shared ESRetrofitWrapper instance and wraps the result in a BaseDefaultSubscribe bound
 * to the view. The subscription is kept in the base class's mSubscriptions. Results reach the view
 * only through the matching callback, and only when mView is not null at the moment the response
 * is handled.
 */
package com.galvibex.effectsoftware.data.presenter.secondhouse;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.secondhouse.HouseSourceDetailContract;
import com.galvibex.effectsoftware.data.entity.house.NewHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.BoroughEsfShareRequest;
import com.galvibex.effectsoftware.data.request.SecondHouseStatusActionRequest;
import com.galvibex.effectsoftware.data.request.house.UpdateKeyOrPriceRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

public class HouseSourceDetailPresent extends AbsBasePresenter<HouseSourceDetailContract.IHouseSourceDetailView> implements HouseSourceDetailContract.IHouseSourceDetailPresenter {

    /**
     * Tag handed to BaseDefaultSubscribe with the detail load so that call is labelled apart from
     * the others; the status update passes its own tag.
     */
    public static final String CHANNEL_DETAIL = "detail";

    @Override
    public void getDetail(String houseId) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getHouseSourceDetail(houseId)
                .subscribe(new BaseDefaultSubscribe<NewHouseDetail>(mView, CHANNEL_DETAIL) {
                    @Override
                    public void onNext(NewHouseDetail values) {
                        if (mView != null)
                            mView.onLoadDetail(values);
                    }
                }));
    }

    @Override
    public void updateKeyOrPrice(String houseId ,String keyRemark,String houseTotalPrice,String way) {
        UpdateKeyOrPriceRequest request = new UpdateKeyOrPriceRequest();
        request.id = houseId;
        request.houseTotalPrice = houseTotalPrice;
        request.keyRemark = keyRemark;

        mSubscriptions.add(ESRetrofitWrapper.getInstance().updateKeyOrPrice(request)
                .subscribe(new BaseDefaultSubscribe<String>(mView) {
                    @Override
                    public void onNext(String entity) {
                        if (mView != null) {
                            mView.onUpdateKeyOrPriceResult(request,way);
                        }
                    }
                }));
    }

    /**
     * Sends the caller-built share request unchanged and hands the single returned house bean to
     * the view.
     */
    public void doBoroughEsfShare(BoroughEsfShareRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().boroughEsfShare(request)
                .subscribe(new BaseDefaultSubscribe<SecondHouseListBean.SimpleSecondHouseBean>(mView) {
                    @Override
                    public void onNext(SecondHouseListBean.SimpleSecondHouseBean values) {
                        if (mView != null) {
                            mView.onUpdateGetSharedetailResult(values);
                        }
                    }
                }));
    }
    @Override
    public void updateHouseStatus(String houseId,final String status) {
        SecondHouseStatusActionRequest request = new SecondHouseStatusActionRequest(houseId,status);
        mSubscriptions.add(ESRetrofitWrapper.getInstance().updateHouseStatus(request)
                .subscribe(new BaseDefaultSubscribe<String>(mView, "update_status") {
                    @Override
                    public void onNext(String entity) {
                        if (mView != null) {
                            mView.onUpdateStatusResult(status ,entity);
                        }
                    }
                }));
    }
}
