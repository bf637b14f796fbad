package com.norvoTro.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of drop-down popups. The PopupWindow is built by onCreatePopWindow on the first showView,
 * after the subclass constructor has run, and kept for later shows.
 */
public abstract class BasePopWindow {
    private final Context mContext;
    private PopupWindow mPopupWindow;
    private PopupWindow.OnDismissListener mDismissListener;

    public BasePopWindow(Context context) {
        mContext = context;
    }

    protected abstract PopupWindow onCreatePopWindow(LayoutInflater inflater);

    public Context getContext() {
        return mContext;
    }

    /**
     * Called when the popup closes, by hideView or by a touch outside it.
     */
    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
        if (mPopupWindow != null) {
            mPopupWindow.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Shows the popup below anchor, moved by the offsets in pixels.
     */
    public void showView(View anchor, int xOffset, int yOffset) {
        if (mPopupWindow == null) {
            mPopupWindow = onCreatePopWindow(LayoutInflater.from(mContext));
            // A background is needed for touches outside to close the popup.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOnDismissListener(mDismissListener);
        }
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xOffset, yOffset);
        }
    }

    public void hideView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
