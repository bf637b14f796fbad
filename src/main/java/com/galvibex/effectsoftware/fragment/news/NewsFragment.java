/*
 * Shows a paged, pull-to-refresh list of news items with sharing actions for each item. initData
 * builds the adapter, shows the loading status and requests page 1; load-more asks
 * NewListPresenter for further pages, and results come back to onNewListSuccess or onNewListFail.
 * Those callbacks act on the current state: initial loading, refresh in progress, or load-more in
 * progress. mCurrentPageNo and mTotalPageNo, set from each response, decide whether load-more
 * fetches again. The moment button opens a share panel whose choices call back into this fragment.
 */
package com.galvibex.effectsoftware.fragment.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.data.JsonUtils;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.news.NewsDetailActivity;
import com.galvibex.effectsoftware.act.news.NewsPosterFragmentAct;
import com.galvibex.effectsoftware.adapter.recyclerview.NewsListRvAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.NewsListContract;
import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsDetailInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.data.presenter.NewListPresenter;
import com.galvibex.effectsoftware.data.request.NewsListRequest;
import com.galvibex.effectsoftware.data.response.NewsListInfo;
import com.galvibex.effectsoftware.utils.ClipboardUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseNewsSharedBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 楼市资讯 - 左右滑动Fragment基类
 */
public class NewsFragment extends AbsTemplateTitleBarFragment<NewsListContract.INewTabView, NewListPresenter> implements NewsListContract.INewsListView, NewsListRvAdapter.ShareToWXClickListener, NewsListRvAdapter.ShareToWXMomentClickListener, HouseNewsSharedBottomDialogView.ICopyLinkListener<NewsListItem>, HouseNewsSharedBottomDialogView.ISendLinkListener<NewsListItem>, HouseNewsSharedBottomDialogView.ISendBillListener<NewsListItem>, HouseNewsSharedBottomDialogView.IWxFriendItemListener<NewsListItem> {

    @BindView(R.id.fragment_news_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.fragment_news_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Page of the latest response, starting at 1; it is set from the response's pageNo, not from
     * the request.
     */
    private int mCurrentPageNo = 1;
    /**
     * Page count from the last response; it is 0 until a response arrives, so load-more stops at
     * once until then.
     */
    private int mTotalPageNo = 0;
    /**
     * Sent as the page size with every request and used to turn the item count into a page count.
     */
    public static final int PAGE_SIZE = 15;
    private NewsListRvAdapter mNewsListRvAdapter;
    //Fragment的Id，标记请求数据需要的。
    private int mFragmentId;

    /**
     * The adapter is built over this list.
     */
    private List<NewsListItem> mNewsListInfoList;

    /**
     * Holder whose moment button was last tapped after the login check; onClickWxFriendItem takes
     * its thumbnail from this holder's image.
     */
    private NewsListRvAdapter.NewsListViewHolder curNewsListViewHolder;

    @Override
    protected NewListPresenter createPresenter() {
        return new NewListPresenter();
    }

    @Override
    protected IView getIView() {
        // Returns null; this fragment passes itself to the presenter with each request instead.
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mNewsListInfoList = new ArrayList<>();
        mNewsListRvAdapter = new NewsListRvAdapter(getContext(), mNewsListInfoList);
        mNewsListRvAdapter.setItemClickListener(new NewsListRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(NewsListRvAdapter.NewsListViewHolder newsListViewHolder, View view, int position, NewsListItem newsListItem) {
                // The detail page opens from the login-check callback, not directly from the
                // click.
                LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        // Converts the list item to a detail object by a JSON round trip, so
                        // fields with matching names carry over.
                        final NewsDetailInfo newsDetailInfo = JsonUtils.fromJson(JsonUtils.toJson(newsListItem), NewsDetailInfo.class);
                        newsListViewHolder.mIvImage.setDrawingCacheEnabled(true);
                        // Copies the image the row currently shows, so the detail page gets the
                        // same picture.
                        Bitmap bitmap = Bitmap.createBitmap(newsListViewHolder.mIvImage.getDrawingCache());
                        Intent intent = NewsDetailActivity.launchIntent(getContext(), newsDetailInfo, bitmap, "VALUE_FROM_TYPE_ITEM");
                        getContext().startActivity(intent);
                    }
                });
            }
        });
        mNewsListRvAdapter.setShareToWXClickListener(this);
        mNewsListRvAdapter.setShareToWXMomentClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mNewsListRvAdapter);
        // The loading status is set before the first request, so the response callbacks treat the
        // first reply as the initial load.
        mPageStatusViewLayout.showLoadingStatusView();
        doRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Stops at the last known page: with count 31, mTotalPageNo is 3, so once page 3
                // has arrived this shows the toast and ends the load-more animation after 50 ms
                // without a request.
                if (mTotalPageNo <= mCurrentPageNo) {
                    ToastUtil.showMidleToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    refreshLayout.finishLoadmore(50);
                } else {
                    doLoadMore();
                }
            }
        });

    }

    /**
     * 请求列表数据
     *
     * @param pageNo 页码
     */
    private void doLoadNewsList(String pageNo) {
        NewsListRequest newsListRequest = new NewsListRequest();
        newsListRequest.pageSize = String.valueOf(PAGE_SIZE);
        newsListRequest.pageNo = pageNo;
        // A fragment id of -1 sends an empty category id; any other id is sent as text.
        newsListRequest.topClassifyId = mFragmentId == -1 ? "" : String.valueOf(mFragmentId);
        // The cached city id is sent only when the user is not logged in.
        if (!LoginUtils.checkIsLogin()) {
            newsListRequest.cityId = UserDataCacheManager.getInstance().getCityId();
        }
        mPresenter.loadNewList(newsListRequest, this);
    }

    /**
     * 下拉刷新
     */
    private void doRefresh() {
        // Always asks for page 1; onNewListSuccess then picks the handling from the current state.
        doLoadNewsList("1");
    }

    /**
     * 加载更多
     */
    private void doLoadMore() {
        // Requests the next page; the response's pageNo then overwrites mCurrentPageNo.
        doLoadNewsList(String.valueOf(mCurrentPageNo + 1));
    }

    /**
     * Must be called before initData runs, because the first request is sent from there.
     */
    public void setFragmentId(int id) {
        mFragmentId = id;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void onNewListSuccess(NewsListInfo newsListInfo) {
        // Takes the page number from the response, so the next load-more asks for pageNo + 1.
        mCurrentPageNo = Integer.valueOf(newsListInfo.pageNo);

        // Ceiling division: count 31 gives 31 / 15 + 1 = 3 pages, count 30 gives exactly 2, and
        // count 0 gives 0.
        mTotalPageNo = newsListInfo.count % PAGE_SIZE == 0 ? newsListInfo.count / PAGE_SIZE : newsListInfo.count / PAGE_SIZE + 1;

        // Only the first load, while the status layout still shows loading, chooses between the
        // empty view and the content view.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            if (newsListInfo.list == null || newsListInfo.list.isEmpty()) {
                showEmptyStatus("\u6682\u65e0\u697c\u5e02\u8d44\u8baf");
            } else {
                mPageStatusViewLayout.showContentStatusView();
                mNewsListRvAdapter.update(newsListInfo.list, false);
            }
        }

        if (mSmartRefreshLayout.isRefreshing()) {
            // A pull-to-refresh result is passed with true; the first load and load-more pass
            // false.
            mNewsListRvAdapter.update(newsListInfo.list, true);
            mSmartRefreshLayout.finishRefresh(50);
        }

        // A load-more that returns no items only shows the toast and leaves the list unchanged.
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            if (newsListInfo.list == null || newsListInfo.list.isEmpty()) {
                ToastUtil.showMidleToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            } else {
                mNewsListRvAdapter.update(newsListInfo.list, false);
            }
        }
    }

    @Override
    public void onNewListFail(String errCode, String errMsg) {
        // On the first load, an error view with the message replaces the loading view; during
        // refresh or load-more the message is toasted, the animation stops and the current list
        // stays.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageStatusViewLayout.showErrorStatusView(errMsg);
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            ToastUtil.showMidleToast(errMsg);
            mSmartRefreshLayout.finishRefresh(50);
        }
        if (mSmartRefreshLayout.isLoading()) {
            ToastUtil.showMidleToast(errMsg);
            mSmartRefreshLayout.finishLoadmore(50);
        }
    }

    @Override
    public void onClickSharedToWX(NewsListRvAdapter.NewsListViewHolder newsListViewHolder, int position, NewsListItem newsListItem) {
        // Builds a mini program share to a chat session; the path comes from the item id and the
        // thumbnail from the item's current image.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this.getContext(), "WX_APP_ID_PLACEHOLDER");
        String miniProgramPath = ShareUtils.getShareZixun(newsListItem.id);
        WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(miniProgramPath);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = newsListItem.title;
        // The drawing cache is enabled only long enough to copy the rendered image.
        newsListViewHolder.mIvImage.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(newsListViewHolder.mIvImage.getDrawingCache());
        newsListViewHolder.mIvImage.setDrawingCacheEnabled(false);
        msg.thumbData = ShareUtils.bmpToByteArray(bmp, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        msgApi.sendReq(req);
    }

    @Override
    public void onClickSharedToWXMoment(NewsListRvAdapter.NewsListViewHolder newsListViewHolder, int position, NewsListItem newsListItem) {
        // The share panel opens only after the login check; the holder is saved so the panel's
        // friend option can reuse its image.
        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                curNewsListViewHolder = newsListViewHolder;
                showSharePanel(newsListItem);
            }
        });
    }

    /**
     * Registers this fragment for all four panel actions, so each choice calls onCopyLink,
     * onSendLink, onSendBill or onClickWxFriendItem.
     */
    private void showSharePanel(NewsListItem newsListItem) {
        HouseNewsSharedBottomDialogView bottomDialogView = new HouseNewsSharedBottomDialogView(getContext(), newsListItem);
        bottomDialogView.setCopyLinkListener(this);
        bottomDialogView.setSendLinkListener(this);
        bottomDialogView.setSendBillListener(this);
        bottomDialogView.setWXFriendClickListener(this);
        new XPopup.Builder(getContext()).asCustom(bottomDialogView).show();
    }

    @Override
    public void onCopyLink(NewsListItem entity) {
        // A null entity shows a failure toast instead of copying.
        if (entity == null) {
            ToastUtil.showMidleToast("\u590d\u5236\u94fe\u63a5\u5931\u8d25");
        } else {
            doCopyLink(entity);
        }
    }

    @Override
    public void onSendLink(NewsListItem entity) {
        if (entity == null) {
            ToastUtil.showMidleToast("\u53d1\u9001\u94fe\u63a5\u5931\u8d25");
        } else {
            doSendLink(entity);
        }
    }

    @Override
    public void onSendBill(NewsListItem entity) {
        if (entity == null) {
            ToastUtil.showMidleToast("\u5206\u4eab\u6d77\u62a5\u5931\u8d25");
        } else {
            // Starts the poster screen with the item; no sharing happens here.
            startActivity(NewsPosterFragmentAct.launchIntent(getContext(), entity));
        }
    }

    /**
     * 复制到剪切板
     *
     * @param data 复制的新闻详情
     */
    private void doCopyLink(NewsListItem data) {
        // Copies the item's share URL, not its title or id.
        ClipboardUtils.doCopyClipboard(getContext(), data.shareUrl);
    }

    /**
     * 分享链接到朋友圈
     *
     * @param data 分享的新闻详情
     */
    public void doSendLink(NewsListItem data) {
        ShareInfo shareInfo = new ShareInfo();
        // The title gets a fixed suffix, and the description is left empty.
        shareInfo.title = data.title + " - \u793a\u4f8b\u623f\u4ea7";
        shareInfo.des = "";
        shareInfo.thumb = data.thumb;
        shareInfo.webUrl = data.shareUrl;
        // The loading dialog is created on first use and reused for later shares.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        // Shares the web page to WEIXIN_CIRCLE through ShareUtils, which receives the loading
        // dialog.
        ShareUtils.shareWeb(getContext(), shareInfo, mLoadingDialog, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * 分享给好友
     */
    @Override
    public void onClickWxFriendItem(NewsListItem entity) {
        // Does nothing when no holder was saved, which is the case until a moment share has passed
        // the login check.
        if (curNewsListViewHolder != null) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this.getContext(), "WX_APP_ID_PLACEHOLDER");

            // Same message as onClickSharedToWX, but the title and id come from the panel's entity
            // and the thumbnail comes from the saved holder.
            String miniProgramPath = ShareUtils.getShareZixun(entity.id);
            WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(miniProgramPath);

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

            msg.title = entity.title;
            curNewsListViewHolder.mIvImage.setDrawingCacheEnabled(true);
            Bitmap bmp = Bitmap.createBitmap(curNewsListViewHolder.mIvImage.getDrawingCache());
            curNewsListViewHolder.mIvImage.setDrawingCacheEnabled(false);
            msg.thumbData = ShareUtils.bmpToByteArray(bmp, false);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "";
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            msgApi.sendReq(req);
        }

    }
}
