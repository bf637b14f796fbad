/*
 * Adapts typed request objects to the endpoints declared on ApiService and returns each call as an
 * RxJava Observable. Most public methods serialize their request into a JSON RequestBody with
 * createRequestBody. Others pass an id or a few fields as plain arguments, or send nothing. The
 * two upload methods wrap local files as multipart parts named "file". Every request method gets
 * its service from the inherited getService(ApiService.class) and composes the inherited
 * applySchedulers() onto the result, so service creation and scheduling live in ESRetrofitUtil.
 * The class holds no instance state, only static constants and one shared instance, and no method
 * here subscribes; the caller does.
 */
package com.galvibex.effectsoftware.net;

import cn.melvetix.utils.data.JsonUtils;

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
import com.galvibex.effectsoftware.data.request.ActivationSaveRequest;
import com.galvibex.effectsoftware.data.request.BoroughEsfPicUrlListRequest;
import com.galvibex.effectsoftware.data.request.BoroughEsfShareRequest;
import com.galvibex.effectsoftware.data.request.BoroughPicUrlListRequest;
import com.galvibex.effectsoftware.data.request.EditPwdRequest;
import com.galvibex.effectsoftware.data.request.FollowUpListRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.request.HouseListRequest;
import com.galvibex.effectsoftware.data.request.LoadRobCustomerRequest;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.request.NewsDetailRequest;
import com.galvibex.effectsoftware.data.request.NewsListRequest;
import com.galvibex.effectsoftware.data.request.NewsSearchHotRequest;
import com.galvibex.effectsoftware.data.request.NewsTabListRequest;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.request.PhoneCallListRequest;
import com.galvibex.effectsoftware.data.request.PhoneCallResultRequest;
import com.galvibex.effectsoftware.data.request.PhoneCallSettingRequest;
import com.galvibex.effectsoftware.data.request.RemovePhraseRequest;
import com.galvibex.effectsoftware.data.request.RobCustomerRequest;
import com.galvibex.effectsoftware.data.request.SavePhraseRequest;
import com.galvibex.effectsoftware.data.request.SearchRequest;
import com.galvibex.effectsoftware.data.request.SecondAreaSearchRequest;
import com.galvibex.effectsoftware.data.request.SecondHouseListRequest;
import com.galvibex.effectsoftware.data.request.SecondHouseStatusActionRequest;
import com.galvibex.effectsoftware.data.request.SendMsgRequest;
import com.galvibex.effectsoftware.data.request.SessionRequest;
import com.galvibex.effectsoftware.data.request.SortPhraseRequest;
import com.galvibex.effectsoftware.data.request.SystemMessageListRequest;
import com.galvibex.effectsoftware.data.request.TroopHouseRequest;
import com.galvibex.effectsoftware.data.request.UpdatePwdRequest;
import com.galvibex.effectsoftware.data.request.UpdateUserInfoRequest;
import com.galvibex.effectsoftware.data.request.VersionBuildingRequest;
import com.galvibex.effectsoftware.data.request.WXMarkMsgAllReadRequest;
import com.galvibex.effectsoftware.data.request.WXTalkDetailRequest;
import com.galvibex.effectsoftware.data.request.WXTalkListRequest;
import com.galvibex.effectsoftware.data.request.bill.BillPageCountRequest;
import com.galvibex.effectsoftware.data.request.bill.BillPageDataRequest;
import com.galvibex.effectsoftware.data.request.city.LocalCityRequest;
import com.galvibex.effectsoftware.data.request.customer.ClientFollowRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerDetailRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerFollowListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerMarkStarRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerMatchPropertyRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportingListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerStepRequest;
import com.galvibex.effectsoftware.data.request.customer.NewCustomerFollowRequest;
import com.galvibex.effectsoftware.data.request.customer.ReportBuildingRequest;
import com.galvibex.effectsoftware.data.request.dy.DYDetailRequest;
import com.galvibex.effectsoftware.data.request.dy.DYListRequest;
import com.galvibex.effectsoftware.data.request.dy.HouseDYListRequest;
import com.galvibex.effectsoftware.data.request.home.HomeIndexRequest;
import com.galvibex.effectsoftware.data.request.home.HomeStatisticListRequest;
import com.galvibex.effectsoftware.data.request.house.HouseSearchRequest;
import com.galvibex.effectsoftware.data.request.house.HouseTestRequest;
import com.galvibex.effectsoftware.data.request.house.LoadAreaRequest;
import com.galvibex.effectsoftware.data.request.house.LoadProvinceCityRequest;
import com.galvibex.effectsoftware.data.request.house.MyHouseListRequest;
import com.galvibex.effectsoftware.data.request.house.SaveNewHouseRequest;
import com.galvibex.effectsoftware.data.request.house.UpdateKeyOrPriceRequest;
import com.galvibex.effectsoftware.data.request.im.IMNewsDetailRequest;
import com.galvibex.effectsoftware.data.request.news.NewsIndexRequest;
import com.galvibex.effectsoftware.data.request.news.NewsIndexRequestTop;
import com.galvibex.effectsoftware.data.request.register.PerfectInfoRequest;
import com.galvibex.effectsoftware.data.request.register.ValidatePhoneRequest;
import com.galvibex.effectsoftware.data.request.register.ValidateStoresRequest;
import com.galvibex.effectsoftware.data.request.report.CheckReportRequest;
import com.galvibex.effectsoftware.data.request.report.ChooseBuildingRequest;
import com.galvibex.effectsoftware.data.request.report.CreateReportRequest;
import com.galvibex.effectsoftware.data.request.report.GetReportRequest;
import com.galvibex.effectsoftware.data.request.report.ModifyClientInfoRequest;
import com.galvibex.effectsoftware.data.request.report.ReportCustomerRequest;
import com.galvibex.effectsoftware.data.request.report.ReportDetailRequest;
import com.galvibex.effectsoftware.data.request.report.ReportListRequest;
import com.galvibex.effectsoftware.data.request.report.UploadEvidenceRequest;
import com.galvibex.effectsoftware.data.request.retail.RetailDetailRequest;
import com.galvibex.effectsoftware.data.request.retail.RetailListRequest;
import com.galvibex.effectsoftware.data.request.retail.RetailShopGroupAddRequest;
import com.galvibex.effectsoftware.data.request.shop.SecondNearAreaRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopDetailDelRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopDetailRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopDetailSortRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupAddRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupDelRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupEditRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopHouseAddRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopHouseCreateRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopListRequest;
import com.galvibex.effectsoftware.data.request.shop.ShowDetailAddRequest;
import com.galvibex.effectsoftware.data.response.ActivationSaveResponse;
import com.galvibex.effectsoftware.data.response.BorougEsfhPicUrlList;
import com.galvibex.effectsoftware.data.response.BoroughPicUrlList;
import com.galvibex.effectsoftware.data.response.FollowUpListInfo;
import com.galvibex.effectsoftware.data.response.ForgetPwdSendSMSInfo;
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
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Retrofit请求封装类
 * 把请求参数放到RequestBody中
 * 请求列表如下：
 * <p>
 * 登录：doLogin
 * 验证门店：doValidateStore
 * 完善信息：doPerfectInfo
 * 忘记密码验证：doValidate
 * 忘记密码发送短信：doSendSMS
 * 更新密码：updatePwd
 * 验证手机号码：doValidatePhone
 * 获取个人信息：queryUserInfo
 * 更新个人信息：updateUserInfo
 * 获取选择区域：querySelectArea
 * 首页抢客：doLoadCustomer
 * 新房房源：loadHouseList
 * 新房搜索：houseSearch
 * 新闻tab：loadNewTab
 * 新闻列表：loadNewsList
 * 新闻详情：loadNewsDetail
 * 微信：loadWXTalkList
 * 微信：markMsgAllRead
 * 微信：loadWXTalkDetail
 * 微信：loadIMNewsDetail
 * 系统信息列表：loadSystemMessageList
 * 新闻搜索：newSearch
 * 新闻搜索cc：newSearchCC
 */
public class ESRetrofitWrapper extends ESRetrofitUtil {
    public static final String DEFAULT_ERROR_CODE = "-1";
    /**
     * Parsed once when the class loads and shared by every JSON body. It carries no charset
     * parameter, so OkHttp 3's RequestBody.create(MediaType, String) encodes the text as UTF-8 and
     * adds "charset=utf-8" to the Content-Type it sends.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

    /**
     * Built eagerly in the static initializer, so the JVM's class-loading guarantee makes it ready
     * before any thread can call getInstance, without locking.
     */
    private static ESRetrofitWrapper sInstance = new ESRetrofitWrapper();

    /**
     * Returns the same instance on every call. Since the class keeps no per-instance state,
     * sharing it across screens and threads adds no coupling between calls.
     */
    public static ESRetrofitWrapper getInstance() {
        return sInstance;
    }

    /**
     * Shared by almost every request method. It turns any request object into a JSON body, so the
     * server sees whatever fields JsonUtils chooses to emit for that class. Renaming or removing a
     * field on a request class therefore changes the wire format with no change here.
     */
    private static RequestBody createRequestBody(Object object) {
        String content = JsonUtils.toJson(object);
        // The serialized string is wrapped with the shared JSON media type. The string is fully
        // built before the call goes out, so serialization errors surface here, inside the public
        // method, rather than later during the network write.
        return RequestBody.create(MEDIA_TYPE_JSON, content);
    }

    /**
     * Used only by uploadFile. It wraps one local path as a single multipart part whose form field
     * name is always "file".
     */
    private static MultipartBody.Part createFileRequestBody(String filePath) {
        // Constructing a File does not check that the path exists or is readable. A bad path is
        // not rejected here.
        File file = new File(filePath);
        // OkHttp's file-backed body reads the file only when the request is written. A file that
        // is missing or deleted after this line makes the call fail at send time, and that failure
        // reaches the caller through the Observable.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part's filename is the last path segment: for "/sdcard/pics/a.jpg" the server
        // receives field "file" with filename "a.jpg". The directory part of the path is never
        // sent.
        return MultipartBody.Part.createFormData("file", file.getName(), fileBody);
    }

    /**
     * List overload used by uploadMultiFile. Java picks between the two createFileRequestBody
     * methods by argument type, so a String goes to the single-file version and a List<String>
     * comes here.
     */
    private static List<MultipartBody.Part> createFileRequestBody(List<String> filePathList) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // A null or empty list yields an empty, non-null list. uploadMultiFile then still calls
        // the service, just with zero parts, instead of failing with a NullPointerException.
        if (filePathList == null || filePathList.size() == 0) return parts;
        // Parts are added in the same order as the paths. Each part reuses the field name "file",
        // so the server receives repeated fields and must rely on order or filename to tell them
        // apart.
        for (int i = 0; i < filePathList.size(); i++) {
            File file = new File(filePathList.get(i));
            // Each file gets its own lazily read body. As with the single-file version, a missing
            // path fails only when the request is written, not while the list is built.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
        }
        return parts;
    }

    /**
     * 登录
     */
    public Observable<LoginInfo> doLogin(LoginRequest request) {
        // This is the pattern most methods follow: serialize the request, look up the service,
        // call the endpoint, then compose the scheduler transformer. The body is built before
        // getService is called, so a serialization failure prevents the endpoint call entirely.
        RequestBody requestBody = createRequestBody(request);
        // The result is returned without subscribing. Building the Observable does not by itself
        // deliver a LoginInfo; the caller's subscription does.
        return getService(ApiService.class)
                .doLogin(requestBody)
                .compose(applySchedulers());
    }

    /**
     * 验证门店
     */
    public Observable<ValidateStores> doValidateStore(ValidateStoresRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class)
                .doValidateStore(requestBody)
                .compose(applySchedulers());
    }

    /**
     * 完善信息
     */
    public Observable<LoginInfo> doPerfectInfo(PerfectInfoRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class)
                .doPerfectInfo(requestBody)
                .compose(applySchedulers());
    }

    /**
     * 忘记密码验证
     */
    public Observable<String> doValidate(ForgetPwdValidateRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // The endpoint method on ApiService is named dodoValidate. The public name differs from
        // the service name, so search for both when tracing this call.
        return getService(ApiService.class)
                .dodoValidate(requestBody)
                .compose(applySchedulers());
    }

    /**
     * 忘记密码发送短信
     */
    public Observable<ForgetPwdSendSMSInfo> doSendSMS(ForgetPwdSendSMSRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Sends the SMS request body. The response type ForgetPwdSendSMSInfo is separate from the
        // String returned by doValidate, so the two steps cannot share one subscriber type.
        return getService(ApiService.class)
                .doSendSMS(requestBody)
                .compose(applySchedulers());
    }

    /**
     * 更新密码
     */
    public Observable<String> updatePwd(UpdatePwdRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class)
                .updatePwd(requestBody)
                .compose(applySchedulers());
    }

    /**
     * 验证手机号码
     */
    public Observable<ValidatePhone> doValidatePhone(ValidatePhoneRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class)
                .doValidatePhone(requestBody)
                .compose(applySchedulers());
    }

    /**
     * 获取个人信息
     */
    public Observable<UserInfo> queryUserInfo() {
        // Takes no argument and sends no body. The endpoint and its parameters are fixed entirely
        // by the ApiService declaration.
        return getService(ApiService.class)
                .queryUserInfo()
                .compose(applySchedulers());
    }

    /**
     * 更新个人信息
     */
    public Observable<String> updateUserInfo(UpdateUserInfoRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class)
                .updateUserInfo(requestBody)
                .compose(applySchedulers());
    }

    /**
     * 获取选择区域
     */
    public Observable<List<String>> querySelectArea() {
        // Another no-argument call. It returns the raw list of strings the service yields, with no
        // mapping in this class.
        return getService(ApiService.class)
                .querySelectArea()
                .compose(applySchedulers());
    }

    /**
     * 获取用户的信息
     */
    public Observable<UserMineInfo> queryUserMine() {
        // The public name queryUserMine maps to the service method queryUserMineInfo. It is
        // distinct from queryUserInfo, which returns UserInfo rather than UserMineInfo.
        return getService(ApiService.class)
                .queryUserMineInfo()
                .compose(applySchedulers());
    }

    /**
     * 首页板块
     */
    public Observable<HomeDataInfo> doHomeData(HomeIndexRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // The same build, call, compose sequence as doLogin, written on one line. Both forms
        // behave identically.
        return getService(ApiService.class).doHomeData(requestBody).compose(applySchedulers());
    }

    /**
     * 首页抢客
     */
    public Observable<LoadRobCustomerInfo> doLoadCustomer(LoadRobCustomerRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // The public name doLoadCustomer maps to the service method loadCustomer. Its result type,
        // LoadRobCustomerInfo, differs from the RobCustomerInfo returned by doRobCustomer.
        return getService(ApiService.class).loadCustomer(requestBody).compose(applySchedulers());
    }

    /**
     * 首页抢客-抢客
     */
    public Observable<RobCustomerInfo> doRobCustomer(RobCustomerRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class).doRobCustomer(requestBody).compose(applySchedulers());
    }

    /**
     * 新房房源
     */
    public Observable<HouseListInfo> loadHouseList(HouseListRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class).loadHouseList(requestBody).compose(applySchedulers());
    }

    /**
     * 新房房源搜索
     */
    public Observable<HouseSearchInfo> houseSearch(SearchRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // houseSearch, newSearch and newSearchCC all take the same SearchRequest type. Which
        // endpoint is hit depends only on the method called, not on anything inside the request.
        return getService(ApiService.class).houseSearch(requestBody).compose(applySchedulers());
    }

    /**
     * 新闻主题
     */
    public Observable<List<NewsTabItem>> loadNewTab(NewsTabListRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // The response is a bare list rather than a wrapper object, so there is no paging
        // information to read from it here.
        return getService(ApiService.class).loadNewTab(requestBody).compose(applySchedulers());
    }

    /**
     * 新闻列表
     */
    public Observable<NewsListInfo> loadNewsList(NewsListRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class).loadNewsList(requestBody).compose(applySchedulers());
    }

    /**
     * 新闻详情
     */
    public Observable<NewsDetailInfo> loadNewsDetail(NewsDetailRequest request) {
        // Only request.id is sent; the rest of the NewsDetailRequest is ignored and no JSON body
        // is built. A null request throws NullPointerException while the argument is read, before
        // the endpoint method runs.
        return getService(ApiService.class).loadNewsDetail(request.id).compose(applySchedulers());
    }

    /**
     * 微信
     */
    public Observable<WXTalkListInfo> loadWXTalkList(WXTalkListRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Posts the whole WXTalkListRequest as JSON. Compare loadWXTalkDetail and
        // loadWXTalkUnRead, which both take a WXTalkDetailRequest instead.
        return getService(ApiService.class).loadWXTalkList(requestBody).compose(applySchedulers());
    }

    /**
     * 全部已读
     */
    public Observable<WXMarkInfo> markMsgAllRead(WXMarkMsgAllReadRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Marking all messages read goes through a JSON body built from WXMarkMsgAllReadRequest.
        // Any scope, such as which conversations, lies in that request's fields.
        return getService(ApiService.class).markMsgAllRead(requestBody).compose(applySchedulers());
    }

    /**
     * 微信详情
     */
    public Observable<WXTalkDetailInfo> loadWXTalkDetail(WXTalkDetailRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Uses the same request type as loadWXTalkUnRead. The same request object can be passed to
        // both calls, which then hit different endpoints.
        return getService(ApiService.class).loadWXTalkDetail(requestBody).compose(applySchedulers());
    }

    /**
     * IM新闻详情
     */
    public Observable<IMNewsDetailResponse> loadIMNewsDetail(IMNewsDetailRequest request) {
        // String.valueOf converts id to its text form whatever its declared type; for example, a
        // numeric id of 42 becomes "42". A null request throws before the endpoint method runs.
        return getService(ApiService.class).loadIMNewsDetail(String.valueOf(request.id)).compose(applySchedulers());
    }

    /**
     * 系统信息列表
     */
    public Observable<SystemMessageListInfo> loadSystemMessageList(SystemMessageListRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // A JSON body from SystemMessageListRequest; any paging rules are set by that class's
        // fields and the server.
        return getService(ApiService.class).loadSystemMessageList(requestBody).compose(applySchedulers());
    }


    /**
     * 新闻搜索
     */
    public Observable<NewsSearchInfo> newSearch(SearchRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Same request type as houseSearch, but it yields NewsSearchInfo from the news search
        // endpoint.
        return getService(ApiService.class).newSearch(requestBody).compose(applySchedulers());
    }

    /**
     * 新闻搜索CC
     */
    public Observable<NewsSearchInfo> newSearchCC(SearchRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Takes the same SearchRequest and returns the same NewsSearchInfo type as newSearch, but
        // calls the separate newSearchCC endpoint.
        return getService(ApiService.class).newSearchCC(requestBody).compose(applySchedulers());
    }

    /**
     * 新闻搜索热数
     */
    public Observable<List<NewsSearchHotItem>> loadNewsHot(NewsSearchHotRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Returns the hot-search items as a bare list. The request still goes as a JSON body even
        // though only the list comes back.
        return getService(ApiService.class).loadNewsHot(requestBody).compose(applySchedulers());
    }

    /**
     * 我的微信群推荐
     */
    public Observable<List<TroopHouseItem>> loadTroopHouse(TroopHouseRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Returns TroopHouseItem entries directly as a list built from the JSON-serialized
        // TroopHouseRequest.
        return getService(ApiService.class).loadTroopHouse(requestBody).compose(applySchedulers());
    }

    public Observable<String> editPwd(EditPwdRequest request) {
        // Separate from updatePwd: it takes an EditPwdRequest, so the two password calls send
        // different field sets to different endpoints.
        return getService(ApiService.class).editPwd(createRequestBody(request)).compose(applySchedulers());
    }

    public Observable<UploadFileInfo> uploadFile(String filePath) {
        // Sends one multipart part built from a local path. The path is not checked here, so a bad
        // path surfaces as an error on the returned Observable once the request is written.
        return getService(ApiService.class).uploadFile(createFileRequestBody(filePath)).compose(applySchedulers());
    }

    public Observable<UploadFileInfo> uploadMultiFile(List<String> filePathList) {
        // A null or empty path list still reaches the service, with an empty part list. Any check
        // for "nothing to upload" has to be done by the caller.
        return getService(ApiService.class).uploadMultiFile(createFileRequestBody(filePathList)).compose(applySchedulers());
    }

    public Observable<WXTalkUnReadInfo> loadWXTalkUnRead(WXTalkDetailRequest request) {
        // Reuses WXTalkDetailRequest and returns only unread information (WXTalkUnReadInfo)
        // instead of the full conversation detail.
        return getService(ApiService.class).loadWXTalkUnRead(createRequestBody(request)).compose(applySchedulers());
    }

    public Observable<FollowUpListInfo> loadFollowUpList(FollowUpListRequest request) {
        // A JSON body from FollowUpListRequest. This is separate from getFollowRecorder, which
        // uses CustomerFollowListRequest and returns a bare list.
        return getService(ApiService.class).loadFollowUpList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取呼叫通话
     */
    public Observable<CallTask> getPhoneCallList(int state,int pageNo) {
        // Wraps state and pageNo in a PhoneCallListRequest so this call posts a JSON body
        // like the others. The values are passed through unchecked, so zero or negative values are
        // sent as they are.
        PhoneCallListRequest request = new PhoneCallListRequest(state,pageNo);
        return getService(ApiService.class)
                .getPhoneCallList(createRequestBody(request))
                .compose(applySchedulers());
    }

    /**
     * No request object is taken here; the three values are packed into PhoneCallResultRequest
     * inside the method, so callers pass them directly.
     */
    public Observable<CallType> getPhoneCallResultList(String  missionId,String callOutState,int pageNo) {
        // PhoneCallResultRequest takes callOutState before missionId, the reverse of this method's
        // parameter order. Both are Strings, so the compiler will not catch a swap if either
        // signature is edited. Keep the two orders matched by hand.
        PhoneCallResultRequest request = new PhoneCallResultRequest(callOutState,missionId,pageNo);
        return getService(ApiService.class)
                .getPhoneCallResultList(createRequestBody(request))
                .compose(applySchedulers());
    }
    /**
     * 获取客户列表
     */
    public Observable<SimpleCustomerResponse> getCustomerList(CustomerListRequest request) {
        // Returns SimpleCustomerResponse for a JSON-serialized CustomerListRequest. The list
        // filters and paging live in that request's fields.
        return getService(ApiService.class).getCustomerList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 提交电话呼叫接口
     */
    public Observable<PhoneCallSettingResponse> doPhoneCallSetting(PhoneCallSettingRequest request) {
        // Posts the call-setting request as JSON and returns PhoneCallSettingResponse instead of a
        // plain String.
        return getService(ApiService.class).doPhoneCallSetting(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 添加客户跟进
     */
    public Observable<String> doClientFollow(ClientFollowRequest request) {
        // One of two follow-up endpoints. This one takes ClientFollowRequest and returns a String,
        // while addNewFollow takes NewCustomerFollowRequest and returns CustomerAddFollow.
        return getService(ApiService.class).doClientFollow(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取客户标签
     */
    public Observable<CustomerKeyLabel> getCustomerKeyLabel() {
        // The public name is singular but it calls the service's getCustomerKeyLabels. No argument
        // and no body are sent.
        return getService(ApiService.class).getCustomerKeyLabels().compose(applySchedulers());
    }

    /**
     * 获取客户详情
     */
    public Observable<CustomerDetail> getCustomerDetail(String customerId) {
        // The customer id goes to the service as a plain String, not inside a JSON body. Saving
        // uses saveUpdateCustomerDetail with a different type, CustomerDetailRequest.
        return getService(ApiService.class).getCustomerDetail(customerId).compose(applySchedulers());
    }

    /**
     * 保存或者更新客户详情接口
     */
    public Observable<CustomerSaveAction> saveUpdateCustomerDetail(CustomerDetailRequest request) {
        // One endpoint covers both create and update. The CustomerSaveAction result is whatever
        // the server returns for either case.
        return getService(ApiService.class).saveUpdateCustomerDetail(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取客户标签 字典接口
     */
    public Observable<CustomerSortLabel> getCustomerLabelSearch() {
        // Loads the label dictionary with no argument. Its CustomerSortLabel type differs from the
        // CustomerKeyLabel returned by getCustomerKeyLabel.
        return getService(ApiService.class).getCustomerLabelSearch().compose(applySchedulers());
    }

    /**
     * 更新客户星级
     */
    public Observable<CustomerMark> doMarkStar(String customerId, String markStatis) {
        // The arguments go into CustomerMarkStarRequest in the same order they arrive, customerId
        // then markStatis. Both are Strings, so only that order keeps them from being swapped.
        CustomerMarkStarRequest customerMarkStarRequest = new CustomerMarkStarRequest(customerId, markStatis);
        return getService(ApiService.class).doMarkStar(createRequestBody(customerMarkStarRequest)).compose(applySchedulers());
    }

    /**
     * 获取用户跟进进度
     */
    public Observable<List<CustomerStep>> getCustomerSteps(CustomerStepRequest request) {
        // Returns the progress steps as a bare list, so the order of the steps is the order the
        // server sends.
        return getService(ApiService.class).getCustomerSteps(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取跟进记录
     */
    public Observable<List<CustomerFollowRecorder>> getFollowRecorder(CustomerFollowListRequest request) {
        // Returns follow-up records as a bare list for the JSON body built from
        // CustomerFollowListRequest.
        return getService(ApiService.class).getFollowRecorder(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 添加跟进
     */
    public Observable<CustomerAddFollow> addNewFollow(NewCustomerFollowRequest request) {
        return getService(ApiService.class).addNewFollow(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取报备记录
     */
    public Observable<List<CustomerReport>> getCustomerReport(CustomerReportListRequest request) {
        // Report records come back as a list of CustomerReport, while getCustomerReporting returns
        // CustomerReporting items from a different request type.
        return getService(ApiService.class).getCustomerReport(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取报备进度
     */
    public Observable<List<CustomerReporting>> getCustomerReporting(CustomerReportingListRequest request) {
        return getService(ApiService.class).getCustomerReporting(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * One endpoint serves both add and update of a report. Which one happens depends on the fields
     * of CustomerReportActionRequest, since this method does not branch.
     */
    public Observable<CustomerReportAction> addUpdateReport(CustomerReportActionRequest request) {
        return getService(ApiService.class).addUpdateReport(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取楼盘列表
     */
    public Observable<List<CustomerReportBuilding>> getBoroughList(ReportBuildingRequest request) {
        // Distinct from loadBoroughList: it takes ReportBuildingRequest and returns a bare list of
        // CustomerReportBuilding, while loadBoroughList returns CustomerMatchPropertyInfo.
        return getService(ApiService.class).getBoroughList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取快速回复列表
     */
    public Observable<ArrayList<PhraseBean>> getQuickReply() {
        // The public name getQuickReply maps to the service's getQuickReplay. The declared return
        // type is ArrayList rather than List, so callers can rely on the concrete type.
        return getService(ApiService.class).getQuickReplay().compose(applySchedulers());
    }

    /**
     * 添加快速回复短语
     */
    public Observable<String> saveQuickReply(SavePhraseRequest savePhraseRequest) {
        // Saving, removing and sorting phrases each return a String result. Each takes its own
        // request type, so the three cannot be swapped by accident.
        return getService(ApiService.class).saveQuickReplay(createRequestBody(savePhraseRequest)).compose(applySchedulers());
    }

    /**
     * 删除快速回复短语
     */
    public Observable<String> removeQuickReply(RemovePhraseRequest removePhraseRequest) {
        return getService(ApiService.class).removeQuickReplay(createRequestBody(removePhraseRequest)).compose(applySchedulers());
    }

    /**
     * 排序快速回复短语
     */
    public Observable<String> sortQuickReply(SortPhraseRequest sortPhraseRequest) {
        // The sort order is carried entirely by SortPhraseRequest; this method only serializes it.
        return getService(ApiService.class).sortQuickReplay(createRequestBody(sortPhraseRequest)).compose(applySchedulers());
    }

    /**
     * App版本号
     */
    public Observable<VersionAppDataInfo> doVersionAppData(VersionBuildingRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class).doVersionAppData(requestBody).compose(applySchedulers());
    }

    /**
     * 新房二维码
     */
    public Observable<OperQrCodeInfo> operQrCode(OperQrCodeBuildingRequest request) {
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class).operQrCode(requestBody).compose(applySchedulers());
    }

    /**
     * 楼盘照片URL列表
     */
    public Observable<BoroughPicUrlList> boroughPicUrlList(BoroughPicUrlListRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Sends a JSON body and returns one BoroughPicUrlList. Contrast boroughEsfPicUrlList,
        // which passes fields as plain arguments and returns a list.
        return getService(ApiService.class).boroughPicUrlList(requestBody).compose(applySchedulers());
    }

    /**
     * 获取短信会话ID
     */
    public Observable<String> getSession(SessionRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // The public name getSession maps to the service's getSessionId. It yields the id as a
        // plain String.
        return getService(ApiService.class).getSessionId(requestBody).compose(applySchedulers());
    }

    /**
     * 发送短信
     */
    public Observable<SendMsgResponse> sendMsg(SendMsgRequest request) {
        RequestBody requestBody = createRequestBody(request);
        // Posts SendMsgRequest as JSON. This method does not link it to getSession; any session
        // value must be put into the request by the caller.
        return getService(ApiService.class).sendMsg(requestBody).compose(applySchedulers());
    }

    /**
     * 获取楼盘名称列表
     */
    public Observable<CustomerMatchPropertyInfo> loadBoroughList(CustomerMatchPropertyRequest request) {
        // Returns CustomerMatchPropertyInfo for a CustomerMatchPropertyRequest. It shares only a
        // name fragment with getBoroughList.
        return getService(ApiService.class).loadBoroughList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取账单列表
     */
    public Observable<List<BillPageInfo>> loadBillPageList(BillPageDataRequest request) {
        // Bill pages come back as a bare list; the paging position is carried by
        // BillPageDataRequest.
        return getService(ApiService.class).loadBillPageList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 店铺，商铺号
     */
    public Observable<ShopListInfo> loadShopGroupList(ShopListRequest request) {
        return getService(ApiService.class).loadShopGroupList(createRequestBody(request)).compose(applySchedulers());
    }

    public Observable<SecondHouseGroup> loadShopGroups(ShopListRequest request) {
        // Takes the same ShopListRequest as loadShopGroupList but calls loadShopGroups and returns
        // a SecondHouseGroup instead of ShopListInfo.
        return getService(ApiService.class).loadShopGroups(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 店铺，商铺号新增
     */
    public Observable<ShopGroupAddInfo> doShopGroupAdd(ShopGroupAddRequest request) {
        // Add, edit and delete of groups each have their own request and response types, so each
        // operation's fields are set by its own request class.
        return getService(ApiService.class).doShopGroupAdd(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 店铺，商铺号编辑
     */
    public Observable<ShopGroupEditInfo> doShopGroupEdit(ShopGroupEditRequest request) {
        return getService(ApiService.class).doShopGroupEdit(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 店铺，商铺号删除
     */
    public Observable<ShopGroupDelInfo> doShopGroupDel(ShopGroupDelRequest request) {
        return getService(ApiService.class).doShopGroupDel(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取店铺号、商铺号明细列表
     */
    public Observable<List<ShopDetailItem>> doLoadShopGroupDetailList(ShopDetailRequest request) {

        // Returns the detail items as a bare list built from the JSON-serialized
        // ShopDetailRequest.
        return getService(ApiService.class).doLoadShopGroupDetailList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 删除
     */
    public Observable<ShopDetailDelInfo> doDelShopGroupDetailList(ShopDetailDelRequest request) {

        // The request is sent twice over: fully as the JSON body and again as request.id in a
        // separate argument. A null request fails while these arguments are evaluated, so the
        // endpoint method is never called.
        return getService(ApiService.class).doDelShopGroupDetailList(createRequestBody(request), request.id).compose(applySchedulers());
    }

    /**
     * 保存详情
     */
    public Observable<ShopDetailAddInfo> doAddShopGroupDetail(ShowDetailAddRequest request) {
        // The request class is named ShowDetailAddRequest and the result ShopDetailAddInfo, the
        // same result type as the two ShopHouseAddRequest calls below.
        return getService(ApiService.class).doAddShopGroupDetail(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 明细列表排序
     */
    public Observable<ShopDetailSortInfo> doSortShopGroupDetailList(ShopDetailSortRequest request) {
        // Posts the new order as ShopDetailSortRequest JSON and returns ShopDetailSortInfo.
        return getService(ApiService.class).doSortShopGroupDetailList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 保存创建组
     */
    public Observable<ShopHouseCreateInfo> doCreateShopGroup(ShopHouseCreateRequest request) {
        // Creates the group from ShopHouseCreateRequest. The items are added by separate calls
        // such as loadShopGroupAddCreateList.
        return getService(ApiService.class).doCreateShopGroup(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 创建-添加保存
     */
    public Observable<ShopDetailAddInfo> loadShopGroupAddCreateList(ShopHouseAddRequest request) {
        // Shares the ShopHouseAddRequest type and the ShopDetailAddInfo result with
        // loadShopGroupAddTroopList. The two differ only in which service method is called.
        return getService(ApiService.class).loadShopGroupAddCreateList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 我的微信群-添加保存
     */
    public Observable<ShopDetailAddInfo> loadShopGroupAddTroopList(ShopHouseAddRequest request) {
        // Same request and response types as the call above, sent to the loadShopGroupAddTroopList
        // endpoint instead.
        return getService(ApiService.class).loadShopGroupAddTroopList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 二手房列表
     */
    public Observable<SecondHouseListBean> getSecondHouseList(SecondHouseListRequest request) {
        // Returns SecondHouseListBean for a JSON-serialized SecondHouseListRequest.
        return getService(ApiService.class).getSecondHouseList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 查询二手房列表信息
     */
    public Observable<List<SecondAreaSearchResponse>> searchSecondAreaList(SecondAreaSearchRequest request) {
        // The public name searchSecondAreaList maps to the service's searchSecondHouseList. The
        // result has the same element type as getNearAreaData, so one adapter can show either.
        return getService(ApiService.class).searchSecondHouseList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 周边板块
     */
    public Observable<List<SecondAreaSearchResponse>> getNearAreaData(SecondNearAreaRequest request) {
        // Nearby areas come back as SecondAreaSearchResponse items, the same type as the area
        // search above.
        return getService(ApiService.class).getNearAreaData(createRequestBody(request)).compose(applySchedulers());
    }


    /**
     * 保存或更新二手房
     */
    public Observable<Integer> saveOrUpdateDetail(SecondHandHouseDetail request) {
        // Sends the SecondHandHouseDetail entity itself as the JSON body, and getDetail returns
        // that same type. An object loaded with getDetail can be edited and passed straight back
        // here. The result is an Integer.
        return getService(ApiService.class).saveOrUpdateDetail(createRequestBody(request)).compose(applySchedulers());
    }


    /**
     * 编辑获取详细数据
     */
    public Observable<SecondHandHouseDetail> getDetail(String id) {
        // The id is passed as a plain String with no body.
        return getService(ApiService.class).getDetail(id).compose(applySchedulers());
    }

    /**
     * 获取房源详情
     */
    public Observable<NewHouseDetail> getHouseSourceDetail(String id) {
        // Uses a plain String id like getDetail, but returns NewHouseDetail from a different
        // endpoint.
        return getService(ApiService.class).getHouseSourceDetail(id).compose(applySchedulers());
    }

    /**
     * 更新房源状态（撤销房源，下架房源）
     */
    public Observable<String> updateHouseStatus(SecondHouseStatusActionRequest request) {
        // One endpoint covers several status changes. Which one applies is set by the fields of
        // SecondHouseStatusActionRequest, since this method does not branch.
        return getService(ApiService.class).updateHouseStatus(createRequestBody(request)).compose(applySchedulers());
    }

    public Observable<List<String>> getHouseTags() {
        // Takes no argument and returns the tags as plain strings.
        return getService(ApiService.class).getHouseTags().compose(applySchedulers());
    }

    /**
     * 获取零售列表
     */
    public Observable<List<RetailListItem>> loadRetailList(RetailListRequest request) {
        // Retail list items come back as a bare list; loadRetailDetail fetches a single record
        // from its own request type.
        return getService(ApiService.class).loadRetailList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 零售详情
     */
    public Observable<RetailDetailInfo> loadRetailDetail(RetailDetailRequest request) {
        return getService(ApiService.class).loadRetailDetail(createRequestBody(request)).compose(applySchedulers());
    }

    public Observable<CreateReportResponse> postReportData(CreateReportRequest request) {
        // Posts CreateReportRequest and returns CreateReportResponse. It is separate from
        // addUpdateReport, which uses CustomerReportActionRequest.
        return getService(ApiService.class).postReportData(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取报备中信息
     */
    public Observable<GetReportResponse> getReportData(GetReportRequest request) {
        // Fetches the in-progress report data for GetReportRequest as GetReportResponse.
        return getService(ApiService.class).getReportData(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取客户报备信息
     */
    public Observable<ReportCustomerResponse> getReportCustomerData(ReportCustomerRequest request) {
        return getService(ApiService.class).getReportCustomerData(createRequestBody(request)).compose(applySchedulers());
    }

    public Observable<ArrayList<BuildingInfo>> getBuildingList(ChooseBuildingRequest request) {
        // Returns a concrete ArrayList of BuildingInfo, like getQuickReply, instead of a List.
        return getService(ApiService.class).getBuildingList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 报备记录
     */
    public Observable<ReportListInfo> loadReportList(ReportListRequest request) {
        // Report records for ReportListRequest come wrapped in ReportListInfo rather than as a
        // bare list.
        return getService(ApiService.class).loadReportList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 满盘信息
     */
    public Observable<HouseDYListInfo> loadHouseDYList(HouseDYListRequest request) {
        // Sends HouseDYListRequest as JSON and returns HouseDYListInfo. It is separate from
        // loadDYList, which uses DYListRequest.
        return getService(ApiService.class).loadHouseDYList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 首页顶部新闻
     */
    public Observable<NewsIndexTopInfo> loadNewsIndexTopList(NewsIndexRequestTop request) {
        // The public name loadNewsIndexTopList maps to the service's loadIndexNewsTopList.
        return getService(ApiService.class).loadIndexNewsTopList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 首页新闻列表
     */
    public Observable<NewsIndexListInfo> loadIndexNewsList(NewsIndexRequest request) {
        // Index news list for NewsIndexRequest, separate from the top list above.
        return getService(ApiService.class).loadIndexNewsList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 动态列表
     */
    public Observable<DYListInfo> loadDYList(DYListRequest request) {
        // The list call and loadDYDetailData below each take their own request type, DYListRequest
        // and DYDetailRequest.
        return getService(ApiService.class).loadDYList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 动态详情
     */
    public Observable<DYDetailInfo> loadDYDetailData(DYDetailRequest request) {
        // Detail is fetched with a JSON body here, unlike loadReportDetail, which sends only an
        // id.
        return getService(ApiService.class).loadDYDetailData(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 报备详情
     */
    public Observable<ReportDetailInfo> loadReportDetail(ReportDetailRequest request) {
        // Only request.id is forwarded, with no JSON body. A null request throws
        // NullPointerException before the endpoint method runs.
        return getService(ApiService.class).loadReportDetail(request.id).compose(applySchedulers());
    }

    /**
     * 修改客户信息
     */
    public Observable<String> modifyClientInfo(ModifyClientInfoRequest request) {
        // Posts ModifyClientInfoRequest and returns a plain String result.
        return getService(ApiService.class).modifyClientInfo(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 二手房列表-图片*/
    public Observable<ArrayList<BorougEsfhPicUrlList>> boroughEsfPicUrlList(BoroughEsfPicUrlListRequest request) {
        // houseId and type are read from the request and passed as two separate arguments, with no
        // JSON body. A null request throws before the endpoint method runs.
        return getService(ApiService.class).boroughEsfPicUrlList(request.houseId, request.type).compose(applySchedulers());
    }


    /**
     * 二手房详情-分享
     */
    public Observable<SecondHouseListBean.SimpleSecondHouseBean> boroughEsfShare(BoroughEsfShareRequest request) {
        // Sends only request.id. The result is the nested SimpleSecondHouseBean type declared
        // inside SecondHouseListBean.
        return getService(ApiService.class).boroughEsfShare(request.id).compose(applySchedulers());
    }

    /**
     * 上传到带看凭证
     */
    public Observable<String> saveVisitTickets(UploadEvidenceRequest request) {
        // Sends UploadEvidenceRequest as JSON. Any files referenced there are not uploaded by this
        // method, so uploadFile or uploadMultiFile must be called for them separately.
        return getService(ApiService.class).saveVisitTickets(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 检查报备权限
     */
    public Observable<String> checkCrmPermission(CheckReportRequest request) {
        // Returns a plain String. How a denial is signalled, through that value or as an error on
        // the Observable, is left to the service and the inherited handling.
        return getService(ApiService.class).checkCrmPermission(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取省市信息
     */
    public Observable<List<ProvinceCityInfo>> loadProvinceCity(LoadProvinceCityRequest request) {
        // Provinces and cities come back as a bare list of ProvinceCityInfo.
        return getService(ApiService.class).loadProvinceCity(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取区域信息
     */
    public Observable<AreaInfos> loadArea(LoadAreaRequest request) {
        // The result type AreaInfos belongs to the city picker widget package, so changes to that
        // class affect this call too.
        return getService(ApiService.class).loadArea(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 创建新房
     */
    public Observable<SecondHouseCreateInfo> createHouse(SaveNewHouseRequest request) {
        // Posts SaveNewHouseRequest and returns SecondHouseCreateInfo.
        return getService(ApiService.class).createHouse(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 敲定账单 确认账单
     */
    public Observable<BillPageCountResponse> updateBillCount(BillPageCountRequest request) {
        // Confirms the bill through BillPageCountRequest and returns BillPageCountResponse.
        return getService(ApiService.class).updateBillCount(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取城市列表
     */
    public Observable<List<CitySelectorItem>> loadCityList() {
        // The public name loadCityList maps to the service's loadCitySelectorList. It takes no
        // argument.
        return getService(ApiService.class).loadCitySelectorList().compose(applySchedulers());
    }

    /**
     * 获取城市
     */
    public Observable<LocalCityInfo> loadLocalCity(LocalCityRequest request) {
        // The public name loadLocalCity maps to the service's loadLocalCityInfo, which takes a
        // JSON body from LocalCityRequest.
        return getService(ApiService.class).loadLocalCityInfo(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 零售添加
     */
    public Observable<RetailShopGroupAddResponse> doRetailShopGroupAdd(RetailShopGroupAddRequest request) {
        // Posts RetailShopGroupAddRequest and returns RetailShopGroupAddResponse. It is separate
        // from the shop group add in doShopGroupAdd.
        return getService(ApiService.class).doRetailShopGroupAdd(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 首页数据统计
     */
    public Observable<HomeStatisticListInfo> loadHomeStatisticList(HomeStatisticListRequest request) {
        // Returns HomeStatisticListInfo for a JSON-serialized HomeStatisticListRequest.
        return getService(ApiService.class).loadHomeStatisticList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 新房报备结果通知详情
     */
    public Observable<ReportDealInfo> loadReportDealInfo(String id) {
        // The id goes to the service as a plain String with no request object.
        return getService(ApiService.class).loadReportDealInfo(id).compose(applySchedulers());
    }

    /**
     * 序产房源列表
     */
    public Observable<HouseSourceListBean> searchHouseSourceList(HouseSearchRequest request) {
        // One of two overloads that call the same service method searchHouseSourceList. Java
        // chooses between them by the argument's static type. The server receives whatever fields
        // that type serializes to.
        return getService(ApiService.class).searchHouseSourceList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 序产房源列表
     */
    public Observable<HouseSourceListBean> searchHouseSourceList(HouseTestRequest request) {
        // Same endpoint and result type as the overload above, fed from a HouseTestRequest
        // instead.
        return getService(ApiService.class).searchHouseSourceList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取序产楼盘板块
     */
    public Observable<List<HouseArea>> getArea() {
        // Takes no argument and returns the area list directly.
        return getService(ApiService.class).getArea().compose(applySchedulers());
    }

    /**
     * 更新序产钥匙回访或价格
     */
    public Observable<String> updateKeyOrPrice(UpdateKeyOrPriceRequest request) {
        // Posts UpdateKeyOrPriceRequest. Whether the key or the price is updated depends on that
        // request's fields, not on this method.
        return getService(ApiService.class).updateKeyOrPrice(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取序产个人经纪人后3位
     */
    public Observable<List<String>> getHouseUserExpress() {
        // Takes no argument and returns plain strings.
        return getService(ApiService.class).getHouseUserExpress().compose(applySchedulers());
    }

    /**
     * 我的序产房源列表
     */
    public Observable<SaveHouseListBean> saveHouseList(MyHouseListRequest request) {
        // Sends a MyHouseListRequest and yields SaveHouseListBean.
        return getService(ApiService.class).saveHouseList(createRequestBody(request)).compose(applySchedulers());
    }

    /**
     * 获取楼盘字典
     */
    public Observable<BuildHouseDict> loadBuildHouseDict() {
        // The public name loadBuildHouseDict maps to the service's loadBuildHouseDicts. It takes
        // no argument.
        return getService(ApiService.class).loadBuildHouseDicts().compose(applySchedulers());
    }

    /**
     * 活动埋点详情
     */
    public Observable<ActivationSaveResponse> saveActivation(ActivationSaveRequest request) {
        // Same two-step form as doLogin. The body is built first, so a serialization failure stops
        // the call before the endpoint method is invoked.
        RequestBody requestBody = createRequestBody(request);
        return getService(ApiService.class)
                .saveActivation(requestBody)
                .compose(applySchedulers());
    }


}
