// Stand-in for Umeng share SDK: com.umeng.socialize.bean.SHARE_MEDIA (share targets).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
