// Stand-in for XPopup: com.lxj.xpopup.core.CenterPopupView (a popup whose content sits in the middle of the screen).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
        ((LayoutParams) getPopupContentView().getLayoutParams()).gravity = Gravity.CENTER;
    }

    /** At most 86% of the window width. */
    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.86f);
    }

    @Override
    protected void applyPopupPosition() {
        super.applyPopupPosition();
        getPopupContentView().setTranslationX(popupInfo.offsetX);
        getPopupContentView().setTranslationY(popupInfo.offsetY);
        XPopupUtils.applyPopupSize((ViewGroup) getPopupContentView(), getMaxWidth(), getMaxHeight(), null);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Only the show is animated. In this stub, dismiss removes the popup at once, unlike
        // XPopup, whose centre popup shrinks and fades out before it goes.
        return new ScrollScaleAnimator(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }
}
