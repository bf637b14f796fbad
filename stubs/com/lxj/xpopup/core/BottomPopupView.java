// Stand-in for XPopup: com.lxj.xpopup.core.BottomPopupView (a full-width popup at the bottom of the screen that slides up).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
        LayoutParams params = (LayoutParams) getPopupContentView().getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
    }

    @Override
    protected void applyPopupPosition() {
        super.applyPopupPosition();
        getPopupContentView().setTranslationX(popupInfo.offsetX);
        getPopupContentView().setTranslationY(popupInfo.offsetY);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Only the show is animated. In this stub, dismiss takes the popup off at once, unlike
        // XPopup, whose bottom popup slides back down before it is removed.
        return new PopupAnimator(getPopupContentView()) {
            @Override
            public void animateShow() {
                Animation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                slideUp.setDuration(250);
                targetView.startAnimation(slideUp);
            }
        };
    }
}
