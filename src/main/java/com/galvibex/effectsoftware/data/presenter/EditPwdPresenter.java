/*
 * Sends a password-change request through ESRetrofitWrapper and reports the outcome to the view.
 * onNext forwards the returned string as success and onError forwards a failure code and message,
 * while onCompleted does nothing. The subscription is added to mSubscriptions from the base
 * presenter, and each callback is skipped when mView is null.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.EditPwdContract;
import com.galvibex.effectsoftware.data.request.EditPwdRequest;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class EditPwdPresenter extends AbsBasePresenter<EditPwdContract.IEditPwdView> {
    public EditPwdPresenter() {
        super();
    }

    public void editPwd(EditPwdRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().editPwd(request)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An APIException supplies its own code and message; any other error
                        // becomes code "-1" with the throwable's message, which can be null.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            if (mView != null) {
                                mView.onEditPwdFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onEditPwdFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (mView != null) {
                            mView.onEditPwdSuccess(s);
                        }
                    }
                })
        );
    }
}
