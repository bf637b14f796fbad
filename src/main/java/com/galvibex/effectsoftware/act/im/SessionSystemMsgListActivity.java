/*
 * Shows the system-notification messages of one instant-messaging session as a paged,
 * pull-to-refresh list. onCreate binds the views and calls initData, which registers a
 * recent-contact observer, gives the adapter mListData, reads the session id from the intent and
 * triggers the first doRefresh. loadMsg queries the IM message service backwards from
 * lastMsgRecordTime in pages of MSG_PAGE_SIZE. transformSystemMessage converts the system-message
 * attachments, and the rows not already present are appended to mListData, which the adapter
 * displays. When recent contacts change, the observer resolves a session id on an IO thread, then
 * clears the list and unread count and refreshes on the main thread; item clicks route by the
 * message's type code to other screens.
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
import com.galvibex.effectsoftware.act.WebViewActivity;
import com.galvibex.effectsoftware.act.bill.BillPageActivity;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.act.home.FollowUpPlanActivity;
import com.galvibex.effectsoftware.act.home.RobCustomerActivity;
import com.galvibex.effectsoftware.act.mine.CallNumActivity;
import com.galvibex.effectsoftware.act.news.NewsDetailActivity;
import com.galvibex.effectsoftware.act.retail.RetailListActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.SystemMessageListRvAdapter;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.entity.CustomerSystemMessage;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.SystemMessage;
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

public class SessionSystemMsgListActivity extends AppCompatActivity implements SystemMessageListRvAdapter.ItemClickListener {
    public static final String PAGE_SIZE = "15";
    private static final DateFormat DATE_FORMAT_YEAR_MONTH = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Number of messages requested per query; a page of exactly 10 leaves mHasMoreHistoryMsg true,
     * while fewer marks the history as exhausted.
     */
    static final int MSG_PAGE_SIZE = 10;
    /**
     * Subscriptions created by the recent-contact observer, kept so onDestroy can unsubscribe each
     * one still active.
     */
    protected ArrayList<Subscription> mSubscriptions = new ArrayList<>();
    @BindView(R.id.act_system_message_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_system_message_list_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout_common_title_tv)
    TextView mTitleTv;
    @BindView(R.id.system_msg_empty_view)
    View mEmptyView;
    /**
     * Rows shown by the adapter; loadMsg and the observer change this list in place and then call
     * notifyDataSetChanged.
     */
    List<CustomerSystemMessage> mListData = new ArrayList<>();
    /**
     * Time of the last message received from the previous query, used as the anchor for the next
     * backward query; -1 means start from the newest, which loadMsg replaces with
     * ChatHelper.MAX_UNIX_TIME_STAMP.
     */
    private long lastMsgRecordTime = -1;
    private Context mContext;
    private SystemBarTintManager mTintManager;
    private int pageNo = 0;
    private SystemMessageListRvAdapter systemMessageListRvAdapter;
    /**
     * True while the last non-empty query returned a full page, false after an empty or short one.
     */
    boolean mHasMoreHistoryMsg = true;
    /**
     * Stays empty until set from the intent extra or by the observer; while it is empty, loadMsg
     * only stops the refresh indicators.
     */
    String mSessionId = "";
    /**
     * Session type used both for the message query and for clearing the unread count.
     */
    SessionTypeEnum mSessionType = SessionTypeEnum.P2P;


    /**
     * Launches the list for one session; the id travels under the extra key that initData reads
     * back.
     */
    public static void startActivity(Context context, String sessionId) {
        Intent intent = new Intent();
        intent.setClass(context, SessionSystemMsgListActivity.class);
        intent.putExtra("string_key_session_id", sessionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_list);

        // Makes the status bar transparent with dark icons and locks portrait; ButterKnife.bind
        // has to follow setContentView so the bound views exist, and initData has to follow bind
        // because it uses them.
        setTranslucentStatus(true);
        dealSpecialModeStatusBar(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        mTitleTv.setText("系统通知");
        initData(getIntent());
    }

    /**
     * 设置状态栏透明
     */
    protected void setTranslucentStatus(boolean on) {
        // On API 19–20 the translucent flags plus a SystemBarTintManager paint the status bar; on
        // API 23 and above the layout extends under a transparent bar with dark icons; API 21–22
        // fall into neither branch, and `on` only matters in the first one.
        Window win = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(on);
            mTintManager.setStatusBarTintResource(R.color.colorPrimaryDark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     *
     * @param dark 是否把状态栏声明文字设置为深色。
     */
    public void dealSpecialModeStatusBar(boolean dark) {
        // Sets dark status-bar text through vendor APIs reached by reflection: MIUI extra flags
        // for Xiaomi, a hidden LayoutParams bit for Meizu. Other brands are left untouched, and
        // any reflection failure (missing class, field or method) is swallowed, so the window
        // simply keeps its current style.
        Window window = getWindow();
        String brand = android.os.Build.BRAND;
        Log.i("brand", "brand----" + brand);

        if (window != null) {
            try {
                if ("Xiaomi".equals(brand)) {
                    Class clazz = window.getClass();
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    // setExtraFlags takes a value and a mask: passing the flag as both sets it,
                    // passing 0 with the flag as mask clears it.
                    int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (dark) {    //状态栏亮色且黑色字体
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    } else {       //清除黑色字体
                        extraFlagField.invoke(window, 0, darkModeFlag);
                    }
                } else if ("Meizu".equals(brand)) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // Read-modify-write of the hidden flag word: OR in the bit to darken icons or
                    // AND with its complement to clear it, then setAttributes so the changed
                    // params take effect.
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    if (dark) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(lp, value);
                    window.setAttributes(lp);
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * On API 19–20 only the tint manager created in setTranslucentStatus can recolour the bar, so
     * nothing happens if it is null; on 21 and above the translucent flag is cleared and the
     * colour is set on the window directly.
     */
    protected void setCustomStatusBarColor(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mTintManager != null) {
                mTintManager.setStatusBarTintResource(resId);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(resId));
        }
    }

    @OnClick({R.id.layout_common_title_tv_left})
    public void onClick(View v) {
        // Only the title bar's left view is routed here, and it closes the screen.
        int id = v.getId();
        if (id == R.id.layout_common_title_tv_left) {
            finish();
        }
    }

    private void initData(Intent intent) {
        mContext = this;
        // Registering with true here and with false in onDestroy limits the observer to this
        // activity's lifetime.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        systemMessageListRvAdapter = new SystemMessageListRvAdapter(this);
        systemMessageListRvAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(systemMessageListRvAdapter);
        // The adapter receives mListData before any load, so later in-place changes followed by
        // notifyDataSetChanged show up in the list.
        systemMessageListRvAdapter.setChangedData(mListData);
        if (intent != null) {
            // A missing or empty extra leaves mSessionId as "", so the first load queries nothing
            // and the list waits for the observer to supply an id.
            mSessionId = TextUtils.isEmpty(intent.getStringExtra("string_key_session_id")) ? "" : intent.getStringExtra("string_key_session_id");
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
        // Initial load without a pull gesture; since the layout is not refreshing, loadMsg appends
        // to the still-empty list.
        doRefresh();
    }

    private void doRefresh() {
        // Posts to both bus tags so other screens recount unread messages, then resets the anchor
        // so loadMsg starts again from the newest message.
        RxBus.get().post("rxbus_tagrefresh_total_unread_msg_count", "");
        RxBus.get().post("RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT", "");
        lastMsgRecordTime = -1;
        loadMsg();
    }

    private void loadMore() {
        // pageNo only counts load-more calls; the query itself is positioned by lastMsgRecordTime,
        // not by the page number.
        pageNo = pageNo + 1;
        loadMsg();
    }

    void loadMsg() {
        // 无记录时间时从一个很远的未来时间点开始向前查询
        if (lastMsgRecordTime < 0) {
            lastMsgRecordTime = ChatHelper.MAX_UNIX_TIME_STAMP;
        }
        if (!TextUtils.isEmpty(mSessionId) && mSessionType != null) {
            IMMessage ima = MessageBuilder.createEmptyMessage(mSessionId, mSessionType, lastMsgRecordTime);
            // Asks for up to MSG_PAGE_SIZE messages in the QUERY_OLD direction from an empty
            // message stamped with lastMsgRecordTime; the callbacks below run the rest of the
            // load.
            NIMClient.getService(MsgService.class).queryMessageListByTypes(null, ima,
                    0, QueryDirectionEnum.QUERY_OLD, MSG_PAGE_SIZE, false).
                    setCallback(new RequestCallback<List<IMMessage>>() {
                        @Override
                        public void onSuccess(List<IMMessage> param) {
                            if (param == null || param.isEmpty()) {
                                // An empty result while the anchor is still MAX_UNIX_TIME_STAMP
                                // means the session has no messages at all, so the list is cleared
                                // and the empty view shown; an empty later page keeps the rows
                                // already loaded.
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
                                // row's time is treated as the boundary row already on screen, and
                                // the load ends without appending; the comparison is on
                                // second-resolution strings, so two messages in the same second
                                // also match.
                                if (size == 1 && !mListData.isEmpty()) {
                                    IMMessage message = param.get(0);
                                    if (message != null) {
                                        CustomerSystemMessage lastCustom = mListData.get(mListData.size() - 1);
                                        //获取消息的时间，判断latestMsg是否重复显示
                                        Date date = new Date();
                                        date.setTime(message.getTime());
                                        String timeStr = DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMMSS);
                                        if (timeStr.equals(lastCustom.time)) {
                                            if (mSmartRefreshLayout.isLoading()) {
                                                ToastUtil.showMidleToast("没有更多数据了");
                                            }
                                            handleRefreshOrLoadMore();
                                            return;
                                        }
                                    }
                                }
                                // Example: 10 messages returned means more may exist; 7 means the
                                // history is exhausted.
                                mHasMoreHistoryMsg = size == MSG_PAGE_SIZE;
                                if (size > 0) {
                                    // The last returned message becomes the anchor, so the next
                                    // load-more continues from it.
                                    lastMsgRecordTime = param.get(size - 1).getTime();
                                }
                                // Rows are cleared only during a pull-to-refresh and only after
                                // the query succeeds, so old rows stay visible while it runs and a
                                // load-more appends instead.
                                if (mSmartRefreshLayout.isRefreshing()) {
                                    mListData.clear();
                                }
                                // Messages that are not system messages are dropped here, so a
                                // full page of 10 can still yield fewer rows, or none.
                                List<CustomerSystemMessage> list = transformSystemMessage(param);
                                //使用MsgUtils.filter过滤消息列表中的重复消息
                                mListData.addAll(MsgUtils.filter(mListData, list));
                                // During load-more, a page with no system messages at all is
                                // reported with a toast even though mHasMoreHistoryMsg may still
                                // be true.
                                if (mSmartRefreshLayout.isLoading() && ListUtils.isEmpty(list)) {
                                    ToastUtil.showMidleToast("没有更多数据了");
                                }

                                handleRefreshOrLoadMore();
                                systemMessageListRvAdapter.notifyDataSetChanged();
                                // The empty view follows the final list size, covering a refresh
                                // whose page held only non-system messages.
                                mEmptyView.setVisibility(mListData == null || mListData.size() <= 0 ? View.VISIBLE : View.GONE);
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            QLog.w("onFail(%1$d)", code);
                            if (mSmartRefreshLayout.isRefreshing()) {
                                mSmartRefreshLayout.finishRefresh();
                                ToastUtil.showMidleToast("数据刷新失败");
                            }
                            if (mSmartRefreshLayout.isLoading()) {
                                mSmartRefreshLayout.finishLoadmore();
                                ToastUtil.showMidleToast("数据加载失败");
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            QLog.e("onException -- (%1$s)", exception.getMessage());
                            if (mSmartRefreshLayout.isRefreshing() || mSmartRefreshLayout.isLoading()) {
                                ToastUtil.showMidleToast("数据加载失败");
                            }
                            handleRefreshOrLoadMore();
                        }
                    });
        } else {
            // Without a session id nothing is queried, but the indicators still have to be closed
            // or they would keep spinning.
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * Closes whichever indicator is active; when neither is, nothing happens.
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
     * Keeps only messages whose attachment type is TYPE_SYSTEM_MESSAGE and copies title, content,
     * type code, data id and link plus the formatted send time. If the attachment yields no data,
     * an empty CustomerSystemMessage with null fields, time included, is still added. An empty or
     * null input returns an empty list.
     */
    private List<CustomerSystemMessage> transformSystemMessage(List<IMMessage> list) {
        List<CustomerSystemMessage> messages = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (CustomMsgData.TYPE_SYSTEM_MESSAGE == ChatHelper.getCustomMsgDataType(list.get(i).getAttachment())) {
                    CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(list.get(i).getAttachment());
                    CustomerSystemMessage customerSystemMessage = new CustomerSystemMessage();
                    if (customMsgData != null && customMsgData.getData() != null) {
                        customerSystemMessage.content = ((SystemMessage) customMsgData.getData()).content;
                        customerSystemMessage.title = ((SystemMessage) customMsgData.getData()).title;
                        customerSystemMessage.type = ((SystemMessage) customMsgData.getData()).type;
                        customerSystemMessage.dataId = ((SystemMessage) customMsgData.getData()).dataId;
                        customerSystemMessage.linkContent = ((SystemMessage) customMsgData.getData()).linkContent;
                        //获取消息的时间
                        Date date = new Date();
                        date.setTime(list.get(i).getTime());
                        // Uses the same format as the boundary check in loadMsg, which compares
                        // these strings to detect an already shown message.
                        customerSystemMessage.time = DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMMSS);
                    }
                    messages.add(customerSystemMessage);
                }
            }
        }
        return messages;
    }


    @Override
    public void onItemClickListener(View view, int position, CustomerSystemMessage msg) {
        if (TextUtils.isEmpty(msg.type)) {
            ToastUtil.showMidleToast("暂不支持该类型消息！");
            return;
        }
        switch (msg.type) {
            case "1001": {
                CustomerDetailActivity.startActivity(this, msg.dataId);
            }
            break;
            case "1004": {
                startActivity(new Intent(this, RobCustomerActivity.class));
            }
            break;
            case "1002": {
                CallNumActivity.startActivity(SessionSystemMsgListActivity.this, msg.title, msg.dataId);
            }
            break;
            //跟进计划
            case "1009": {
                startActivity(FollowUpPlanActivity.launchIntent(this));
            }
            break;
            case "10010": {
                SysMsgDetailActivity.startActivity(SessionSystemMsgListActivity.this, msg.title, msg.time, msg.content);
            }
            break;
            case "10011": {
                // An empty link is passed as "" so the web page opener never receives null.
                WebViewActivity.startActivity(SessionSystemMsgListActivity.this, TextUtils.isEmpty(msg.linkContent) ? "" : msg.linkContent, "消息详情");
            }
            break;
            case "10017": {
                WebViewActivity.startActivity(SessionSystemMsgListActivity.this, TextUtils.isEmpty(msg.linkContent) ? "" : msg.linkContent, "消息详情");
            }
            break;
            //敲黑板消息
            case "10016": {
                // mContext is the activity itself, set in initData.
                mContext.startActivity(NewsDetailActivity.launchIntent(
                        SessionSystemMsgListActivity.this,
                        msg.dataId,
                        "VALUE_FROM_TYPE_MESSAGE",
                        msg.linkContent));
            }
            break;
            case "10012": {
                startActivity(RetailListActivity.launchRetailAct(SessionSystemMsgListActivity.this));
            }
            break;
            case "10013": {
                BillPageActivity.startActivity(this, msg.linkContent);
            }
            break;
            default: {
                //目前暂时不做处理
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes every still-active observer subscription, then unregisters the
        // recent-contact observer added in initData, so no late event touches the destroyed views.
        super.onDestroy();
        if (mSubscriptions != null) {
            for (Subscription subscription : mSubscriptions) {
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            mSubscriptions.clear();
        }
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, false);
    }

    /**
     * Runs for each batch of recent-contact changes. On the IO scheduler it returns the contact id
     * of the first P2P contact whose attachment is a system message, or "" when there is none.
     * Back on the main thread, that id fills mSessionId only if it is still empty. The list is
     * then cleared, the unread count of mSessionId reset and a refresh started, even when no
     * matching contact was found.
     */
    private final Observer<List<RecentContact>> mObserverConversation = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            Subscription subscription = Observable.just(recentContacts)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<List<RecentContact>, String>() {
                        @Override
                        public String call(List<RecentContact> recentContacts) {
                            if (recentContacts != null && !recentContacts.isEmpty()) {
                                for (RecentContact contact : recentContacts) {
                                    if (contact.getSessionType() == SessionTypeEnum.P2P) {
                                        CustomMsgData data = ChatHelper.getCustomMsgDataFromAttachment(contact.getAttachment());
                                        if (data == null){
                                            continue;
                                        }
                                        // The attachment is parsed a second time here; the null
                                        // check above guarantees this second result is non-null
                                        // only if parsing gives the same result both times.
                                        if (ChatHelper.getCustomMsgDataFromAttachment(contact.getAttachment()).getType() == CustomMsgData.TYPE_SYSTEM_MESSAGE) {
                                            return contact.getContactId();
                                        }
                                    }
                                }
                            }
                            return "";
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String targetId) {
                            if (TextUtils.isEmpty(mSessionId)) {
                                mSessionId = targetId;
                            }
                            mListData.clear();
                            systemMessageListRvAdapter.notifyDataSetChanged();
                            //清除该会话的消息未读数
                            NIMClient.getService(MsgService.class).clearUnreadCount(mSessionId, mSessionType);
                            doRefresh();
                        }
                    });
            // Each event adds one subscription; all of them are released in onDestroy.
            mSubscriptions.add(subscription);
        }
    };
}
