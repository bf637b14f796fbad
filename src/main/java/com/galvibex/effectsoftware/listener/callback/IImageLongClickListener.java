/*
 * Callback that receives a long-pressed image's URL along with a bottom popup.
 */
package com.galvibex.effectsoftware.listener.callback;

import com.lxj.xpopup.core.BottomPopupView;

public interface IImageLongClickListener {
    void onImageLongClick(String url,BottomPopupView bottomPopupView);
}
