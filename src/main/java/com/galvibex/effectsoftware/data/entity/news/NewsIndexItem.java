/*
 * News entry that also serves as an XBanner banner entry. getXBannerUrl takes the url of the first
 * thumbnail and getXBannerTitle returns title, so one object supplies both list and banner data.
 */
package com.galvibex.effectsoftware.data.entity.news;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsIndexItem extends SimpleBannerInfo implements Serializable {
    public int id;
    public String title;//列表标题
    public String digest;//列表描述
    public String time;
    public int shareNum;
    public String shareUrl;
    public String detailsUrl;//详情url
    public ArrayList<NewsIndexImage> thumbnailArr;

    @Override
    public String getXBannerUrl() {
        // Returns the empty string when thumbnailArr is null or empty; for example, a list of two
        // images yields the first image's url.
        if (thumbnailArr!=null&&thumbnailArr.size()>0){
            return thumbnailArr.get(0).url;
        }
        return "";
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing NewsIndexItem.
     */
    public class NewsIndexImage implements Serializable{
        public String urlthumb;
        public String url;
        public int width;
        public int height;
    }
}
