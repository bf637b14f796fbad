/*
 * Gathers several sections into one object: banners, borough items, a HomeClient summary, trace
 * entries, news, latest visits, and deal, visit and already counts split by day, week and month.
 * Per-period counts are strings and the totals are nullable Integers, so callers must check the
 * totals for null and parse the strings.
 */
package com.galvibex.effectsoftware.data.response.home;

import com.galvibex.effectsoftware.data.entity.home.HomeTrailEntity;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;

import java.util.List;

public class HomeDataInfo {
    public List<BannerDataInfo> bannerList; // 轮播
    public List<RetailListItem> boroughList;

    public HomeClient client;  // 今日客户相关数据

    public String dealCountToday;
    public String dealCountWeek;
    public String dealCountMonth;
    /**
     * Because this total is an Integer, a value that is never set stays null rather than 0, so
     * unboxing it without a check can throw.
     */
    public Integer dealCount;

    public String visitCountToday;
    public String visitCountWeek;
    public String visitCountMonth;
    public Integer visitCount;

    public Integer newClientCount;

    public String alreadyCountToday;
    public String alreadyCountWeek;
    public String alreadyCountMonth;
    public Integer alreadyCount;

    public List<HomeTrailEntity> traceList; // 待办事项

    public List<HotNewsInfo> hotNews;  // 热点新闻

    public List<LatestVisitInfo> latestVisit;

    public Integer followCount;
    public Integer followTotalCount;

    public Integer callCount;
    public Integer callTotalCount;

    public Integer followInCount; // 今日到访客户

    /**
     * As a non-static inner class, each HomeClient is tied to an enclosing HomeDataInfo instance.
     */
    public class HomeClient {
        public String createTime;
        public String clientName;
        public String clientNumber;
    }


}
