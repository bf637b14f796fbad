/*
 * Drives the second-house list screen: filter state, paged loading, status changes and the user's
 * search history. The status and room-type filters are kept as selected positions into two fixed
 * label arrays, which the view reads as lists and changes through the position setters. Paged
 * lists come from ESRetrofitWrapper and are accumulated by the view through addList. The search
 * history lives in the local DAO database; each history call runs on the io scheduler and delivers
 * on the Android main thread. Every subscription is kept in mSubscriptions, and results reach the
 * view only when mView is not null.
 */
package com.galvibex.effectsoftware.data.presenter.secondhouse;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseListContract;
import com.galvibex.effectsoftware.data.db.SecondHouseSearch;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.SecondHouseListRequest;
import com.galvibex.effectsoftware.data.request.SecondHouseStatusActionRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecondHouseListPresenter extends AbsLoadMoreBasePresenter<SecondHouseListContract.IHouseListView> implements SecondHouseListContract.IHouseListPresent {

    /**
     * Tags passed to BaseDefaultSubscribe for the list load and the status update, so each call is
     * labelled with its own name.
     */
    public static final String GET_HOUSE_LIST = "house_list";
    public static final String UPDATE_STATUS = "update_status";

    /**
     * Labels shown in the status filter; the chosen index is what getCurStatusCodes returns, so
     * the order here fixes which of the numbers 0 to 3 each label stands for.
     */
    private final String[] ALL_STATUS = new String[]{"全部", "已上架", "已下架","草稿"};
    /**
     * Labels shown in the room-type filter; the selected label itself, not its index, is what
     * getCurTypeCodes returns.
     */
    private final String[] ALL_HOUSE_TYPE = new String[]{"全部", "1室", "2室", "3室", "4室","其他"};


    /**
     * Both default to 0, the first entry of each array; the setters accept any int, and the range
     * is only checked in the getters below.
     */
    private int statusCheckedPosition = 0;
    private int typeCheckedPosition = 0;

    /**
     * Only stored and read back here; it plays no part when the list request is built.
     */
    private boolean isCreatedTime = false;

    private List<SecondHouseListBean.SimpleSecondHouseBean> houseListBeans = new ArrayList(); ;

    public void clearList() {
        houseListBeans.clear();
    }

    public List<SecondHouseListBean.SimpleSecondHouseBean> getList() {
        return houseListBeans;
    }

    public void addList(List<SecondHouseListBean.SimpleSecondHouseBean> Lists) {
        houseListBeans.addAll(Lists);
    }

    public boolean isSortByCreateTime() {
        return isCreatedTime;
    }

    public void setSortByCreateTime(boolean sortByCreateTime) {
        isCreatedTime = sortByCreateTime;
    }

    /**
     * Returns the selected position itself as the status value and falls back to 0 when it is out
     * of range: position 3 gives 3, while 4 or -1 give 0.
     */
    public int getCurStatusCodes() {
        if (statusCheckedPosition < 0 || statusCheckedPosition >= ALL_STATUS.length) {
            return 0;
        }
        return statusCheckedPosition;
    }

    /**
     * Returns the selected label, or null when the position is out of range: position 2 gives
     * "2室", position 6 gives null.
     */
    public String getCurTypeCodes() {
        if (typeCheckedPosition < 0 || typeCheckedPosition >= ALL_HOUSE_TYPE.length) {
            return null;
        }
        return ALL_HOUSE_TYPE[typeCheckedPosition];
    }

    public int getStatusCheckedPosition() {
        return statusCheckedPosition;
    }

    public void setStatusCheckedPosition(int statusCheckedPosition) {
        this.statusCheckedPosition = statusCheckedPosition;
    }

    public int getTypeCheckedPosition() {
        return typeCheckedPosition;
    }

    public void setTypeCheckedPosition(int typeCheckedPosition) {
        this.typeCheckedPosition = typeCheckedPosition;
    }

    public List<String> getStatusCodesText() {
        return Arrays.asList(ALL_STATUS);
    }

    public List<String> getTypeCodesText() {
        return Arrays.asList(ALL_HOUSE_TYPE);
    }

    @Override
    public void getHouseList(final boolean refresh, String keyWord,int status, String houseType, int order, int pageNo) {
        SecondHouseListRequest request = new SecondHouseListRequest();
        // The "全部" label means no room filter and becomes an empty string; any other value,
        // including null, is sent unchanged, so "3室" stays "3室".
        request.bedroomNum = "全部".equals(houseType) ? "" : houseType;
        request.order = order;
        request.keyword = keyWord;
        request.status = status;
        request.pageNo = pageNo;
        // The caller chooses the page through pageNo; the page size is fixed at 20 and the order
        // value is passed through unchanged.
        request.pageSize = 20;
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getSecondHouseList(request)
                .subscribe(new BaseDefaultSubscribe<SecondHouseListBean>(mView, GET_HOUSE_LIST) {
                    @Override
                    public void onNext(SecondHouseListBean houseListBean) {
                        if (mView != null) {
                            mView.onLoadHouseListSuccessful(refresh, houseListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onLoadHouseListFailure(e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void updateHouseStatus(String houseId,final String status) {
        SecondHouseStatusActionRequest request = new SecondHouseStatusActionRequest(houseId,status);
        mSubscriptions.add(ESRetrofitWrapper.getInstance().updateHouseStatus(request)
                .subscribe(new BaseDefaultSubscribe<String>(mView, UPDATE_STATUS) {
                    @Override
                    public void onNext(String entity) {
                        if (mView != null) {
                            mView.onUpdateStatusResult(status ,entity);
                        }
                    }
                }));
    }


    /**
     * Tags for the three local history calls, passed to BaseDefaultSubscribe in the same way as
     * the network tags above.
     */
    private static final String GET_HOT_WORD = "GET_HOT_WORD";
    private static final String SAVE_HOT_WORD = "SAVE_HOT_WORD";
    private static final String CLEAR_HOT_WORDS = "clear_hotwords";

    @Override
    public void getHotWord(final String userId) {
        // Queries the history rows whose userId equals the given id, emits the whole list once and
        // completes; because of subscribeOn, the query runs off the main thread.
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<List<SecondHouseSearch>>() {
            @Override
            public void call(Subscriber<? super List<SecondHouseSearch>> subscriber) {
                //查找当前用户的搜索历史
                List<SecondHouseSearch> allHotWords = GlobalApp.getInstance().getDaoSession().queryRaw(SecondHouseSearch.class, "where userId == ?", userId);
                subscriber.onNext(allHotWords);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDefaultSubscribe<List<SecondHouseSearch>>(mView, GET_HOT_WORD) {
                    @Override
                    public void onNext(List<SecondHouseSearch> list) {
                        if (mView != null) {
                            mView.onLoadHouseHotWordSuccessful(list);
                        }
                    }
                }));
    }

    @Override
    public void clearHotWord() {
        // Deletes every stored search row, whatever its user, then always emits true so the view
        // is told the history is cleared.
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                GlobalApp.getInstance().getDaoSession().deleteAll(SecondHouseSearch.class);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDefaultSubscribe<Boolean>(mView, CLEAR_HOT_WORDS) {
                    @Override
                    public void onNext(Boolean b) {
                        if (mView != null) {
                            mView.onClearHotWord();
                        }
                    }
                }));
    }

    @Override
    public void saveHotWord(final String userId, final SecondHouseSearch houseSearch) {
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                //查找当前关键字是否已添加到集合中
                boolean isSaved = false;
                // Looks for a row with the same user and content, so that a repeated keyword is
                // not stored twice.
                List<SecondHouseSearch> hasKey = GlobalApp.getInstance().getDaoSession().queryRaw(SecondHouseSearch.class, "where userId == ? AND content == ?", userId, houseSearch.getContent());
                // The insert happens only when the result is non-null and empty; when a match is
                // found or the result is null, isSaved stays false, and the view receives that
                // flag in onSaveHouseHotWordSuccessful.
                if (hasKey != null && hasKey.size() == 0) {
                    //当前关键字没有记录时  保存关键字
                    GlobalApp.getInstance().getDaoSession().insert(houseSearch);
                    isSaved = true;
                }
                subscriber.onNext(isSaved);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDefaultSubscribe<Boolean>(mView, SAVE_HOT_WORD) {
                    @Override
                    public void onNext(Boolean saved) {
                        if (mView != null) {
                            mView.onSaveHouseHotWordSuccessful(saved);
                        }
                    }
                }));
    }
}
