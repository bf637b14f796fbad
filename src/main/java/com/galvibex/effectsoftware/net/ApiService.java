/*
 * Declares the app's HTTP endpoints to Retrofit as annotated interface methods, grouped by the
 * banner comments into news, customer grabbing, projects, reports and visits, customers, the user
 * centre, second-hand listings, WeChat chat, registration and login, shop groups, and posters. A
 * caller builds the request body or path value and calls the method on the implementation Retrofit
 * generates, getting back an rx Observable. When that Observable is subscribed, Retrofit sends the
 * HTTP call and its converter decodes the reply into a BaseResponse that wraps the declared model.
 * The only shared state is the set of path prefix constants, which some annotations concatenate at
 * compile time. The interface itself enforces no order of calls.
 */
package com.galvibex.effectsoftware.net;

import com.galvibex.effectsoftware.data.entity.TroopHouseItem;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;
import com.galvibex.effectsoftware.data.entity.city.CitySelectorItem;
import com.galvibex.effectsoftware.data.entity.customer.CustomerAddFollow;
import com.galvibex.effectsoftware.data.entity.customer.CustomerDetail;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMark;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMatchPropertyInfo;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReport;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportBuilding;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReporting;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSaveAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSortLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerStep;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;
import com.galvibex.effectsoftware.data.entity.house.BuildHouseDict;
import com.galvibex.effectsoftware.data.entity.house.HouseArea;
import com.galvibex.effectsoftware.data.entity.house.HouseSourceListBean;
import com.galvibex.effectsoftware.data.entity.house.NewHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.entity.mine.CallTask;
import com.galvibex.effectsoftware.data.entity.mine.CallType;
import com.galvibex.effectsoftware.data.entity.mine.PhraseBean;
import com.galvibex.effectsoftware.data.entity.news.NewsDetailInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsTabItem;
import com.galvibex.effectsoftware.data.entity.report.BuildingInfo;
import com.galvibex.effectsoftware.data.entity.report.ReportDealInfo;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailDetailInfo;
import com.galvibex.effectsoftware.data.response.ActivationSaveResponse;
import com.galvibex.effectsoftware.data.response.BorougEsfhPicUrlList;
import com.galvibex.effectsoftware.data.response.BoroughPicUrlList;
import com.galvibex.effectsoftware.data.response.FollowUpListInfo;
import com.galvibex.effectsoftware.data.response.ForgetPwdSendSMSInfo;
import com.galvibex.effectsoftware.data.response.ForgetPwdValidateInfo;
import com.galvibex.effectsoftware.data.response.HouseListInfo;
import com.galvibex.effectsoftware.data.response.HouseSearchInfo;
import com.galvibex.effectsoftware.data.response.LoadRobCustomerInfo;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.NewsListInfo;
import com.galvibex.effectsoftware.data.response.NewsSearchHotItem;
import com.galvibex.effectsoftware.data.response.NewsSearchInfo;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.data.response.PhoneCallSettingResponse;
import com.galvibex.effectsoftware.data.response.RobCustomerInfo;
import com.galvibex.effectsoftware.data.response.SecondAreaSearchResponse;
import com.galvibex.effectsoftware.data.response.SecondHouseGroup;
import com.galvibex.effectsoftware.data.response.SendMsgResponse;
import com.galvibex.effectsoftware.data.response.SystemMessageListInfo;
import com.galvibex.effectsoftware.data.response.UploadFileInfo;
import com.galvibex.effectsoftware.data.response.UserInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.data.response.VersionAppDataInfo;
import com.galvibex.effectsoftware.data.response.WXMarkInfo;
import com.galvibex.effectsoftware.data.response.WXTalkDetailInfo;
import com.galvibex.effectsoftware.data.response.WXTalkListInfo;
import com.galvibex.effectsoftware.data.response.WXTalkUnReadInfo;
import com.galvibex.effectsoftware.data.response.bill.BillPageCountResponse;
import com.galvibex.effectsoftware.data.response.city.LocalCityInfo;
import com.galvibex.effectsoftware.data.response.dy.DYDetailInfo;
import com.galvibex.effectsoftware.data.response.dy.DYListInfo;
import com.galvibex.effectsoftware.data.response.dy.HouseDYListInfo;
import com.galvibex.effectsoftware.data.response.home.HomeDataInfo;
import com.galvibex.effectsoftware.data.response.home.HomeStatisticListInfo;
import com.galvibex.effectsoftware.data.response.house.ProvinceCityInfo;
import com.galvibex.effectsoftware.data.response.house.SaveHouseListBean;
import com.galvibex.effectsoftware.data.response.house.SecondHouseCreateInfo;
import com.galvibex.effectsoftware.data.response.im.IMNewsDetailResponse;
import com.galvibex.effectsoftware.data.response.news.NewsIndexListInfo;
import com.galvibex.effectsoftware.data.response.news.NewsIndexTopInfo;
import com.galvibex.effectsoftware.data.response.register.ValidatePhone;
import com.galvibex.effectsoftware.data.response.register.ValidateStores;
import com.galvibex.effectsoftware.data.response.report.CreateReportResponse;
import com.galvibex.effectsoftware.data.response.report.GetReportResponse;
import com.galvibex.effectsoftware.data.response.report.ReportCustomerResponse;
import com.galvibex.effectsoftware.data.response.report.ReportDetailInfo;
import com.galvibex.effectsoftware.data.response.report.ReportListInfo;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;
import com.galvibex.effectsoftware.data.response.retail.RetailShopGroupAddResponse;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailAddInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailDelInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailItem;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailSortInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupAddInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupDelInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupEditInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseCreateInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopListInfo;
import com.galvibex.effectsoftware.net.base.BaseResponse;
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * Prefix of the public open endpoints. Interface fields are implicitly public static final,
     * and as a compile-time constant this one can be concatenated inside annotation values. The
     * version, registration, SMS, login, store-check and password methods build their paths from
     * it. For example, API_PLACEHOLDER_PUBLIC + "login" gives app/api/public/1.0/open/login. The
     * trailing slash is what makes that concatenation produce a separate segment; without it,
     * "open" and "login" would merge into a single segment. Any new public open method can reuse
     * the constant in the same way.
     */
    String API_PLACEHOLDER_PUBLIC = "app/api/public/1.0/open/";
    /**
     * Prefix of the version 1.3 private endpoints. The news detail, article list and article
     * search paths begin with the same text. The version segment matters because resources of one
     * area sit under different versions: homePage/articleTabList is declared under 1.0, while
     * homePage/articleList is under 1.3. With the trailing slash, a relative path appends
     * directly, so API_PLACEHOLDER_PRIVATE_1_3 + "homePage/get" yields
     * app/api/private/1.3/homePage/get, the URL that loadNewsDetail and loadIMNewsDetail declare.
     */
    String API_PLACEHOLDER_PRIVATE_1_3 = "app/api/private/1.3/";
    /**
     * Prefix of the version 1.3.1 private endpoints. The building list, building search and
     * building picture paths are declared under this segment. Note that 1.3 and 1.3.1 are
     * different path segments, not a version and its patch alias. API_PLACEHOLDER_PRIVATE_1_3 +
     * "homePage/boroughList" would give app/api/private/1.3/homePage/boroughList, which is a
     * different URL from the app/api/private/1.3.1/homePage/boroughList used by loadHouseList.
     * Pick the prefix that matches the exact version segment of the endpoint being added.
     */
    String API_PLACEHOLDER_PRIVATE_1_3_1 = "app/api/private/1.3.1/";
    String API_PLACEHOLDER_PRIVATE = "app/api/private/1.0/";
    /**
     * Prefix of the estimate-visit group, equal to API_PLACEHOLDER_PRIVATE followed by
     * estimate-visit/. Appending a sub-path such as dynamic/list yields
     * app/api/private/1.0/estimate-visit/dynamic/list, the same URL that loadDYList declares
     * literally. Because the prefix already ends with the group segment, follow it only with the
     * remainder of the path. Combining it with a path that begins with estimate-visit/ would put
     * that segment into the URL twice.
     */
    String API_PLACEHOLDER_PRIVATE_REPORT = "app/api/private/1.0/estimate-visit/";
    /**
     * Prefix of the private wxapp endpoints. Here the version comes after the wxapp segment,
     * whereas the other private prefixes put the version straight after "private". operQrCode is
     * built from this prefix, so its request goes to app/api/private/wxapp/1.0/operQrCode. Using
     * API_PLACEHOLDER_PRIVATE instead would produce app/api/private/1.0/operQrCode, a different
     * path. When adding methods to this group, keep this segment order rather than following the
     * other private prefixes.
     */
    String API_PLACEHOLDER_PRIVATE_WXAPP = "app/api/private/wxapp/1.0/";

    // ************************************************** 新闻模块 *************************************************
    /**
     * 新闻详情资讯
     */
    @GET("app/api/private/1.3/homePage/get")
    Observable<BaseResponse<NewsDetailInfo>> loadNewsDetail(@Query("id") int id);

    /**
     * IM 新闻详情
     */
    @POST("app/api/private/1.3/homePage/get")
    Observable<BaseResponse<IMNewsDetailResponse>> loadIMNewsDetail(@Query("id") String id);

    /**
     * 文章更新
     */
    @POST("app/api/private/1.3/homePage/articleList")
    Observable<BaseResponse<NewsListInfo>> loadNewsList(@Body RequestBody body);

    /**
     * 文章分类标签
     */
    @POST("app/api/private/1.0/homePage/articleTabList")
    Observable<BaseResponse<List<NewsTabItem>>> loadNewTab(@Body RequestBody body);

    /**
     * 首页资讯列表
     */
    @POST("app/api/private/1.4.1/liaoguest/list")
    Observable<BaseResponse<NewsIndexListInfo>> loadIndexNewsList(@Body RequestBody body);

    /**
     * 首页资讯顶部列表
     */
    @POST("app/api/private/1.4.1/liaoguest/handList")
    Observable<BaseResponse<NewsIndexTopInfo>> loadIndexNewsTopList(@Body RequestBody body);

    /**
     * 文章搜索
     */
    @POST("app/api/private/1.3/homePage/searchArticleList")
    Observable<BaseResponse<NewsSearchInfo>> newSearch(@Body RequestBody body);

    /**
     * Posts the caller-built body to the searchArticleCCList variant of article search. It decodes
     * the reply into the same NewsSearchInfo type as newSearch, so code that consumes search
     * results can handle either call's output through one model. The body goes out exactly as
     * built; Retrofit adds no fields. Like every method here, the request is sent only when the
     * returned Observable is subscribed, and a failed call surfaces through onError rather than as
     * a thrown exception.
     */
    @POST("app/api/private/1.3/homePage/searchArticleCCList")
    Observable<BaseResponse<NewsSearchInfo>> newSearchCC(@Body RequestBody body);

    /**
     * 热门搜索记录
     */
    @POST("app/api/private/1.0/homePage/articleHotSearch")
    Observable<BaseResponse<List<NewsSearchHotItem>>> loadNewsHot(@Body RequestBody body);


    // ************************************************** 领客模块 ***************************************************

    /**
     * 保存authCode和城市Id，登陆之后调用
     */
    @POST("app/api/public/1.0/open/locate")
    Observable<BaseResponse<LocalCityInfo>> loadLocalCityInfo(@Body RequestBody body);

    /**
     * 客户抢单列表
     */
    @POST("app/api/private/1.0/homePage/distributeCustList")
    Observable<BaseResponse<LoadRobCustomerInfo>> loadCustomer(@Body RequestBody body);

    /**
     * 抢单
     */
    @POST("app/api/private/1.0/homePage/distribute")
    Observable<BaseResponse<RobCustomerInfo>> doRobCustomer(@Body RequestBody body);


    // *********************************************** 项目模块 ************************************************

    /**
     * 新增基本楼盘列表
     */
    @POST("app/api/private/1.3.1/homePage/boroughList")
    Observable<BaseResponse<HouseListInfo>> loadHouseList(@Body RequestBody body);

    /**
     * 找房-楼盘搜索
     */
    @POST("app/api/private/1.3.1/homePage/searchBoroughList")
    Observable<BaseResponse<HouseSearchInfo>> houseSearch(@Body RequestBody body);

    /**
     * 城市/城区列表（包含热门楼盘）
     */
    @GET("app/api/public/1.0/open/citys")
    Observable<BaseResponse<List<CitySelectorItem>>> loadCitySelectorList();

    /**
     * 二手房楼盘图片列表
     */
    @POST("app/api/private/1.3.1/homePage/boroughPicUrlList")
    Observable<BaseResponse<BoroughPicUrlList>> boroughPicUrlList(@Body RequestBody body);


    //************************************************ 订阅卖报模块 *********************************************

    /**
     * 动态详情
     */
    @POST("app/api/private/1.0/estimate-visit/dynamic/info")
    Observable<BaseResponse<DYDetailInfo>> loadDYDetailData(@Body RequestBody body);

    /**
     * 动态列表
     */
    @POST("app/api/private/1.0/estimate-visit/dynamic/list")
    Observable<BaseResponse<DYListInfo>> loadDYList(@Body RequestBody body);

    /**
     * 预约详情
     */
    @GET(ApiService.API_PLACEHOLDER_PRIVATE + "estimate-visit/{id}")
    Observable<BaseResponse<ReportDetailInfo>> loadReportDetail(@Path("id") String id);

    /**
     * 获取报备离现场倒计时
     */
    @GET(ApiService.API_PLACEHOLDER_PRIVATE + "estimate-visit/getDealInfo/{id}")
    Observable<BaseResponse<ReportDealInfo>> loadReportDealInfo(@Path("id") String id);

    /**
     * 项目小区动态列表
     */
    @POST("app/api/private/1.0/estimate-visit/boroughdetail/dynamics")
    Observable<BaseResponse<HouseDYListInfo>> loadHouseDYList(@Body RequestBody body);

    /**
     * 首页 - 接口
     */
    @POST("app/api/private/1.0/homePage/index")
    Observable<BaseResponse<HomeDataInfo>> doHomeData(@Body RequestBody body);

    /**
     * 获取报备列表
     */
    @POST("app/api/private/1.0/estimate-visit/list")
    Observable<BaseResponse<ReportListInfo>> loadReportList(@Body RequestBody body);

    /**
     * 零售列表数据
     */
    @POST("app/api/private/1.0/estimate-visit/new-borough-list")
    Observable<BaseResponse<List<RetailListItem>>> loadRetailList(@Body RequestBody body);

    /**
     * 零售项目详情接口
     */
    @POST("app/api/private/1.0/estimate-visit/boroughdetail")
    Observable<BaseResponse<RetailDetailInfo>> loadRetailDetail(@Body RequestBody requestBody);

    /**
     * 加入我的商圈 - 点赞、跟进、到访
     * operFlag	1:加入我的商圈，2:点赞，3:跟进，4:到访
     */
    @POST("app/api/private/1.0/estimate-visit/boroughdetail/addtomystore")
    Observable<BaseResponse<RetailShopGroupAddResponse>> doRetailShopGroupAdd(@Body RequestBody requestBody);

    // ************************************************** 客户模块 ***************************************************

    /**
     * 客户列表接口
     */
    @POST("app/api/private/1.0/client/list")
    Observable<BaseResponse<SimpleCustomerResponse>> getCustomerList(@Body RequestBody requestBody);

    /**
     * 根据条件查询楼盘数据接口
     */
    @POST("app/api/private/1.0/client/boroughList")
    Observable<BaseResponse<CustomerMatchPropertyInfo>> loadBoroughList(@Body RequestBody requestBody);

    /**
     * 客户标记明星客户
     */
    @POST("app/api/private/1.0/client/upstar")
    Observable<BaseResponse<CustomerMark>> doMarkStar(@Body RequestBody requestBody);

    /**
     * 点拨客户
     */
    @POST("api/private/1.0/client/follow")
    Observable<BaseResponse<String>> doClientFollow(@Body RequestBody requestBody);

    /**
     * 客户详情接口
     */
    @GET("app/api/private/1.0/client/{id}")
    Observable<BaseResponse<CustomerDetail>> getCustomerDetail(@Path("id") String id);

    /**
     * 客户编辑关键词接口
     */
    @GET("app/api/private/1.0/client/label-for-edit")
    Observable<BaseResponse<CustomerKeyLabel>> getCustomerKeyLabels();

    /**
     * 客户针对详情界面中的关键词搜索
     */
    @GET("app/api/private/1.0/client/label-search")
    Observable<BaseResponse<CustomerSortLabel>> getCustomerLabelSearch();

    /**
     * 进入客户详情界面获取报备信息
     */
    @POST("app/api/private/1.0/reporting/reportinglist")
    Observable<BaseResponse<List<CustomerReport>>> getCustomerReport(@Body RequestBody requestBody);

    /**
     * 客户报备list
     */
    @POST("app/api/private/1.0/reporting/getclientreportinglist")
    Observable<BaseResponse<List<CustomerReporting>>> getCustomerReporting(@Body RequestBody requestBody);

    /**
     * 获取客户信息步骤
     */
    @POST("app/api/private/1.0/locus/list")
    Observable<BaseResponse<List<CustomerStep>>> getCustomerSteps(@Body RequestBody requestBody);

    /**
     * 保存新建跟进信息接口
     */
    @POST("app/api/private/1.0/follow/add")
    Observable<BaseResponse<CustomerAddFollow>> addNewFollow(@Body RequestBody requestBody);

    /**
     * 客户跟进列表
     */
    @POST("app/api/private/1.0/follow/clientpage")
    Observable<BaseResponse<FollowUpListInfo>> loadFollowUpList(@Body RequestBody requestBody);

    /**
     * 保存修改客户信息接口
     */
    @POST("app/api/private/1.0/client/save-update")
    Observable<BaseResponse<CustomerSaveAction>> saveUpdateCustomerDetail(@Body RequestBody requestBody);

    /**
     * 获取未读客户数
     */
    @POST("app/api/private/1.0/homePage/unreadWeixinCount")
    Observable<BaseResponse<WXTalkUnReadInfo>> loadWXTalkUnRead(@Body RequestBody requestBody);


    // ************************************************** 个人中心模块 ***************************************************

    /**
     * 我的信息
     */
    @GET("app/api/private/1.0/user/my")
    Observable<BaseResponse<UserMineInfo>> queryUserMineInfo();

    /**
     * 修改密码
     */
    @POST("app/api/private/1.0/user/edit-pwd")
    Observable<BaseResponse<String>> editPwd(@Body RequestBody body);

    /**
     * 编辑个人信息
     */
    @GET("app/api/private/1.0/user/edit")
    Observable<BaseResponse<UserInfo>> queryUserInfo();

    /**
     * 编辑个人信息 -保存
     */
    @POST("app/api/private/1.0/user/update")
    Observable<BaseResponse<String>> updateUserInfo(@Body RequestBody body);

    /**
     * 城市/区域地铁
     */
    @GET("app/api/private/1.0/user/select-area")
    Observable<BaseResponse<List<String>>> querySelectArea();

    /**
     * 文件上传到服务器公用接口
     */
    @Multipart
    @POST("app/api/private/1.0/user/upload")
    Observable<BaseResponse<UploadFileInfo>> uploadFile(@Part MultipartBody.Part part);

    /**
     * 我的任务 -任务列表
     */
    @POST("app/api/private/1.0/myMission/missionList")
    Observable<BaseResponse<CallTask>> getPhoneCallList(@Body RequestBody requestBody);

    /**
     * 我的任务 -任务结果列表
     */
    @POST("app/api/private/1.0/myMission/waitCallList")
    Observable<BaseResponse<CallType>> getPhoneCallResultList(@Body RequestBody requestBody);

    /**
     * 我的任务 -电话结果设置
     */
    @POST("app/api/private/1.0/myMission/archive")
    Observable<BaseResponse<PhoneCallSettingResponse>> doPhoneCallSetting(@Body RequestBody requestBody);

    /**
     * 快捷回复 -获取列表
     */
    @POST("app/api/private/1.2/quick-reply/list")
    Observable<BaseResponse<ArrayList<PhraseBean>>> getQuickReplay();

    /**
     * 发短信接口
     */
    @POST("app/api/public/1.0/weixinCust/sendMessage")
    Observable<BaseResponse<SendMsgResponse>> sendMsg(@Body RequestBody requestBody);

    /**
     * 快捷回复 -编辑保存
     */
    @POST("app/api/private/1.2/quick-reply/save")
    Observable<BaseResponse<String>> saveQuickReplay(@Body RequestBody requestBody);

    /**
     * 快捷回复 -删除
     */
    @POST("app/api/private/1.2/quick-reply/delete")
    Observable<BaseResponse<String>> removeQuickReplay(@Body RequestBody requestBody);

    /**
     * 快捷回复 -排序
     */
    @POST("app/api/private/1.2/quick-reply/sort")
    Observable<BaseResponse<String>> sortQuickReplay(@Body RequestBody requestBody);

    // ************************************************** 二手房模块 ***************************************************

    /**
     * 房源列表
     */
    @POST("app/api/private/1.0/user-house/list")
    Observable<BaseResponse<SecondHouseListBean>> getSecondHouseList(@Body RequestBody body);

    /**
     * 新建房源
     */
    @POST("app/api/private/1.0/user-house/save")
    Observable<BaseResponse<SecondHouseCreateInfo>> createHouse(@Body RequestBody body);

    /**
     * 根据城市Id获取地铁/商圈名称
     */
    @POST("app/api/private/1.0//user-house/area/list")
    Observable<BaseResponse<AreaInfos>> loadArea(@Body RequestBody body);

    /**
     * 新增保存楼盘房源信息
     */
    @POST("app/api/private/1.4/house-single/save")
    Observable<BaseResponse<SaveHouseListBean>> saveHouseList(@Body RequestBody body);

    /**
     * 新增房源，选择盘搜索
     */
    @POST("app/api/private/1.0/user-house/area")
    Observable<BaseResponse<List<SecondAreaSearchResponse>>> searchSecondHouseList(@Body RequestBody body);

    /**
     * 获取楼栋户型朝向等数据
     */
    @GET("app/api/private/1.0//user-house/housedicts")
    Observable<BaseResponse<BuildHouseDict>> loadBuildHouseDicts();

    /**
     * 地图选择房源，获取附近盘
     */
    @POST("app/api/private/1.0/user-house/nearareas")
    Observable<BaseResponse<List<SecondAreaSearchResponse>>> getNearAreaData(@Body RequestBody body);

    /**
     * 更新房源状态，body 中 operFlag 为房源状态（2下架，3激活，4成交），id 为房源id
     */
    @POST("app/api/private/1.0/user-house/update-status")
    Observable<BaseResponse<String>> updateHouseStatus(@Body RequestBody body);

    /**
     * 获取房源钥匙,公盘修改房屋信息
     */
    @POST("app/api/private/1.0/user-house/update-keyorprice")
    Observable<BaseResponse<String>> updateKeyOrPrice(@Body RequestBody body);

    /**
     * 获取省/市数据
     */
    @POST("app/api/private/1.0//user-house/cities")
    Observable<BaseResponse<List<ProvinceCityInfo>>> loadProvinceCity(@Body RequestBody body);

    /**
     * 获取城区列表
     */
    @POST("app/api/private/1.0/user-house/district/list")
    Observable<BaseResponse<List<HouseArea>>> getArea();

    /**
     * 激活房源
     */
    @POST("app/api/private/1.0/user-house/activation/save")
    Observable<BaseResponse<ActivationSaveResponse>> saveActivation(@Body RequestBody body);

    /**
     * h5分享获取房源详情
     */
    @GET("app/api/private/1.0/user-house/{id}")
    Observable<BaseResponse<SecondHandHouseDetail>> getDetail(@Path("id") String id);


    /**
     * 新房源列表
     */
    @POST("app/api/private/1.0/user-house/list")
    Observable<BaseResponse<HouseSourceListBean>> searchHouseSourceList(@Body RequestBody body);

    /**
     * 新增修改新房源
     */
    @POST("app/api/private/1.0/user-house/save-update")
    Observable<BaseResponse<Integer>> saveOrUpdateDetail(@Body RequestBody body);

    /**
     * 获取房源详情
     */
    @GET("app/api/private/1.0/user-house/{id}")
    Observable<BaseResponse<NewHouseDetail>> getHouseSourceDetail(@Path("id") String id);

    /**
     * 获取已点拨客户搜索列表
     */
    @POST("app/api/private/1.0/follow/list")
    Observable<BaseResponse<List<CustomerFollowRecorder>>> getFollowRecorder(@Body RequestBody requestBody);

    /**
     * 获取房源表签关键字
     */
    @GET("app/api/private/1.0/user-house/tags")
    Observable<BaseResponse<List<String>>> getHouseTags();

    // ************************************************** 微信模块 ***************************************************

    /**
     * 获取sessionId
     */
    @POST("app/api/public/1.0/weixinCust/selectAccid")
    Observable<BaseResponse<String>> getSessionId(@Body RequestBody requestBody);

    /**
     * 微信消息列表
     */
    @POST("app/api/private/1.0/homePage/weiXinList")
    Observable<BaseResponse<WXTalkListInfo>> loadWXTalkList(@Body RequestBody body);

    /**
     * 微信消息详情
     */
    @POST("app/api/private/1.0/homePage/weiXinDetail")
    Observable<BaseResponse<WXTalkDetailInfo>> loadWXTalkDetail(@Body RequestBody body);

    /**
     * 微信消息全部已读标记
     */
    @POST("app/api/private/1.0/homePage/readAll")
    Observable<BaseResponse<WXMarkInfo>> markMsgAllRead(@Body RequestBody body);


    // ************************************************** 首模块 ***************************************************

    /**
     * 获取电话号码-经纪人手机电话号 释放号码 电话解绑及修改用户状态
     */
    @POST(ApiService.API_PLACEHOLDER_PRIVATE_WXAPP + "operQrCode")
    Observable<BaseResponse<OperQrCodeInfo>> operQrCode(@Body RequestBody requestBody);

    /**
     * 微信消息列表
     */
    @POST("app/api/private/1.0/homePage/weiXinList")
    Observable<BaseResponse<SystemMessageListInfo>> loadSystemMessageList(@Body RequestBody body);

    /**
     * 工作数据
     */
    @POST("app/api/private/1.0/homePage/visit-info/find")
    Observable<BaseResponse<HomeStatisticListInfo>> loadHomeStatisticList(@Body RequestBody body);

    /**
     * 楼盘报备动作
     */
    @POST("app/api/private/1.0/estimate-visit/checkCrmPermission")
    Observable<BaseResponse<String>> checkCrmPermission(@Body RequestBody body);

    /**
     * 手机端修改客户信息提交
     */
    @POST("app/api/private/1.0/estimate-visit/mobile")
    Observable<BaseResponse<String>> modifyClientInfo(@Body RequestBody body);

    /**
     * 获取订单数据
     */
    @POST("app/api/private/1.0/estimate-visit/save")
    Observable<BaseResponse<ReportCustomerResponse>> getReportCustomerData(@Body RequestBody body);

    /**
     * 创建订单
     */
    @POST("app/api/private/1.0/estimate-visit/save")
    Observable<BaseResponse<CreateReportResponse>> postReportData(@Body RequestBody body);

    /**
     * 获取订单详细信息
     */
    @POST("app/api/private/1.0/estimate-visit/homePage/weiXinDetail")
    Observable<BaseResponse<GetReportResponse>> getReportData(@Body RequestBody body);

    /**
     * 获取楼栋信息
     */
    @POST("app/api/private/1.0/estimate-visit/borough")
    Observable<BaseResponse<ArrayList<BuildingInfo>>> getBuildingList(@Body RequestBody body);

    /**
     * 获取楼盘列表(根据用户ID)
     */
    @POST("app/api/private/1.0/reporting/getBoroughList")
    Observable<BaseResponse<List<CustomerReportBuilding>>> getBoroughList(@Body RequestBody body);

    /**
     * 获取报备楼盘列表
     */
    @POST("app/api/private/1.0/reporting/getBoroughList")
    Observable<BaseResponse<List<TroopHouseItem>>> loadTroopHouse(@Body RequestBody body);

    /**
     * 订阅保存与报备
     */
    @POST("app/api/private/1.0/reporting/addorupdate")
    Observable<BaseResponse<CustomerReportAction>> addUpdateReport(@Body RequestBody body);

    /** 保存提交看房券 */
    @POST("app/api/private/1.0/estimate-visit/saveVisitTickets")
    Observable<BaseResponse<String>> saveVisitTickets(@Body RequestBody body);

    /**
     * 更新app版本信息
     */
    @POST(ApiService.API_PLACEHOLDER_PUBLIC + "version-app")
    Observable<BaseResponse<VersionAppDataInfo>> doVersionAppData(@Body RequestBody requestBody);

    /**
     * 手机号校验
     */
    @POST(ApiService.API_PLACEHOLDER_PUBLIC + "regist01")
    Observable<BaseResponse<ValidatePhone>> doValidatePhone(@Body RequestBody requestBody);

    /**
     * 完善资料
     */
    @POST(ApiService.API_PLACEHOLDER_PUBLIC + "regist02")
    Observable<BaseResponse<LoginInfo>> doPerfectInfo(@Body RequestBody requestBody);

    /**
     * 获取验证码，忘记密码
     */
    @POST(ApiService.API_PLACEHOLDER_PUBLIC + "send-sms")
    Observable<BaseResponse<ForgetPwdSendSMSInfo>> doSendSMS(@Body RequestBody requestBody);

    /**
     * 登录
     */
    @POST(ApiService.API_PLACEHOLDER_PUBLIC + "login")
    Observable<BaseResponse<LoginInfo>> doLogin(@Body RequestBody requestBody);

    /**
     * 经纪人检测
     */
    @POST(ApiService.API_PLACEHOLDER_PUBLIC + "valid-store")
    Observable<BaseResponse<ValidateStores>> doValidateStore(@Body RequestBody requestBody);

    /**
     * 修改密码
     */
    @POST(ApiService.API_PLACEHOLDER_PUBLIC + "update-pwd")
    Observable<BaseResponse<String>> updatePwd(@Body RequestBody body);

    /**
     * 短信验证码校验
     */
    @POST(ApiService.API_PLACEHOLDER_PUBLIC + "valid-sms")
    Observable<BaseResponse<String>> dodoValidate(@Body RequestBody requestBody);

    /** 新增商圈内的房源数据 */
    @POST("app/api/private/1.3.2/store-group-detail/consultant-house/list")
    Observable<BaseResponse<ShopDetailAddInfo>> loadShopGroupAddCreateList(@Body RequestBody requestBody);

    /** 新增公共商圈内的房源数据 */
    @POST("app/api/private/1.3.2/store-group-detail/wnj-house/list")
    Observable<BaseResponse<ShopDetailAddInfo>> loadShopGroupAddTroopList(@Body RequestBody body);

    /** 商圈 - 新增商圈内的房源数据-保存 */
    @POST("app/api/private/1.3.2/store-group-detail/create")
    Observable<BaseResponse<ShopDetailAddInfo>> doAddShopGroupDetail(@Body RequestBody requestBody);

    /**
     * 商圈 - 房源列表
     */
    @POST("app/api/private/1.3.2/store-group-detail/list")
    Observable<BaseResponse<List<ShopDetailItem>>> doLoadShopGroupDetailList(@Body RequestBody requestBody);

    /**
     * 商圈 - 创建商圈列表
     */
    @POST("app/api/private/1.3.2/store-group-detail/create")
    Observable<BaseResponse<ShopHouseCreateInfo>> doCreateShopGroup(@Body RequestBody requestBody);

    /**
     * 商圈 - 房源排序
     */
    @POST("app/api/private/1.3.2/store-group-detail/sort")
    Observable<BaseResponse<ShopDetailSortInfo>> doSortShopGroupDetailList(@Body RequestBody requestBody);

    /**
     * 商圈 - 房源删除(根据房源id)
     */
    @POST("app/api/private/1.3.2/store-group-detail/delete/{id}")
    Observable<BaseResponse<ShopDetailDelInfo>> doDelShopGroupDetailList(@Body RequestBody requestBody,@Path("id") String id);



//***************************************shopGroup 商圈的实现**********************************************

    /**
     * 商圈分组列表
     */
    @POST("app/api/private/1.3.2/myStore/groupList")
    Observable<BaseResponse<SecondHouseGroup>> loadShopGroups(@Body RequestBody requestBody);

    /**
     * 商圈列表接口 -new
     */
    @POST("app/api/private/1.3.2/myStore/groupList")
    Observable<BaseResponse<ShopListInfo>> loadShopGroupList(@Body RequestBody requestBody);

    /**
     * 新建商圈
     */
    @POST("app/api/private/1.3.2/myStore/addGroup")
    Observable<BaseResponse<ShopGroupAddInfo>> doShopGroupAdd(@Body RequestBody requestBody);

    /**
     * 删除商圈
     */
    @POST("app/api/private/1.3.2/myStore/delGroup")
    Observable<BaseResponse<ShopGroupDelInfo>> doShopGroupDel(@Body RequestBody requestBody);

    /**
     * 编辑商圈名称
     */
    @POST("app/api/private/1.3.2/myStore/editName")
    Observable<BaseResponse<ShopGroupEditInfo>> doShopGroupEdit(@Body RequestBody requestBody);

    /**
     * 编辑头像
     */
    @Multipart
    @POST(ApiService.API_PLACEHOLDER_PRIVATE + "user/upload")
    Observable<BaseResponse<UploadFileInfo>> uploadMultiFiles(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST(ApiService.API_PLACEHOLDER_PRIVATE + "user/upload")
    Observable<BaseResponse<UploadFileInfo>> uploadMultiFile(@Part List<MultipartBody.Part> parts);

    //****************************************billPage 海报******************************************************

    /**
     * 海报列表
     */
    @POST("app/api/public/1.3.0/app_poster/appPosterList")
    Observable<BaseResponse<List<BillPageInfo>>> loadBillPageList(@Body RequestBody requestBody);

    /**
     * 更新海报点击数
     */
    @POST("app/api/public/1.3.0/app_poster/update")
    Observable<BaseResponse<BillPageCountResponse>> updateBillCount(@Body RequestBody requestBody);

    /**
     * 二手房楼盘图片列表(详细跟进等使用)
     */
    @GET("app/api/private/1.0/user-house/media-list/{houseId}/{type}")
    Observable<BaseResponse<ArrayList<BorougEsfhPicUrlList>>> boroughEsfPicUrlList(@Path("houseId") String houseId, @Path("type") int type);

    /**
     * Fetches a second-hand listing through its share path and decodes the reply into the nested
     * SimpleSecondHouseBean type of SecondHouseListBean. The int id is converted with its string
     * form, so id 15 gives app/api/private/1.0/user-house/share/15. This differs from getDetail
     * and getHouseSourceDetail, which take a String id on user-house/{id} and decode into larger
     * detail types. Because it is a GET with no body, the id is the only request input.
     */
    @GET("app/api/private/1.0/user-house/share/{id}")
    Observable<BaseResponse<SecondHouseListBean.SimpleSecondHouseBean>> boroughEsfShare(@Path("id") int id);

    /**
     * Fetches, with no parameters, the list of strings from the version 1.4 house-single
     * useExpress path. saveHouseList also sits under the 1.4 house-single group. The result is
     * decoded as a plain List of String inside BaseResponse, so every element arrives as text,
     * with no structured fields. Whether the list is empty or null is decided by the server reply;
     * callers should check for both before using it.
     */
    @GET("app/api/private/1.4/house-single/useExpress")
    Observable<BaseResponse<List<String>>> getHouseUserExpress();
}
