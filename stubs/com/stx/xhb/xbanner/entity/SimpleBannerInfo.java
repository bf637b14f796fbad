// Stand-in for XBanner: com.stx.xhb.xbanner.entity.SimpleBannerInfo (base of the banner data items).
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
