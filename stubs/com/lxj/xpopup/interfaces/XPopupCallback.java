// Stand-in for XPopup: com.lxj.xpopup.interfaces.XPopupCallback (told when a popup is shown and dismissed).
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
