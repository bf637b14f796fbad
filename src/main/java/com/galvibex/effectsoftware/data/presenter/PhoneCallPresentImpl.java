/*
 * Fetches a page of phone-call tasks for a given state and keeps a list that the caller fills page
 * by page. getPhoneCallTaskList only forwards the CallTask to the view and never touches the list,
 * so the view must call addList with new items and clearList to start over.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.data.contract.PhoneCallContract;
import com.galvibex.effectsoftware.data.entity.mine.CallTask;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class PhoneCallPresentImpl extends AbsLoadMoreBasePresenter<PhoneCallContract.PhoneCallTaskIView> implements PhoneCallContract.PhoneCallTaskPresent {
    private List<CallTask.List> list = new ArrayList<>();

    @Override
    public void getPhoneCallTaskList(int state, int pageNo) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getPhoneCallList(state, pageNo).subscribe(new BaseDefaultSubscribe<CallTask>(mView, "GET_PHONE_CALL_TASK_LIST") {
            @Override
            public void onNext(CallTask callTask) {
                if (mView != null) {
                    mView.onPhoneCallTaskSuccessful(callTask);
                }
            }
        }));
    }

    /**
     * Returns the live backing list, so later addList and clearList calls show through any
     * reference already handed out.
     */
    public List<CallTask.List> getList() {
        return list;
    }

    public void addList(List<CallTask.List> list) {
        this.list.addAll(list);
    }

    public void clearList() {
        this.list.clear();
    }
}
