/*
 * Holds the relative request paths of the server API as string constants, with no scheme or host.
 * Most entries join one of six version prefixes (private 1.0, 1.2, 1.3.2, 1.4, 1.4.1 and public
 * 1.3.0) with a resource path. CLIENT_FOLLOW and the two weixinCust paths are instead written as
 * complete literals. USER_HOUSE_DETAIL and CLIENT_DETAIL contain a literal {id} segment, so they
 * are templates rather than finished paths. The class has no methods and no state beyond these
 * constants.
 */
package com.galvibex.effectsoftware.net;

/**
 * @Description 接口地址常量
 */
public class ApiUrlConstant {
    /**
     * Base for the private 1.0 endpoints, which make up most of the constants below. Because it
     * ends with a slash, the suffixes appended to it are written without a leading one: for
     * example, HTTP_COMMON_PATH + "client/list" gives "app/api/private/1.0/client/list".
     */
    public static final String HTTP_COMMON_PATH = "app/api/private/1.0/";
    /**
     * Prefixes only the two house-single endpoints, HOUSE_LIST_SAVE and HOUSE_LIST_USE_EXPRESS.
     */
    public static final String HTTP_COMMON_PATH_1_4 = "app/api/private/1.4/";
    /**
     * Prefixes only the two liaoguest endpoints, LOAD_HOUSE_NEWS_INDEX_TOP and
     * LOAD_HOUSE_NEWS_INDEX_LIST.
     */
    public static final String HTTP_COMMON_PATH_1_4_1 = "app/api/private/1.4.1/";
    /**
     * Holds version 1.2 and prefixes the four quick-reply endpoints: list, save, delete and sort.
     */
    public static final String HTTP_COMMON_PATH_TWO = "app/api/private/1.2/";
    /**
     * The only prefix constant under public rather than private; it backs the two app_poster
     * endpoints, the poster list and the count update.
     */
    public static final String HTTP_COMMON_PATH_1_3_0 = "app/api/public/1.3.0/";
    /**
     * Backs the store-group-detail and myStore endpoints. ADD_SHOP_GROUP_DETAIL and
     * SHOP_GROUP_DETAIL_CREATE both resolve to "app/api/private/1.3.2/store-group-detail/create".
     * ADD_RETIAIL_SHOP_GROUP uses the 1.0 prefix instead, so editing this constant does not move
     * it.
     */
    public static final String HTTP_COMMON_PATH_1_3_2 = "app/api/private/1.3.2/";

    /**
     * All of these are compile-time constant expressions, so Java folds each concatenation into
     * one string and inlines it into the classes that read it. After changing any prefix, those
     * classes must be recompiled to pick up the new path. This entry resolves to
     * "app/api/private/1.0/user-house/activation/save".
     */
    public static final String ACTIVATION_SAVE = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/activation/save";
    /**
     * 楼盘动态详情
     */
    public static final String LOAD_HOUSE_DY_DETAIL = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit/dynamic/info";
    /**
     * 获取楼盘动态列表
     */
    public static final String LOAD_HOUSE_DY_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit/boroughdetail/dynamics";

    /**
     * 报备详情
     */
    public static final String LOAD_REPORT_DETAIL = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit";

    /**
     * 报备成功
     */
    public static final String LOAD_REPORT_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit/list";

    /**
     * 报备成交查询
     */
    public static final String REPORT_DEAL_INFO = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit/getDealInfo";
    /**
     * 楼盘楼报备接口
     */
    public static final String LOAD_RETAIL_DETAIL = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit/boroughdetail";
    /**
     * 报备后获取列表
     */
    public static final String LOAD_RETAIL_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit/new-borough-list";
    /**
     * 获取省份城市列表
     */
    public static final String LOAD_PROVINCE_CITY = ApiUrlConstant.HTTP_COMMON_PATH + "/user-house/cities";

    /**
     * 获取区域列表
     */
    public static final String LOAD_AREA_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "/user-house/area/list";
    /**
     * 获取区县列表
     */
    public static final String DISTRICT_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/district/list";
    /**
     * 房源字典
     */
    public static final String HOUSE_DICTS = ApiUrlConstant.HTTP_COMMON_PATH + "/user-house/housedicts";

    /**
     * 房源列表
     */
    public static final String USER_HOUSE_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/list";
    /**
     * 更新房源状态
     */
    public static final String USER_HOUSE_UPDATE_STATUS = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/update-status";
    /**
     * 更新加或降低房租价格
     */
    public static final String HOUSE_UPDATE_KEY_PRICE = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/update-keyorprice";

    /**
     * 房源详情
     */
    public static final String USER_HOUSE_DETAIL = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/{id}";
    /**
     * 附近区域
     */
    public static final String USER_HOUSE_NEAR_AREA = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/nearareas";
    /**
     * 创建房源
     */
    public static final String SAVE_CREATE_HOUSE = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/save";

    /**
     * 修改用户信息
     */
    public static final String SAVE_UPDATE = ApiUrlConstant.HTTP_COMMON_PATH + "client/save-update";
    /**
     * 标签搜索
     */
    public static final String LABEL_FOR_EDIT = ApiUrlConstant.HTTP_COMMON_PATH + "client/label-for-edit";
    /**
     * Sits under the same client/ path as LABEL_FOR_EDIT and resolves to
     * "app/api/private/1.0/client/label-search".
     */
    public static final String LABEL_SEARCH = ApiUrlConstant.HTTP_COMMON_PATH + "client/label-search";
    /**
     * 客户详情
     */
    public static final String CLIENT_DETAIL = ApiUrlConstant.HTTP_COMMON_PATH + "client/{id}";
    /**
     * 关注
     */
    public static final String CLIENT_FOLLOW = "api/private/1.0/client/follow";
    /**
     * 用户电话记录 --点击拨打电话成功之后
     */
    public static final String PHONE_CALL_SETTING = ApiUrlConstant.HTTP_COMMON_PATH + "myMission/archive";
    /**
     * 待拨打电话列表
     */
    public static final String WAIT_CALL_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "myMission/waitCallList";

    /**
     * 客户列表
     */
    public static final String CLIENT_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "client/list";
    /**
     * Built on the 1.0 prefix under locus/, giving "app/api/private/1.0/locus/list".
     */
    public static final String CUSTOMER_STEP = ApiUrlConstant.HTTP_COMMON_PATH + "locus/list";
    /**
     * 更改标星
     */
    public static final String UP_STAR = ApiUrlConstant.HTTP_COMMON_PATH + "client/upstar";
    /**
     * 活动条
     */
    public static final String MISSION_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "myMission/missionList";
    /**
     * 主页顶部统计信息
     */
    public static final String HOME_STATISTIC_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "homePage/visit-info/find";
    /**
     * 获取楼盘列表--我的报备查询页面
     */
    public static final String LOAD_BOROUGH_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "client/boroughList";


    /**
     * 获取关注列表
     */
    public static final String FOLLOW_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "follow/list";
    /**
     * 添加关注
     */
    public static final String FOLLOW_ADD = ApiUrlConstant.HTTP_COMMON_PATH + "follow/add";
    /**
     * 余粮详情
     */
    public static final String USER_HOUSE_AREA = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/area";
    /**
     * Shares the user-house/ path with USER_HOUSE_AREA above and resolves to
     * "app/api/private/1.0/user-house/tags".
     */
    public static final String USER_HOUSE_TAGS = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/tags";
    /**
     * 修改客户信息
     */
    public static final String MODIFY_CLIENT_INFO = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit/mobile";
    /**
     * 报备列表数据及筛选接口
     */
    public static final String REPORT_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "reporting/reportinglist";
    /**
     * 塞报备数据
     */
    public static final String REPORTING_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "reporting/getclientreportinglist";
    /**
     * 编辑/新增报备
     */
    public static final String REPORT_ADD_UPDATE = ApiUrlConstant.HTTP_COMMON_PATH + "reporting/addorupdate";
    /**
     * 根据楼盘名称搜索最匹配的列表中的楼盘，以及相关联的楼盘
     */
    public static final String GET_BOROUGH_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "reporting/getBoroughList";
    /**
     * 获取房源图片（声音）
     */
    public static final String USER_MEDIA_LIST = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/media-list";
    /**
     * 保存精选房源信息
     */
    public static final String HOUSE_LIST_SAVE = ApiUrlConstant.HTTP_COMMON_PATH_1_4 + "house-single/save";
    /**
     * 获取精选房源信息
     */
    public static final String HOUSE_LIST_USE_EXPRESS = ApiUrlConstant.HTTP_COMMON_PATH_1_4 + "house-single/useExpress";
    /**
     * 房源分享--生成URL
     */
    public static final String USER_ERSHOUSE_SHARE = ApiUrlConstant.HTTP_COMMON_PATH + "user-house/share";

    //热门线索列表
    public static final String LOAD_HOUSE_NEWS_INDEX_TOP = ApiUrlConstant.HTTP_COMMON_PATH_1_4_1 + "liaoguest/handList";

    //获取专属线索列表，及热门/我的推荐/我的跟进/我的关注的专属线索
    public static final String LOAD_HOUSE_NEWS_INDEX_LIST = ApiUrlConstant.HTTP_COMMON_PATH_1_4_1 + "liaoguest/list";

    //获取常用语列表
    public static final String QUICK_REPLY_LIST = ApiUrlConstant.HTTP_COMMON_PATH_TWO + "quick-reply/list";

    //新增或修改常用语列表，修改ID不能为空id，新增常用语时ID无需传入id
    public static final String QUICK_REPLY_SAVE = ApiUrlConstant.HTTP_COMMON_PATH_TWO + "quick-reply/save";

    //删除常用语
    public static final String QUICK_REPLY_DELETE = ApiUrlConstant.HTTP_COMMON_PATH_TWO + "quick-reply/delete";

    //修改常用语顺序
    public static final String QUICK_REPLY_SORT = ApiUrlConstant.HTTP_COMMON_PATH_TWO + "quick-reply/sort";

    //海报列表
    public static final String LOAD_BILL_PAGE_LIST = ApiUrlConstant.HTTP_COMMON_PATH_1_3_0 + "app_poster/appPosterList";

    //更新分享/打印次数
    public static final String UPDATE_BILL_COUNT = ApiUrlConstant.HTTP_COMMON_PATH_1_3_0 + "app_poster/update";
    /**
     * 获取网易云信的用户ID
     */
    public static final String WEI_XIN_GET_OPE_ID = "app/api/public/1.0/weixinCust/selectAccid";

    /**
     * Written as a full literal on the public 1.0 path, like WEI_XIN_GET_OPE_ID above, so changing
     * any prefix constant leaves both of these paths unchanged.
     */
    public static final String WEI_XIN_SEND_MSG = "app/api/public/1.0/weixinCust/sendMessage";

    /**
     * 保存/创建看房券信息
     */
    public static final String SAVE_VISIT_TICKET = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit/saveVisitTickets";

    /**
     * 新建/复制组合
     */
    public static final String ADD_SHOP_GROUP_DETAIL = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "store-group-detail/create";

    /**
     * 添加组合至门店（含商城房源创建组合，其中组合名称传floorName）
     */
    public static final String ADD_RETIAIL_SHOP_GROUP = ApiUrlConstant.HTTP_COMMON_PATH + "estimate-visit/boroughdetail/addtomystore";

    /**
     * 楼盘详情 创建组合= 组合详情创建组合
     */
    public static final String SHOP_GROUP_DETAIL_CREATE = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "store-group-detail/create";

    /**
     * 删除店铺组合
     */
    public static final String DEL_SHOP_GROUP_DETAIL = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "store-group-detail/delete";

    /**
     * 更新店铺排序
     */
    public static final String SORT_SHOP_GROUP_DETAIL = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "store-group-detail/sort";

    /**
     * 添加默认组合 接口为添加组合
     */
    public static final String ADD_SHOP_GROUP = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "myStore/addGroup";

    /**
     * 删除组合
     */
    public static final String DEL_SHOP_GROUP = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "myStore/delGroup";

    /**
     * 编辑组合名称
     */
    public static final String EDIT_SHOP_GROUP = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "myStore/editName";

    /**
     * 组合列表
     */
    public static final String LOAD_SHOP_GROUP_LIST = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "myStore/groupList";

    /**
     * 组合详情列表
     */
    public static final String LOAD_SHOP_GROUP_DETAIL_LIST = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "store-group-detail/list";

    /**
     * 创建人添加组合列表-收藏列表和创建列表
     */
    public static final String SHOP_GROUP_DETAIL_ADD_CREATE_LIST = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "store-group-detail/consultant-house/list";
    /**
     * 创建人添加组合列表-社群列表
     */
    public static final String SHOP_GROUP_DETAIL_ADD_TROOP_LIST = ApiUrlConstant.HTTP_COMMON_PATH_1_3_2 + "store-group-detail/wnj-house/list";
}
