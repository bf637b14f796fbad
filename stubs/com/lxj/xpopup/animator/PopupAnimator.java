// Stand-in for XPopup: com.lxj.xpopup.animator.PopupAnimator (plays a popup's show animation on its content view).
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    protected View targetView;

    public PopupAnimator(View targetView) {
        this.targetView = targetView;
    }

    public abstract void animateShow();
}
