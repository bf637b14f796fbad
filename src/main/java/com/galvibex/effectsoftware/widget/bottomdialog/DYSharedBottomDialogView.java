/*
 * Shows a bottom share popup with friend and moments entries plus either a checkbox or a cancel
 * entry. It carries one payload of type T, handed back unchanged to the chosen callback. The
 * constructor only stores the payload and the checkbox flag; onCreate finds the views, routes all
 * three clicks to this class's onClick, and applies the flag. Every tap first dismisses, then
 * dispatches on the tapped view's id, and the share callbacks also receive the checkbox state.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

public class DYSharedBottomDialogView<T> extends BaseCustomerBottomPopupView implements View.OnClickListener{

    /**
     * Payload given at construction and passed unchanged to both share callbacks.
     */
    private T dyShareData;
    private ICancelClickListener mCancleClickListener;
    private IWxMonentItemListener<T> mWXMonentListener;
    private IWxFriendItemListener<T> mWXFriendListener;

    public void setCancleClickListener(ICancelClickListener cancleClickListener) {
        mCancleClickListener = cancleClickListener;
    }

    public void setWXFriendClickListener(IWxFriendItemListener<T> WXFriendListener) {
        mWXFriendListener = WXFriendListener;
    }

    public void setWxMonentItemListener(IWxMonentItemListener<T> WXMonentListener) {
        mWXMonentListener = WXMonentListener;
    }

    public DYSharedBottomDialogView(Context context, T houseNewsListItem,boolean showCheckBox) {
        super(context);
        dyShareData = houseNewsListItem;
        isShowCheck = showCheckBox;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Lets a touch outside the popup close it.
        popupInfo.isDismissOnTouchOutside =true;

        mLlWXFriend = findViewById(R.id.layout_dy_share_dialog_ll_wx_friend);
        mLlWXMonent = findViewById(R.id.layout_dy_share_dialog_ll_wxmonent);
        checkBox = findViewById(R.id.layout_house_news_share_dialog_tv_check);
        tvcCancel = findViewById(R.id.layout_house_news_share_dialog_tv_cancel);

        mLlWXFriend.setOnClickListener(this);
        mLlWXMonent.setOnClickListener(this);
        tvcCancel.setOnClickListener(this);
        // Applied here because the views are only found in onCreate.
        setCheckBoxVisibility(isShowCheck);
    }

    /**
     * The checkbox and cancel entry swap: show=true makes the checkbox visible and cancel gone,
     * false does the reverse. The fields are null until onCreate has run.
     */
    public void setCheckBoxVisibility(boolean show){
        if (show){
            checkBox.setVisibility(View.VISIBLE);
            tvcCancel.setVisibility(View.GONE);
        }else{
            checkBox.setVisibility(View.GONE);
            tvcCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()){
            case R.id.layout_dy_share_dialog_ll_wx_friend://好友

                if (mWXFriendListener !=null) {
                    mWXFriendListener.onClickWxFriendItem(dyShareData, checkBox.isChecked());
                }
                break;
            case R.id.layout_dy_share_dialog_ll_wxmonent://朋友圈
                if (mWXMonentListener !=null){
                    mWXMonentListener.onClickWxMonentItem(dyShareData, checkBox.isChecked());
                }
                break;
            // With the checkbox shown the cancel entry is gone, so this branch can only run when
            // the popup was built with showCheckBox false.
            case R.id.layout_house_news_share_dialog_tv_cancel://取消
                if (mCancleClickListener !=null){
                    mCancleClickListener.onCancel();
                }
                break;
        }
    }

    public interface ICancelClickListener {
        void onCancel();
    }

    public interface IWxFriendItemListener<T> {
        void onClickWxFriendItem(T houseNewsListItem, boolean isCheck);
    }

    public interface IWxMonentItemListener<T> {
        void onClickWxMonentItem(T houseNewsListItem, boolean isCheck);
    }

    /**
     * Set only by the constructor and read in onCreate.
     */
    private boolean isShowCheck;


    private LinearLayout mLlWXFriend;
    private LinearLayout mLlWXMonent;
    private TextView tvcCancel;
    private CheckBox checkBox;
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dy_share_bottom_dialog;
    }
}
