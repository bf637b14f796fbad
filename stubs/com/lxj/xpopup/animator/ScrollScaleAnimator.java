// Stand-in for XPopup: com.lxj.xpopup.animator.ScrollScaleAnimator (grows and fades the popup content in).
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScrollScaleAnimator extends PopupAnimator {
    private final PopupAnimation popupAnimation;

    public ScrollScaleAnimator(View target, PopupAnimation popupAnimation) {
        super(target);
        this.popupAnimation = popupAnimation;
    }

    @Override
    public void animateShow() {
        // ScaleAlphaFromCenter: from 0.8 of the size at the centre, and from transparent.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(250);
        targetView.startAnimation(set);
    }
}
