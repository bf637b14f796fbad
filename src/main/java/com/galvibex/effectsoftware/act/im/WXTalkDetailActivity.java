/*
 * Shows the detail of one visitor conversation. initData reads the conversation id from the
 * Intent, sets up the history list and asks the presenter for the detail, which answers through
 * loadDataSuccess or loadDataFail. A successful load fills in the avatar, nickname, first-visit
 * time, an intention label and the history rows, then requests a chat session by openId. When the
 * session arrives, its accid is saved through ChatHelper on a background thread together with the
 * stored avatar and nickname. The stored accid later decides whether a tap opens ChatActivity or a
 * tip window. The title-bar action copies the nickname, and another button starts
 * NewCustomerActivity for this conversation.
 */
package com.galvibex.effectsoftware.act.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.NewCustomerActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.WXTalkDetailRvAdapter;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.WXTalkDetailContract;
import com.galvibex.effectsoftware.data.entity.WXTalk;
import com.galvibex.effectsoftware.data.entity.WXTalkHistory;
import com.galvibex.effectsoftware.data.presenter.WXTalkDetailPresenter;
import com.galvibex.effectsoftware.data.request.WXTalkDetailRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.WXTalkDetailInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.FullyLinearLayoutManager;
import com.galvibex.effectsoftware.window.WXChatTipWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WXTalkDetailActivity extends AbsTemplateActivity<WXTalkDetailContract.IDetail, WXTalkDetailPresenter> implements
        WXTalkDetailRvAdapter.ItemClickListener, WXTalkDetailContract.IDetail {

    /**
     * Intent extra key for the conversation id; the id is sent as request.id and passed on to
     * NewCustomerActivity.
     */
    public static final String WX_TALK_ID = "WX_TALK_ID";

    @BindView(R.id.act_wxtalk_detail_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_wxtalk_detail_headimg)
    ImageView imHeadimg;
    @BindView(R.id.tv_wxtalk_detail_name)
    TextView tvName;
    @BindView(R.id.tv_wxtalk_detail_des)
    TextView tvDes;
    @BindView(R.id.tv_wxtalk_intention_tv)
    TextView intentionTv;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private WXTalkDetailRvAdapter wxTalkDetailRvAdapter;
    /**
     * History rows built from the response. The list is only ever appended to, so the
     * loading-status check in loadDataSuccess is what keeps a later response from adding rows
     * again.
     */
    private List<WXTalkHistory> wxTalkHistories = new ArrayList<>();
    private String wxTalkId;

    /**
     * Set by loadSessionSuccess and empty until a session is found; onClick checks it to choose
     * between the chat screen and the tip window.
     */
    private String mAccid;
    private String mOpenId;
    private String mCurHeadImageUrl;

    private Context mContext;

    @Override
    protected void initData() {
        mContext = this;
        wxTalkId = getIntent().getStringExtra(WX_TALK_ID);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        wxTalkDetailRvAdapter = new WXTalkDetailRvAdapter(this);
        wxTalkDetailRvAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(wxTalkDetailRvAdapter);
        // The loading status must be shown before the request, because loadDataSuccess and
        // loadDataFail act only while the page is still in that status.
        mPageViewStatusLayout.showLoadingStatusView();
        loadData();

    }

    @Override
    protected void initView() {

    }

    private void loadData() {
        WXTalkDetailRequest request = new WXTalkDetailRequest();
        request.id = wxTalkId;
        mPresenter.loadData(request);
    }

    /**
     * Stores openId so the chat button can pass it later, then requests a session; an empty openId
     * is still stored, but no request is made.
     */
    private void loadSession(String openId) {
        this.mOpenId = openId;
        loadSession();
    }

    private void loadSession() {
        if (!TextUtils.isEmpty(mOpenId)) {
            mPresenter.loadSession(mOpenId);
        }
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.setRightTextVisibility(View.GONE);
            mCommonTitleBarHelp.setTitle("客户详情");
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            // The right-hand title text becomes a copy action: its icon is cleared and the text is
            // restyled at 13sp.
            mCommonTitleBarHelp.getRightTv().setVisibility(View.VISIBLE);
            mCommonTitleBarHelp.getRightTv()
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mCommonTitleBarHelp.setRightText("复制昵称");
            mCommonTitleBarHelp.setRightTextColor(getResources().getColor(R.color.common_color_333333));
            mCommonTitleBarHelp.getRightTv().setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            mCommonTitleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    // Copies whatever tvName shows at tap time, which is the loaded nickname only
                    // after loadDataSuccess has set it.
                    ShareUtils.copyText(
                            WXTalkDetailActivity.this,
                            tvName.getText().toString(),
                            "复制成功，请到微信查找该客户");
                }
            });

        }
    }

    /**
     * Avatar requests show the same default image while loading and on error, and the image is
     * cropped to a circle.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_head_image_1)
            .error(R.mipmap.ic_head_image_1)
            .centerCrop().circleCrop();

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_wxtalk_detail;
    }

    @Override
    protected WXTalkDetailPresenter createPresenter() {
        return new WXTalkDetailPresenter();
    }

    @Override
    protected WXTalkDetailContract.IDetail getIView() {
        return this;
    }

    @Override
    public void onItemClickListener(View view, int position, WXTalkHistory statisticsRecord) {

    }

    private String mCurNickName;

    @Override
    public void loadDataSuccess(WXTalkDetailInfo response) {
        // Only a response that arrives while the loading view is up fills the page; later
        // responses skip straight to the RxBus posts.
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            Glide.with(mContext).load(TextUtils.isEmpty(response.headImageUrl) ? "" : response.headImageUrl)
                    .apply(options)
                    .into(imHeadimg);
            // The avatar URL and nickname are stored before loadSession runs, because handleChat
            // reads them once the session arrives.
            mCurHeadImageUrl = response.headImageUrl;
            mCurNickName = response.nickName;
            tvName.setText(response.nickName);
            tvDes.setText("首次访问 :" + response.firstTime);
            ForegroundColorSpan span = null;

            // 加载会话信息
            loadSession(response.openId);

            // The label appears only for the three known levels; an empty value or any other value
            // hides it.
            if (TextUtils.isEmpty(response.intention)){
                intentionTv.setVisibility(View.GONE);
            }else {
                if (response.intention.equals("中")) {
                    span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_16b918));
                } else if (response.intention.equals("低")) {
                    span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_label));
                } else if (response.intention.equals("高")) {
                    span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_FF6F21));
                }

                if (span != null){
                    intentionTv.setVisibility(View.VISIBLE);
                    String intentionStr = "意向度：" + response.intention;
                    Spannable spannable = new SpannableString(intentionStr);
                    // Index 4 is the length of the four-character prefix, so only the level is
                    // coloured; for the high level the text has length 5 and the span covers index
                    // 4 alone.
                    spannable.setSpan(span, 4, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    intentionTv.setText(spannable);
                } else{
                    intentionTv.setVisibility(View.GONE);
                }
            }

            // Each WXTalk is copied into a WXTalkHistory, with actionContent mapped to actionName
            // and time mapped to actionTime.
            for (WXTalk wxTalk : response.list) {
                WXTalkHistory wxTalkHistory = new WXTalkHistory();
                wxTalkHistory.actionWay = wxTalk.actionWay;
                wxTalkHistory.actionName = wxTalk.actionContent;
                wxTalkHistory.actionTime = wxTalk.time;
                wxTalkHistory.action = wxTalk.action;
                wxTalkHistory.accessTimes = wxTalk.accessTimes;
                wxTalkHistory.browseTime = wxTalk.browseTime;
                wxTalkHistories.add(wxTalkHistory);
            }

            wxTalkDetailRvAdapter.setChangedData(wxTalkHistories);
            mPageViewStatusLayout.showContentStatusView();
        }

        // Both posts run after every successful response, including one that left the page
        // unchanged, so subscribers to these tags are notified each time.
        RxBus.get().post("rxbus_tagrefresh_total_unread_msg_count", "");
        RxBus.get().post("RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT", "");
    }

    @Override
    public void loadDataFail(String code, String msg) {
        // An error that arrives after content is shown is ignored, and the existing page stays in
        // place.
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING)
            mPageViewStatusLayout.showErrorStatusView(msg);
    }

    @Override
    public void loadSessionSuccess(String accid) {
        mAccid = accid;
        // handleChat runs on an io-scheduler thread, and the subscriber ignores the emitted value.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                handleChat();
                subscriber.onNext("");
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                });
    }

    private void handleChat() {
        // Returns without saving if no user is logged in or the cached login has no accid.
        // Otherwise it passes the current user's accid, the session accid and the stored avatar
        // and nickname to ChatHelper.
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        String cid = loginInfo.accid;
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        ChatHelper.updateOrSavePersonInfo(cid, mAccid, mCurHeadImageUrl, mCurNickName);
    }

    @Override
    public void loadSessionFail(String code, String msg) {

    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @OnClick({R.id.ll_act_wxtalk_detail_add_client, R.id.ll_act_wxtalk_detail_copy_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_act_wxtalk_detail_add_client:
                NewCustomerActivity.startActivity(this, getString(R.string.new_customer_title), wxTalkId, "VALUE_NEW_CUSTOMER_TYPE_ADD");
                break;

            case R.id.ll_act_wxtalk_detail_copy_nickname:
                // A non-empty mAccid means loadSessionSuccess has run, so the chat opens with the
                // accid, openId and nickname under the channel_wx_talk tag.
                if (!TextUtils.isEmpty(mAccid)) {
                    ChatActivity.startActivity(this, mAccid, mOpenId, mCurNickName, "channel_wx_talk");
                } else {
                    // No session yet, so a tip window is shown instead of opening the chat.
                    new WXChatTipWindow(this).show();
                }

                break;
        }
    }
}
