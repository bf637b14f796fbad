package com.galvibex.effectsoftware.data.cache;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.melvetix.utils.log.QLog;

import com.norvoTro.utils.JsonUtils;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.data.entity.house.BuildHouseDict;
import com.galvibex.effectsoftware.data.entity.house.ProvinceCityCacheInfo;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.utils.SpManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zaaach.citypicker.model.City;

import static com.galvibex.effectsoftware.common.SharedPrefsConstant.KEY_BUILD_HOUSE_DICT_CACHE;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.KEY_CITY_CACHE;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.KEY_GUIDE_IS_NEED_SHOW;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.KEY_LOGIN_INFO;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.KEY_PROVINCE_CITY_CACHE;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.KEY_USER_ID;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.KEY_USER_IS_lOGIN;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.KEY_USER_LOOK_YS_STATUS;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.KEY_USER_REPORT_STATUS_STATUS;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.WXTALK_UNREAD_COUNT;
import static com.galvibex.effectsoftware.common.SharedPrefsConstant.WXTALK_YX_UNREAD_COUNT;

/**
 * Typed wrapper over SpManager. Setters store JSON or primitives under SharedPrefsConstant keys;
 * getters return null, false or 0 when nothing is stored.
 */
public class UserDataCacheManager {


    /**
     * Holder idiom: the JVM creates mInstance once, on first use of CacheHolder, with no explicit
     * locking.
     */
    public static class CacheHolder {
        private static UserDataCacheManager mInstance = new UserDataCacheManager();

        public static UserDataCacheManager getInstance() {
            return mInstance;
        }
    }

    /**
     * Private so getInstance is the only way to reach the single instance.
     */
    private UserDataCacheManager() {
    }

    public static UserDataCacheManager getInstance() {
        return CacheHolder.getInstance();
    }

    /**
     * 保存登录信息
     *
     * @param loginInfo
     */
    public void saveLoginInfo(LoginInfo loginInfo) {
        // A null login leaves both the stored JSON and the logged-in flag unchanged.
        if (loginInfo != null) {
            //保存用户信息
            SpManager.getInstance().put(KEY_LOGIN_INFO, JsonUtils.toJsonString(loginInfo));
            SpManager.getInstance().put(KEY_USER_IS_lOGIN, true);
        }
    }

    /**
     * 保存 userlook status
     */
    public void saveUserLookYSSTatus(boolean lookYSStatus) {
        SpManager.getInstance().put(KEY_USER_LOOK_YS_STATUS, lookYSStatus);
    }

    //獲取user lookys Status
    public boolean getUserLookYSSTatus() {
        // Returns false when the flag was never saved.
        return SpManager.getInstance().get(KEY_USER_LOOK_YS_STATUS, false);
    }

    /**
     * 保存 userReport status
     */
    public void saveUserReportStatus(boolean boolReportStatus) {
        SpManager.getInstance().put(KEY_USER_REPORT_STATUS_STATUS, boolReportStatus);
    }

    //獲取user report Status
    public boolean getUserReportStatus() {
        return SpManager.getInstance().get(KEY_USER_REPORT_STATUS_STATUS, false);
    }


    public void saveUserId(String userId) {
        // Null or empty ids are ignored rather than overwriting the stored one.
        if (!TextUtils.isEmpty(userId)) {
            SpManager.getInstance().put(KEY_USER_ID, userId);
        }
    }

    //獲取userId
    public String getUserId() {
        return SpManager.getInstance().get(KEY_USER_ID);
    }

    //獲取登录信息
    public LoginInfo getLoginInfo() {
        String loginInfoStr = SpManager.getInstance().get(KEY_LOGIN_INFO);
        // Logout stores "" here, so empty means no login and returns null without parsing.
        if (!TextUtils.isEmpty(loginInfoStr)) {
            return JsonUtils.gsonToBean(loginInfoStr, LoginInfo.class);
        }
        return null;
    }

    //获取token
    public String getToken() {
        // The token lives inside the stored LoginInfo JSON, so it is null whenever getLoginInfo is
        // null.
        LoginInfo loginInfo = getLoginInfo();
        String token = null;
        if (loginInfo != null) {
            token = loginInfo.token;
        }
        return token;
    }

    //登录状态
    public boolean isLogin() {
        return SpManager.getInstance().get(KEY_USER_IS_lOGIN, false);
    }

    // 退出并且清空用户数据
    public void logoutAndClearUserInfo() {
        // Values are overwritten rather than removed: counts become 0 and login JSON becomes "",
        // which the getters read as none.
        SpManager.getInstance().put(WXTALK_UNREAD_COUNT, 0);
        SpManager.getInstance().put(WXTALK_YX_UNREAD_COUNT, 0);
        SpManager.getInstance().put(KEY_LOGIN_INFO, "");
    }

    /**
     * 保存微聊的未读消息数量
     *
     * @param count
     */
    public void setWXTalkUnReadCount(int count) {
        SpManager.getInstance().put(WXTALK_UNREAD_COUNT, count);
    }


    /**
     * 获取微聊的未读消息数量
     *
     * @return
     */
    public int getWXTalkUnReadCount() {

        // Returns 0 when no count was ever saved.
        return SpManager.getInstance().get(WXTALK_UNREAD_COUNT, 0);
    }

    /**
     * 保存城区缓存信息
     *
     * @param porvinceCityCacheInfo
     */
    public void setPorvinceCityData(ProvinceCityCacheInfo porvinceCityCacheInfo) {
        String cache = JsonUtils.toJsonString(porvinceCityCacheInfo);
        SpManager.getInstance().put(KEY_PROVINCE_CITY_CACHE, cache);
    }

    /**
     * 获取城区缓存信息
     *
     * @return
     */
    public ProvinceCityCacheInfo getPorvinceCityData() {
        String cache = SpManager.getInstance().get(KEY_PROVINCE_CITY_CACHE);
        // Covers both never-saved and cleared caches; either way the result is null.
        if (!TextUtils.isEmpty(cache)) {
            return JsonUtils.gsonToBean(cache, ProvinceCityCacheInfo.class);
        }
        return null;
    }


    /**
     * 保存搜索字典信息
     *
     * @param buildHouseDict
     */
    public void setHouseDictData(BuildHouseDict buildHouseDict) {
        String cache = JsonUtils.toJsonString(buildHouseDict);
        SpManager.getInstance().put(KEY_BUILD_HOUSE_DICT_CACHE, cache);
    }

    /**
     * 获取搜索字典信息
     *
     * @return
     */
    public BuildHouseDict getHouseDictData() {
        String cache = SpManager.getInstance().get(KEY_BUILD_HOUSE_DICT_CACHE);
        if (!TextUtils.isEmpty(cache)) {
            return JsonUtils.gsonToBean(cache, BuildHouseDict.class);
        }
        return null;
    }

    /**
     * 保存城市缓存信息
     *
     * @param city
     */
    public void setCityData(City city) {
        String cache = JsonUtils.toJsonString(city);
        SpManager.getInstance().put(KEY_CITY_CACHE, cache);
    }

    public void clearCityData() {
        // Stores "" instead of removing the key; getCityData treats it as no city.
        SpManager.getInstance().put(KEY_CITY_CACHE, "");
    }

    /**
     * 获取城市缓存信息
     *
     * @return
     */
    public City getCityData() {
        String cache = SpManager.getInstance().get(KEY_CITY_CACHE);
        if (!TextUtils.isEmpty(cache)) {
            return JsonUtils.gsonToBean(cache, City.class);
        }
        return null;
    }

    public String getCityId() {
        City city = getCityData();
        // Returns null when no city is cached.
        if (city != null) {
            return city.getCode();
        }
        return null;
    }

    /**
     * 保存网易云信的未读消息数量
     *
     * @param count
     */
    public void setWXTalkYXUnReadCount(int count) {
        SpManager.getInstance().put(WXTALK_YX_UNREAD_COUNT, count);
    }

    /**
     * 获取网易云信的未读消息数量
     *
     * @return
     */
    public int getWXTalkYXUnReadCount() {

        return SpManager.getInstance().get(WXTALK_YX_UNREAD_COUNT, 0);
    }

    /**
     * Clears local login data and the city cache first, then logs out of the NIM auth service,
     * then opens the login screen.
     */
    public void tokenInvalidTip(final Context context) {
        QLog.t("LogOut").i("tokenInvalidTip");
        logoutAndClearUserInfo();
        UserDataCacheManager.getInstance().clearCityData();
        NIMClient.getService(AuthService.class).logout();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen. With CLEAR_TASK it empties the
        // back stack, so Back cannot return to logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // 设置是否显示引导显示状态
    public void setIsShowGuideState(String isShowGuideState) {
        // Stores whatever string is passed; the VALUE_GUIDE_ constants are the defined values.
        SpManager.getInstance().put(KEY_GUIDE_IS_NEED_SHOW, isShowGuideState);
    }

    //获取是否显示状态
    public String getIsShowGuideState() {
        return SpManager.getInstance().get(KEY_GUIDE_IS_NEED_SHOW);
    }

}
