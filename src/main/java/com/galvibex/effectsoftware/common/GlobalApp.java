/*
 * Boots the app's process-wide services when the process starts and then hands shared objects to
 * the rest of the app through a static singleton. onCreate sends QLog output to both Logcat and
 * FileLogger, starts vendor push clients, the NIM messaging SDK, screen adaptation, analytics, the
 * greenDAO database, the album picker, and the web and image engines. NIM listeners, the big-image
 * viewer and the connectivity receiver are set up only in the main process; the rest runs in every
 * process that creates the application. Callers then use getInstance() to reach the DAO session,
 * the main-thread Handler, the Glide options, and the lazily built OSS, location and badge
 * helpers. Login results and location fixes leave as RxBus posts, and connection changes leave as
 * EventBus events.
 */
package com.galvibex.effectsoftware.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import cn.melvetix.base.BaseApplication;
import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.log.LogAdapter;
import cn.melvetix.utils.log.QLog;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.norvoTro.appbage.IconBadgeNumManager;
import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.imageloader.imp.GlideLoader;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.huawei.android.hms.agent.HMSAgent;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.db.DaoMaster;
import com.galvibex.effectsoftware.data.db.DaoSession;
import com.galvibex.effectsoftware.data.event.NetworkChangeEvent;
import com.galvibex.effectsoftware.data.im.BuildingHeadlinesMessage;
import com.galvibex.effectsoftware.data.im.ConsultantCallTip;
import com.galvibex.effectsoftware.data.im.CustomMsgAttachmentParser;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.FollowUpRecord;
import com.galvibex.effectsoftware.data.im.ReportFeedBackMessage;
import com.galvibex.effectsoftware.data.im.SystemMessage;
import com.galvibex.effectsoftware.data.im.WXTalk;
import com.galvibex.effectsoftware.data.request.shop.SecondNearAreaRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.utils.FileLogger;
import com.galvibex.effectsoftware.utils.NetworkConnectChangedReceiver;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.utils.SpManager;
import com.galvibex.effectsoftware.utils.login.LogoutUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;

public class GlobalApp extends BaseApplication {

    private static final String TAG = "GlobalApp";
    /**
     * Static, so one client is shared by every caller. It stays null until the first
     * getOSSClient() call builds it.
     */
    private static OSSClient ossClient = null;
    private static GlobalApp instance;
    /**
     * Stays null until getLocationClient() first runs. After that it keeps the single client that
     * every later call returns.
     */
    public LocationClient mLocationClient = null;
    /**
     * Set in the same first getLocationClient() call, to the listener that posts each fix over
     * RxBus.
     */
    public BDLocationListener bdLocationListener = null;
    /**
     * Changed only through setInitialFmpeg; this class never sets it to true itself.
     */
    private boolean initialFmpeg = false;
    private IconBadgeNumManager iconBadgeNumManager;
    /**
     * Created eagerly, so getDataHolder() never returns null, even before onCreate.
     */
    private DataHolder mDataHolder = new DataHolder();
    /**
     * Uses the same drawable while loading and on failure. Callers share it through
     * getImageRequestOptions().
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.icon_default_image) // loading icon
            .error(R.mipmap.icon_default_image); // error icon
    private DaoSession mDaoSession;
    /**
     * Null until onCreate runs, so getMainHandler() returns null if called before that.
     */
    private Handler mMainHandler;
    private NetworkConnectChangedReceiver mNetWorkChangReceiver;

    static {
        // Runs once when the class loads, before any SmartRefreshLayout can be inflated. Every
        // layout in the app therefore gets the classic header and a classic footer with 20-sized
        // drawables, unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.common_color_F6F6F6, R.color.common_color_777777);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Returns null until onCreate has run in the current process, because the field is assigned
     * only there.
     */
    public static GlobalApp getInstance() {
        return instance;
    }

    public boolean isInitialFmpeg() {
        return initialFmpeg;
    }

    public void setInitialFmpeg(boolean initialFmpeg) {
        this.initialFmpeg = initialFmpeg;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate(), so anything reached from the base class's startup can
        // already call getInstance().
        GlobalApp.instance = this;
        super.onCreate();
        MultiDex.install(this);
        // Bound to the main Looper, so a Runnable posted from any thread runs on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
        // Must come before the QLog adapter below, because every adapter method writes each line
        // to FileLogger.
        FileLogger.init();
        // Each level goes to the matching android.util.Log call and also to the file log. wtf is
        // the one exception: it writes only to the file, not to Logcat.
        QLog.init()
                .logAdapter(new LogAdapter() {
                    @Override
                    public void d(String tag, String message) {
                        Log.d(tag, message);
                        FileLogger.writeLine(tag, message);
                    }

                    @Override
                    public void e(String tag, String message) {
                        Log.e(tag, message);
                        FileLogger.writeLine(tag, message);
                    }

                    @Override
                    public void w(String tag, String message) {
                        Log.w(tag, message);
                        FileLogger.writeLine(tag, message);
                    }

                    @Override
                    public void i(String tag, String message) {
                        Log.i(tag, message);
                        FileLogger.writeLine(tag, message);
                    }

                    @Override
                    public void v(String tag, String message) {
                        Log.v(tag, message);
                        FileLogger.writeLine(tag, message);
                    }

                    @Override
                    public void wtf(String tag, String message) {
                        FileLogger.writeLine(tag, message);
                    }
                })
                .methodCount(1)
                .methodOffset(1);
        // onCreate runs once per app process, so logging the pid and process name lets file-log
        // lines from different processes be told apart.
        QLog.t(TAG)
                .i("GlobalApp->onCreate processId: %d", android.os.Process.myPid());
        QLog.t(TAG)
                .i("GlobalApp->onCreate processName: %s", getCurProcessName(this));

        //Huawei push
        HMSAgent.init(this);

        //vivo推送
        PushClient.getInstance(this)
                  .initialize();
        // A state of 0 is logged as success and any other value as failure. Both are logged at
        // error level under the tag NPL.
        PushClient.getInstance(this)
                  .turnOnPush(new IPushActionListener() {
                      @Override
                      public void onStateChanged(int state) {
                          // 根据状态进行逻辑处理
                          if (state == 0) {
                              QLog.e("NPL","打开推送服务成功");
                          } else {
                              QLog.e("NPL","打开推送服务失败");
                          }
                      }
                  });

        SpManager.init(this, "share_effect_softWare");

        //nim
        initNim();

        // Limiting this block to the main process stops secondary processes from registering a
        // second connectivity receiver and initialising the viewer again.
        if (NIMUtil.isMainProcess(this)) {
            BigImageViewer.initialize(GlideImageLoader.with(this));
            registerGlobalNet();
        }

        // After this call, CommonImageLoader users get Glide-backed loading.
        CommonImageLoader.getInstance()
                         .setGlobalImageLoader(new GlideLoader(this));

        //支持多进程
        AutoSize.initCompatMultiProcess(this);
        AutoSizeConfig.getInstance()
                      .setCustomFragment(true)
                      .setBaseOnWidth(true)//true为以宽度为基准进行适配，false为以高度为基准进行适配
                      .setExcludeFontScale(true);//true：文字大小不随系统字体缩放

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //设置微信的APPID和密钥
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        // Opens the database synchronously on the main thread during startup. getDaoSession()
        // returns null until this line has run.
        initGreenDao();

        // The album picker draws its thumbnails through MediaLoader, defined at the end of this
        // class, which delegates to Glide.
        Album.initialize(AlbumConfig.newBuilder(this)
                                    .setAlbumLoader(new MediaLoader())
                                    .build());

        //x5内核
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true
                // 表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                QLog.d(" onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
                QLog.d(" onCoreInitFinished ");
            }
        };
        // Both callbacks only log. If the X5 core fails, the SDK falls back to the system WebView,
        // so startup continues either way.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        //fresco
        Fresco.initialize(this);
    }

    /**
     * Built on the first call and cached in the static field; every later call returns the same
     * client. The credential provider returns the same fixed federation token, with an empty
     * security token, whenever the SDK asks for one. Timeouts are 15 * 1000 = 15000 ms each, with
     * at most 5 concurrent requests and 2 retries.
     */
    public OSSClient getOSSClient() {
        if (ossClient == null) {
            //创建客户端对象
            OSSFederationCredentialProvider ossCredentialProvider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() throws ClientException {
                    return new OSSFederationToken("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", "",
                            "2099-12-30T23:59:59Z");
                }
            };
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);//链接超时时间
            conf.setSocketTimeout(15 * 1000);//socket超时时间
            conf.setMaxConcurrentRequest(5);//最大并发请求数
            conf.setMaxErrorRetry(2);//失败后最大重试次数
            //打印log
            OSSLog.enableLog();
            // Like the API host, the object store follows the api.host setting when it is given.
            ossClient = new OSSClient(getApplicationContext(), System.getProperty(ESRetrofitUtil.PROPERTY_API_HOST, "oss-cn-shenzhen.aliyuncs.com"),
                    ossCredentialProvider, conf);
        }
        return ossClient;
    }

    /**
     * Scans the running processes for an entry whose pid matches this process's pid. Returns an
     * empty string when none matches. It is only used for the startup log line.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts. The receiver is kept in a field, so this method
     * is meant to run once per process, from the main-process branch of onCreate.
     */
    private void registerGlobalNet() {
        mNetWorkChangReceiver = new NetworkConnectChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//添加网络状态变化的通知
        this.registerReceiver(mNetWorkChangReceiver, intentFilter);
    }

    /**
     * 初始化greendao数据库
     */
    private void initGreenDao() {
        // greenDAO's DevOpenHelper drops and recreates the tables when the schema version changes,
        // so rows in effect.db do not survive a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "effect.db");
        // Creates the file on first launch and opens it writable. The resulting session is shared
        // through getDaoSession().
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    /**
     * NIM auto-logs in only when it receives a non-null LoginInfo. info is built only when the
     * cached accid and woToken are both non-empty; for example, a cached accid with an empty token
     * leaves info null and starts NIM logged out.
     */
    private void initNim() {
        com.netease.nimlib.sdk.auth.LoginInfo info = null;
        LoginInfo loginInfo =
                UserDataCacheManager.getInstance()
                                    .getLoginInfo();
        if (loginInfo != null) {
            String accid = loginInfo.accid;
            String woToken = loginInfo.woToken;
            if (!TextUtils.isEmpty(accid) && !TextUtils.isEmpty(woToken)) {
                info = new com.netease.nimlib.sdk.auth.LoginInfo(accid, woToken, "");
            }
        }

        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
        StatusBarNotificationConfig config = null;
        // Leaving this null means the SDK does not post status-bar notifications for new messages.
        options.statusBarNotificationConfig = config;
        // Configures each vendor push channel that NIM can use for offline delivery. Each channel
        // is matched to a certificate name registered with NIM.
        MixPushConfig mixPushConfig = new MixPushConfig();
        // 小米推送
        mixPushConfig.xmAppId = "YOUR_XIAOMI_APP_ID";
        mixPushConfig.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        mixPushConfig.xmCertificateName = "nimXMPushCertificate";
        // 华为推送
        mixPushConfig.hwCertificateName = "nimHWPushCertificate";
        // 魅族推送
        mixPushConfig.mzAppId = "YOUR_MEIZU_APP_ID";
        mixPushConfig.mzAppKey = "YOUR_MEIZU_APP_KEY";
        mixPushConfig.mzCertificateName = "nimMZPushCertificate";
        // OPPO推送
        mixPushConfig.oppoAppId = "YOUR_OPPO_APP_ID";
        mixPushConfig.oppoAppKey = "YOUR_OPPO_APP_KEY";
        mixPushConfig.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        mixPushConfig.oppoCertificateName = "nimOPPOPushCertificate";

        // VIVO推送
        mixPushConfig.vivoCertificateName = "nimVIVOPushCertificate";
        options.mixPushConfig = mixPushConfig;

        // sdk初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(this, info, options);
        NIMClient.toggleNotification(true);

        // 仅在主进程设置
        boolean isMainProcess = NIMUtil.isMainProcess(this);
        // Everything after this line registers observers and a parser, so returning in other
        // processes keeps them registered once, in the main process only.
        if (!isMainProcess) return;

        // Registered before the receive observer, so custom messages arrive with their attachments
        // already parsed into the app's types.
        NIMClient.getService(MsgService.class)
                 .registerCustomAttachmentParser(new CustomMsgAttachmentParser());
        NIMClient.getService(MsgServiceObserve.class)
                 .observeReceiveMessage(new GlobalIMMessageObserver(), true);
        // The three checks are separate if statements, not else-if, so one status can both post a
        // NetworkChangeEvent and trigger the logout tip. NET_BROKEN posts (false, false) and
        // CONNECTING posts (true, false). A status that will not auto-login shows the
        // token-expired tip, but only while the app still counts the user as logged in.
        NIMClient.getService(AuthServiceObserver.class)
                 .observeOnlineStatus(new Observer<StatusCode>() {
                     @Override
                     public void onEvent(StatusCode statusCode) {
                         QLog.i(TAG, TAG + "->onEvent with: statusCode = [" + statusCode + "]");
                         Log.i("NIMClient:onEvent", "StatusCode:" + statusCode);

                         if (StatusCode.NET_BROKEN == statusCode) {
                             EventBus.getDefault()
                                     .post(new NetworkChangeEvent(false, false));
                         }

                         if (StatusCode.CONNECTING == statusCode) {
                             EventBus.getDefault()
                                     .post(new NetworkChangeEvent(true, false));
                         }

                         //token过期了
                         if (statusCode.wontAutoLogin()) {
                             if (UserDataCacheManager.getInstance()
                                                     .isLogin()) {
                                 LogoutUtils.tokenVverdueTip(GlobalApp.this);
                             }
                         }
                     }
                 }, true);
    }

    /**
     * The notification body and the ticker are both built by getLastChatMsg, so they always match.
     * The revoke tip returns null.
     */
    private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            final String temp = getLastChatMsg(nick, message);
            QLog.t("GlobalApp").i("makeNotifyContent result: " + temp);
            return temp;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            QLog.t("GlobalApp").i("makeTicker nick: " + nick + " message: " + message.getContent());
            final String temp = getLastChatMsg(nick, message);
            QLog.t("GlobalApp").i("makeTicker result: " + temp);
            return temp;
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            QLog.t("GlobalApp").i("makeRevokeMsgTip revokeAccount: " + revokeAccount + " item: " + item.getContent());
            return null;
        }
    };

    /**
     * A null message returns null. A null type returns an empty string, which also avoids the
     * NullPointerException that switching on a null enum would throw. Text becomes fromNick, a
     * full-width colon, then the content; for example, fromNick Sam with text hi gives Sam：hi.
     * With an empty fromNick, only the raw content is returned.
     */
    private String getLastChatMsg(String nick, IMMessage message) {
        if (message == null) return null;
        if (message.getMsgType() == null) return "";

        String fromNick = message.getFromNick();
        QLog.t("GlobalApp")
                .i("getLastChatMsg nick: " + nick + " message: " + message.getContent() + " fromNick: " + fromNick + " type: " + message.getMsgType());
        switch (message.getMsgType()) {
            case text:
                return TextUtils.isEmpty(fromNick) ? message.getContent() :
                        fromNick + "：" + message.getContent();
            // With an empty fromNick, an image returns its raw content rather than the image tag.
            case image:
                return TextUtils.isEmpty(fromNick) ? message.getContent() :
                        fromNick + "：" + "[图片]";
            // Every branch of the inner switch returns, so control never falls through to the
            // outer default. An unparsable attachment gives the nick parameter followed by a
            // colon. An unknown custom type gives that nick with an upgrade prompt.
            case custom:
                CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(message.getAttachment());
                if (customMsgData == null) return nick + "：";

                QLog.t("GlobalApp").i("getLastChatMsg customerType: " + customMsgData.getType());
                switch (customMsgData.getType()) {
                    case CustomMsgData.TYPE_CONSULT_HOUSE:
                        return TextUtils.isEmpty(fromNick) ? "[购房咨询]" : fromNick + "：" + "[购房咨询]";
                    case CustomMsgData.TYPE_CONSULTANT_CARD:
                        return TextUtils.isEmpty(fromNick) ? "[置业咨询师个人卡片]" : fromNick + "：[置业咨询师个人卡片]";
                    // Both call-tip types cast their data to ConsultantCallTip. Each cast in this
                    // switch depends on the attachment data being the class that matches its type
                    // constant.
                    case CustomMsgData.TYPE_CONSULTANT_CALL_TIP:
                        return TextUtils.isEmpty(fromNick) ? ((ConsultantCallTip) customMsgData.getData()).content :
                                fromNick + "：" + ((ConsultantCallTip) customMsgData.getData()).content;
                    case CustomMsgData.TYPE_CONSULTANT_BUSY_TIP:
                        return TextUtils.isEmpty(fromNick) ? ((ConsultantCallTip) customMsgData.getData()).content :
                                fromNick + "：" + ((ConsultantCallTip) customMsgData.getData()).content;
                    case CustomMsgData.TYPE_SYSTEM_MESSAGE:
                        return handleSystemMessage(customMsgData);
                    case CustomMsgData.TYPE_WX_TALK:
                        return "微信商机：" + ((WXTalk) customMsgData.getData()).content;
                    case CustomMsgData.TYPE_FOLLOW_UP_RECORD:
                        return "跟进记录：" + ((FollowUpRecord) customMsgData.getData()).content;
                    case CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES:
                        return "楼市头条：" + ((BuildingHeadlinesMessage) customMsgData.getData()).content;
                    case CustomMsgData.TYPE_REPORT_FEEDBACK:
                        return "报备反馈：" + ((ReportFeedBackMessage) customMsgData.getData()).content;
                    default:
                        return nick + "：" + "[无法查看该消息，请升级App]";
                }
            // Any other message type gets the upgrade prompt with no sender prefix.
            default:
                return "[无法查看该消息，请升级App]";
        }
    }

    /**
     * 登录nim，结果通过RxBus发送
     */
    public void nimLogin() {
        // A missing login record, an empty accid or an empty woToken each post false on
        // rxbus_tagnim_login_result and return without contacting NIM. Subscribers therefore get
        // exactly one result per call.
        LoginInfo loginInfo =
                UserDataCacheManager.getInstance()
                                    .getLoginInfo();
        if (loginInfo == null) {
            RxBus.get()
                 .post("rxbus_tagnim_login_result", false);
            return;
        }

        String accid = loginInfo.accid;
        String woToken = loginInfo.woToken;

        if (TextUtils.isEmpty(accid)) {
            RxBus.get()
                 .post("rxbus_tagnim_login_result", false);
            return;
        }

        if (TextUtils.isEmpty(woToken)) {
            RxBus.get()
                 .post("rxbus_tagnim_login_result", false);
            return;
        }

        com.netease.nimlib.sdk.auth.LoginInfo info = new com.netease.nimlib.sdk.auth.LoginInfo(accid, woToken, "");
        // Success posts true. A failure code first shows the token-expired tip and then posts
        // false. An exception only prints its stack trace and posts false, without the tip.
        NIMClient.getService(AuthService.class)
                 .login(info)
                 .setCallback(new RequestCallback() {
                     @Override
                     public void onSuccess(Object param) {
                         QLog.d("nim login success");
                         RxBus.get()
                              .post("rxbus_tagnim_login_result", true);
                     }

                     @Override
                     public void onFailed(int code) {
                         QLog.d("nim login fail");
                         LogoutUtils.tokenVverdueTip(GlobalApp.this);
                         RxBus.get()
                              .post("rxbus_tagnim_login_result", false);
                     }

                     @Override
                     public void onException(Throwable exception) {
                         QLog.d("nim login exception");
                         exception.printStackTrace();
                         RxBus.get()
                              .post("rxbus_tagnim_login_result", false);
                     }
                 });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public Handler getMainHandler() {
        return mMainHandler;
    }

    public RequestOptions getImageRequestOptions() {
        return options;
    }

    public DataHolder getDataHolder() {
        return mDataHolder;
    }

    /**
     * The first call builds, configures and registers a listener on the client but does not start
     * it. Later calls return the same instance. A scan span of 0 makes each start produce a single
     * fix, and the listener then stops the client.
     */
    public LocationClient getLocationClient() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；

            option.setCoorType("GCJ02");//可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

            option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效

            option.setOpenGps(true);//可选，设置是否使用gps，默认false
            //使用高精度和仅用设备两种定位模式的，参数必须设置为true

            option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

            option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程

            option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false

            // 5 * 60 * 1000 = 300000 ms, so a cached Wi-Fi scan older than five minutes is
            // rescanned before locating.
            option.setWifiCacheTimeOut(5 * 60 * 1000);//可选
            //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

            option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

            // The options are applied before the listener is registered, so the first fix already
            // uses this configuration.
            mLocationClient.setLocOption(option);

            //注册监听函数
            bdLocationListener = new BDLocationListener();
            mLocationClient.registerLocationListener(bdLocationListener);

            BDLocationListener extraLocationListener = new BDLocationListener();
        }
        return mLocationClient;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Created on first request; every later call returns the same manager.
     */
    public IconBadgeNumManager getIconBadgeNumManager() {
        if (iconBadgeNumManager == null) {
            iconBadgeNumManager = new IconBadgeNumManager();
        }
        return iconBadgeNumManager;
    }

    /**
     * A data type of 1004 returns the bare content. Any other type gets the system-message prefix;
     * for example, type 2 with content x gives 系统消息：x.
     */
    private String handleSystemMessage(CustomMsgData<SystemMessage> customMsgData) {
        switch (customMsgData.getData().type) {
            case "1004":
                return customMsgData.getData().content;
            default:
                return "系统消息：" + customMsgData.getData().content;
        }
    }

    //定位监听
    public class BDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The coordinates are passed to the request as strings. String.valueOf turns a null
            // city into the text null rather than leaving the field null.
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            float radius = location.getRadius();
            String city = location.getCity();
            String coorType = location.getCoorType();
            int errorCode = location.getLocType();
            QLog.d("location: latitude:" + latitude + "longitude:" + longitude);

            SecondNearAreaRequest request = new SecondNearAreaRequest();
            request.lat = String.valueOf(location.getLatitude());
            request.lng = String.valueOf(location.getLongitude());
            request.cityName = String.valueOf(location.getCity());

            // Subscribers to rxbus_tagbd_location receive the request object built from this fix.
            RxBus.get()
                 .post("rxbus_tagbd_location", request);
            // getLocationClient() returns the existing client here, so each start() yields one fix
            // and one post before the client stops again.
            getLocationClient().stop();
        }
    }

    public class MediaLoader implements AlbumLoader {

        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            // Album entries load by their file path through the String overload, so both overloads
            // share one loading path.
            load(imageView, albumFile.getPath());
        }

        @Override
        public void load(ImageView imageView, String url) {
            // Uses the view's own context and none of the shared placeholder options, so a failed
            // load leaves the view without an error image.
            Glide.with(imageView.getContext())
                 .load(url)
                 .into(imageView);
        }
    }
}
