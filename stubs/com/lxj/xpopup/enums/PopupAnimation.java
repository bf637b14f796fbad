// Stand-in for XPopup: com.lxj.xpopup.enums.PopupAnimation (the show animations a PopupAnimator can play).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
