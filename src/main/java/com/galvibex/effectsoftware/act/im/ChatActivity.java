/*
 * Runs one chat conversation on top of the NIM SDK: it pages older messages into a list that the
 * adapter renders, appends incoming messages for this session, and sends text, image and
 * quick-reply messages. onCreate binds views and builds the list, adapter and ChatFunctionFacade.
 * It then registers the receive, receipt and status observers and loads the first page; onDestroy
 * unregisters the observers. mListData is shared with the adapter, and each change to it is
 * followed by a notify call. The keyboard listener sizes the panel container to the keyboard, and
 * each successful send is posted on EventBus to onEvent, which forwards it to the backend.
 */
package com.galvibex.effectsoftware.act.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.melvetix.utils.SystemBarTintManager;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.im.ChatAdapter;
import com.galvibex.effectsoftware.adapter.im.IMGlobalInfo;
import com.galvibex.effectsoftware.chat.ChatCallback;
import com.galvibex.effectsoftware.chat.ChatFunctionFacade;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.chat.ExtraFunction;
import com.galvibex.effectsoftware.chat.IFunction;
import com.galvibex.effectsoftware.chat.OnFunctionStatusChangeListener;
import com.galvibex.effectsoftware.chat.QuickReplyFunction;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.entity.QuickReply;
import com.galvibex.effectsoftware.data.entity.mine.PhraseBean;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;
import com.galvibex.effectsoftware.data.im.LocalExMsg;
import com.galvibex.effectsoftware.data.request.SendMsgRequest;
import com.galvibex.effectsoftware.data.response.SendMsgResponse;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.UIUtils;
import com.galvibex.effectsoftware.widget.BaseProgressDialog;
import com.galvibex.effectsoftware.widget.FrameLayoutEx;
import com.galvibex.effectsoftware.widget.KeyboardAwareLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 聊天详情页
 */
public class ChatActivity extends AppCompatActivity {
    public static final String CHANNEL_WXTALK = "channel_wx_talk";
    /**
     * 启动我们自己的聊天界面
     *
     * @param context     上下文
     * @param session     聊天的ID值
     * @param openId      openid值
     * @param sessionName 用户名称
     * @param channel     渠道
     */
    public static void startActivity(Context context, String session, String openId, String sessionName, String channel) {
        // Packs the values as string extras under the keys onCreate reads back; of these only the
        // session ID is required, and an empty one closes the screen right away.
        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        // 用户名称
        intent.putExtra(STRING_KEY_NICKNAME, sessionName);
        // 聊天的ID值
        intent.putExtra(STRING_KEY_ID, session);
        // openid值
        intent.putExtra(STRING_KEY_OPEN_ID, openId);
        // 渠道
        intent.putExtra(STRING_KEY_CHANNEL, channel);
        context.startActivity(intent);
    }

    /**
     * 启动我们自己的聊天界面
     *
     * @param context     上下文
     * @param session     聊天的ID值
     * @param sessionName 用户名称
     * @param channel     渠道
     */
    public static void startActivity(Context context, String session, String sessionName, String channel) {
        // Same as the five-argument form but without the open ID, so onCreate reads null for it
        // and later backend send requests carry a null open ID.
        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        // 用户名称
        intent.putExtra(STRING_KEY_NICKNAME, sessionName);
        // 聊天的ID值
        intent.putExtra(STRING_KEY_ID, session);
        // 渠道
        intent.putExtra(STRING_KEY_CHANNEL, channel);
        context.startActivity(intent);
    }

    private final String TAG = "ChatActivity";
    private static final String STRING_KEY_TYPE = "string_key_session_type";
    public static final String STRING_KEY_ID = "string_key_session_id";
    private static final String STRING_KEY_NICKNAME = "string_key_nickname";
    private static final String STRING_KEY_OPEN_ID = "string_key_session_open_id";
    private static final String STRING_KEY_CHANNEL = "string_key_channel";
    private static final String SERIALIZABLE_KEY_RECENT_CONTACT = "serializable_key_recent_contact";
    /**
     * Number of messages requested per history query; a full page of this size is taken to mean
     * older messages may remain.
     */
    static final int MSG_PAGE_SIZE = 10;
    /**
     * Minimum gap in milliseconds between two quick-reply sends; the quick-reply listener rejects
     * taps closer together than this.
     */
    static final long QUICK_REPLY_MSG_MIN_SEND_INTERVAL = 2000L;

    private String mChannel = "";
    private String mOpenId = "";
    private String mReceiverUrl = "";

    @BindView(R.id.fl_chat_msg_wrapper)
    FrameLayoutEx mFlWrapper;
    @BindView(R.id.ll_chat_container)
    KeyboardAwareLayout mLlChatContainer;
    @BindView(R.id.refreshLayout_chat_msg)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_chat_msg)
    RecyclerView mRecyclerViewChatMsg;
    @BindView(R.id.iv_chat_extra_func)
    ImageView mIvExtraFunc;
    @BindView(R.id.et_chat_msg_input)
    EditText mEtChatMsgInput;
    @BindView(R.id.btn_send_chat_msg)
    Button mBtnChatMsgSend;
    @BindView(R.id.fl_quick_reply_keyboard)
    View mViewQuickReplyKeyboard;
    @BindView(R.id.fl_quick_reply_text)
    View mViewQuickReplyText;
    @BindView(R.id.layout_common_title_tv)
    TextView mTvHeaderTitle;
    @BindView(R.id.chat_tips_container)
    LinearLayout mTipsContainer;
    @BindView(R.id.chat_tips_content_tv)
    TextView mTipsContentTv;
    /**
     * Hosts the extra-function and quick-reply panels; its height follows the measured soft
     * keyboard height, so a panel takes the same space the keyboard did.
     */
    @BindView(R.id.fl_extra_func_container)
    FrameLayout mFlExtraFuncContainer;

    ChatAdapter mChatAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Shared with mChatAdapter as its backing list, with the newest entries at the end; every
     * change here must be followed by a matching adapter notify call. Entries may be LocalExMsg
     * rows, which the history anchor and duplicate checks skip.
     */
    List<IMMessageWrapper> mListData;
    ChatFunctionFacade mChatFunctionFacade;

    /**
     * Overwritten from the intent in onCreate; the screen finishes if that extra is empty.
     */
    String mSessionId = "test_account";// 聊天对象ID
    /**
     * Never changed from P2P in this class; every message built, query made and unread clear uses
     * it.
     */
    SessionTypeEnum mSessionType = SessionTypeEnum.P2P;// 聊天类型

    /**
     * Cleared when a history query returns fewer than MSG_PAGE_SIZE messages or none; once false,
     * loadHistoryChatMsg returns at once and pull-to-refresh stays disabled.
     */
    boolean mHasMoreHistoryMsg = true;
    /**
     * Set after the first successful quick-reply fetch so later taps open the panel instead of
     * fetching again.
     */
    boolean mIsQuickReplyListInitialed = false;
    /**
     * Mirrors the KeyboardAwareLayout callbacks; the toggle and back handlers branch on it to
     * decide whether to hide the keyboard or the panel.
     */
    boolean mIsSoftKeyboardShown = false;

    /**
     * Limits the send-failure tip banner to one appearance per screen instance, whether it is
     * triggered by an error response or by an API exception.
     */
    private boolean mShowOnce = false;

    /**
     * Created lazily by fetchQuickReplyList and reused for later fetches; dismissed in onDestroy.
     */
    BaseProgressDialog mProgressDialog;

    /**
     * Posted by setExtraFuncContainerHeight after it edits the layout params in place, so the new
     * height is applied on a later layout pass.
     */
    final Runnable mRunnableExtraFuncRequestLayout = new Runnable() {
        @Override
        public void run() {
            if (mFlExtraFuncContainer != null) {
                mFlExtraFuncContainer.requestLayout();
            }
        }
    };

    /**
     * Scrolls to the last row; callers post it with a 200 ms delay so it runs after pending
     * inserts and keyboard or panel resizes. An empty list leaves the scroll position alone.
     */
    final Runnable mRunnableScrollToMsgBottom = new Runnable() {
        @Override
        public void run() {
            if (mRecyclerViewChatMsg == null) {
                return;
            }

            int dataSize = mListData.size();

            if (dataSize == 0) {
                return;
            }

            // Stopping any running fling first keeps it from overriding the jump; the last row is
            // then placed 500 px below the top edge.
            mRecyclerViewChatMsg.stopScroll();
            mLinearLayoutManager.scrollToPositionWithOffset(dataSize - 1, 500);
        }
    };

    /**
     * Clears this session's unread counter in the SDK; posted after newly arrived messages are
     * shown.
     */
    final Runnable mRunnableClearUnreadCount = new Runnable() {
        @Override
        public void run() {
            NIMClient.getService(MsgService.class).clearUnreadCount(mSessionId, mSessionType);
        }
    };

    /**
     * Posted 200 ms after the first finger touches the message area, closing any open panel and
     * the keyboard.
     */
    final Runnable mRunnableHideFuncAndKeyboard = new Runnable() {
        @Override
        public void run() {
            mChatFunctionFacade.hideFunction();
            UIUtils.hideKeyboard(mEtChatMsgInput);
        }
    };

    /**
     * 接收聊天消息
     */
    private Observer<List<IMMessage>> mIncomingMsgObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            QLog.i(TAG, TAG + "->onEvent with: list = [" + list + "]");
            // The old size marks where new rows start, and counting by size difference covers
            // addNewMsgToList adding more than one row per message. Example: with 8 rows before,
            // two matching messages that add three rows give notifyItemRangeInserted(8, 3).
            int indexOldDataTail = mListData.size();
            for (IMMessage message : list) {
                // Messages for other sessions or session types are ignored; each accepted message
                // gets a read receipt at once because this screen is showing it.
                if (message != null &&
                        message.getSessionType() == mSessionType &&
                        mSessionId.equals(message.getSessionId())) {
                    ChatHelper.addNewMsgToList(mListData, message);
                    NIMClient.getService(MsgService.class).sendMessageReceipt(mSessionId, message);
                }
            }
            int count = mListData.size() - indexOldDataTail;
            if (count > 0) {
                mChatAdapter.notifyItemRangeInserted(indexOldDataTail, count);
                mRecyclerViewChatMsg.postDelayed(mRunnableScrollToMsgBottom, 200);
                mLlChatContainer.postDelayed(mRunnableClearUnreadCount, 200);
            }
        }
    };

    /**
     * 消息回执监听
     */
    private Observer<List<MessageReceipt>> mSentMsgReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            if (messageReceipts == null || messageReceipts.isEmpty()) {
                return;
            }

            // One receipt for this session is enough: the loop returns after the first match, so
            // outgoing rows are refreshed once per batch.
            for (MessageReceipt receipt : messageReceipts) {
                if (receipt != null && !TextUtils.isEmpty(receipt.getSessionId())
                        && receipt.getSessionId().equals(mSessionId)) {
                    updateSentMsgStatus();
                    return;
                }
            }
        }
    };

    private Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // 遍历并更新对应IMMessage的数据
            int indexDataTail = mListData.size();
            // Linear search from the start for the first row whose message the SDK reports as the
            // same; only its status is copied and only that row is redrawn. A message not in the
            // list changes nothing.
            for (int i = 0; i < indexDataTail; i++) {
                if (mListData.get(i).iMMessage.isTheSame(message)) {
                    mListData.get(i).iMMessage.setStatus(message.getStatus());
                    mChatAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    };

    /**
     * Called after every history query outcome: stops the pull spinner if it is running and leaves
     * pull-to-refresh enabled only while mHasMoreHistoryMsg is true.
     */
    void finishRefreshState() {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        mSmartRefreshLayout.setEnableRefresh(mHasMoreHistoryMsg);
    }

    /**
     * Edits the existing layout params in place, so nothing is applied until the posted
     * requestLayout runs; missing params or an unchanged height skip the update.
     */
    void setExtraFuncContainerHeight(int height) {
        ViewGroup.LayoutParams lp = mFlExtraFuncContainer.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.height == height) {
            return;
        }
        lp.height = height;
        mFlExtraFuncContainer.post(mRunnableExtraFuncRequestLayout);
    }

    /**
     * Walks only the attached child views, maps each one to its adapter position and redraws
     * outgoing rows so they show the new receipt state. A position of -1, or one past the list
     * end, is skipped.
     */
    void updateSentMsgStatus() {
        int dataTailIndex = mListData.size();
        int itemCount = mRecyclerViewChatMsg.getChildCount();
        int adapterIndex;
        for (int i = 0; i < itemCount; i++) {
            adapterIndex = ((RecyclerView.LayoutParams) mRecyclerViewChatMsg.getChildAt(i).getLayoutParams()).getViewAdapterPosition();
            if (adapterIndex >= 0 && adapterIndex < dataTailIndex) {
                if (mListData.get(adapterIndex).iMMessage.getDirect() == MsgDirectionEnum.Out) {
                    mChatAdapter.notifyItemChanged(adapterIndex);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus is registered before any of the early finish paths below, and onDestroy
        // unregisters it unconditionally, so both paths stay balanced.
        setTranslucentStatus(true);
        setContentView(R.layout.activity_chat);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // getStringExtra yields null for a missing extra, so the channel and open ID are null
        // after the four-argument launcher.
        mChannel = intent.getStringExtra(STRING_KEY_CHANNEL);
        mOpenId = intent.getStringExtra(STRING_KEY_OPEN_ID);
        String nickName = intent.getStringExtra(STRING_KEY_NICKNAME);
        // A missing or empty nickname falls back to a fixed placeholder title.
        if (TextUtils.isEmpty(nickName)) {
            mTvHeaderTitle.setText("客户****");
        } else {
            mTvHeaderTitle.setText(nickName);
        }

        mSessionId = intent.getStringExtra(STRING_KEY_ID);
        if (TextUtils.isEmpty(mSessionId)) {
            ToastUtil.showMidleToast("session id is empty");
            finish();
            return;
        }

        if (mSessionType == null) {
            ToastUtil.showMidleToast("session type is null");
            finish();
            return;
        }

        mFlWrapper.setDispatchTouchEventListener(new FrameLayoutEx.DispatchTouchEventListener() {
            @Override
            public void beforeDispatchTouchEvent(MotionEvent ev) {
                // Masking with ACTION_MASK drops the pointer index, so only the first finger's
                // ACTION_DOWN matches. Every such touch schedules hiding the panel and keyboard
                // 200 ms later.
                int action = ev.getAction();
                // there is only one fingers act on the screen
                if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    mRecyclerViewChatMsg.postDelayed(mRunnableHideFuncAndKeyboard, 200);
                }
            }

            @Override
            public void afterDispatchTouchEvent(MotionEvent ev) {

            }
        });

        mLlChatContainer.setOnKeyboardStateChangeListener(new KeyboardAwareLayout.OnKeyboardStateChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                // The container is shown at the measured keyboard height so a panel opened later
                // fills the same space. The height is also stored globally, where onCreate reads
                // it as the initial panel height.
                mIsSoftKeyboardShown = true;
                mFlExtraFuncContainer.setVisibility(View.VISIBLE);
                setExtraFuncContainerHeight(height);
                mChatFunctionFacade.onKeyboardShown();
                mRecyclerViewChatMsg.postDelayed(mRunnableScrollToMsgBottom, 200);

                // 获取键盘高度并保存到全局以便后续调用
                int savedKeyboardHeight = UIUtils.getKeyboardHeight();
                if (savedKeyboardHeight != height) {
                    UIUtils.setKeyboardHeight(height);
                }
            }

            @Override
            public void onKeyboardHidden() {
                mIsSoftKeyboardShown = false;
                // With a panel open, the facade decides what happens to it; otherwise the empty
                // container is removed.
                if (mChatFunctionFacade.existShownFunction()) {
                    mChatFunctionFacade.onKeyboardHidden();
                } else {
                    mFlExtraFuncContainer.setVisibility(View.GONE);
                }
            }
        });

        // The adapter renders mListData directly, so the list has to exist before the observers
        // registered below start delivering messages.
        mChatAdapter = new ChatAdapter(this);
        mListData = new LinkedList<IMMessageWrapper>();
        mChatAdapter.setDataList(mListData);
        mRecyclerViewChatMsg.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewChatMsg.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewChatMsg.setAdapter(mChatAdapter);

        // Pull-to-refresh stays off until finishRefreshState enables it after a history page shows
        // that more may exist; each pull loads the next older page.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadHistoryChatMsg();
            }
        });
        // A negative stored height means none has been measured yet, so the device default is used
        // until the keyboard first appears.
        int savedKeyboardHeight = UIUtils.getKeyboardHeight();
        if (savedKeyboardHeight < 0) {
            savedKeyboardHeight = UIUtils.getDefaultKeyboardHeight(this);
        }
        setExtraFuncContainerHeight(savedKeyboardHeight);

        // The facade is built before the SDK observers are registered and before the first history
        // query, which come last.
        initChatFunctionFacade();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mIncomingMsgObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(mSentMsgReceiptObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        loadHistoryChatMsg();
    }

    /**
     * 设置系统状态栏
     */
    protected void setTranslucentStatus(boolean on) {
        // On API 19 to 20 the window is made translucent and a tint view colors the status bar;
        // from API 23 the layout extends under a transparent status bar with dark icons. API 21
        // and 22 match neither branch, and the on flag only affects the first branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 创建状态栏的管理实例
            tintManager.setStatusBarTintEnabled(on);
            tintManager.setStatusBarTintResource(R.color.colorPrimaryDark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        // Before the keyboard is hidden, the trigger of the open panel is marked selected; the
        // uncovered listeners read that flag and keep the panel up instead of closing it, so back
        // first drops only the keyboard.
        if (mIsSoftKeyboardShown) {
            if (mChatFunctionFacade.getQuickReplyFunction().isShown()) {
                mViewQuickReplyKeyboard.setSelected(true);
            } else if (mChatFunctionFacade.getExtraFunction().isShown()) {
                mIvExtraFunc.setSelected(true);
            }
            UIUtils.hideKeyboard(mEtChatMsgInput);
            return;
        }
        // With no keyboard showing, back closes an open panel, and the screen closes only when
        // hideFunction returns false.
        if (mChatFunctionFacade.hideFunction()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        QLog.t(TAG).i("onResume");
        // Marks this session as the one on screen while the activity is in the foreground; onPause
        // resets it to none.
        NIMClient.getService(MsgService.class).setChattingAccount(mSessionId, mSessionType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QLog.t(TAG).i("onPause");
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Subscribe
    public void onEvent(SendMsgRequest sendMsgRequest) {
        // Reached through the EventBus post in sendMsg after the SDK accepts a message; the
        // request is filled with this session's account ID and open ID before it goes to the
        // backend.
        sendMsgRequest.setAccid(mSessionId);
        sendMsgRequest.setOpenid(mOpenId);
        ESRetrofitWrapper.getInstance().sendMsg(sendMsgRequest).subscribe(new Subscriber<SendMsgResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only an API exception carrying this specific code and a non-empty message raises
                // the banner; other errors are dropped silently.
                if (e instanceof ESRetrofitUtil.APIException) {
                    ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) e;
                    if (!mShowOnce && "400001".equals(apiException.code) && !TextUtils.isEmpty(apiException.message)) {
                        mTipsContentTv.setText(apiException.message);
                        mTipsContainer.setVisibility(View.VISIBLE);
                        mShowOnce = true;
                    }
                }
            }

            @Override
            public void onNext(SendMsgResponse sendMsgResponse) {
                // A non-empty error message in a successful response also shows the banner, again
                // at most once per screen.
                if (!mShowOnce && !TextUtils.isEmpty(sendMsgResponse.getErrorMsg())) {
                    mTipsContentTv.setText(sendMsgResponse.getErrorMsg());
                    mTipsContainer.setVisibility(View.VISIBLE);
                    mShowOnce = true;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters everything onCreate registered, passing the same observer instances with
        // false.
        EventBus.getDefault().unregister(this);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mIncomingMsgObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(mSentMsgReceiptObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        // not created when onCreate finished early
        if (mChatFunctionFacade != null) {
            mChatFunctionFacade.onDestroy();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // something to do with the extra function sub item like pick up an image
        if (mChatFunctionFacade.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // something to do with the extra function sub item like pick up an image
        if (mChatFunctionFacade.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
    }

    private void initChatFunctionFacade() {
        // The facade owns both panels inside the extra-function container and reaches the activity
        // through the callback; results of activities and permission requests are forwarded to it
        // above.
        mChatFunctionFacade = new ChatFunctionFacade(
                mFlExtraFuncContainer,
                new ChatCallback() {
                    @Override
                    public Activity getActivity() {
                        return ChatActivity.this;
                    }
                }
        );

        ExtraFunction extraFunction = mChatFunctionFacade.getExtraFunction();
        extraFunction.setOnImageSelectListener(new ExtraFunction.OnImageSelectListener() {
            @Override
            public void onImageSelect(File file) {
                // A null or nonexistent file is ignored; otherwise an image message is built for
                // this session and goes through the normal send path.
                if (file != null && file.exists()) {
                    IMMessage message = MessageBuilder.createImageMessage(mSessionId, mSessionType, file);
                    sendMsg(message);
                }
            }
        });

        // A selected extra-function icon means the panel should be kept when the keyboard uncovers
        // it; every state change clears the flag after reading it.
        extraFunction.setOnFunctionStatusChangeListener(new OnFunctionStatusChangeListener() {
            @Override
            public void onShown() {
                mIvExtraFunc.setSelected(false);
            }

            @Override
            public void onHidden() {
                mIvExtraFunc.setSelected(false);
            }

            @Override
            public void onCovered() {
                mIvExtraFunc.setSelected(false);
            }

            @Override
            public void onUncovered() {
                // Without the flag set, the uncovered panel is hidden rather than shown again.
                if (!mIvExtraFunc.isSelected()) {
                    mChatFunctionFacade.getExtraFunction().hide();
                }
                mIvExtraFunc.setSelected(false);
            }
        });

        QuickReplyFunction quickReplyFunction = mChatFunctionFacade.getQuickReplyFunction();
        // 设置常用语
        if (GlobalApp.getInstance().getDataHolder().listQuickReply != null) {
            quickReplyFunction.setQuickReplyContent(GlobalApp.getInstance().getDataHolder().listQuickReply);
        }
        quickReplyFunction.setOnQuickReplySelectListener(new QuickReplyFunction.OnQuickReplySelectListener() {
            // -1 means nothing has been sent yet; with real clock values the first send always
            // passes the interval check.
            private long mLastMsgSendTime = -1;

            @Override
            public void OnQuickReplySelect(QuickReply quickReply) {
                if (quickReply != null && !TextUtils.isEmpty(quickReply.content)) {
                    long currentTime = System.currentTimeMillis();
                    // Example: a send at 10,000 ms followed by a tap at 11,500 ms is rejected with
                    // a toast and leaves the stored time unchanged, so a tap at 12,100 ms is
                    // accepted. The absolute value also rejects taps when the clock has moved back
                    // by less than 2 s.
                    if (Math.abs(currentTime - mLastMsgSendTime) < QUICK_REPLY_MSG_MIN_SEND_INTERVAL) {
                        ToastUtil.showMidleToast("发送太过频繁~");
                        return;
                    }
                    mLastMsgSendTime = currentTime;
                    IMMessage message = MessageBuilder.createTextMessage(mSessionId, mSessionType, quickReply.content);
                    sendMsg(message);
                }
            }
        });

        // The two quick-reply triggers swap visibility: the text trigger hides and the keyboard
        // trigger shows while the panel is up, and they swap back when the panel is hidden or
        // covered.
        quickReplyFunction.setOnFunctionStatusChangeListener(new OnFunctionStatusChangeListener() {
            @Override
            public void onShown() {
                mViewQuickReplyText.setVisibility(View.GONE);
                mViewQuickReplyKeyboard.setVisibility(View.VISIBLE);
                mViewQuickReplyKeyboard.setSelected(false);
            }

            @Override
            public void onHidden() {
                mViewQuickReplyText.setVisibility(View.VISIBLE);
                mViewQuickReplyKeyboard.setVisibility(View.GONE);
                mViewQuickReplyKeyboard.setSelected(false);
            }

            @Override
            public void onCovered() {
                onHidden(); // same as hidden action for quick reply function
            }

            @Override
            public void onUncovered() {
                // The panel comes back when uncovered only if its keyboard trigger was marked
                // selected or the add-new-reply view is open; otherwise it is hidden.
                if(mViewQuickReplyKeyboard.isSelected()
                        || mChatFunctionFacade.getQuickReplyFunction().isAddNewQuickReplyShown()){
                    onShown();
                }else{
                    mChatFunctionFacade.getQuickReplyFunction().hide();
                }
                mViewQuickReplyKeyboard.setSelected(false);
            }

        });
    }

    private void fetchQuickReplyList() {
        // The dialog is created once and reused; both outcomes hide it rather than dismiss it.
        if (mProgressDialog == null) {
            mProgressDialog = new BaseProgressDialog(this);
            mProgressDialog.setMessage("加载常用语...");
        }
        mProgressDialog.show();
        // The chain subscribes on the io scheduler so the request and the mapping run off the main
        // thread, and results are delivered on the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<ArrayList<QuickReply>>>() {
                    @Override
                    public Observable<ArrayList<QuickReply>> call(String str) {
                        return ESRetrofitWrapper.getInstance().getQuickReply()
                                .observeOn(Schedulers.io())
                                .map(new Func1<ArrayList<PhraseBean>, ArrayList<QuickReply>>() {
                                    @Override
                                    public ArrayList<QuickReply> call(ArrayList<PhraseBean> listPhrase) {
                                        // A null or empty response maps to an empty list, which
                                        // still counts as a successful fetch.
                                        if (listPhrase == null || listPhrase.isEmpty()) {
                                            return new ArrayList<QuickReply>();
                                        }

                                        ArrayList<QuickReply> listQuickReply = new ArrayList<>();
                                        for (int i = 0; i < listPhrase.size(); i++) {
                                            QuickReply quickReply = new QuickReply();
                                            // Each reply ID string is parsed as a long; a
                                            // non-numeric ID throws inside map, which ends the
                                            // stream in onError and shows the exception message as
                                            // a toast.
                                            quickReply.id = Long.parseLong(listPhrase.get(i).getReplyId());
                                            quickReply.content = listPhrase.get(i).getReplyContent();
                                            listQuickReply.add(quickReply);
                                        }

                                        return listQuickReply;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<QuickReply>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mProgressDialog.hide();
                        ToastUtil.showMidleToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ArrayList<QuickReply> listQuickReply) {
                        mProgressDialog.hide();
                        mIsQuickReplyListInitialed = true;
                        // Stored app-wide, with null replaced by an empty list, so later screens
                        // skip the fetch.
                        GlobalApp.getInstance().getDataHolder().listQuickReply =
                                listQuickReply == null ? new ArrayList<QuickReply>() : listQuickReply;
                        mChatFunctionFacade.getQuickReplyFunction().setQuickReplyContent(listQuickReply);
                        // Re-enters the quick-reply click path; with the flag now set, it takes
                        // the show branch instead of fetching again.
                        onClick(mViewQuickReplyText);
                    }
                });
    }

    @OnTextChanged(value = R.id.et_chat_msg_input,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Exactly one of the extra-function icon and the send button is visible: the send button
        // appears as soon as the input holds any text.
        if (TextUtils.isEmpty(editable)) {
            mIvExtraFunc.setVisibility(View.VISIBLE);
            mBtnChatMsgSend.setVisibility(View.GONE);
        } else {
            mIvExtraFunc.setVisibility(View.GONE);
            mBtnChatMsgSend.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.layout_common_title_tv_left, R.id.fl_quick_reply_text,
            R.id.fl_quick_reply_keyboard, R.id.btn_send_chat_msg,
            R.id.iv_chat_extra_func, R.id.chat_tips_close_tv
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_common_title_tv_left:
                // Calls the superclass finish directly, skipping the back-press handling that
                // closes panels first.
                super.finish();
                break;
            case R.id.fl_quick_reply_text:
            case R.id.fl_quick_reply_keyboard:
                mViewQuickReplyKeyboard.setSelected(true);
                // Fetches only when neither this screen nor the app holds a list; an empty stored
                // list counts as loaded.
                if (!mIsQuickReplyListInitialed && GlobalApp.getInstance().getDataHolder().listQuickReply == null) {
                    fetchQuickReplyList();
                } else {
                    IFunction quickReplyFunction = mChatFunctionFacade.getQuickReplyFunction();
                    // When the panel is already up, a tap swaps between it and the keyboard
                    // instead of closing it.
                    if (quickReplyFunction.isShown()) {
                        // 点击状态"v"
                        if (mIsSoftKeyboardShown) {
                            UIUtils.hideKeyboard(mEtChatMsgInput);
                        } else {
                            UIUtils.showKeyboard(mEtChatMsgInput);
                        }
                    } else {
                        quickReplyFunction.show();
                        // If the keyboard is up, the trigger is marked selected before the
                        // keyboard is hidden, so the uncovered listener keeps the new panel shown.
                        if (mIsSoftKeyboardShown) {
                            mViewQuickReplyKeyboard.setSelected(true);
                            UIUtils.hideKeyboard(mEtChatMsgInput);
                        }
                        mRecyclerViewChatMsg.postDelayed(mRunnableScrollToMsgBottom, 200);
                    }
                }
                break;
            case R.id.iv_chat_extra_func:
                toggleFunction(mChatFunctionFacade.getExtraFunction(), view);
                break;
            case R.id.chat_tips_close_tv:
                mTipsContainer.setVisibility(View.GONE);
                break;
            case R.id.btn_send_chat_msg:
                // The text is sent as typed, and the button is only visible while the input is
                // non-empty. Clearing the input afterwards fires afterTextChanged, which swaps the
                // button back to the extra-function icon.
                String content = mEtChatMsgInput.getEditableText().toString();
                IMMessage message = MessageBuilder.createTextMessage(mSessionId, mSessionType, content);
                sendMsg(message);
                mEtChatMsgInput.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Tapping a shown panel hides the keyboard if it is up, else hides the panel. Tapping a hidden
     * panel shows it, marks the trigger selected if the keyboard has to close, and then scrolls to
     * the newest row.
     */
    private void toggleFunction(IFunction iFunction, View responsiveView) {
        if (iFunction.isShown()) {
            if (mIsSoftKeyboardShown) {
                UIUtils.hideKeyboard(mEtChatMsgInput);
            } else {
                iFunction.hide();
            }
        } else {
            iFunction.show();
            if (mIsSoftKeyboardShown) {
                responsiveView.setSelected(true);
                UIUtils.hideKeyboard(mEtChatMsgInput);
            }
            mRecyclerViewChatMsg.postDelayed(mRunnableScrollToMsgBottom, 200);
        }
    }

    void loadHistoryChatMsg() {
        if (!mHasMoreHistoryMsg) {
            return;
        }
        // The anchor is the time of the first real message of this session type in the list, which
        // is the oldest loaded because rows are kept newest last; LocalExMsg rows are skipped.
        long anchor = -1;
        if (mListData != null) {
            int dataSize = mListData.size();
            if (dataSize > 0) {
                IMMessage message;
                for (int i = 0; i < dataSize; i++) {
                    message = mListData.get(i).iMMessage;
                    if (message != null && !(message instanceof LocalExMsg)
                            && message.getSessionType() == mSessionType) {
                        anchor = message.getTime();
                        break;
                    }
                }
            }
        }
        // For example, on the first load the list is empty, the anchor stays -1 and the query
        // starts from the largest timestamp.
        if (anchor < 0) {
            // no anchor yet: query from the newest messages
            anchor = ChatHelper.MAX_UNIX_TIME_STAMP;
        }
        IMMessage anchorMsg = MessageBuilder.createEmptyMessage(mSessionId, mSessionType, anchor);
        // Asks for up to MSG_PAGE_SIZE messages in the older direction from an empty message
        // carrying the anchor time.
        NIMClient.getService(MsgService.class)
                .queryMessageListByTypes(null, anchorMsg, 0L,
                        QueryDirectionEnum.QUERY_OLD, MSG_PAGE_SIZE, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> list) {
                        if (list != null && !list.isEmpty()) {
                            boolean isNewQuery = mListData.isEmpty();
                            int fetchSize = list.size();
                            // A full page suggests more remain: 10 results keep pull-to-refresh
                            // on, while 7 turn it off for the rest of the screen's life.
                            mHasMoreHistoryMsg = (fetchSize == MSG_PAGE_SIZE);

                            // 只返回一条且已在列表中时，不再追加
                            if (fetchSize == 1 && !mListData.isEmpty()) {
                                IMMessage bookMsg = list.get(0);
                                if (bookMsg != null) {
                                    boolean isSameMessageExist = false;
                                    for (IMMessageWrapper messageWrapper : mListData) {
                                        if (messageWrapper.iMMessage instanceof LocalExMsg) {
                                            continue;
                                        }
                                        if (bookMsg.getTime() == messageWrapper.iMMessage.getTime()) {
                                            isSameMessageExist = true;
                                            break;
                                        }
                                    }
                                    if (isSameMessageExist) {
                                        finishRefreshState();
                                        return;
                                    }
                                }
                            }

                            // The whole list is redrawn below because ChatHelper does not report
                            // the positions it inserted at.
                            ChatHelper.addHistoryMsgToList(mListData, list);

                            finishRefreshState();

                            mChatAdapter.notifyDataSetChanged();
                            // On the first page only, a read receipt is sent for the first
                            // returned message, and the list jumps to its end at once and again
                            // after 200 ms, once the rows are laid out.
                            if (isNewQuery) {
                                NIMClient.getService(MsgService.class)
                                        .sendMessageReceipt(mSessionId, list.get(0));

                                mRecyclerViewChatMsg.stopScroll();
                                mLinearLayoutManager.scrollToPositionWithOffset(mListData.size() - 1, 500);
                                mRecyclerViewChatMsg.postDelayed(mRunnableScrollToMsgBottom, 200);
                            }
                        } else {
                            // A null or empty page ends paging.
                            mHasMoreHistoryMsg = false;
                            finishRefreshState();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failures leave mHasMoreHistoryMsg unchanged, so the user can pull again
                        // to retry.
                        QLog.w("onFail(%1$d)", code);
                        finishRefreshState();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        QLog.e("onException -- (%1$s)", exception.getMessage());
                        finishRefreshState();
                    }
                });

    }

    void sendMsg(final IMMessage msg) {
        // Attaches the shared extension info before sending, so every message sent from this
        // screen carries it.
        msg.setRemoteExtension(IMGlobalInfo.getInstance().getSendExtensionInfo());
        NIMClient.getService(MsgService.class).sendMessage(msg, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Only a successful SDK send is relayed to the backend, through the
                        // EventBus handler onEvent above; failures are not reported here.
                        EventBus.getDefault().post(new SendMsgRequest(msg.getContent()));
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
        // The message is added to the list right away, before the SDK callback, and statusObserver
        // updates its status later. A true result means two rows were appended, so the last two
        // positions are announced; otherwise only the last one is.
        if (ChatHelper.addNewMsgToList(mListData, msg)) {
            mChatAdapter.notifyItemRangeInserted(mListData.size() - 2, 2);
        } else {
            mChatAdapter.notifyItemInserted(mListData.size() - 1);
        }
        mRecyclerViewChatMsg.postDelayed(mRunnableScrollToMsgBottom, 200);
    }

}
