/*
 * Uploads the file at a given path through the shared ESRetrofitWrapper singleton and reports the
 * outcome to the attached view, keeping the subscription in the inherited mSubscriptions
 * collection. Results arrive through the Subscriber's callbacks: a received UploadFileInfo goes to
 * onUploadFileSuccess, and any error goes to onUploadFileFail.
 */
package com.galvibex.effectsoftware.data.presenter;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.UploadFileContract;
import com.galvibex.effectsoftware.data.response.UploadFileInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

/**
 * 上传文件presenter
 */

public class UpLoadFilePresenter extends AbsBasePresenter<UploadFileContract.IUploadFileView>{

    public void uploadFile(String path){
        mSubscriptions.add(
                ESRetrofitWrapper.getInstance().
                        uploadFile(path)
                .subscribe(new Subscriber<UploadFileInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is shown as a toast first, for every kind of error,
                        // even when no view is attached.
                        ToastUtil.showMidleToast(e.getMessage());
                        if (e instanceof ESRetrofitUtil.APIException){//返回错误信息
                            if (mView!=null){
                                mView.onUploadFileFail( ((ESRetrofitUtil.APIException) e).code,  ((ESRetrofitUtil.APIException) e).message );
                            }
                        }else {
                            // Errors that are not an APIException carry no server code, so the
                            // fixed code "-1" is reported with the exception's own message, which
                            // can be null.
                            if (mView!=null){
                                mView.onUploadFileFail("-1",e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(UploadFileInfo info) {
                        if (mView!=null){
                            mView.onUploadFileSuccess(info);
                        }
                    }
                }));
    }
}
