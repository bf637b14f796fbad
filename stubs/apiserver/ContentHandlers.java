/*
 * Stand-in for the app's own server: news (tabs, lists, the index lists, search, hot words,
 * details), posters and their share/browse counts, and the small h5 pages behind the detail and
 * share URLs it hands out.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;
import apiserver.State.Article;
import apiserver.State.City;
import apiserver.State.NewsTab;
import apiserver.State.Poster;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.contains;
import static apiserver.ApiServer.isEmpty;
import static apiserver.ApiServer.map;
import static apiserver.ApiServer.page;

/**
 * Serves news, posters and small HTML pages from the shared State, with each handler registered
 * against a path in register. The tab list and article list go through guestRoute, and every other
 * path goes through route. Article lists are filtered to the city resolved from the request or
 * agent, put top articles first and then the rest by editTime, newest first, and are then paged.
 * Each non-empty search key is appended to state.searches, and hotWords later adds those records
 * to the data file's counts. Poster share and browse counts are changed in place, and the h5 pages
 * escape their title and text before building the HTML.
 */
class ContentHandlers {

    private static final int PAGE_SIZE = 10;

    private final State state;

    ContentHandlers(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        // News is open to guests: the list answers for the city they picked (the app sends its cityId).
        server.guestRoute("app/api/private/1.0/homePage/articleTabList", this::tabs);
        server.guestRoute("app/api/private/1.3/homePage/articleList", this::articles);
        server.route("app/api/private/1.3/homePage/get", this::article);
        server.route("app/api/private/1.3/homePage/searchArticleList", this::search);
        server.route("app/api/private/1.3/homePage/searchArticleCCList", this::search);
        server.route("app/api/private/1.0/homePage/articleHotSearch", this::hotWords);
        server.route("app/api/private/1.4.1/liaoguest/list", this::indexList);
        server.route("app/api/private/1.4.1/liaoguest/handList", this::indexTop);
        server.route("app/api/public/1.3.0/app_poster/appPosterList", this::posters);
        server.route("app/api/public/1.3.0/app_poster/update", this::countPoster);
        server.route("h5/{kind}/{id}", this::htmlPage);
    }

    // ------------------------------------------------------------------ news

    private Object tabs(Call call) {
        List<NewsTab> tabs = new ArrayList<>(state.data.newsTabs);
        tabs.sort((a, b) -> Integer.compare(a.sort, b.sort));
        List<Object> items = new ArrayList<>();
        for (NewsTab tab : tabs) {
            items.add(map("id", tab.id, "name", tab.name, "sort", tab.sort));
        }
        return items;
    }

    private String tabName(Article article) {
        for (NewsTab tab : state.data.newsTabs) {
            if (tab.id == article.tabId) return tab.name;
        }
        return "";
    }

    /**
     * Articles of the city the request names, else of the agent's; all of them for a guest with no known city.
     */
    private List<Article> articlesOf(Call call) {
        City city = state.requestCity(call.str("cityId"), call.agent);
        return articlesOf(city == null ? null : city.cityId);
    }

    /**
     * Articles of the city (the list and the search ask for the agent's city when they send none), top ones first, then newest.
     */
    private List<Article> articlesOf(String cityId) {
        List<Article> result = new ArrayList<>();
        for (Article article : state.data.articles) {
            if (isEmpty(cityId) || article.cityId.equals(cityId)) result.add(article);
        }
        result.sort((a, b) -> "1".equals(a.isTop) != "1".equals(b.isTop) ? ("1".equals(a.isTop) ? -1 : 1) : b.editTime.compareTo(a.editTime));
        return result;
    }

    private Map<String, Object> articleItem(Article article) {
        return map("id", String.valueOf(article.id), "title", article.title, "editTime", article.editTime, "cidName", tabName(article),
                "thumb", state.url(article.thumb), "tags", article.tags, "digest", article.digest, "isTop", article.isTop,
                "isSpecialty", article.isSpecialty, "shareUrl", state.pageUrl("article", String.valueOf(article.id)),
                "detailUrl", state.pageUrl("article", String.valueOf(article.id)));
    }

    private Object articles(Call call) {
        String tab = call.str("topClassifyId");
        List<Article> matching = new ArrayList<>();
        for (Article article : articlesOf(call)) {
            if (isEmpty(tab) || String.valueOf(article.tabId).equals(tab)) matching.add(article);
        }
        int pageSize = call.pageSize(PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (Article article : page(matching, call.pageNo(), pageSize)) items.add(articleItem(article));
        return map("pageNo", String.valueOf(call.pageNo()), "pageSize", String.valueOf(pageSize), "count", matching.size(), "list", items);
    }

    /**
     * One article (NewsDetailInfo, and IMNewsDetailResponse by POST).
     */
    private Object article(Call call) {
        Article article = state.article(call.required("id", "缺少资讯编号"));
        if (article == null) throw new ApiError(ApiError.NOT_FOUND, "资讯不存在或已下架");
        return map("id", String.valueOf(article.id), "title", article.title, "digest", article.digest, "thumb", state.url(article.thumb),
                "detailUrl", state.pageUrl("article", String.valueOf(article.id)), "shareUrl", state.pageUrl("article", String.valueOf(article.id)));
    }

    private List<Object> thumbnails(Article article) {
        List<Object> thumbnails = new ArrayList<>();
        thumbnails.add(map("urlthumb", state.url(article.thumb), "url", state.url(article.thumb), "width", 750, "height", 500));
        return thumbnails;
    }

    /**
     * Title, digest or tags containing searchKey; the keyword counts towards the hot words.
     */
    private Object search(Call call) {
        String key = call.str("searchKey");
        if (!isEmpty(key)) {
            State.SearchRecord record = new State.SearchRecord();
            record.keyword = key.trim();
            record.time = State.now();
            state.searches.add(record);
        }
        List<Article> matching = new ArrayList<>();
        for (Article article : articlesOf(call)) {
            if (contains(article.title, key) || contains(article.digest, key) || contains(article.tags, key)) matching.add(article);
        }
        int pageSize = call.pageSize(15);
        List<Object> items = new ArrayList<>();
        for (Article article : page(matching, call.pageNo(), pageSize)) {
            Map<String, Object> item = articleItem(article);
            item.put("ccType", "1");
            item.put("thumbnailArr", thumbnails(article));
            items.add(item);
        }
        return map("pageNo", String.valueOf(call.pageNo()), "pageSize", String.valueOf(pageSize), "count", matching.size(), "list", items);
    }

    /**
     * The data file's hot words plus the searches made here, most searched first, size of them.
     */
    private Object hotWords(Call call) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (State.HotWord word : state.data.hotWords) {
            counts.put(word.keyword, Integer.parseInt(word.searchNum));
        }
        for (State.SearchRecord record : state.searches) {
            counts.put(record.keyword, counts.containsKey(record.keyword) ? counts.get(record.keyword) + 1 : 1);
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        int size = call.integer("size", 10);
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : entries.subList(0, Math.min(size, entries.size()))) {
            items.add(map("keyword", entry.getKey(), "searchNum", String.valueOf(entry.getValue())));
        }
        return items;
    }

    private Map<String, Object> indexItem(Article article) {
        return map("id", article.id, "title", article.title, "digest", article.digest, "time", article.editTime,
                "shareNum", article.shareNum, "shareUrl", state.pageUrl("article", String.valueOf(article.id)),
                "detailsUrl", state.pageUrl("article", String.valueOf(article.id)), "thumbnailArr", thumbnails(article));
    }

    private Object indexList(Call call) {
        List<Object> items = new ArrayList<>();
        for (Article article : page(articlesOf(call), call.pageNo(), call.pageSize(PAGE_SIZE))) {
            items.add(indexItem(article));
        }
        return map("list", items);
    }

    /**
     * Headlines (top articles), the specialty ones, and the rest paged (of the agent's city).
     */
    private Object indexTop(Call call) {
        List<Object> headlines = new ArrayList<>();
        List<Object> specialty = new ArrayList<>();
        List<Article> rest = new ArrayList<>();
        for (Article article : articlesOf(state.agentCity(call.agent).cityId)) {
            if ("1".equals(article.isTop)) {
                headlines.add(indexItem(article));
            } else if ("1".equals(article.isSpecialty)) {
                specialty.add(indexItem(article));
            } else {
                rest.add(article);
            }
        }
        int pageSize = call.pageSize(PAGE_SIZE);
        List<Object> more = new ArrayList<>();
        for (Article article : page(rest, call.pageNo(), pageSize)) more.add(indexItem(article));
        return map("headlinesList", headlines, "liaoguestList", specialty, "moreList", more,
                "isHaseNext", call.pageNo() * pageSize < rest.size());
    }

    // ------------------------------------------------------------------ posters

    /**
     * Posters of the type, of the organisation (orgCode) or else of the city (cityId).
     */
    private Object posters(Call call) {
        String type = call.str("type");
        String orgCode = call.str("orgCode");
        String cityId = call.str("cityId");
        List<Poster> matching = new ArrayList<>();
        for (Poster poster : state.data.posters) {
            if (!isEmpty(type) && !type.equals(poster.type)) continue;
            if (!isEmpty(orgCode) ? !orgCode.equals(poster.orgCode) : !isEmpty(cityId) && !cityId.equals(poster.cityId)) continue;
            matching.add(poster);
        }
        matching.sort((a, b) -> b.createTime.compareTo(a.createTime));
        List<Object> items = new ArrayList<>();
        for (Poster poster : page(matching, call.pageNo(), call.pageSize(15))) {
            City city = state.city(poster.cityId);
            Map<String, Object> parameter = map("city", map("cityId", city.cityId, "cityLetter", city.cityLetter),
                    "baikeId", "3".equals(poster.type) ? Integer.parseInt(poster.qrcodeRefId) : 0);
            items.add(map("id", poster.id, "posterName", poster.name, "type", poster.type, "posterMinUrl", state.url(poster.thumb),
                    "posterUrl", state.url(poster.url), "posterParameter", ApiServer.GSON.toJson(parameter),
                    "coordinate", poster.x + "," + poster.y, "createTime", poster.createTime, "updateTime", poster.createTime,
                    "posterTemplate", "1", "orgCode", poster.orgCode, "qrcodeType", poster.qrcodeType,
                    "shareNum", String.valueOf(poster.shareNum), "browseNum", String.valueOf(poster.browseNum), "posterStatus", "1",
                    "bottomText", poster.bottomText, "qrcodeRefId", poster.qrcodeRefId, "cityId", city.cityId,
                    "cityLetter", city.cityLetter, "x", poster.x, "y", poster.y, "qrcodeRefName", poster.qrcodeRefName,
                    "qrcodeSize", poster.qrcodeSize));
        }
        return items;
    }

    /**
     * type 1: the poster was shared; otherwise it was viewed.
     */
    private Object countPoster(Call call) {
        String id = call.required("id", "缺少海报编号");
        for (Poster poster : state.data.posters) {
            if (!String.valueOf(poster.id).equals(id)) continue;
            if ("1".equals(call.str("type"))) {
                poster.shareNum++;
            } else {
                poster.browseNum++;
            }
            return map();
        }
        throw new ApiError(ApiError.NOT_FOUND, "海报不存在");
    }

    // ------------------------------------------------------------------ pages

    /**
     * A small HTML page for the detail/share URLs: borough, article, house, houselist, card.
     */
    private Object htmlPage(Call call) {
        String kind = call.path("kind");
        String id = call.path("id");
        String title;
        String text;
        if ("borough".equals(kind) && state.project(id) != null) {
            State.Project project = state.project(id);
            title = project.name;
            text = project.address + " " + project.content;
        } else if ("article".equals(kind) && state.article(id) != null) {
            title = state.article(id).title;
            text = state.article(id).content;
        } else if ("house".equals(kind) && state.houses.containsKey(id)) {
            State.House house = state.houses.get(id);
            title = house.fields.has("title") ? house.fields.get("title").getAsString() : "房源";
            text = house.fields.has("houseTotalPrice") ? house.fields.get("houseTotalPrice").getAsString() + "万" : "";
        } else if ("houselist".equals(kind) && state.houseLists.containsKey(id)) {
            title = state.houseLists.get(id).title;
            text = state.houseLists.get(id).houseIds.size() + "套房源";
        } else if ("card".equals(kind) && state.agents.containsKey(id)) {
            State.Agent agent = state.agents.get(id);
            title = agent.operName + "的名片";
            text = agent.operId + " " + agent.intro;
        } else {
            throw new ApiError(ApiError.NOT_FOUND, "页面不存在");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
        return new ApiServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
