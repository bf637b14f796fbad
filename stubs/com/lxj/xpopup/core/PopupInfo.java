// Stand-in for XPopup: com.lxj.xpopup.core.PopupInfo (the settings of one popup; popups change them in onCreate).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isRequestFocus = true;
    /** Drag-to-close of bottom popups; kept as a setting only, this stand-in has no drag. */
    public boolean enableDrag = true;
    public boolean isCenterHorizontal = false;
    public int offsetX;
    public int offsetY;
    public View atView;
    public XPopupCallback xPopupCallback;
    public PopupType popupType;
}
