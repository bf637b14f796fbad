/*
 * Bottom popup that offers share actions for one item of generic type T: copy link, send link,
 * send bill, WX friend and WX Monent, plus cancel. The item is fixed at construction and handed
 * unchanged to the listener that matches the tapped row. onCreate looks up the six views in the
 * layout from getImplLayoutId and makes this object their single click handler, which tells them
 * apart by id. The visibility setters touch fields that are only assigned in onCreate, so they
 * must be called after it. Every listener is optional, and any tap closes the popup before a
 * listener runs.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

public class HouseNewsSharedBottomDialogView<T> extends BaseCustomerBottomPopupView implements View.OnClickListener {
    /**
     * Passed to every listener except cancel; a null given to the constructor is forwarded as
     * null.
     */
    private T mHouseNewsListItem;
    private LinearLayout mLlCopyLink;
    private LinearLayout mLlSendLink;
    private LinearLayout mLlSendBill;
    private LinearLayout mLlWXFriend;
    private LinearLayout mLlWXMonent;
    private TextView mTvCancle;
    /**
     * The listener fields use raw types, so only the typed setters tie each listener to T; a null
     * field means that row just closes the popup.
     */
    private ICancelClickListener mCancleClickListener;
    private ISendLinkListener mSendLinkListener;
    private ICopyLinkListener mCopyLinkListener;
    private ISendBillListener mSendBillListener;
    private IWxFriendItemListener mWXFriendListener;
    private IWxMonentItemListener mWXMonentListener;


    public void setCancleClickListener(ICancelClickListener cancleClickListener) {
        mCancleClickListener = cancleClickListener;
    }

    public void setSendLinkListener(ISendLinkListener<T> sendLinkListener) {
        mSendLinkListener = sendLinkListener;
    }

    public void setCopyLinkListener(ICopyLinkListener<T> copyLinkListener) {
        mCopyLinkListener = copyLinkListener;
    }

    public void setSendBillListener(ISendBillListener<T> sendBillListener) {
        mSendBillListener = sendBillListener;
    }

    public void setWXFriendClickListener(IWxFriendItemListener<T> wXFriendListener) {
        mWXFriendListener = wXFriendListener;
    }

    public void setWxMonentItemListener(IWxMonentItemListener<T> wXMonentListener) {
        mWXMonentListener = wXMonentListener;
    }


    /**
     * 一个弹窗处理所有分享类型的公共dialog的实例化。作为资讯的分享dialog（底部dialog）
     * @param context
     * @param houseNewsListItem
     */
    public HouseNewsSharedBottomDialogView(Context context, T houseNewsListItem) {
        super(context);
        this.mHouseNewsListItem = houseNewsListItem;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The lookups assume the layout from getImplLayoutId is already in place; findViewById
        // returns null for a missing id, and the setOnClickListener call on it would then throw.
        mTvCancle = findViewById(R.id.layout_house_news_share_dialog_tv_cancel);
        mLlSendBill = findViewById(R.id.layout_house_news_share_dialog_ll_bill);
        mLlSendLink = findViewById(R.id.layout_house_news_share_dialog_ll_send_link);
        mLlCopyLink = findViewById(R.id.layout_house_news_share_dialog_ll_copy_link);
        mLlWXFriend = findViewById(R.id.layout_house_news_share_dialog_ll_wx_friend);
        mLlWXMonent = findViewById(R.id.layout_house_news_share_dialog_ll_wxmonent);

        mTvCancle.setOnClickListener(this);
        mLlSendBill.setOnClickListener(this);
        mLlSendLink.setOnClickListener(this);
        mLlCopyLink.setOnClickListener(this);
        mLlWXFriend.setOnClickListener(this);
        mLlWXMonent.setOnClickListener(this);
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE; like the other
     * visibility setters below, calling it before onCreate dereferences a still-null field.
     */
    public void setlWXMonentVisble(int visble){
        mLlWXMonent.setVisibility(visble);
    }

    public void setlSendLinkVisble(int visble){
        mLlSendLink.setVisibility(visble);
    }

    public void setBillVisble(int visble){
        mLlSendBill.setVisibility(visble);
    }
    public void setWXFriendVisble(int visble){
        mLlWXFriend.setVisibility(visble);
    }
    public void setCopyVisble(int visble){
        mLlCopyLink.setVisibility(visble);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_house_new_share_bottom_dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the switch, so every tap closes the popup, including one on a row
        // with no listener or an id not listed below.
        dismiss();
        switch (v.getId()) {
            case R.id.layout_house_news_share_dialog_tv_cancel:
                if (null != mCancleClickListener) {
                    mCancleClickListener.onCancel();
                }
                break;
            case R.id.layout_house_news_share_dialog_ll_send_link:
                if (null != mSendLinkListener) {
                    mSendLinkListener.onSendLink(mHouseNewsListItem);
                }

                break;
            case R.id.layout_house_news_share_dialog_ll_copy_link:
                if (null != mCopyLinkListener) {
                    mCopyLinkListener.onCopyLink(mHouseNewsListItem);
                }
                break;
            case R.id.layout_house_news_share_dialog_ll_bill:
                if (null != mSendBillListener) {
                    mSendBillListener.onSendBill(mHouseNewsListItem);
                }
                break;
            case R.id.layout_house_news_share_dialog_ll_wx_friend:
                if (null != mWXFriendListener) {
                    mWXFriendListener.onClickWxFriendItem(mHouseNewsListItem);
                }
                break;
            case R.id.layout_house_news_share_dialog_ll_wxmonent:
                if (null != mWXMonentListener) {
                    mWXMonentListener.onClickWxMonentItem(mHouseNewsListItem);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only cancel carries no item; each of the other five interfaces receives the T given to the
     * constructor.
     */
    public interface ICancelClickListener {
        void onCancel(); // 点击取消
    }

    public interface ISendLinkListener<T> {
        void onSendLink(T houseNewsListItem); //发送链接
    }

    public interface ICopyLinkListener<T> {
        void onCopyLink(T houseNewsItem); //复制链接
    }

    public interface ISendBillListener<T> {
        void onSendBill(T houseNewsListItem); //发账单
    }

    public interface IWxFriendItemListener<T> {
        void onClickWxFriendItem(T houseNewsListItem); //微信好友分享监听
    }

    public interface IWxMonentItemListener<T> {
        void onClickWxMonentItem(T houseNewsListItem); //微信朋友圈分享监听
    }
}
