/*
 * Shows a pageable, pull-to-refresh list of one chat session's headline messages from the NIM SDK
 * and opens each item when tapped. onCreate binds the views and calls initData, which sets up the
 * list, reads the session id from the intent, registers a recent-contact observer and calls
 * doRefresh. doRefresh and loadMore both go through loadMsg. loadMsg pages backwards from an
 * anchor time held in lastMsgRecordTime and appends converted items to mListData, the list the
 * adapter shows. The observer registered in initData is unregistered in onDestroy, which also
 * cancels the subscriptions the observer created.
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
import com.galvibex.effectsoftware.act.news.NewsDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.SystemMessageListRvAdapter;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.entity.CustomerSystemMessage;
import com.galvibex.effectsoftware.data.im.BuildingHeadlinesMessage;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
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
 * description: 楼市头条
 */
public class BuildingHeadlinesMsgListActivity extends AppCompatActivity
        implements SystemMessageListRvAdapter.ItemClickListener {

    public static final String PAGE_SIZE = "15";
    /**
     * Upper bound passed to each history query in loadMsg.
     */
    static final int MSG_PAGE_SIZE = 10;
    private static final DateFormat DATE_FORMAT_YEAR_MONTH = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @BindView(R.id.act_system_message_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_system_message_list_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout_common_title_tv)
    TextView mTitleTv;
    @BindView(R.id.system_msg_empty_view)
    View mEmptyView;

    private Context mContext;
    private SystemBarTintManager mTintManager;
    private SystemMessageListRvAdapter systemMessageListRvAdapter;
    /**
     * Anchor time for the next history query, where -1 means no anchor yet. doRefresh resets it to
     * -1 and loadMsg replaces that with ChatHelper.MAX_UNIX_TIME_STAMP. After each accepted page
     * it holds the time of the last message returned.
     */
    private long lastMsgRecordTime = -1;
    /**
     * Filled by the recent-contact observer, which adds one subscription per event; onDestroy
     * cancels them all.
     */
    protected ArrayList<Subscription> mSubscriptions = new ArrayList<>();
    private List<SystemMessage> systemMessages = new ArrayList<>();

    private int pageNo = 0;
    /**
     * Items shown by the adapter. loadMsg appends to this list, and a layout refresh or an
     * observer event clears it in place.
     */
    List<CustomerSystemMessage> mListData = new ArrayList<>();
    boolean mHasMoreHistoryMsg = true;
    String mSessionId = "";// 聊天记录的accid
    /**
     * Fixed to P2P here, yet loadMsg still treats a null value as having no session.
     */
    SessionTypeEnum mSessionType = SessionTypeEnum.P2P;

    /**
     * Stores dataId under the same extra key that initData reads as the session id. An empty or
     * missing value leaves the session to be filled in by the recent-contact observer.
     */
    public static void startActivity(Context context, String dataId) {
        Intent intent = new Intent();
        intent.setClass(context, BuildingHeadlinesMsgListActivity.class);
        intent.putExtra("string_key_session_id", dataId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_headlines_msg_list);
        setTranslucentStatus(true);
        dealSpecialModeStatusBar(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must come after setContentView so the views exist, and before setText and
        // initData, which both use the bound fields.
        ButterKnife.bind(this);
        mTitleTv.setText("楼市头条");
        initData(getIntent());
    }

    /**
     * Only API 19 and 20 take the first branch, where window flags and a tint manager colour the
     * status bar and on toggles the tint. API 23 and up draw under a transparent status bar with
     * dark icons. API 21 and 22 are left unchanged. mTintManager is only ever created on the first
     * branch.
     */
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(on);
            mTintManager.setStatusBarTintResource(R.color.colorPrimaryDark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Sets or clears dark status bar icons by reflection on vendor-specific window fields, chosen
     * by an exact, case-sensitive match on Build.BRAND; other brands are left untouched. Any
     * exception, such as a class or field missing on a device, is swallowed, so a failure leaves
     * the status bar as it was.
     */
    public void dealSpecialModeStatusBar(boolean isOpen) {
        //更改状态栏字和icon的颜色
        Window window = getWindow();
        String brand = Build.BRAND;
        Log.i("brand", "brand----" + brand);
        try {
            if (window != null) {
                if ("Xiaomi".equals(brand)) {
                    Class mclass = window.getClass();
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);
                    // In both branches the flag goes in as the second argument of setExtraFlags.
                    // The first argument is the flag itself to set it, or 0 to clear it.
                    Method extraFlagField = mclass.getMethod("setExtraFlags", int.class, int.class);
                    if (isOpen) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    }
                } else if ("Meizu".equals(brand)) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The bit is read from one field and then ORed into, or masked out of, the
                    // value of the other. The change only takes effect once the changed attributes
                    // are written back with setAttributes.
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(layoutParams);
                    if (isOpen) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(layoutParams, value);
                    window.setAttributes(layoutParams);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * On API 19 and 20 this does nothing unless setTranslucentStatus has already created
     * mTintManager. From API 21 it clears the translucent flag so that the solid colour from the
     * resid colour resource is drawn.
     */
    protected void setCustomStatusBarColor(int resid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mTintManager != null) {
                mTintManager.setStatusBarTintResource(resid);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(resid));
        }
    }

    @OnClick({R.id.layout_common_title_tv_left})
    public void onClick(View view) {

        // The title's left view is the only view bound to this handler; tapping it closes the
        // screen.
        switch (view.getId()) {
            case R.id.layout_common_title_tv_left:
                finish();
                break;
        }
    }

    private void initData(Intent intent) {

        mContext = this;
        // Registering with true here pairs with the call passing false in onDestroy. Events can
        // arrive at any time after this and trigger a further refresh.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        systemMessageListRvAdapter = new SystemMessageListRvAdapter(this);
        systemMessageListRvAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(systemMessageListRvAdapter);
        // mListData is changed in place later and never handed over again, so the adapter learns
        // of changes only through notifyDataSetChanged calls.
        systemMessageListRvAdapter.setChangedData(mListData);
        if (intent != null) {
            // An absent extra and an empty extra both yield "", which makes loadMsg skip the query
            // until the observer supplies a contact id.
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

        // The first load is called directly rather than through the refresh layout, so the layout
        // is not in its refreshing state. As a result onSuccess does not clear the list, which is
        // still empty at this point.
        doRefresh();
    }

    private void doRefresh() {

        RxBus.get().post("rxbus_tagrefresh_total_unread_msg_count", "");
        RxBus.get().post("RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT", "");
        // Resetting the anchor to -1 makes loadMsg start again from its starting value instead of
        // continuing after the last page.
        lastMsgRecordTime = -1;
        loadMsg();
    }

    private void loadMore() {

        pageNo = pageNo + 1;
        // Load more keeps lastMsgRecordTime, so the query continues from the time of the last
        // message of the previous page.
        loadMsg();
    }

    void loadMsg() {

        // A negative lastMsgRecordTime means start from the newest message, so the anchor becomes
        // this fixed value. The empty-page check in onSuccess compares against the same value to
        // tell the first page from later ones.
        if (lastMsgRecordTime < 0) {
            lastMsgRecordTime = ChatHelper.MAX_UNIX_TIME_STAMP;
        }

        // Without a session id there is nothing to query, so only the active indicator is stopped.
        // The anchor stays at its starting value.
        if (TextUtils.isEmpty(mSessionId) || mSessionType == null) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
            return;
        }
        // The empty message carries only the session and a time, and serves as the anchor. The
        // query walks from this time towards older messages and returns at most MSG_PAGE_SIZE of
        // them.
        IMMessage anchor = MessageBuilder.createEmptyMessage(mSessionId, mSessionType, lastMsgRecordTime);
        NIMClient.getService(MsgService.class).queryMessageListByTypes(null, anchor, 0, QueryDirectionEnum.QUERY_OLD, MSG_PAGE_SIZE, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> imMessages) {
                        // get messages
                        if (imMessages == null || imMessages.isEmpty()) {
                            // An empty result means the session has no messages only when the
                            // anchor still holds the starting value. In that case the list is
                            // cleared and the empty view is shown. An empty later page keeps the
                            // items already shown.
                            if (lastMsgRecordTime == ChatHelper.MAX_UNIX_TIME_STAMP) {
                                mListData.clear();
                                systemMessageListRvAdapter.notifyDataSetChanged();
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            handleRefreshOrLoadMore();
                            mHasMoreHistoryMsg = false;
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            int size = imMessages.size();
                            // A single result is treated as already shown when its time formats to
                            // the same string as the last item in mListData. The method then stops
                            // the indicators and returns before the anchor or the list change. A
                            // toast appears only during load more.
                            if (size == 1 && !mListData.isEmpty()) {
                                IMMessage tempMessage = imMessages.get(0);
                                if (tempMessage != null) {
                                    CustomerSystemMessage systemMessage = mListData.get(mListData.size() - 1);
                                    Date date = new Date();
                                    date.setTime(tempMessage.getTime());
                                    if (DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMMSS)
                                            .equals(systemMessage.time)) {
                                        if (mSmartRefreshLayout.isLoading()) {
                                            ToastUtil.showMidleToast("没有更多数据了");
                                        }
                                        handleRefreshOrLoadMore();
                                        return;
                                    }
                                }
                            }
                            // A full page of MSG_PAGE_SIZE is taken to mean older messages may
                            // remain.
                            mHasMoreHistoryMsg = size == MSG_PAGE_SIZE;
                            if (size > 0) {
                                // The last message of the raw page becomes the next anchor. This
                                // is taken before non-headline messages are filtered out, so
                                // paging moves on even when a page adds no items.
                                lastMsgRecordTime = imMessages.get(size - 1).getTime();
                            }
                            if (mSmartRefreshLayout.isRefreshing()) {
                                // Only a refresh started from the layout replaces the list; load
                                // more appends to it.
                                mListData.clear();
                            }

                            // Conversion drops messages of other types, so a page of 10 that holds
                            // 3 other messages yields 7 items. MsgUtils.filter then decides,
                            // against the current list, which of those 7 are appended.
                            List<CustomerSystemMessage> systemMessages = transformSystemMessage(imMessages);
                            List<CustomerSystemMessage> filterMessages = MsgUtils.filter(mListData, systemMessages);
                            mListData.addAll(filterMessages);
                            // An empty filtered result during load more is reported as no more
                            // data, even though mHasMoreHistoryMsg may still be true.
                            if (mSmartRefreshLayout.isLoading() && ListUtils.isEmpty(filterMessages)) {
                                ToastUtil.showMidleToast("没有更多数据了");
                            }
                            handleRefreshOrLoadMore();
                            systemMessageListRvAdapter.notifyDataSetChanged();
                            // The empty view follows the final list size, so a layout refresh
                            // whose page holds no headline messages shows it.
                            mEmptyView.setVisibility(mListData == null || mListData.size() <= 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        QLog.w("onFail(%1$d)", i);
                        // On failure the anchor and the list are left untouched, so the next load
                        // more retries from the same time.
                        handleRefreshOrLoadMoreFailed();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        QLog.e("onException -- (%1$s)", throwable.getMessage());
                        handleRefreshOrLoadMoreFailed();
                    }
                });
    }

    /**
     * Both indicators are checked because this runs after a refresh and after a load more alike.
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
        // Each active indicator is stopped and gets its own failure toast.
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
     * Keeps only messages whose attachment type is the headlines type, in query order. When the
     * attachment data is missing, an item with unset fields is still added, so the result size
     * equals the number of matching messages.
     */
    private List<CustomerSystemMessage> transformSystemMessage(List<IMMessage> imMessages) {

        List<CustomerSystemMessage> result = new ArrayList<>();
        if (imMessages != null && !imMessages.isEmpty()) {
            for (int i = 0; i < imMessages.size(); i++) {
                if (CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES == ChatHelper.getCustomMsgDataType(imMessages.get(i).getAttachment())) {
                    CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(imMessages.get(i).getAttachment());
                    CustomerSystemMessage systemMessage = new CustomerSystemMessage();
                    if (customMsgData != null && customMsgData.getData() != null) {
                        systemMessage.content = ((BuildingHeadlinesMessage) customMsgData.getData()).content;
                        systemMessage.title = ((BuildingHeadlinesMessage) customMsgData.getData()).title;
                        systemMessage.type = ((BuildingHeadlinesMessage) customMsgData.getData()).type;
                        systemMessage.dataId = ((BuildingHeadlinesMessage) customMsgData.getData()).dataId;
                        systemMessage.linkContent = ((BuildingHeadlinesMessage) customMsgData.getData()).linkContent;
                        Date date = new Date();
                        date.setTime(imMessages.get(i).getTime());
                        // Same format as the duplicate check in loadMsg. Changing one without
                        // the other breaks the duplicate check.
                        systemMessage.time = DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMMSS);
                    }
                    result.add(systemMessage);
                }
            }
        }
        return result;
    }

    /**
     * Opens the tapped item according to its type string. An empty type only shows a toast.
     * "10401" opens the news detail when a dataId exists, and a web view otherwise. "10402" and
     * every other type open a web view with linkContent, or "" when that is empty. The web view
     * title is fixed for "10402" and is the item title otherwise.
     */
    @Override
    public void onItemClickListener(View holder, int position, CustomerSystemMessage systemMessage) {

        if (TextUtils.isEmpty(systemMessage.type)) {
            ToastUtil.showMidleToast("暂不支持该类型消息！");
            return;
        }
        String type = systemMessage.type;
        switch (type) {
            case "10401":
                if (TextUtils.isEmpty(systemMessage.dataId)) {
                    WebViewActivity.startActivity(this, ! TextUtils.isEmpty(systemMessage.linkContent) ? systemMessage.linkContent : "", systemMessage.title);
                } else {
                    startActivity(NewsDetailActivity.launchIntent(this, systemMessage.dataId, "VALUE_FROM_TYPE_MESSAGE", systemMessage.linkContent));
                }
                break;
            case "10402":
                WebViewActivity.startActivity(this, ! TextUtils.isEmpty(systemMessage.linkContent) ? systemMessage.linkContent : "", "头条详情");
                break;
            default:
                WebViewActivity.startActivity(this, ! TextUtils.isEmpty(systemMessage.linkContent) ? systemMessage.linkContent : "", systemMessage.title);
                break;
        }
    }

    /**
     * Runs on each recent-contact change. On the io scheduler it finds the first P2P contact whose
     * attachment parses to the headlines type, returning "" if none does. On the main thread it
     * then resets the list and reloads.
     */
    private final Observer<List<RecentContact>> mObserverConversation = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            mSubscriptions.add(Observable.just(recentContacts)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<List<RecentContact>, String>() {
                        @Override
                        public String call(List<RecentContact> recentContacts) {
                            String contactId = "";
                            if (recentContacts != null && !recentContacts.isEmpty()) {
                                for (RecentContact recentContact : recentContacts) {
                                    if (recentContact.getSessionType() == SessionTypeEnum.P2P
                                            && ChatHelper.getCustomMsgDataFromAttachment(recentContact.getAttachment()) != null
                                            && ChatHelper.getCustomMsgDataFromAttachment(recentContact.getAttachment()).getType() == CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES) {
                                        contactId = recentContact.getContactId();
                                        return contactId;
                                    }
                                }
                            }
                            return contactId;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String contactId) {
                            // A session id taken from the intent is kept; the contact id only
                            // fills an empty one. If both are empty, the session stays unset and
                            // the refresh stops early.
                            if (TextUtils.isEmpty(mSessionId)) {
                                mSessionId = contactId;
                            }
                            mListData.clear();
                            systemMessageListRvAdapter.notifyDataSetChanged();
                            // The unread count is cleared for the current session before
                            // reloading.
                            NIMClient.getService(MsgService.class).clearUnreadCount(mSessionId, mSessionType);
                            doRefresh();
                        }
                    })
            );
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every stored subscription is cancelled so that late observer results no longer reach
        // this screen. The observer is then unregistered using the same instance that initData
        // passed in.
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
}
