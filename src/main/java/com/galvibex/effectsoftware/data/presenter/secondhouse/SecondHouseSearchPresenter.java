/*
 * Drives a second-hand house search screen. Network calls through ESRetrofitWrapper fetch nearby
 * areas, area search results and province/city data, and submit new houses. Search history ("hot
 * words") lives in the local DAO session, where it is read, saved and cleared on an io thread with
 * results delivered on the main thread. Each result reaches the view through mView, which is
 * null-checked before every call, and every Subscription is added to the inherited mSubscriptions.
 * Province/city data is cached in UserDataCacheManager with an uptime stamp and reused for up to
 * one minute.
 */
package com.galvibex.effectsoftware.data.presenter.secondhouse;

import android.os.SystemClock;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseSearchContract;
import com.galvibex.effectsoftware.data.db.SecondHouseSearch;
import com.galvibex.effectsoftware.data.entity.house.ProvinceCityCacheInfo;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.SecondAreaSearchRequest;
import com.galvibex.effectsoftware.data.request.house.LoadProvinceCityRequest;
import com.galvibex.effectsoftware.data.request.house.SaveNewHouseRequest;
import com.galvibex.effectsoftware.data.request.shop.SecondNearAreaRequest;
import com.galvibex.effectsoftware.data.response.SecondAreaSearchResponse;
import com.galvibex.effectsoftware.data.response.house.ProvinceCityInfo;
import com.galvibex.effectsoftware.data.response.house.SecondHouseCreateInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecondHouseSearchPresenter extends AbsLoadMoreBasePresenter<SecondHouseSearchContract.ISecondHouseSearchView>
        implements SecondHouseSearchContract.ISecondHouseSearchPresent, SecondHouseSearchContract.ISecondHouseCreateBusiness {

    /**
     * Public tag that clearHotWord hands to BaseDefaultSubscribe, unlike the inline string tags
     * used by the other hot-word calls.
     */
    public static final String CLEAR_HOT_WORD = "clear_hotwords";

    /**
     * Cache lifetime in milliseconds, 60 * 1000 = 60000, i.e. one minute, compared against
     * SystemClock.uptimeMillis differences in isExpire.
     */
    public static final long CITY_PROVINCE_DATE_EXPIRE = 60 * 1000;

    /**
     * Search results accumulated for the caller. loadFromNet never writes here, so the list
     * changes only through clearList and addList, and getList returns this same instance rather
     * than a copy.
     */
    private List<SecondAreaSearchResponse> secondSearchResponses = new ArrayList<>();


    @Override
    public void getNearAreaData(SecondNearAreaRequest request) {
        // No scheduler operators are applied here, unlike the DAO-backed calls below, so callbacks
        // run on whatever threads the wrapper's observable uses. The tag passed is an empty
        // string.
        Subscription subscription = ESRetrofitWrapper.getInstance().getNearAreaData(request)
                .subscribe(new BaseDefaultSubscribe<List<SecondAreaSearchResponse>>(mView,"") {

                    @Override
                    public void onNext(List<SecondAreaSearchResponse> houseInfo) {
                        if (mView != null){
                            mView.onGetNearAreaSuccessful(houseInfo);
                        }
                    }

                    // Overriding onError replaces BaseDefaultSubscribe's error handling for this
                    // call, and only the message text is reported.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.onGetNearAreaFail(e.getMessage());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }





    @Override
    public void searchByArea( boolean refresh , SecondAreaSearchRequest request) {
        // Thin delegate: every search goes to the network, with no local cache step.
        loadFromNet(refresh, request);
    }

    /**
     * The refresh flag does not change the request. It is only carried through the closure into
     * onSearchAreaResult, so the view learns which kind of load produced the list.
     */
    private void loadFromNet(boolean refresh , SecondAreaSearchRequest request) {
        Subscription subscription = ESRetrofitWrapper.getInstance().searchSecondAreaList(request)
                .subscribe(new BaseDefaultSubscribe<List<SecondAreaSearchResponse>>(mView,"") {

                    @Override
                    public void onNext(List<SecondAreaSearchResponse> houseInfo) {
                        if (mView != null){
                            mView.onSearchAreaResult(refresh,houseInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.onSearchAreaResultFail(e.getMessage());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void clearList() {
        secondSearchResponses.clear();
    }

    /**
     * Appends in order; passing null makes addAll throw NullPointerException.
     */
    public void addList(List<SecondAreaSearchResponse> list) {
        secondSearchResponses.addAll(list);
    }

    public List<SecondAreaSearchResponse> getList() {
        return secondSearchResponses;
    }


    @Override
    public void getHotWord(final String userId) {
        // The raw query runs on an io thread via subscribeOn, and the list is handed to the view
        // on the main thread via observeOn. Only onNext is overridden, so a failure in the query
        // goes to BaseDefaultSubscribe's onError with the "GET_HOT_WORD" tag.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<SecondHouseSearch>>() {
            @Override
            public void call(Subscriber<? super List<SecondHouseSearch>> subscriber) {
                // queryRaw takes the clause that follows the table name; the single ? is bound to
                // userId, so only that user's rows come back.
                List<SecondHouseSearch> result = GlobalApp.getInstance().getDaoSession().queryRaw(SecondHouseSearch.class, "where userId == ?", userId);

                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDefaultSubscribe<List<SecondHouseSearch>>(mView, "GET_HOT_WORD") {

                    @Override
                    public void onNext(List<SecondHouseSearch> list) {
                        if (mView != null) {
                            mView.onLoadHouseHotWordSuccessful(list);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void clearHotWord() {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // deleteAll has no where-clause, so rows for every userId are removed, not only
                // the current user's.
                GlobalApp.getInstance().getDaoSession().deleteAll(SecondHouseSearch.class);
                // The view is notified from onNext, so emitting true triggers onClearHotWord.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDefaultSubscribe<Boolean>(mView, CLEAR_HOT_WORD) {

                    @Override
                    public void onNext(Boolean result) {
                        if (mView != null) {
                            mView.onClearHotWord();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void saveHotWord(final String userId, final SecondHouseSearch search) {
        // Inserts the search only when no row with the same userId and content exists, so repeated
        // searches are not stored twice. The Boolean tells the view whether an insert happened.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = false;
                List<SecondHouseSearch> list = GlobalApp.getInstance().getDaoSession().queryRaw(SecondHouseSearch.class, "where userId == ? AND content == ?", userId, search.getContent());
                // A null query result and a non-empty result both leave result false with nothing
                // inserted. For example, saving "A" twice for the same user reports true, then
                // false.
                if (list != null && list.size() == 0) {
                    GlobalApp.getInstance().getDaoSession().insert(search);
                    result = true;
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDefaultSubscribe<Boolean>(mView, "SAVE_HOT_WORD") {
                    @Override
                    public void onNext(Boolean result) {
                        if (mView != null) {
                            mView.onSaveHouseHotWordSuccessful(result);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadProvinceCity(LoadProvinceCityRequest request) {
        // There are three paths. With no cache, or with a cache older than one minute, the data
        // comes from the network. Otherwise the cached list goes to the view synchronously on the
        // calling thread, and no request is made.
        ProvinceCityCacheInfo cacheInfo = UserDataCacheManager.getInstance().getPorvinceCityData();
        if ( cacheInfo == null ){
            loadProvinceCityFromNet(request);
        } else {
            boolean isExpire = isExpire(cacheInfo.saveTime);
            if (isExpire){
                loadProvinceCityFromNet(request);
            }else{
                if ( mView != null ){
                    mView.loadProvinceCitySuccess(cacheInfo.mProvinceCityInfoList);
                }
            }
        }
    }

    @Override
    public void saveNewHouse(SaveNewHouseRequest request) {
        // Title and address are read from the request before the call, so that onNext can copy
        // them onto the returned SecondHouseCreateInfo.
        final String houseTitle = request.title;
        final String boroughAddress = request.boroughAddress;

        Subscription subscription = ESRetrofitWrapper.getInstance().createHouse(request)
                .subscribe(new Observer<SecondHouseCreateInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // An APIException carries the server's code and message. Any other
                        // Throwable is reported with code "-1" and its own message.
                        if (error instanceof ESRetrofitUtil.APIException) {
                            if ( mView != null ){
                                mView.saveNewHouseFail(((ESRetrofitUtil.APIException) error).code, ((ESRetrofitUtil.APIException) error).message);
                            }
                        } else {
                            if ( mView != null ){
                                mView.saveNewHouseFail("-1", error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(SecondHouseCreateInfo secondHouseCreateInfo) {
                        // A null response skips the copy but is still passed to
                        // saveNewHouseSuccess.
                        if ( secondHouseCreateInfo != null ){
                            secondHouseCreateInfo.addr = boroughAddress;
                            secondHouseCreateInfo.title = houseTitle;
                        }
                        if ( mView != null ){
                            mView.saveNewHouseSuccess(secondHouseCreateInfo);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void loadProvinceCityFromNet(LoadProvinceCityRequest request) {
        Subscription subscription = ESRetrofitWrapper.getInstance().loadProvinceCity(request)
                .subscribe(new Observer<List<ProvinceCityInfo>>() {
                    @Override
                    public void onCompleted() {
                        // unused
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Same error mapping as saveNewHouse: the server code and message for an
                        // APIException, otherwise "-1".
                        if (error instanceof ESRetrofitUtil.APIException) {
                            if ( mView != null ){
                                mView.loadProvinceCityFail(((ESRetrofitUtil.APIException) error).code, ((ESRetrofitUtil.APIException) error).message);
                            }
                        } else {
                            if ( mView != null ){
                                mView.loadProvinceCityFail("-1", error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(List<ProvinceCityInfo> list) {
                        // Each network success overwrites the cache and its timestamp, which
                        // restarts the one-minute window.
                        saveProvinceCache(list);
                        if ( mView != null ){
                            mView.loadProvinceCitySuccess(list);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    private void saveProvinceCache(List<ProvinceCityInfo> list) {
        // uptimeMillis counts from boot. isExpire reads the same clock, so the subtraction there
        // compares values on one time base.
        long currentTime = SystemClock.uptimeMillis();

        ProvinceCityCacheInfo provinceCityCacheInfo = new ProvinceCityCacheInfo();
        provinceCityCacheInfo.saveTime = currentTime;
        provinceCityCacheInfo.mProvinceCityInfoList = list;

        UserDataCacheManager.getInstance().setPorvinceCityData(provinceCityCacheInfo);
    }

    private boolean isExpire(long saveTime){
        long currentTime = SystemClock.uptimeMillis();
        // The comparison is strictly greater. With saveTime 100000 and now 160000, the difference
        // is exactly 60000 and the cache is still fresh. At 170000, the difference of 70000
        // exceeds the limit and a reload follows.
        return currentTime - saveTime > CITY_PROVINCE_DATE_EXPIRE;
    }
}
