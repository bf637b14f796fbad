/*
 * Shows a pull-to-refresh, paged list of HouseDY messages from one NIM P2P session, and opens a
 * detail screen when an item is tapped. onCreate binds the views and calls initData. initData
 * registers a recent-contact observer, gives the adapter the shared mListData list and starts
 * doRefresh. Refresh and load-more both go through loadMsg, which queries the session history
 * before lastMsgRecordTime, converts HouseDY attachments to list items and appends them. The
 * observer can supply the session id, clears the list and unread count, then reloads. onDestroy
 * undoes the Rx subscriptions and the observer registration.
 */
package com.galvibex.effectsoftware.act.im;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.SystemBarTintManager;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.data.ListUtils;
import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.dy.DYDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.SystemMessageListRvAdapter;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.entity.CustomerSystemMessage;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.HouseDYMessage;
import com.galvibex.effectsoftware.utils.DateFormatHelp;
import com.galvibex.effectsoftware.utils.MsgUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 楼盘动态消息的列表
 */

public class HouseDYMsgListActivity extends AppCompatActivity implements SystemMessageListRvAdapter.ItemClickListener {
    //每页消息记录条数
    static final int MSG_PAGE_SIZE = (10);
    public static final String PAGE_SIZE = "15";
    private static final DateFormat DATE_FORMAT_YEAR_MONTH = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set to this activity in initData and used as the launch context when an item opens the
     * detail screen.
     */
    private Context mContext;

    /**
     * These four view fields are assigned by ButterKnife.bind in onCreate, so any use before that
     * call would see null.
     */
    @BindView(R.id.act_system_message_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_system_message_list_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout_common_title_tv)
    TextView mTitleTv;
    /**
     * Visible when a first-page query returns nothing or the list is still empty after a load,
     * hidden otherwise.
     */
    @BindView(R.id.system_msg_empty_view)
    View mEmptyView;
    /**
     * Only created on API 19–20 in setTranslucentStatus; it stays null on other versions, which
     * setCustomStatusBarColor checks for.
     */
    private SystemBarTintManager mTintManager;

    private SystemMessageListRvAdapter systemMessageListRvAdapter;
    /**
     * Anchor time for the next history query. -1 means start from the newest message, since
     * loadMsg swaps it for ChatHelper.MAX_UNIX_TIME_STAMP. After each non-empty page it becomes
     * the time of that page's last element, so load-more continues from there.
     */
    private long lastMsgRecordTime = -1;
    /**
     * Holds the subscriptions created by the recent-contact observer; onDestroy unsubscribes and
     * clears them.
     */
    protected ArrayList<Subscription> mSubscriptions = new ArrayList<>();
    private int pageNo = 0;
    /**
     * The same list object is handed to the adapter, so loadMsg and the observer change it in
     * place and then call notifyDataSetChanged.
     */
    List<CustomerSystemMessage> mListData = new ArrayList<>();
    /**
     * Set to false when a query returns nothing, and otherwise true only when a page comes back
     * full with MSG_PAGE_SIZE items.
     */
    boolean mHasMoreHistoryMsg = true;
    /**
     * Empty until filled from the launch intent or by the recent-contact observer; while it is
     * empty, loadMsg only stops the refresh indicators.
     */
    String mSessionId = "";
    SessionTypeEnum mSessionType = SessionTypeEnum.P2P;

    /**
     * string_key_session_id
     */
    public static void startActivity(Context context, String sessionId) {
        // The extra key must match the one initData reads; a null or empty id leaves the list
        // empty until the recent-contact observer supplies a session.
        Intent mIntent = new Intent();
        mIntent.setClass(context, HouseDYMsgListActivity.class);
        mIntent.putExtra("string_key_session_id", sessionId);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_list);
        //透明状态栏
        setTranslucentStatus(true);
        // With true, the brand-specific code sets the vendor dark-icon flag; it is false only when
        // called with false.
        dealSpecialModeStatusBar(true);
        //强制屏幕是竖屏状态
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Binding must happen before mTitleTv is set and before initData, which uses the recycler
        // and refresh views.
        ButterKnife.bind(this);

        mTitleTv.setText("\u697c\u76d8\u52a8\u6001");
        initData(getIntent());
    }


    /**
     * 沉浸状态栏
     */
    protected void setTranslucentStatus(boolean on) {
        // API 19–20 use translucent bar flags plus a tint view coloured colorPrimaryDark. API 23+
        // lays content behind a transparent bar with light-status-bar (dark) icons. API 21–22 are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            mTintManager = new SystemBarTintManager(this);
            // 创建状态栏的管理实例
            mTintManager.setStatusBarTintEnabled(on);
            // 激活状态栏设置
            mTintManager.setStatusBarTintResource(R.color.colorPrimaryDark);
            // 设置一个颜色给系统栏
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void dealSpecialModeStatusBar(boolean light) {
        Window window = getWindow();
        // Build.BRAND picks one of two reflection paths; any other brand changes nothing, and any
        // reflection failure is swallowed by the empty catch.
        final String strDeviceType = Build.BRAND;
        Log.i("brand", "brand----" + strDeviceType);
        if (window != null) {
            try {
                // Reads a dark-mode flag constant from a hidden LayoutParams class and calls the
                // window's hidden setExtraFlags(value, mask). Passing the flag as both arguments
                // sets it; passing 0 as the value clears it.
                if ("Xiaomi".equals(strDeviceType)) {//小米
                    Class clazz = window.getClass();
                    @SuppressWarnings("rawtypes")
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParams.getField
                            ("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod
                            ("setExtraFlags", int.class, int.class);
                    if (light) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);
                    }
                } else if ("Meizu".equals(strDeviceType)) {//魅族
                    // Sets or clears a hidden dark-icon bit in a hidden flags field of the window
                    // attributes. The attributes are then reapplied with setAttributes so the
                    // change takes effect.
                    WindowManager.LayoutParams params = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(params);
                    if (light) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(params, value);
                    window.setAttributes(params);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * On API 19–20 it recolours the tint view only if setTranslucentStatus created one. On 21+ the
     * window draws the bar background itself, so translucent status is cleared before the colour
     * resource is applied.
     */
    protected void setCustomStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mTintManager != null) {
                mTintManager.setStatusBarTintResource(colorRes);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(this.getResources().getColor(colorRes));
        }
    }

    /**
     * Closes the screen from the title bar's left control; the click listener is attached by the
     * binding class.
     */
    @OnClick({R.id.layout_common_title_tv_left})
    public void onClick(View view) {
        if (view.getId() == R.id.layout_common_title_tv_left) {
            finish();
        }
    }

    private void initData(Intent intent) {
        mContext = this;
        // Registered before the session id is known, so the observer can fill mSessionId in later;
        // onDestroy must unregister this same instance.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        systemMessageListRvAdapter = new SystemMessageListRvAdapter(this);
        systemMessageListRvAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(systemMessageListRvAdapter);

        // The adapter receives the list object itself, so later in-place changes only need
        // notifyDataSetChanged.
        systemMessageListRvAdapter.setChangedData(mListData);

        if (intent != null) {
            // A null or empty extra is stored as "", which makes loadMsg skip the query.
            mSessionId = TextUtils.isEmpty(intent.getStringExtra("string_key_session_id")) ? "" :
                    intent.getStringExtra("string_key_session_id");
        }
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // The first load runs the same path as a pull-to-refresh.
        doRefresh();
    }

    private void doRefresh() {
        // Both RxBus tags are posted with an empty payload before every refresh, including the
        // initial load and loads triggered by the observer.
        RxBus.get().post("rxbus_tagrefresh_total_unread_msg_count", "");
        RxBus.get().post("RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT", "");

        // Resetting to -1 makes loadMsg start again from the newest message.
        lastMsgRecordTime = -1;
        loadMsg();
    }

    private void loadMore() {
        pageNo++;
        // Load-more keeps lastMsgRecordTime, so the query continues from the anchor set by the
        // previous page.
        loadMsg();
    }

    void loadMsg() {
        if (lastMsgRecordTime < 0) {
            lastMsgRecordTime = ChatHelper.MAX_UNIX_TIME_STAMP;
        }
        // With no session there is nothing to query, so only the active indicator is finished to
        // stop it spinning.
        if (TextUtils.isEmpty(mSessionId) || mSessionType == null) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
            return;
        }

        // An empty message carrying only session, type and time serves as the query anchor. The
        // query asks for up to MSG_PAGE_SIZE (10) messages in the QUERY_OLD direction from it.
        IMMessage anchor = MessageBuilder.createEmptyMessage(mSessionId, mSessionType, lastMsgRecordTime);
        NIMClient.getService(MsgService.class).queryMessageListByTypes(null, anchor, 0, QueryDirectionEnum.QUERY_OLD, MSG_PAGE_SIZE, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    //查询聊天记录成功
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        if (param == null || param.isEmpty()) {
                            // Only a first-page query, with the anchor still at the maximum
                            // timestamp, clears the list and shows the empty view; an empty
                            // load-more keeps the existing items.
                            if (lastMsgRecordTime == ChatHelper.MAX_UNIX_TIME_STAMP) {
                                mListData.clear();
                                systemMessageListRvAdapter.notifyDataSetChanged();
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            handleRefreshOrLoadMore();
                            mHasMoreHistoryMsg = false;
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            int size = param.size();

                            // A single returned message whose formatted time equals the last
                            // listed item's time is treated as already shown. For example, if the
                            // list ends with an item timed t and the query returns one message
                            // also formatted as t, nothing is added, and during load-more a toast
                            // appears.
                            if (size == 1) {
                                if (!mListData.isEmpty()) {
                                    IMMessage iMessage = param.get(0);
                                    if (iMessage != null) {
                                        CustomerSystemMessage lastMessage = mListData.get(mListData.size() - 1);
                                        Date msgTime = new Date();
                                        msgTime.setTime(iMessage.getTime());
                                        if (DateFormatHelp.DateTimeToStr(msgTime, DateFormatHelp._YYYYMMDDHHMMSS).equals(lastMessage.time)) {
                                            if (mSmartRefreshLayout.isLoading()) {
                                                ToastUtil.showMidleToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                                            }
                                            handleRefreshOrLoadMore();
                                            return;
                                        }
                                    }
                                }

                            }

                            // A full page of 10 leaves the flag true; a short page of, say, 7 sets
                            // it false.
                            mHasMoreHistoryMsg = (size == MSG_PAGE_SIZE);
                            if (size > 0) {
                                // The last element's time becomes the anchor for the next
                                // load-more query.
                                lastMsgRecordTime = param.get(size - 1).getTime();
                            }

                            // A pull-to-refresh replaces the list rather than appending to it, so
                            // this must run before addAll.
                            if (mSmartRefreshLayout.isRefreshing()) {
                                //下拉刷新清除原始数据
                                mListData.clear();
                            }
                            // Converts only HouseDY messages, then passes the current items and
                            // the new ones to MsgUtils.filter and appends only what it returns.
                            List<CustomerSystemMessage> systemMessageItemList = transformSystemMessage(param);
                            List<CustomerSystemMessage> filterMessages = MsgUtils.filter(mListData, systemMessageItemList);
                            mListData.addAll(filterMessages);
                            // During load-more, an empty filtered result shows a toast even though
                            // the query itself returned messages.
                            if (mSmartRefreshLayout.isLoading()) {
                                if (ListUtils.isEmpty(filterMessages)) {
                                    ToastUtil.showMidleToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                                }
                            }
                            handleRefreshOrLoadMore();
                            systemMessageListRvAdapter.notifyDataSetChanged();

                            // Re-checks emptiness after filtering, because a non-empty page can
                            // still add nothing.
                            mEmptyView.setVisibility(mListData != null && mListData.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        QLog.w("onFail(%1$d)", code);
                        handleRefreshOrLoadMoreFailed();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        QLog.e("onException -- (%1$s)", exception.getMessage());
                        handleRefreshOrLoadMoreFailed();
                    }
                });
    }

    /**
     * Finishes whichever indicator is active; every successful path calls it so neither spinner
     * stays open.
     */
    private void handleRefreshOrLoadMore() {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    private void handleRefreshOrLoadMoreFailed() {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
            ToastUtil.showMidleToast("\u6570\u636e\u5237\u65b0\u5931\u8d25");
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore();
            ToastUtil.showMidleToast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
        }
    }


    /**
     * Keeps only messages whose attachment type is TYPE_HOUSE_DY_MSG, in query order; for example,
     * 10 messages with 3 of that type give 3 items. If the attachment yields no data, the item is
     * still added with its fields left unset, time included. Otherwise the data is cast to
     * HouseDYMessage.
     */
    private List<CustomerSystemMessage> transformSystemMessage(List<IMMessage> param) {
        List<CustomerSystemMessage> systemMessageList = new ArrayList<>();
        if (param != null && !param.isEmpty()) {
            CustomerSystemMessage systemMessage;
            for (int i = 0; i < param.size(); i++) {
                if (CustomMsgData.TYPE_HOUSE_DY_MSG == ChatHelper.getCustomMsgDataType(param.get(i).getAttachment())) {
                    CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(param.get(i).getAttachment());
                    systemMessage = new CustomerSystemMessage();
                    if (customMsgData != null && customMsgData.getData() != null) {
                        systemMessage.content = ((HouseDYMessage) customMsgData.getData()).content;
                        systemMessage.title = ((HouseDYMessage) customMsgData.getData()).title;
                        systemMessage.type = ((HouseDYMessage) customMsgData.getData()).type;
                        systemMessage.dataId = ((HouseDYMessage) customMsgData.getData()).dataId;
                        systemMessage.linkContent = ((HouseDYMessage) customMsgData.getData()).linkContent;
                        Date msgTime = new Date();
                        msgTime.setTime(param.get(i).getTime());
                        // The time uses the same format that loadMsg compares in its
                        // single-message check, so the two must stay in step.
                        systemMessage.time = DateFormatHelp.DateTimeToStr(msgTime, DateFormatHelp._YYYYMMDDHHMMSS);
                    }
                    systemMessageList.add(systemMessage);
                }
            }
        }
        return systemMessageList;
    }

    @Override
    public void onItemClickListener(View view, int position, CustomerSystemMessage mEntity) {
        // The item's dataId is the only thing passed to the detail screen.
        String dataId = mEntity.dataId;
        DYDetailActivity.launchDYDetailAct(mContext, dataId);
    }

    /**
     * Runs on each recent-contact change. On an io thread it picks the contact id of the first P2P
     * contact whose attachment is a HouseDY custom message, or "" if none is found. Back on the
     * main thread it sets mSessionId only if it is still empty, then clears the list and the
     * session's unread count and reloads.
     */
    private final Observer<List<RecentContact>> mObserverConversation = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> list) {
            mSubscriptions.add(Observable.just(list)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<List<RecentContact>, String>() {
                        @Override
                        public String call(List<RecentContact> recentContactList) {
                            String sessionId = "";
                            if (recentContactList == null || recentContactList.isEmpty()) {
                                return sessionId;
                            }
                            for (RecentContact contact : recentContactList) {
                                if (contact.getSessionType() == SessionTypeEnum.P2P) {
                                    if (ChatHelper.getCustomMsgDataFromAttachment(contact.getAttachment()) != null) {
                                        if (ChatHelper.getCustomMsgDataFromAttachment(contact.getAttachment()).getType() == CustomMsgData.TYPE_HOUSE_DY_MSG) {
                                            sessionId = contact.getContactId();
                                            return sessionId;
                                        }
                                    }
                                }
                            }
                            return sessionId;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String sessionId) {
                            if (TextUtils.isEmpty(mSessionId)) {
                                mSessionId = sessionId;
                            }
                            // Clearing here and calling doRefresh means every recent-contact event
                            // reloads from the newest message.
                            mListData.clear();
                            systemMessageListRvAdapter.notifyDataSetChanged();
                            NIMClient.getService(MsgService.class).clearUnreadCount(mSessionId,
                                    mSessionType);
                            doRefresh();

                        }
                    }));
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending main-thread callback from touching views after
        // destruction; the observer is then removed with the same instance registered in initData.
        if (mSubscriptions != null) {
            for (Subscription s : mSubscriptions) {
                if (s != null && !s.isUnsubscribed()) {
                    s.unsubscribe();
                }
            }
            mSubscriptions.clear();
        }
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, false);
    }
}
