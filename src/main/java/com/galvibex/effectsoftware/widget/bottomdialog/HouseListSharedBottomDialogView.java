/*
 * Shows a bottom share popup with copy-link, friend, moments and cancel entries for one payload of
 * type T. The constructor stores the payload, and it is handed back unchanged to the callback for
 * the tapped entry. onCreate finds the four views and routes all their clicks to this class's
 * onClick, which dismisses first and then dispatches on the view id. Callbacks are typed by
 * interfaces nested in HouseNewsSharedBottomDialogView, and three visibility setters let the
 * caller hide single share entries.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

/**
 * 房源分享Dialog
 *
 */
public class HouseListSharedBottomDialogView<T> extends BaseCustomerBottomPopupView implements View.OnClickListener{

    private TextView mTvCancle;

    /**
     * Payload given at construction; it is passed to the copy-link, friend and moments callbacks
     * but not to cancel.
     */
    private T mHouseNewsListItem;

    private LinearLayout mLlCopyLink;
    private LinearLayout mLlWXFriend;
    private LinearLayout mLlWXMonent;
    /**
     * These fields use the untyped forms of HouseNewsSharedBottomDialogView's nested interfaces;
     * the setters accept the T-typed forms and store them here.
     */
    private HouseNewsSharedBottomDialogView.ICancelClickListener mCancleClickListener;
    private HouseNewsSharedBottomDialogView.ICopyLinkListener mCopyLinkListener;
    private HouseNewsSharedBottomDialogView.IWxMonentItemListener mWXMonentListener;
    private HouseNewsSharedBottomDialogView.IWxFriendItemListener mWXFriendListener;

    public void setCancleClickListener(HouseNewsSharedBottomDialogView.ICancelClickListener cancleClickListener) {
        mCancleClickListener = cancleClickListener;
    }

    public void setCopyLinkListener(HouseNewsSharedBottomDialogView.ICopyLinkListener<T> copyLinkListener) {
        mCopyLinkListener = copyLinkListener;
    }

    public void setWXFriendClickListener(HouseNewsSharedBottomDialogView.IWxFriendItemListener<T> WXFriendListener) {
        mWXFriendListener = WXFriendListener;
    }

    public void setWxMonentItemListener(HouseNewsSharedBottomDialogView.IWxMonentItemListener<T> WXMonentListener) {
        mWXMonentListener = WXMonentListener;
    }

    public HouseListSharedBottomDialogView(Context context, T houseNewsListItem) {
        super(context);
        mHouseNewsListItem = houseNewsListItem;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancle = findViewById(R.id.layout_house_news_share_dialog_tv_cancel);
        mLlCopyLink = findViewById(R.id.layout_house_news_share_dialog_ll_copy_link);
        mLlWXFriend = findViewById(R.id.layout_house_news_share_dialog_ll_wx_friend);
        mLlWXMonent = findViewById(R.id.layout_house_news_share_dialog_ll_wxmonent);
        mTvCancle.setOnClickListener(this);
        mLlCopyLink.setOnClickListener(this);
        mLlWXFriend.setOnClickListener(this);
        mLlWXMonent.setOnClickListener(this);
    }

    /**
     * Takes a View visibility constant such as View.GONE. The layout fields are null until
     * onCreate, so these setters must be called after the popup has been created.
     */
    public void setlWXMonentVisble(int visibility){
        mLlWXMonent.setVisibility(visibility);
    }

    public void setWXFriendVisble(int visibility){
        mLlWXFriend.setVisibility(visibility);
    }

    public void setCopyVisble(int visibility){
        mLlCopyLink.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before dispatch, so every tap closes the popup even when no callback is
        // set for that entry.
        dismiss();
        switch (v.getId()){
            case R.id.layout_house_news_share_dialog_ll_copy_link://复制链接
                if (mCopyLinkListener!=null){
                    mCopyLinkListener.onCopyLink(mHouseNewsListItem);
                }
                break;
            case R.id.layout_house_news_share_dialog_ll_wx_friend://好友

                if (mWXFriendListener !=null) {
                    mWXFriendListener.onClickWxFriendItem(mHouseNewsListItem);
                }
                break;
            case R.id.layout_house_news_share_dialog_ll_wxmonent://朋友圈
                if (mWXMonentListener !=null){
                    mWXMonentListener.onClickWxMonentItem(mHouseNewsListItem);
                }
                break;
            // Cancel passes no payload.
            case R.id.layout_house_news_share_dialog_tv_cancel://取消
                if (mCancleClickListener!=null){
                    mCancleClickListener.onCancel();
                }
                break;
        }
    }

    /**
     * These nested interfaces match those referenced from HouseNewsSharedBottomDialogView, but the
     * fields and setters in this class use that class's versions rather than these.
     */
    public interface ICancelClickListener {
        void onCancel();
    }


    public interface IWxFriendItemListener<T> {
        void onClickWxFriendItem(T houseNewsListItem);
    }

    public interface IWxMonentItemListener<T> {
        void onClickWxMonentItem(T houseNewsListItem);
    }

    public interface ICopyLinkListener<T> {
        void onCopyLink(T houseNewsListItem);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_house_new_share_bottom_dialog;
    }
}
