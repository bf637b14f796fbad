/*
 * A bottom share popup with three choices: cancel, a friend share and a circle share. onCreate
 * finds the three views and makes this class their click listener. onClick calls the matching
 * callback if one was registered, then dismisses the popup in every case.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

/**
 * 分享海报
 */
public class NewsPosterBottomDialogView extends BaseCustomerBottomPopupView implements View.OnClickListener {

    private TextView mTvCancle;
    /**
     * Each listener is optional; if one is unset, the matching tap only closes the popup.
     */
    private ICancelClickListener mCancleClickListener;
    private IItemListener mWXCircleistener;
    private IItemListener mWXFriendistener;
    private LinearLayout mLlWXFriend;
    private LinearLayout mLlWXCircle;
    /**
     * 取消
     **/
    public void setCancleClickListener(ICancelClickListener listener) {
        mCancleClickListener = listener;
    }

    /**
     * 微信朋友圈
     **/
    public void setWXCircleistener(IItemListener listener) {
        mWXCircleistener = listener;
    }


    /**
     * 微信好友
     **/
    public void setWXFriendClickListener(IItemListener listener) {
        mWXFriendistener = listener;
    }

    public NewsPosterBottomDialogView(Context context) {
        super(context);
    }


    /**
     * 执行在onCreate方法中被调用
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        // The lookups run in onCreate after super.onCreate, next to the listener wiring below.
        mTvCancle = (TextView) findViewById(R.id.layout_news_poster_share_dialog_tv_cancel);
        mLlWXFriend = (LinearLayout) findViewById(R.id.layout_news_poster_share_dialog_ll_wx_friend);
        mLlWXCircle = (LinearLayout) findViewById(R.id.layout_news_poster_share_dialog_ll_wx_circle);

        mTvCancle.setOnClickListener(this);
        mLlWXFriend.setOnClickListener(this);
        mLlWXCircle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_news_poster_share_dialog_tv_cancel:
                if (null != mCancleClickListener) {
                    mCancleClickListener.onCancel();
                }
                break;

            case R.id.layout_news_poster_share_dialog_ll_wx_friend:
                if (null != mWXFriendistener) {
                    mWXFriendistener.onClickItem();

                }
                break;

            case R.id.layout_news_poster_share_dialog_ll_wx_circle:
                if (null != mWXCircleistener) {
                    mWXCircleistener.onClickItem();
                }
                break;
        }

        // Runs after every tap, so the callback runs first and the popup closes afterwards,
        // whether or not a listener was registered.
        dismiss();
    }

    /**
     * 实现此方法返回布局文件
     *
     * @return
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_news_poster_share_bottom_dialog;
    }

    /**
     * Callback types kept separate: one for cancel, one shared by both share items.
     */
    public interface ICancelClickListener{
        void onCancel();
    }

    public interface IItemListener{
        void onClickItem();
    }
}
