// Stand-in for XPopup: com.lxj.xpopup.impl.PartShadowPopupView (a full-width popup opening under the builder's atView, shadowing only the area below it).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        getPopupContentView().getLayoutParams().width = LayoutParams.MATCH_PARENT;
    }

    /** The top padding reaches the bottom of atView (plus offsetY); touches above it count as outside. */
    @Override
    protected void applyPopupPosition() {
        int top = popupInfo.offsetY;
        if (popupInfo.atView != null) {
            int[] anchorLocation = new int[2];
            int[] parentLocation = new int[2];
            popupInfo.atView.getLocationInWindow(anchorLocation);
            ((View) getParent()).getLocationInWindow(parentLocation);
            top += anchorLocation[1] - parentLocation[1] + popupInfo.atView.getHeight();
        }
        setPadding(0, top, 0, 0);
        super.applyPopupPosition();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(getPopupContentView()) {
            @Override
            public void animateShow() {
                Animation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                slideDown.setDuration(250);
                targetView.startAnimation(slideDown);
            }
        };
    }
}
