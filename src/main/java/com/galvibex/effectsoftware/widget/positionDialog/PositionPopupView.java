/*
 * Provides an XPopup popup that inflates the subclass's content into the shadow container of the
 * library's attach-popup layout, then places it by translation instead of anchoring it to a view.
 * The constructor builds the content, onCreate sizes it and sets its offsets, and a
 * scale-and-alpha animator shows it from the centre.
 */
package com.galvibex.effectsoftware.widget.positionDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.effectsoftware.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.PartShadowContainer;

public class PositionPopupView extends BasePopupView {

    PartShadowContainer attachPopupContainer;

    public PositionPopupView(Context context) {
        super(context);
        attachPopupContainer = findViewById(R.id.attachPopupContainer);
        // This runs in the superclass part of any subclass's construction, so a getImplLayoutId
        // override must not depend on the subclass's own fields, which are not yet assigned.
        View childInflate = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false);
        attachPopupContainer.addView(childInflate);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XPopupUtils.applyPopupSize((ViewGroup) getPopupContentView(), getMaxWidth(), getMaxHeight(), new Runnable() {
            @Override
            public void run() {
                if (popupInfo.isCenterHorizontal) {
                    // Centres the container in the window: a 1080-pixel window and a 600-pixel
                    // container give a translation of 240. The vertical offset below applies in
                    // both cases.
                    float tranX = (XPopupUtils.getWindowWidth(getContext()) - attachPopupContainer.getMeasuredWidth()) / 2f;
                    attachPopupContainer.setTranslationX(tranX);
                } else {
                    attachPopupContainer.setTranslationX(popupInfo.offsetX);
                }
                attachPopupContainer.setTranslationY(popupInfo.offsetY);
            }
        });
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new ScrollScaleAnimator(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout._xpopup_attach_popup_view;
    }

}
