package com.galvibex.effectsoftware;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * The host's ViewAnimator as Android has it: flipping an empty ViewFlipper shows nothing (Robolectric's own
 * shadow divides by the child count).
 */
@Implements(ViewAnimator.class)
public class ViewAnimatorShadow extends ShadowViewAnimator {

    @RealObject
    private ViewAnimator realAnimator;

    @Implementation
    @Override
    protected void showNext() {
        if (realAnimator.getChildCount() > 0) {
            super.showNext();
        }
    }
}
