/*
 * Holds string constants: one storage file name, the key names for user, login, messaging, cache
 * and counter entries, and two marker values for the guide flag. Callers use these names instead
 * of literals, so every access to an entry uses the same spelling. Each field is a public static
 * final String set from a literal. That makes it a compile-time constant copied into each class
 * that uses it, so after changing a value, recompile those classes.
 */
package com.galvibex.effectsoftware.common;

public class SharedPrefsConstant {

    // sp文件名
    public static final String SHARED_NAME = "share_effect_softWare";

    //升级文件路径
    public static final String UPGRADE_FILEPATH = "upgrade_filepath";

    //用户信息存放key值
    public static final String KEY_LOGIN_INFO = "login_info";

    /**
     * Some values repeat their field's name in upper case, while others are camelCase or
     * snake_case. The string value, not the field name, is the key.
     */
    public static final String KEY_USER_MINE_INFO = "KEY_USER_MINE_INFO";

    public static final String KEY_USER_LOOK_YS_STATUS = "KEY_USER_LOOK_YS_STATUS";

    public static final String KEY_USER_REPORT_STATUS_STATUS = "KEY_USER_REPORT_STATUS_STATUS";

    public static final String KEY_USER_INFO = "user_info";

    public static final String KEY_USER_ID = "userId";
    // 用户登录access_token
    public static final String KEY_TOKEN = "token";

    //是否已经登录
    public static final String KEY_USER_IS_lOGIN = "isLogin";

    public static final String KEY_USER_OPER_ID = "operId";

    public static final String KEY_USER_STATE = "state";

    //用户手机号
    public static final String KEY_USER_MOBILE = "mobile";

    public static final String KEY_USER_WORKSTATE = "workState";

    //姓名
    public static final String KEY_USER_OPER_NAME = "fullName";

    public static final String KEY_HOUSE_CAN_SEE = "house_can_see";

    /**
     * The key string is "boroughId", whatever the field is called. Renaming the field keeps the
     * key, but entries written under the old string are not found under a new one.
     */
    public static final String KEY_USER_PROJECT_ID = "boroughId";

    public static final String KEY_USER_PROJECT_NAME = "boroughName";

    //性别
    public static final String KEY_USER_SEX = "sex";

    //用户头像
    public static final String KEY_USER_FACEIMAGE = "key_user_faceImage";

    public static final String KEY_NIM_TOKEN = "nim_token";

    public static final String KEY_NIM_USER_NAME = "nim_user_name";

    public static final String KEY_NIM_APP_KEY = "nim_app_key";

    public static final String KEY_USER_APP_DEVICE = "appDevice";

    //用户微信分享图片
    public static final String USER_SHARE_CARD_PREW = "user_share_card_prew";

    //微聊的未读消息数量
    public static final String WXTALK_UNREAD_COUNT = "WXTalkUnReadCount";

    //网易云信的未读消息数量
    public static final String WXTALK_YX_UNREAD_COUNT = "WXTalkYXUnReadCount";

    //城市的缓存key
    public static final String KEY_CITY_CACHE = "KEY_CITY_CACHE";

    public static final String KEY_PROVINCE_CITY_CACHE = "KEY_PROVINCE_CITY_CACHE";

    public static final String KEY_BUILD_HOUSE_DICT_CACHE = "KEY_BUILD_HOUSE_DICT_CACHE";

    public static final String KEY_GUIDE_IS_NEED_SHOW = "KEY_GUIDE_IS_NEED_SHOW";

    /**
     * This value and VALUE_GUIDE_UN_NEED_SHOW are two distinct strings for the guide flag, so a
     * comparison tells them apart only if both sides use the same constant.
     */
    public static final String VALUE_GUIDE_NEED_SHOW = "VALUE_GUIDE_NEED_SHOW";

    public static final String VALUE_GUIDE_UN_NEED_SHOW = "VALUE_GUIDE_UN_NEED_SHOW";

    public static final String KEY_PROJECT_INFO = "projectInfo";

    public static final String KEY_MY_CUSTOMER = "myCustomer";

    public static final String KEY_TODAY_CALL = "todayCall";

    public static final String KEY_TOTAL_CALL = "totalCall";

    public static final String KEY_TODAY_ROB = "todayRob";

    public static final String KEY_TOTAL_ROB = "totalRob";


}
