/*
 * Supplies the building/house dictionary to the view. A cached copy is served while it is under a
 * minute old; otherwise the dictionary is fetched from the network. A fresh network result is
 * stamped with the current uptime and stored in UserDataCacheManager before the view sees it, so a
 * later loadBuildHouseDict call within the window skips the request. Failures reach
 * onLoadBuildHouseDictFail with the server code, or "-1" for non-API errors.
 */
package com.galvibex.effectsoftware.data.presenter.house;

import android.os.SystemClock;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.house.IBuildHouseDictContract;
import com.galvibex.effectsoftware.data.entity.house.BuildHouseDict;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class BuildHouseDictPresenter extends AbsBasePresenter<IBuildHouseDictContract.IHomeStatisticView> {

  /**
   * Cache lifetime in milliseconds, compared against differences of SystemClock.uptimeMillis
   * values: 60000 ms is one minute.
   */
  public static final long HOUSE_DICT_CACHE_EXPIRE = 60000;

  public void loadBuildHouseDict() {
    BuildHouseDict dict = UserDataCacheManager.getInstance().getHouseDictData();
    if (dict == null) {
      loadHouseDictFromNet();
    } else {
      // The entry is checked for age only when it exists; a missing entry and an expired entry
      // both trigger the same network load.
      if (isExpire(dict.saveTime)) {
        loadHouseDictFromNet();
      } else {
        if (mView != null) {
          mView.onLoadBuildHouseDictSuccess(dict);
        }
      }
    }

  }

  private void loadHouseDictFromNet() {
    mSubscriptions.add(
        ESRetrofitWrapper.getInstance().loadBuildHouseDict().subscribe(new Subscriber<BuildHouseDict>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            if (e instanceof ESRetrofitUtil.APIException) {
              if (mView != null) {
                mView.onLoadBuildHouseDictFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
              }
            } else {
              if (mView != null) {
                mView.onLoadBuildHouseDictFail("-1", e.getMessage());
              }
            }
          }

          @Override
          public void onNext(BuildHouseDict buildHouseDict) {
            // The dictionary is cached before the view check, so it is kept even when no view is
            // attached.
            saveHouseDictCache(buildHouseDict);
            if (mView != null) {
              mView.onLoadBuildHouseDictSuccess(buildHouseDict);
            }
          }
        })
    );
  }

  private void saveHouseDictCache(BuildHouseDict buildHouseDict) {
    buildHouseDict.saveTime = SystemClock.uptimeMillis();
    UserDataCacheManager.getInstance().setHouseDictData(buildHouseDict);
  }

  /**
   * The comparison is strictly greater. For an entry saved at uptime 100000, it is still fresh at
   * 160000 (difference 60000) and expired at 160001.
   */
  private boolean isExpire(long time) {
    return SystemClock.uptimeMillis() - time > HOUSE_DICT_CACHE_EXPIRE;
  }
}
