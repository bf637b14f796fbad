// Stand-in for XPopup: com.lxj.xpopup.enums.PopupType (kind of popup given to the builder).
package com.lxj.xpopup.enums;

public enum PopupType {
    ImageViewer
}
