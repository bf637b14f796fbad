/*
 * Shows the report-feedback entries of one P2P session from the NIM instant-messaging SDK as a
 * paged, pull-to-refresh list. The session id comes from an intent extra, or from a later
 * recent-contact event when none was given. loadMsg pages backwards through history in chunks of
 * MSG_PAGE_SIZE, with lastMsgRecordTime as the cursor. transformSystemMessage keeps only
 * report-feedback attachments, these are appended to mListData, and the adapter is told to redraw.
 * The recent-contact observer is registered in initData and unregistered in onDestroy, where its
 * Rx subscriptions are also released.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.SystemMessageListRvAdapter;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.entity.CustomerSystemMessage;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.ReportFeedBackMessage;
import com.galvibex.effectsoftware.utils.DateFormatHelp;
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
import com.netease.nimlib.sdk.msg.model.SystemMessage;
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
 * 报备信息列表
 */
public class ReportFeedbackMsgListActivity extends AppCompatActivity implements SystemMessageListRvAdapter.ItemClickListener {

    @BindView(R.id.act_system_message_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_system_message_list_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout_common_title_tv)
    TextView mTitleTv;

    @BindView(R.id.system_msg_empty_view)
    View mEmptyView;
    private SystemMessageListRvAdapter systemMessageListRvAdapter;
    /**
     * Size of each history query; a full page of 10 raw messages is taken to mean older history
     * may remain.
     */
    static final int MSG_PAGE_SIZE = 10;
    private Context mContext;
    /**
     * Paging cursor: a message time in milliseconds, or -1 meaning start from the newest, which
     * loadMsg turns into ChatHelper.MAX_UNIX_TIME_STAMP.
     */
    private long lastMsgRecordTime = -1;
    /**
     * Subscriptions created by the recent-contact observer; onDestroy unsubscribes them and clears
     * the list.
     */
    protected ArrayList<Subscription> mSubscriptions = new ArrayList<>();
    private List<SystemMessage> systemMessages = new ArrayList<>();
    private int pageNo = 0;
    public static final String PAGE_SIZE = "15";
    /**
     * Rows shown by the list; loadMsg and the observer change it and then call
     * notifyDataSetChanged on the adapter.
     */
    List<CustomerSystemMessage> mListData = new ArrayList<>();
    private static final DateFormat DATE_FORMAT_YEAR_MONTH = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    boolean mHasMoreHistoryMsg = true;
    /**
     * Stays empty when the intent has no id, and then loadMsg does nothing but stop the refresh
     * indicators.
     */
    String mSessionId = "";
    SessionTypeEnum mSessionType = SessionTypeEnum.P2P;

    /**
     * Puts the session id under the same "string_key_session_id" key that initData reads back.
     */
    public static void startActivity(Context context, @NonNull String sessionId) {
        Intent intent = new Intent();
        intent.setClass(context, ReportFeedbackMsgListActivity.class);
        intent.putExtra("string_key_session_id", sessionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_feedback_msg_list);
        setTranslucentStatus(true);
        this.dealSpecialModeStatusBar(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must follow setContentView and come before the title text and initData, since
        // both use the bound view fields.
        ButterKnife.bind(this);
        mTitleTv.setText("报备反馈");
        initData(getIntent());
    }

    /**
     * Only API 19 to 20 and API 23 and up are handled; on 21 to 22 nothing changes. On 19 to 20
     * the translucent flags are added and a SystemBarTintManager paints the status bar, with on
     * toggling the tint; this is the only place mTintManager is created. On 23 and up the status
     * bar becomes transparent with dark icons, the layout extends under it, and on is ignored.
     */
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(on);
            mTintManager.setStatusBarTintResource(R.color.colorPrimaryDark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置状态栏中字体的颜色为深色
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏背景色
        }
    }

    /**
     * 修改小米、魅族状态栏字体颜色
     *
     * @param mode true 黑色状态栏字  false 白色状态栏字
     */
    public void dealSpecialModeStatusBar(boolean mode) {
        // Works through reflection on vendor-specific window flags for two device brands, matched
        // exactly against Build.BRAND; any other brand falls through untouched. Every reflective
        // failure is caught and ignored, so on devices lacking these fields or methods the call
        // has no effect.
        Window window = this.getWindow();
        String brand = android.os.Build.BRAND;
        Log.i("brand", "brand----" + brand);
        if (window == null) {
            return;
        }
        try {
            if ("Xiaomi".equals(brand)) {
                //小米
                Class<? extends Window> clazz = window.getClass();
                // The dark-mode flag value is read from a vendor LayoutParams class at run time.
                // setExtraFlags(value, mask) then sets it, or clears it when given value 0 and the
                // same mask.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (mode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } else if ("Meizu".equals(brand)) {
                //魅族
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, hence getInt(null). It is ORed into or masked out
                // of the window's own flag field, and setAttributes is needed for the changed
                // params to take effect.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(layoutParams);
                if (mode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(layoutParams, value);
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {


        }
    }

    /**
     * Created only by setTranslucentStatus on API 19 to 20, so it is null on other versions.
     */
    private SystemBarTintManager mTintManager;

    /**
     * On API 19 to 20 this relies on setTranslucentStatus having created the tint manager, and
     * otherwise does nothing. On 21 and up it clears translucency and sets the status bar to the
     * given color resource.
     */
    protected void setCustomStatusBarColor(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mTintManager != null) {
                mTintManager.setStatusBarTintResource(colorId);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(colorId));

        }
    }

    /**
     * The generated binding wires this to the title bar's left view; closing the screen is its
     * only action.
     */
    @OnClick(R.id.layout_common_title_tv_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_common_title_tv_left:
                finish();
                break;
        }
    }

    /**
     * Sets up the list and both listeners, then starts the first load. The observer is registered
     * with true here and removed with false in onDestroy, using the same field instance.
     */
    private void initData(Intent intent) {
        mContext = this;
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        systemMessageListRvAdapter = new SystemMessageListRvAdapter(this);
        systemMessageListRvAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(systemMessageListRvAdapter);
        // The adapter is given mListData before any data arrives; later loads change mListData and
        // then notify the adapter.
        systemMessageListRvAdapter.setChangedData(mListData);
        if (intent != null) {
            // A missing or empty extra leaves mSessionId as "".
            mSessionId = TextUtils.isEmpty(intent.getStringExtra("string_key_session_id")) ? "" : intent.getStringExtra("string_key_session_id");
        }

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doRefresh();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Initial load: the layout is not yet refreshing, so loadMsg appends to the still-empty
        // list.
        doRefresh();
    }

    /**
     * Posts two RxBus events with the tags shown, then resets the cursor so loadMsg starts again
     * from the newest message. loadMsg clears old rows only while the pull-to-refresh indicator is
     * active.
     */
    private void doRefresh() {
        RxBus.get().post("rxbus_tagrefresh_total_unread_msg_count", "");
        RxBus.get().post("RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT","");
        lastMsgRecordTime = -1;
        loadMsg();
    }

    /**
     * Continues from lastMsgRecordTime, which the previous successful page left at the time of its
     * oldest message.
     */
    private void loadMore() {
        pageNo++;
        loadMsg();
    }

    /**
     * 获取会话历史消息,非实时消息
     */
    void loadMsg() {
        // A negative cursor means a fresh load. Mapping it to MAX_UNIX_TIME_STAMP lets onSuccess
        // recognize the first page by comparing against that value.
        if (lastMsgRecordTime < 0) {
            lastMsgRecordTime = ChatHelper.MAX_UNIX_TIME_STAMP;
        }
        // Without a session nothing can be queried, but the indicators must still be finished or
        // they would stay visible.
        if (TextUtils.isEmpty(mSessionId) || mSessionType == null) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
            return;
        }
        // The empty message only anchors the query in this session at lastMsgRecordTime; QUERY_OLD
        // with MSG_PAGE_SIZE asks for up to 10 messages before it. The type list is null, and
        // report-feedback filtering happens afterwards in transformSystemMessage.
        IMMessage message = MessageBuilder.createEmptyMessage(mSessionId, mSessionType, lastMsgRecordTime);
        NIMClient.getService(MsgService.class).queryMessageListByTypes(null, message, 0, QueryDirectionEnum.QUERY_OLD, MSG_PAGE_SIZE, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        if (param == null || param.isEmpty()) {
                            // Only an empty first page clears the list and shows the empty view;
                            // an empty load-more page keeps the rows already shown.
                            if (lastMsgRecordTime == ChatHelper.MAX_UNIX_TIME_STAMP) {
                                mListData.clear();
                                systemMessageListRvAdapter.notifyDataSetChanged();
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            handleRefreshOrLoadMore();
                            mHasMoreHistoryMsg = false;
                            return;
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            int size = param.size();
                            // A single returned message whose time, formatted to the second,
                            // equals the last row's time is taken as the row already shown. The
                            // page then ends here without moving the cursor or adding a row.
                            if (size == 1 && !mListData.isEmpty()) {
                                IMMessage imMessage = param.get(0);
                                if (imMessage != null) {
                                    CustomerSystemMessage msg = mListData.get(mListData.size() - 1);
                                    Date date = new Date();
                                    date.setTime(imMessage.getTime());
                                    if (DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMMSS).equals(msg.time)) {
                                        if (mSmartRefreshLayout.isLoading()) {
                                            ToastUtil.showMidleToast("没有更多数据了");
                                        }
                                        handleRefreshOrLoadMore();
                                        return;
                                    }
                                }
                            }
                            // For example, 10 messages returned gives true and 7 gives false.
                            mHasMoreHistoryMsg = (param.size() == MSG_PAGE_SIZE);
                            if (size > 0) {
                                // The last element is taken as the page's oldest message and
                                // becomes the anchor for the next load-more.
                                lastMsgRecordTime = param.get(size - 1).getTime();
                            }
                            if (mSmartRefreshLayout.isRefreshing()) {
                                // 下拉刷新时先清除旧数据
                                mListData.clear();
                            }
                            // Filtering can shrink a page: 10 raw messages holding 3 feedback
                            // attachments add 3 rows. A page with none adds nothing, and during
                            // load-more it shows the no-more-data toast even though the cursor has
                            // moved on.
                            List<CustomerSystemMessage> feedbackMessages = transformSystemMessage(param);
                            mListData.addAll(feedbackMessages);
                            if (mSmartRefreshLayout.isLoading() && ListUtils.isEmpty(feedbackMessages)) {//底部加载
                                ToastUtil.showMidleToast("没有更多数据了");
                            }
                            // Indicators are finished before the adapter is notified. The empty
                            // view then follows the final row count, which a refresh may have
                            // cleared.
                            handleRefreshOrLoadMore();
                            systemMessageListRvAdapter.notifyDataSetChanged();
                            mEmptyView.setVisibility((mListData == null || mListData.size() <= 0) ? View.VISIBLE : View.GONE);
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        // Failures and exceptions only finish the indicators with a toast; rows
                        // and cursor stay as they were, so another pull or load-more retries from
                        // the same point.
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
     * Stops whichever indicator is active; both checks run because either refresh or load-more may
     * have started the request.
     */
    private void handleRefreshOrLoadMore() {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore();
        }

    }

    /**
     * Same as handleRefreshOrLoadMore, but adds a toast naming which action failed.
     */
    private void handleRefreshOrLoadMoreFailed() {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
            ToastUtil.showMidleToast("数据刷新失败");
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore();
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

    /**
     * Keeps only messages whose attachment type is CustomMsgData.TYPE_REPORT_FEEDBACK, in the
     * order received. Content, title, type, dataId and linkContent are copied from the
     * ReportFeedBackMessage payload. The time is formatted with DateFormatHelp._YYYYMMDDHHMMSS,
     * the same format the duplicate check in loadMsg compares against.
     */
    private List<CustomerSystemMessage> transformSystemMessage(List<IMMessage> messages) {
        List<CustomerSystemMessage> list = new ArrayList<>();
        if (messages == null || messages.isEmpty()) {
            return list;
        }

        for (int i = 0; i < messages.size(); i++) {
            if (CustomMsgData.TYPE_REPORT_FEEDBACK == ChatHelper.getCustomMsgDataType(messages.get(i).getAttachment())) {
                CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(messages.get(i).getAttachment());
                CustomerSystemMessage customerSystemMessage = new CustomerSystemMessage();
                // If the payload cannot be read, an entry with unset fields is still added, so the
                // row count matches the number of feedback messages.
                if (customMsgData != null && customMsgData.getData() != null) {
                    customerSystemMessage.content = ((ReportFeedBackMessage) customMsgData.getData()).content;
                    customerSystemMessage.title = ((ReportFeedBackMessage) customMsgData.getData()).title;
                    customerSystemMessage.type = ((ReportFeedBackMessage) customMsgData.getData()).type;
                    customerSystemMessage.dataId = ((ReportFeedBackMessage) customMsgData.getData()).dataId;
                    customerSystemMessage.linkContent = ((ReportFeedBackMessage) customMsgData.getData()).linkContent;
                    Date date = new Date();
                    date.setTime(messages.get(i).getTime());
                    customerSystemMessage.time = DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMMSS);
                }
                list.add(customerSystemMessage);
            }
        }
        return list;
    }

    /**
     * An empty type shows an unsupported-type toast. Only type "1005" opens the report detail
     * screen for dataId, and any other type is ignored. systemMessage must not be null.
     */
    @Override
    public void onItemClickListener(View view, int position, CustomerSystemMessage systemMessage) {
        if (TextUtils.isEmpty(systemMessage.type)) {
            ToastUtil.showMidleToast("暂不支持该类型消息！");
            return;
        }
        switch (systemMessage.type) {
            case "1005":
                startActivity(ReportDetailActivity.launchReportDetailAct(this, systemMessage.dataId));
                break;
        }
    }

    /**
     * Unsubscribes every subscription still active and clears the list, then unregisters the
     * observer. Passing false with the same mObserverConversation instance is what removes the
     * registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            for (Subscription sub : mSubscriptions) {
                if (sub != null && !sub.isUnsubscribed()) {
                    sub.unsubscribe();
                }
            }
            mSubscriptions.clear();
        }
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, false);
    }

    /**
     * Reacts to recent-contact changes. On an IO thread the scan yields the contact id of the
     * first P2P contact whose attachment parses to a report-feedback message, or "" if there is
     * none. On the main thread that id is adopted only when no session id is set, so an id from
     * the intent is kept. The list is then cleared, the session's unread count reset and a refresh
     * started.
     */
    private final Observer<List<RecentContact>> mObserverConversation = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(final List<RecentContact> contacts) {
            mSubscriptions.add(
                    Observable.just(contacts).subscribeOn(Schedulers.io()).map(new Func1<List<RecentContact>, String>() {
                        @Override
                        public String call(List<RecentContact> recentContacts) {
                            if (recentContacts == null || recentContacts.isEmpty()) {
                                return "";
                            }
                            for (RecentContact recentContact : recentContacts) {
                                if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                                    // Contacts whose attachment cannot be parsed are skipped
                                    // before getType is called on the parsed result.
                                    if (ChatHelper.getCustomMsgDataFromAttachment(recentContact.getAttachment()) == null)
                                        continue;
                                    if (ChatHelper.getCustomMsgDataFromAttachment(recentContact.getAttachment()).getType() == CustomMsgData.TYPE_REPORT_FEEDBACK) {
                                        return recentContact.getContactId();
                                    }
                                }
                            }
                            return "";
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String sessionId) {
                            // If both the intent and the scan give "", the refresh that follows
                            // only finishes the indicators.
                            if (TextUtils.isEmpty(mSessionId)) {
                                mSessionId = sessionId;
                            }
                            mListData.clear();
                            systemMessageListRvAdapter.notifyDataSetChanged();
                            NIMClient.getService(MsgService.class).clearUnreadCount(mSessionId, mSessionType);
                            doRefresh();
                        }
                    })
            );
        }
    };
}
