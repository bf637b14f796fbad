/*
 * Loads the hot-building list through loadTroopHouse and passes the list of TroopHouseItem, or a
 * failure, to mView.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.TroopHouseContract;
import com.galvibex.effectsoftware.data.entity.TroopHouseItem;
import com.galvibex.effectsoftware.data.request.TroopHouseRequest;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
	* desc 热点楼盘
	*/
public class TroopHousePresenter extends AbsBasePresenter<TroopHouseContract.ITroopHouseView> {

	public void loadTroopList(TroopHouseRequest troopHouseRequest) {
	 	Observable<List<TroopHouseItem>> observable = ESRetrofitWrapper.getInstance().loadTroopHouse(troopHouseRequest);
		mSubscriptions.add(observable.subscribe(new Subscriber<List<TroopHouseItem>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				// APIException failures forward their code and message to onTroopHouseFail; other
				// throwables are sent as "-1" plus getMessage().
				if(e instanceof ESRetrofitUtil.APIException){
					if(mView != null){
						mView.onTroopHouseFail(((ESRetrofitUtil.APIException) e).code
							, ((ESRetrofitUtil.APIException) e).message);
					}
				}else{
					if(mView != null){
						mView.onTroopHouseFail("-1", e.getMessage());
					}
				}
			}

			@Override
			public void onNext(List<TroopHouseItem> troopHouseItems) {
				// The list is passed on as emitted, with no null or empty check, so the view
				// receives whatever loadTroopHouse produced; nothing reaches a null mView.
				if(mView != null){
					mView.onTroopHouseSuccess(troopHouseItems);
				}
			}
		}));
	}

}
