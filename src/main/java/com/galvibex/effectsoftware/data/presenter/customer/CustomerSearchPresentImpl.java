/*
 * Loads customer search results from the network and keeps a per-user history of search words in
 * the local database. getCustomerList builds a CustomerListRequest from its arguments and forwards
 * the response, together with isRefresh, to the view; the paging list mCustomerList is changed
 * only by clearList and addList. saveHotWord and getHotWord run their DaoSession queries on the io
 * scheduler and deliver results on the Android main thread, which keeps database work off the UI
 * thread.
 */
package com.galvibex.effectsoftware.data.presenter.customer;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.contract.customer.CustomerSearchContract;
import com.galvibex.effectsoftware.data.db.CustomerSearch;
import com.galvibex.effectsoftware.data.db.DaoSession;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.customer.CustomerListRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerSearchPresentImpl extends AbsLoadMoreBasePresenter<CustomerSearchContract.ICustomerSearchView> implements CustomerSearchContract.ICustomerSearchPresent {


    /**
     * Accumulated customer rows; getList returns this same instance, and addList appends without
     * removing duplicates.
     */
    private List<SimpleCustomerResponse.List> mCustomerList = new ArrayList<>();


    @Override
    public void getCustomerList(final boolean isRefresh, String param, int orderType, String orderBy, String sort, int pageSize) {
        mSubscriptions.add(
                ESRetrofitWrapper.getInstance().getCustomerList(new CustomerListRequest(param, orderType, orderBy, sort, pageSize))
                .subscribe(new BaseDefaultSubscribe<SimpleCustomerResponse>(mView, "GET_CUSTOMER_LIST") {
                    @Override
                    public void onNext(SimpleCustomerResponse simpleCustomerResponse) {
                        if (mView != null) {
                            mView.onLoadCustomerListSuccessful(isRefresh, simpleCustomerResponse);
                        }
                    }
                }));
    }


    public void clearList() {
        mCustomerList.clear();
    }

    public List<SimpleCustomerResponse.List> getList() {
        return mCustomerList;
    }

    public void addList(List<SimpleCustomerResponse.List> customerList) {
        mCustomerList.addAll(customerList);
    }

    @Override
    public void saveHotWord(final String userId,final CustomerSearch customerSearch) {
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                DaoSession daoSession = GlobalApp.getInstance().getDaoSession();
                // Looks for an existing row with the same userId and content, so saving the same
                // word twice for one user inserts one row and emits true the first time and false
                // the second.
                List<CustomerSearch> customerSearchOldList = daoSession.queryRaw(CustomerSearch.class, "where userId == ? AND content == ?", userId,customerSearch.getContent());
                boolean hasSave = false;
                // A null query result leaves hasSave false and inserts nothing, the same outcome
                // as finding a match.
                if (customerSearchOldList != null && customerSearchOldList.size() == 0) {
                    GlobalApp.getInstance().getDaoSession().insert(customerSearch);
                    hasSave = true;
                }
                // The emitted Boolean tells whether a row was inserted; false means the word was
                // already stored for this user.
                subscriber.onNext(hasSave);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseDefaultSubscribe<Boolean>(mView, "SAVE_HOT_WORD") {
            @Override
            public void onNext(Boolean response) {
                if (mView != null) {
                    mView.onSaveCustomerHotWordSuccessful(response);
                }
            }
        }));
    }

    @Override
    public void getHotWord(final String userId) {
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<List<CustomerSearch>>() {
            @Override
            public void call(Subscriber<? super List<CustomerSearch>> subscriber) {
                // The query has no ordering clause or limit, so every saved word for the user is
                // returned; an empty list is passed to the view as is.
                List<CustomerSearch> customerSearchList = GlobalApp.getInstance().getDaoSession().queryRaw(CustomerSearch.class, "where userId == ?",userId);
                subscriber.onNext(customerSearchList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseDefaultSubscribe<List<CustomerSearch>>(mView, "GET_HOT_WORD") {
            @Override
            public void onNext(List<CustomerSearch> response) {
                if (mView != null) {
                    mView.onLoadCustomerHotWordSuccessful(response);
                }
            }
        }));

    }
}
