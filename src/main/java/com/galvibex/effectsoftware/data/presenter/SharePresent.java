/*
 * Shares a building by sending an OperQrCodeBuildingRequest to ESRetrofitWrapper and reporting the
 * returned OperQrCodeInfo, or the failure, to mView. It extends AbsLoadMoreBasePresenter, but its
 * one method makes a single request.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observable;
import rx.Subscriber;

/**
	* desc 分享楼盘
	*/
public class SharePresent extends AbsLoadMoreBasePresenter<ShareContract.ShareIView> {

	/**
	 * 分享楼盘
	 */
	public void loadOperQrCode(OperQrCodeBuildingRequest operQrCode) {
		// Sends the QR-code building request through operQrCode and reports to mView.
		Observable<OperQrCodeInfo> operQrCodeObservable = ESRetrofitWrapper.getInstance().operQrCode(operQrCode);
		mSubscriptions.add(operQrCodeObservable.subscribe(new Subscriber<OperQrCodeInfo>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				// Failures reach onShareActionfail with the APIException's code and message, or
				// with "-1" and getMessage() for any other throwable; a null mView drops both
				// outcomes.
				if(e instanceof ESRetrofitUtil.APIException){
					if(mView != null){
						mView.onShareActionfail(((ESRetrofitUtil.APIException) e).code
							, ((ESRetrofitUtil.APIException) e).message);
					}

				}else{
					if(mView != null){
						mView.onShareActionfail("-1", e.getMessage());
					}
				}
			}

			@Override
			public void onNext(OperQrCodeInfo operQrCodeInfo) {
				// The info is handed over unchanged.
				if(mView != null){
					mView.onShareActionSuccessful(operQrCodeInfo);
				}
			}
		}));
	}
}
