/*
 * Shows a paged list of WX talk items fetched through the presenter, with pull-to-refresh,
 * load-more, a title-bar action that marks every message read, and a refresh whenever the IM SDK
 * reports recent-contact changes. initData registers the recent-contact observer, attaches the
 * adapter and starts the first load, which requests page 1 after posting two RxBus notices. The
 * presenter answers in loadListDataSuccess or loadListDataFail. These pick one of three paths from
 * the page status view and the refresh layout state: first load, refresh that replaces the rows,
 * or load-more that appends them. wxTalks, curPage and isHaseNext carry state between these
 * callbacks, and onDestroy unregisters the observer.
 */
package com.galvibex.effectsoftware.act.im;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.data.ListUtils;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.WXTalkListRvAdapter;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.WXTalkContract;
import com.galvibex.effectsoftware.data.entity.WXTalk;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.presenter.WXTalkListPresenter;
import com.galvibex.effectsoftware.data.request.WXMarkMsgAllReadRequest;
import com.galvibex.effectsoftware.data.request.WXTalkListRequest;
import com.galvibex.effectsoftware.data.response.WXMarkInfo;
import com.galvibex.effectsoftware.data.response.WXTalkListInfo;
import com.galvibex.effectsoftware.utils.DialogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description 微信商机列表
 */
public class WXTalkListActivity extends AbsTemplateActivity<WXTalkContract.IList, WXTalkListPresenter>
        implements WXTalkListRvAdapter.ItemClickListener, WXTalkContract.IList {

    /**
     * Intent extra key for the session id that initView reads.
     */
    public static final String STRING_KEY_ID = "string_key_session_id";

    //列表
    @BindView(R.id.act_wxtalk_list_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.act_wxtalk_list_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    private WXTalkListRvAdapter wxTalkListRvAdapter;
    /**
     * Single list instance backing the adapter; every change is pushed to the adapter through
     * setChangedData with this same list.
     */
    private List<WXTalk> wxTalks = new ArrayList<>();
    /**
     * Sent as a string in each list request; the paging check uses the size of the returned page,
     * not this value.
     */
    public static final String PAGE_SIZE = "15";
    /**
     * Next page to request: reset to 1 by doRefresh and set to the server's pageNo plus one after
     * a page that leaves rows still to load.
     */
    private int curPage = 1;
    /**
     * Gates load-more requests; set true on pull-to-refresh and recomputed from every successful
     * response.
     */
    private boolean isHaseNext = true;

    private Context mContext;

    /**
     * Session whose unread count gets cleared; stays empty until set from the intent or from the
     * first matching recent contact.
     */
    private String mSessionId = "";
    private SessionTypeEnum mSessionType = SessionTypeEnum.P2P;

    /**
     * A null or empty sessionId is stored as "" when initView reads the extra.
     */
    public static void startActivity(Context context, String sessionId) {
        Intent intent = new Intent();
        intent.setClass(context, WXTalkListActivity.class);
        intent.putExtra(STRING_KEY_ID, sessionId);
        context.startActivity(intent);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        // No options are supplied here; the title bar is configured in initTitleBar.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_wxtalk_list;
    }

    @Override
    protected WXTalkContract.IList getIView() {
        return this;
    }

    @Override
    protected void initData() {
        // Registration (true) is undone in onDestroy with false, so each open of the screen must
        // pair the two calls.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, true);
        mContext = this;

        //列表配置
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        wxTalkListRvAdapter = new WXTalkListRvAdapter(this);
        wxTalkListRvAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(wxTalkListRvAdapter);
        // Runs after the adapter is attached, so the first response has a list to fill.
        loadData();
    }

    private void loadData() {
        // Online, the loading status view is shown; loadListDataSuccess and loadListDataFail use
        // that status to recognise the first load. Offline, the network view's click calls
        // loadData again.
        if (NetWorkUtils.isNetAvailable(this)) {
            mPageViewStatusLayout.showLoadingStatusView();
            doRefresh();
        } else {
            mPageViewStatusLayout.showNetworkView((v) -> loadData());
        }
    }

    private void doRefresh() {
        // Asks other RxBus subscribers to recount unread messages before each refresh; the payload
        // is empty.
        RxBus.get().post("rxbus_tagrefresh_total_unread_msg_count", "");
        RxBus.get().post("RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT", "");
        curPage = 1;
        loadListData(String.valueOf(curPage));
    }

    private void doLoadMore() {
        // curPage already holds the next page, advanced by the last successful response.
        loadListData(String.valueOf(curPage));
    }

    private void loadListData(String pageNo) {
        WXTalkListRequest request = new WXTalkListRequest();
        request.pageNo = pageNo;
        request.pageSize = PAGE_SIZE;
        // The answer arrives later through loadListDataSuccess or loadListDataFail.
        mPresenter.loadListData(request);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty extra becomes "", so mSessionId is never null.
            mSessionId = (TextUtils.isEmpty(intent.getStringExtra(STRING_KEY_ID)) ? "" : intent.getStringExtra(STRING_KEY_ID));
        }

        //智能刷新
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more until the refresh response recomputes it.
                isHaseNext = true;
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // With no next page, the load-more spinner is stopped at once and no request is
                // sent.
                if (isHaseNext) {
                    doLoadMore();
                } else {
                    mSmartRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The right-hand mark-all-read button is set up only when the helper is a
        // CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.getRightTv().setVisibility(View.VISIBLE);
            // Clears any icons so the button shows text only.
            mCommonTitleBarHelp.getRightTv().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mCommonTitleBarHelp.setRightText("全部已读");
            mCommonTitleBarHelp.setRightTextColor(getResources().getColor(R.color.common_color_333333));
            mCommonTitleBarHelp.getRightTv().setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            mCommonTitleBarHelp.setTitle("微信商机");
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            mCommonTitleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    // Confirming shows the loading dialog and sends the mark-all-read request;
                    // both markMsgAllRead callbacks hide that dialog.
                    Dialog mDialog = DialogUtils.showContentDialog(WXTalkListActivity.this, null, "确认将所有未读消息\n处理为已读么？",
                            "确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    showLoadDialog();
                                    mPresenter.markMsgAllRead(new WXMarkMsgAllReadRequest());
                                    dialogInterface.dismiss();
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    // Sets the dialog window to 300dp wide and ignores outside touches, so only
                    // its two buttons close it.
                    WindowManager.LayoutParams mParams = mDialog.getWindow().getAttributes();
                    mParams.width = SizeUtils.dp2px(WXTalkListActivity.this, 300f);
                    mDialog.getWindow().setAttributes(mParams);
                    mDialog.setCanceledOnTouchOutside(false);
                }
            });

        }
    }

    @Override
    protected WXTalkListPresenter createPresenter() {
        return new WXTalkListPresenter();
    }

    @Override
    public void onItemClickListener(View view, int position, WXTalk wxTalk) {
        // Marks the row read locally ("1") before opening the detail, so the list shows it read
        // without reloading; position must match the row's index in wxTalks.
        wxTalk.hadRead = "1";
        wxTalks.set(position, wxTalk);
        wxTalkListRvAdapter.setChangedData(wxTalks);
        Intent intent = new Intent(getContext(), WXTalkDetailActivity.class);
        // The detail screen receives the item id under "WX_TALK_ID".
        intent.putExtra("WX_TALK_ID", wxTalk.id);
        startActivity(intent);
    }

    @Override
    public void loadListDataSuccess(WXTalkListInfo info) {
        // Checked against the list size before this page is merged. With count 40 and page size
        // 15: 0+15 and 15+15 are below 40, so pages 2 and 3 follow. Page 3 brings 10, 30+10 is not
        // below 40, and paging stops.
        // A refresh replaces the list, so the old rows are not counted then.
        int loadedSize = mSmartRefreshLayout.isRefreshing() ? 0 : wxTalks.size();
        if (loadedSize + info.list.size() < info.count) {
            isHaseNext = true;
            // Uses the server's pageNo, not the local counter; a non-numeric pageNo makes
            // Integer.valueOf throw NumberFormatException.
            curPage = Integer.valueOf(info.pageNo) + 1;
        } else {
            isHaseNext = false;
        }

        //首次加载状态
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            // First load: an empty page shows the empty status; otherwise rows are appended and
            // the content view replaces the loading view.
            if (ListUtils.isEmpty(info.list)) {
                showEmptyStatus("暂无微信商机");
            } else {
                wxTalks.addAll(info.list);
                wxTalkListRvAdapter.setChangedData(wxTalks);
                mPageViewStatusLayout.showContentStatusView();
            }
        }

        // Refresh path: the list is replaced by this page.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
            wxTalks.clear();
            wxTalks.addAll(info.list);
            wxTalkListRvAdapter.setChangedData(wxTalks);
        }

        // Load-more path: the page is appended, and an empty page only brings a toast.
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore();
            if (ListUtils.isEmpty(info.list)) {
                ToastUtil.showMidleToast("没有更多数据了");
            } else {
                wxTalks.addAll(info.list);
                wxTalkListRvAdapter.setChangedData(wxTalks);
            }
        }
    }

    @Override
    public void loadListDataFail(String code, String message) {
        //首次加载状态
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            // Only the first load switches to the error page. Refresh and load-more failures stop
            // their spinner and toast, and leave curPage and isHaseNext unchanged, so the next
            // attempt asks for the same page.
            mPageViewStatusLayout.showErrorStatusView(message);
        }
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
    public void markMsgAllReadSuccess(WXMarkInfo wxMarkInfo) {
        hideLoadDialog();
        // Resets the cached unread count, clears the SDK unread count for the session, then
        // autoRefresh starts a refresh through the onRefresh listener, which calls doRefresh.
        UserDataCacheManager.getInstance().setWXTalkUnReadCount(0);
        NIMClient.getService(MsgService.class).clearUnreadCount(mSessionId, mSessionType);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void markMsgAllReadFail(String code, String message) {
        // Failure only hides the loading dialog; nothing is shown to the user.
        hideLoadDialog();
    }

    /**
     * 观察者，实时监听会话列表信息
     */
    private final Observer<List<RecentContact>> mObserverConversation = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContactList) {
            // The contact scan runs on the io scheduler and the result is handled on the main
            // thread; the subscription is held in mSubscriptions. The map returns the contact id
            // of the first P2P contact whose attachment parses as custom data of TYPE_WX_TALK,
            // otherwise "". For example, the list [team contact, P2P text, P2P wx-talk "a"] gives
            // "a", and a null or empty list gives "".
            mSubscriptions.add(Observable.just(recentContactList)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<List<RecentContact>, String>() {
                        @Override
                        public String call(List<RecentContact> recentContactList) {
                            if (recentContactList != null && !recentContactList.isEmpty()) {
                                for (RecentContact contact : recentContactList) {
                                    if (contact.getSessionType() == SessionTypeEnum.P2P) {
                                        // The attachment is parsed once for the null check and
                                        // again to read its type.
                                        if (ChatHelper.getCustomMsgDataFromAttachment(contact.getAttachment()) != null) {
                                            if (ChatHelper.getCustomMsgDataFromAttachment(contact.getAttachment()).getType() == CustomMsgData.TYPE_WX_TALK) {
                                                return contact.getContactId();
                                            }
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
                        public void call(String sessionId) {
                            // Only an empty session id is replaced, so an id from the intent or an
                            // earlier event is kept.
                            if (TextUtils.isEmpty(mSessionId)) {
                                mSessionId = sessionId;
                            }
                            //清空当前聊天窗口未读数
                            NIMClient.getService(MsgService.class).clearUnreadCount(mSessionId, mSessionType);
                            // Unless a load-more is pending, the list is emptied before the
                            // refresh starts, so stale rows are never kept alongside the new page.
                            if (!mSmartRefreshLayout.isLoading()) {
                                wxTalks.clear();
                            }
                            // Goes through onRefresh, so isHaseNext is reset and page 1 is
                            // requested again.
                            mSmartRefreshLayout.autoRefresh();
                        }
                    }));
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in initData.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, false);
    }

}
