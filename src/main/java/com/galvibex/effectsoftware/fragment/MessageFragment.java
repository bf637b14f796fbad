/*
 * Builds the message tab from the NIM recent-contact list and two server requests. refresh()
 * toggles the offline banner, then loadRecentContacts() queries the sessions and
 * showRecentContacts() splits them: P2P sessions whose last message is a header custom type fill
 * mHeaderSessionIds and the top unread badges, and every other P2P session becomes a row in
 * mConversationList for ConversationAdapter. loadWXTalk() caches the server's unread lead count in
 * UserDataCacheManager and asks the presenter for one page of leads, which loadListDataSuccess
 * puts into the ViewFlipper. The NIM observer, the RxBus tags and the EventBus events reload or
 * patch this state, and all three subscriptions live between onViewCreated and onDestroyView.
 */
package com.galvibex.effectsoftware.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.NetWorkUtils;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.norvoTro.adapter.IItemClickListener;
import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.im.BuildingHeadlinesMsgListActivity;
import com.galvibex.effectsoftware.act.im.ChatActivity;
import com.galvibex.effectsoftware.act.im.HouseDYMsgListActivity;
import com.galvibex.effectsoftware.act.im.ReportFeedbackMsgListActivity;
import com.galvibex.effectsoftware.act.im.SessionSystemMsgListActivity;
import com.galvibex.effectsoftware.act.im.WXTalkListActivity;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.WXTalkContract;
import com.galvibex.effectsoftware.data.db.ChatConsultHouse;
import com.galvibex.effectsoftware.data.db.ChatConsultHouseDao;
import com.galvibex.effectsoftware.data.db.DaoFacade;
import com.galvibex.effectsoftware.data.db.ReceivedInfo;
import com.galvibex.effectsoftware.data.db.ReceivedInfoDao;
import com.galvibex.effectsoftware.data.entity.WXTalk;
import com.galvibex.effectsoftware.data.event.NetworkChangeEvent;
import com.galvibex.effectsoftware.data.event.ReceiveInfoEvent;
import com.galvibex.effectsoftware.data.im.ConsultantCallTip;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.FollowUpRecord;
import com.galvibex.effectsoftware.data.im.RecentContactWrapper;
import com.galvibex.effectsoftware.data.presenter.WXTalkListPresenter;
import com.galvibex.effectsoftware.data.request.WXTalkDetailRequest;
import com.galvibex.effectsoftware.data.request.WXTalkListRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.WXMarkInfo;
import com.galvibex.effectsoftware.data.response.WXTalkListInfo;
import com.galvibex.effectsoftware.data.response.WXTalkUnReadInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.DateUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 消息页。顶部五个入口是系统账号的会话（报备反馈、楼盘头条、系统公告、楼市动态、微信商机），显示各自未读数；
 * 下面是和客户的会话列表。微信商机另有服务端的未读数和一条滚动的商机提醒。
 */
public class MessageFragment extends AbsTemplateTitleBarFragment<WXTalkContract.IList, WXTalkListPresenter> implements WXTalkContract.IList {

    /**
     * Custom message types whose sessions are shown as the top entries instead of in the list.
     */
    private static final int[] HEADER_MSG_TYPES = {CustomMsgData.TYPE_SYSTEM_MESSAGE, CustomMsgData.TYPE_WX_TALK,
            CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES, CustomMsgData.TYPE_REPORT_FEEDBACK, CustomMsgData.TYPE_HOUSE_DY_MSG};
    /**
     * Number of WeChat leads taken for the scrolling reminder.
     */
    private static final String WX_NOTIFY_PAGE_SIZE = "5";

    @BindView(R.id.refreshLayout_conversation_list)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.customer_sort_network_ll)
    View mNetworkLl;
    @BindView(R.id.fragment_ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rv_conversation_list)
    SwipeRecyclerView mRvConversation;
    @BindView(R.id.fragment_top_report_tv_unread_msg_count)
    TextView tvReportUnreadCount;
    @BindView(R.id.fragment_top_buildingHeadlines_tv_unread_msg_count)
    TextView tvBuildingHeadlinestUnreadCount;
    @BindView(R.id.fragment_top_system_notice_tv_unread_msg_count)
    TextView tvSystemNoticeUnreadCount;
    @BindView(R.id.fragment_top_house_dy_tv_unread_msg_count)
    TextView tvHouseDyUnreadCount;
    /**
     * Both WeChat dots always get the same visibility, set only in showWXTalkRedPoint.
     */
    @BindView(R.id.fragment_top_wxtalk_red_point)
    View vWXtalkRedPoint;
    @BindView(R.id.fragment_nwxtalk_red_point)
    View vWXtalkNRedPoint;
    @BindView(R.id.frag_message_vf_wx_notify)
    ViewFlipper viewFlipperWXNotify;
    @BindView(R.id.frag_message_ll_wx_notify)
    LinearLayout llNwxTall;

    /**
     * Final and handed to the adapter when it is built, so it is cleared and refilled in place,
     * and each change must be followed by a notify call on the adapter.
     */
    private final List<RecentContactWrapper> mConversationList = new ArrayList<>();
    private ConversationAdapter mConversationAdapter;
    /**
     * Session id of each top entry, by message type; an entry without one opens its list with "",
     * and the list finds the session itself.
     */
    private final SparseArray<String> mHeaderSessionIds = new SparseArray<>();

    @Override
    protected WXTalkListPresenter createPresenter() {
        return new WXTalkListPresenter();
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view and released in onDestroyView, as the handlers write to the views.
        RxBus.get().register(this);
        EventBus.getDefault().register(this);
        // true starts observing; onDestroyView stops it by passing the same observer object with
        // false, which is why the observer is kept in a field.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverRecentContact, true);

        mRvConversation.setLayoutManager(new LinearLayoutManager(getContext()));
        mConversationAdapter = new ConversationAdapter(mConversationList);
        mConversationAdapter.setOnItemClickListener(new IItemClickListener<RecentContactWrapper>() {
            @Override
            public void onItemClick(RecentContactWrapper item, int position) {
                // Opens the chat with the customer's account and the nickname from the local
                // store, which is null when no name was saved; the last argument is passed as
                // empty.
                ChatActivity.startActivity(getContext(), item.recentContact.getContactId(), item.nickname, "");
            }
        });
        mRvConversation.setAdapter(mConversationAdapter);
        // Only pull-down refresh is used; the conversation list is not paged.
        mSmartRefreshLayout.setEnableLoadmore(false);
        // Pull-down runs the same refresh as showing the tab.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    /**
     * isInit is set here, after the visibility hint and onViewCreated: a tab shown first (opened
     * from a notification) loads now, and a shown tab whose view is made again loads once.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        // Released in reverse order of onViewCreated; the RxBus call sits in a try so an exception
        // there does not skip stopping the flipper or super.onDestroyView().
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverRecentContact, false);
        EventBus.getDefault().unregister(this);
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops the timed flipping before the view is torn down.
        viewFlipperWXNotify.stopFlipping();
        super.onDestroyView();
    }

    /**
     * Everything is loaded again each time the tab is shown.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // isInit and isVisible come from the base class; if either is false nothing loads, and
        // onActivityCreated or a later visibility change calls back here.
        if (isInit && isVisible) {
            refresh();
        }
    }

    /**
     * Called on pull-down, on tab load and on reconnect; the NIM query and the two WeChat requests
     * run side by side, with no order between their callbacks.
     */
    private void refresh() {
        // The banner only reflects the check; the loads below run even when offline.
        mNetworkLl.setVisibility(NetWorkUtils.isNetAvailable(getContext()) ? View.GONE : View.VISIBLE);
        loadRecentContacts();
        loadWXTalk();
    }

    @OnClick({R.id.fragment_top_fl_report, R.id.fragment_top_fl_buildingHeadlines, R.id.fragment_top_fl_system_notice,
            R.id.fragment_top_fl_wxtalk, R.id.fragment_top_fl_house_dy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_top_fl_report:
                // Each entry falls back to "" when the last showRecentContacts found no session of
                // that type.
                ReportFeedbackMsgListActivity.startActivity(getContext(), mHeaderSessionIds.get(CustomMsgData.TYPE_REPORT_FEEDBACK, ""));
                break;
            case R.id.fragment_top_fl_buildingHeadlines:
                BuildingHeadlinesMsgListActivity.startActivity(getContext(), mHeaderSessionIds.get(CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES, ""));
                break;
            case R.id.fragment_top_fl_system_notice:
                SessionSystemMsgListActivity.startActivity(getContext(), mHeaderSessionIds.get(CustomMsgData.TYPE_SYSTEM_MESSAGE, ""));
                break;
            case R.id.fragment_top_fl_wxtalk:
                WXTalkListActivity.startActivity(getContext(), mHeaderSessionIds.get(CustomMsgData.TYPE_WX_TALK, ""));
                break;
            case R.id.fragment_top_fl_house_dy:
                HouseDYMsgListActivity.startActivity(getContext(), mHeaderSessionIds.get(CustomMsgData.TYPE_HOUSE_DY_MSG, ""));
                break;
            default:
                break;
        }
    }

    private void loadRecentContacts() {
        // The NIM query answers asynchronously through this callback.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recentContacts) {
                // Every outcome ends the pull-down animation; on failure or exception the previous
                // rows and badges stay as they were.
                mSmartRefreshLayout.finishRefresh();
                showRecentContacts(recentContacts);
            }

            @Override
            public void onFailed(int code) {
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onException(Throwable exception) {
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Splits the sessions: those of the system accounts feed the top entries, the rest are the
     * conversations with customers.
     */
    private void showRecentContacts(List<RecentContact> recentContacts) {
        // Unread totals per header type; get returns 0 for a type never put, so a missing type
        // reads as no unread.
        SparseIntArray unreadCounts = new SparseIntArray();
        // Both collections are rebuilt on each call, so a session that disappeared also leaves the
        // entries and the list.
        mHeaderSessionIds.clear();
        mConversationList.clear();
        if (recentContacts != null) {
            for (RecentContact recentContact : recentContacts) {
                // Sessions that are not P2P are dropped from both the entries and the list.
                if (recentContact.getSessionType() != SessionTypeEnum.P2P) {
                    continue;
                }
                int type = msgTypeOf(recentContact);
                if (isHeaderMsgType(type)) {
                    // Only the first session seen per type keeps its id; later sessions of the
                    // same type add only to the count. Example: two system-message sessions with 3
                    // and 4 unread give one stored id and a badge of 7.
                    if (mHeaderSessionIds.get(type) == null) {
                        mHeaderSessionIds.put(type, recentContact.getContactId());
                    }
                    unreadCounts.put(type, unreadCounts.get(type) + recentContact.getUnreadCount());
                } else {
                    mConversationList.add(wrapRecentContact(recentContact));
                }
            }
        }
        showUnreadCount(tvReportUnreadCount, unreadCounts.get(CustomMsgData.TYPE_REPORT_FEEDBACK));
        showUnreadCount(tvBuildingHeadlinestUnreadCount, unreadCounts.get(CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES));
        showUnreadCount(tvSystemNoticeUnreadCount, unreadCounts.get(CustomMsgData.TYPE_SYSTEM_MESSAGE));
        showUnreadCount(tvHouseDyUnreadCount, unreadCounts.get(CustomMsgData.TYPE_HOUSE_DY_MSG));
        // The WeChat session count is not shown as a number; it is cached and, together with the
        // server count, drives the red dots.
        UserDataCacheManager.getInstance().setWXTalkYXUnReadCount(unreadCounts.get(CustomMsgData.TYPE_WX_TALK));
        showWXTalkRedPoint();
        // One full redraw after the rebuild.
        mConversationAdapter.notifyDataSetChanged();
        // The empty view shows when no customer conversation remains, even if header sessions
        // exist.
        llEmpty.setVisibility(mConversationList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static int msgTypeOf(RecentContact recentContact) {
        CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(recentContact.getAttachment());
        // -1 marks sessions whose last message carries no custom data; such sessions become
        // conversation rows.
        return customMsgData == null ? -1 : customMsgData.getType();
    }

    private static boolean isHeaderMsgType(int type) {
        // Linear scan over the five header types.
        for (int headerType : HEADER_MSG_TYPES) {
            if (headerType == type) {
                return true;
            }
        }
        return false;
    }

    private static void showUnreadCount(TextView textView, int count) {
        // Hidden at zero or below; above 99 the text is capped, so 150 shows as "99+" and 42 as
        // "42".
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * Name and head image come from what the customer's messages carried (ChatHelper keeps them),
     * the house from the last consultation about one.
     */
    private RecentContactWrapper wrapRecentContact(RecentContact recentContact) {
        // Starts with no name, face or house; each lookup below fills only what it finds.
        RecentContactWrapper wrapper = new RecentContactWrapper(recentContact);
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        // Without a logged-in account the local store is not queried, so the row keeps only the
        // NIM contact and shows the default face and masked name.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.accid)) {
            return wrapper;
        }
        fillPersonInfo(loginInfo.accid, wrapper);
        // Looks the house up by the pair of current account and customer account, taking one row.
        List<ChatConsultHouse> houses = DaoFacade.getInstance().getHecDaoSession().getChatConsultHouseDao().queryBuilder()
                .where(ChatConsultHouseDao.Properties.CurAccount.eq(loginInfo.accid),
                        ChatConsultHouseDao.Properties.ConsultantAccount.eq(recentContact.getContactId()))
                .limit(1).build().list();
        if (houses != null && !houses.isEmpty()) {
            wrapper.houseName = houses.get(0).getHouseName();
        }
        return wrapper;
    }

    private static void fillPersonInfo(String curAccount, RecentContactWrapper wrapper) {
        // Same pair lookup in the received-info table; with no row the name and face stay as they
        // were, and the adapter then falls back to its defaults.
        List<ReceivedInfo> infos = DaoFacade.getInstance().getHecDaoSession().getReceivedInfoDao().queryBuilder()
                .where(ReceivedInfoDao.Properties.CurAccount.eq(curAccount),
                        ReceivedInfoDao.Properties.ConsultantAccount.eq(wrapper.recentContact.getContactId()))
                .limit(1).build().list();
        if (infos != null && !infos.isEmpty()) {
            wrapper.nickname = infos.get(0).getFromNick();
            wrapper.faceUrl = infos.get(0).getFaceImage();
        }
    }

    /**
     * Text of the latest message of a conversation, as the chat shows it.
     */
    private static String lastMsgText(RecentContact recentContact) {
        // Image messages are checked before any custom data is parsed.
        if (recentContact.getAttachment() instanceof ImageAttachment) {
            return "[图片]";
        }
        CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(recentContact.getAttachment());
        if (customMsgData == null) {
            // Messages without custom data show their own content.
            return recentContact.getContent();
        }
        switch (customMsgData.getType()) {
            case CustomMsgData.TYPE_CONSULT_HOUSE:
                return "[购房咨询]";
            case CustomMsgData.TYPE_CONSULTANT_CARD:
                return "[置业顾问个人卡片]";
            case CustomMsgData.TYPE_CONSULTANT_CALL_TIP:
            case CustomMsgData.TYPE_CONSULTANT_BUSY_TIP:
                // Both tip types are read as ConsultantCallTip, so the cast depends on getType
                // matching the class of getData.
                return ((ConsultantCallTip) customMsgData.getData()).content;
            case CustomMsgData.TYPE_FOLLOW_UP_RECORD:
                return "跟进记录：" + ((FollowUpRecord) customMsgData.getData()).content;
            default:
                // Custom types not listed here show ChatHelper's unsupported-message text.
                return ChatHelper.NOT_SUPPORT_MSG_TEXT;
        }
    }

    /**
     * The server's count of unread WeChat leads, then the first of them for the scrolling reminder.
     */
    private void loadWXTalk() {
        // Errors are only printed; the cached count and the dots then stay as before.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadWXTalkUnRead(new WXTalkDetailRequest()).subscribe(new Subscriber<WXTalkUnReadInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(WXTalkUnReadInfo info) {
                // Cached so showWXTalkRedPoint can combine it with the session count cached by
                // showRecentContacts.
                UserDataCacheManager.getInstance().setWXTalkUnReadCount(info.unReadCount);
                showWXTalkRedPoint();
                // The home page marks its WeChat entry with this count.
                RxBus.get().post("rx_bus_wxtalk_unread_count", info.unReadCount);
            }
        }));
        WXTalkListRequest request = new WXTalkListRequest();
        // Page 1 with WX_NOTIFY_PAGE_SIZE leads; the presenter answers through loadListDataSuccess
        // or loadListDataFail.
        request.pageNo = "1";
        request.pageSize = WX_NOTIFY_PAGE_SIZE;
        mPresenter.loadListData(request);
    }

    /**
     * Unread leads counted by the server or unread messages of the WeChat session both light the dots.
     */
    private void showWXTalkRedPoint() {
        // Either cached count lights both dots; for example a server count of 0 and a session
        // count of 2 still show them.
        boolean hasUnread = UserDataCacheManager.getInstance().getWXTalkUnReadCount() > 0
                || UserDataCacheManager.getInstance().getWXTalkYXUnReadCount() > 0;
        vWXtalkRedPoint.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        vWXtalkNRedPoint.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadListDataSuccess(WXTalkListInfo info) {
        // Old reminders are removed first so a reload never stacks rows; empty or null data then
        // hides the bar.
        viewFlipperWXNotify.stopFlipping();
        viewFlipperWXNotify.removeAllViews();
        if (info == null || info.list == null || info.list.isEmpty()) {
            llNwxTall.setVisibility(View.GONE);
            return;
        }
        for (WXTalk wxTalk : info.list) {
            // Inflated with attachToRoot false and added by addView just below, one row per lead.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_message_wx_notify, viewFlipperWXNotify, false);
            // Who did what, as the rows of the lead list show it.
            textView.setText((TextUtils.isEmpty(wxTalk.name) ? "" : wxTalk.name + " ") + (TextUtils.isEmpty(wxTalk.actionWay) ? "" : wxTalk.actionWay));
            viewFlipperWXNotify.addView(textView);
        }
        llNwxTall.setVisibility(View.VISIBLE);
        // A single reminder stays still; flipping starts only with two or more.
        if (info.list.size() > 1) {
            viewFlipperWXNotify.startFlipping();
        }
    }

    @Override
    public void loadListDataFail(String errorCode, String errorMsg) {
        // On failure the whole reminder bar is hidden, whatever the flipper still holds.
        llNwxTall.setVisibility(View.GONE);
    }

    @Override
    public void markMsgAllReadSuccess(WXMarkInfo wxMarkInfo) {
    }

    @Override
    public void markMsgAllReadFail(String errorCode, String errorMsg) {
    }

    /**
     * Any change of a session reloads them all, so the entries and the list stay in one order.
     */
    private final Observer<List<RecentContact>> mObserverRecentContact = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            // The list passed in is not used; loadRecentContacts queries everything again.
            loadRecentContacts();
        }
    };

    /**
     * Posted by the message lists when they are opened and by GlobalIMMessageObserver on new messages.
     */
    @Subscribe(tags = {@Tag("rxbus_tagrefresh_total_unread_msg_count")}, thread = EventThread.MAIN_THREAD)
    public void onRefreshUnreadMsgCount(String event) {
        // The event string is ignored; only the tag matters.
        loadRecentContacts();
    }

    @Subscribe(tags = {@Tag("RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateWXTalkUnreadCount(String event) {
        // Reloads both the server count and the reminder page.
        loadWXTalk();
    }

    /**
     * A customer asked about another house; his conversation shows it.
     */
    @Subscribe(tags = {@Tag("rxbus_tagreceived_consult_house_msg")}, thread = EventThread.MAIN_THREAD)
    public void onReceivedConsultHouse(ChatConsultHouse chatConsultHouse) {
        for (RecentContactWrapper wrapper : mConversationList) {
            // Matches by customer account; each matching row takes the new house name and triggers
            // a redraw.
            if (TextUtils.equals(wrapper.recentContact.getContactId(), chatConsultHouse.getConsultantAccount())) {
                wrapper.houseName = chatConsultHouse.getHouseName();
                mConversationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A customer's name or head image changed in the store of ChatHelper.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveInfo(ReceiveInfoEvent event) {
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        // Skipped when nothing changed or no account is logged in, since the store lookup needs
        // the account.
        if (!event.changed || loginInfo == null || TextUtils.isEmpty(loginInfo.accid)) {
            return;
        }
        for (RecentContactWrapper wrapper : mConversationList) {
            // Re-reads name and face for every row, one query each.
            fillPersonInfo(loginInfo.accid, wrapper);
        }
        mConversationAdapter.notifyDataSetChanged();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent event) {
        // On reconnect lazyLoad reloads only if the tab is ready and visible.
        mNetworkLl.setVisibility(event.mIsConnected ? View.GONE : View.VISIBLE);
        if (event.mIsConnected) {
            lazyLoad();
        }
    }

    /**
     * Rows of the conversations with customers.
     */
    private static class ConversationAdapter extends AbsRvBaseAdapter<RecentContactWrapper> {

        ConversationAdapter(List<RecentContactWrapper> dataList) {
            super(dataList, R.layout.item_message_conversation);
        }

        @Override
        protected void onCustomerBindViewHolder(AbsBaseViewHolder holder, int position) {
            RecentContactWrapper wrapper = mDataList.get(position);
            ImageView ivFace = holder.getImageView(R.id.item_message_conversation_iv_face);
            // With no URL the default image is set directly, so a recycled row does not keep an
            // earlier face.
            if (TextUtils.isEmpty(wrapper.faceUrl)) {
                ivFace.setImageResource(R.mipmap.ic_head_image_1);
            } else {
                // The default head image is also shown while loading and when loading fails.
                CommonImageLoader.getInstance().load(wrapper.faceUrl)
                        .error(R.mipmap.ic_head_image_1)
                        .placeholder(R.mipmap.ic_head_image_1)
                        .into(ivFace);
            }
            // Same masked name as the chat title when the customer never sent his name.
            holder.setTextViewText(R.id.item_message_conversation_tv_name, TextUtils.isEmpty(wrapper.nickname) ? "客户****" : wrapper.nickname);
            TextView tvHouse = holder.getTextView(R.id.item_message_conversation_tv_house);
            // The house line hides when no consultation house was found.
            tvHouse.setVisibility(TextUtils.isEmpty(wrapper.houseName) ? View.GONE : View.VISIBLE);
            tvHouse.setText(wrapper.houseName);
            holder.setTextViewText(R.id.item_message_conversation_tv_content, lastMsgText(wrapper.recentContact));
            holder.setTextViewText(R.id.item_message_conversation_tv_time, DateUtils.getMessageDateStr(wrapper.recentContact.getTime()));
            // The row badge uses the same 99+ cap as the top entries.
            showUnreadCount(holder.getTextView(R.id.item_message_conversation_tv_unread), wrapper.recentContact.getUnreadCount());
        }
    }
}
