/*
 * Stand-in for the app's own server: WeChat talks (visitors of the agent's shares, from the data
 * file) with the agent's read marks, the IM session of a visitor, messages sent to visitors, and
 * the agent's quick replies (phrases) in their order.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;
import apiserver.State.Agent;
import apiserver.State.Phrase;
import apiserver.State.WxTrace;
import apiserver.State.WxVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.isEmpty;
import static apiserver.ApiServer.map;
import static apiserver.ApiServer.page;

class MessageHandlers {

    private static final String HOME = "app/api/private/1.0/homePage/";
    private static final String REPLY = "app/api/private/1.2/quick-reply/";
    private static final String WEIXIN = "app/api/public/1.0/weixinCust/";
    private static final String ACCID_PREFIX = "wx_";
    private static final int MAX_PHRASE_LENGTH = 200;

    private final State state;

    MessageHandlers(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.route(HOME + "weiXinList", this::talks);
        server.route(HOME + "weiXinDetail", this::talk);
        server.route(HOME + "readAll", this::readAll);
        server.route(HOME + "unreadWeixinCount", this::unread);
        server.route(WEIXIN + "selectAccid", this::session);
        server.route(WEIXIN + "sendMessage", this::send);
        server.route(REPLY + "list", this::phrases);
        server.route(REPLY + "save", this::savePhrase);
        server.route(REPLY + "delete", this::deletePhrase);
        server.route(REPLY + "sort", this::sortPhrases);
    }

    // ------------------------------------------------------------------ WeChat talks

    private static WxTrace latest(WxVisitor visitor) {
        WxTrace latest = null;
        for (WxTrace trace : visitor.traces) {
            if (latest == null || trace.time.compareTo(latest.time) > 0) latest = trace;
        }
        return latest;
    }

    private Map<String, Object> traceItem(WxVisitor visitor, WxTrace trace, boolean read) {
        return map("id", visitor.openId, "headImgUrl", state.url(visitor.headImg), "nickName", visitor.nickName, "intention", visitor.intention,
                "summary", trace == null ? "" : visitor.nickName + trace.actionContent, "accessTimes", trace == null ? 0 : trace.accessTimes,
                "stayTime", trace == null ? "" : trace.browseTime, "actionName", trace == null ? "" : trace.actionContent,
                "actionTime", trace == null ? "" : trace.time, "hadRead", read ? "1" : "0",
                "action", trace == null ? "" : trace.action, "actionWay", trace == null ? "" : trace.actionWay);
    }

    private WxVisitor visitor(String openId) {
        for (WxVisitor visitor : state.data.wxVisitors) {
            if (visitor.openId.equals(openId) || (ACCID_PREFIX + visitor.openId).equals(openId)) return visitor;
        }
        throw new ApiError(ApiError.NOT_FOUND, "访客不存在");
    }

    /**
     * The visitors, latest activity first, each with its latest action and the agent's read mark.
     * SystemMessageListRequest posts to the same path, so the system messages get these too.
     */
    private Object talks(Call call) {
        List<WxVisitor> visitors = new ArrayList<>(state.data.wxVisitors);
        visitors.sort((a, b) -> latest(b).time.compareTo(latest(a).time));
        int pageSize = call.pageSize(10);
        List<Object> items = new ArrayList<>();
        for (WxVisitor visitor : page(visitors, call.pageNo(), pageSize)) {
            items.add(traceItem(visitor, latest(visitor), call.agent.readVisitors.contains(visitor.openId)));
        }
        return map("pageNo", String.valueOf(call.pageNo()), "pageSize", String.valueOf(pageSize), "count", visitors.size(), "list", items);
    }

    /**
     * One visitor's actions, newest first; reading it marks it read.
     */
    private Object talk(Call call) {
        WxVisitor visitor = visitor(call.required("id", "缺少访客编号"));
        List<WxTrace> traces = new ArrayList<>(visitor.traces);
        traces.sort((a, b) -> b.time.compareTo(a.time));
        List<Object> items = new ArrayList<>();
        for (WxTrace trace : traces) {
            items.add(traceItem(visitor, trace, true));
        }
        if (!call.agent.readVisitors.contains(visitor.openId)) call.agent.readVisitors.add(visitor.openId);
        return map("openId", visitor.openId, "headImgUrl", state.url(visitor.headImg), "nickName", visitor.nickName,
                "firstTime", visitor.firstTime, "intention", visitor.intention, "traceList", items);
    }

    private Object readAll(Call call) {
        for (WxVisitor visitor : state.data.wxVisitors) {
            if (!call.agent.readVisitors.contains(visitor.openId)) call.agent.readVisitors.add(visitor.openId);
        }
        return map();
    }

    private Object unread(Call call) {
        int unread = 0;
        for (WxVisitor visitor : state.data.wxVisitors) {
            if (!call.agent.readVisitors.contains(visitor.openId)) unread++;
        }
        return map("unreadCount", unread);
    }

    /**
     * The IM account of a visitor, to chat with.
     */
    private Object session(Call call) {
        return ACCID_PREFIX + visitor(call.required("openid", "缺少访客编号")).openId;
    }

    private Object send(Call call) {
        String content = call.required("content", "消息内容不能为空");
        String to = !isEmpty(call.str("openid")) ? call.str("openid") : call.required("accid", "缺少接收人");
        WxVisitor visitor = visitor(to);
        state.visitorMessages.add(map("openId", visitor.openId, "content", content, "time", State.now()));
        ApiServer.log("message to " + visitor.nickName + ": " + content);
        return map("errorMsg", "");
    }

    // ------------------------------------------------------------------ quick replies

    private Object phrases(Call call) {
        List<Object> items = new ArrayList<>();
        for (Phrase phrase : call.agent.phrases) {
            items.add(map("replyId", phrase.replyId, "replyContent", phrase.replyContent));
        }
        return items;
    }

    private Phrase phrase(Agent agent, String id) {
        for (Phrase phrase : agent.phrases) {
            if (phrase.replyId.equals(id)) return phrase;
        }
        throw new ApiError(ApiError.NOT_FOUND, "常用语不存在");
    }

    /**
     * Without replyId a new phrase (added at the end), else changes that one.
     */
    private Object savePhrase(Call call) {
        String content = call.required("replyContent", "请输入常用语");
        if (content.length() > MAX_PHRASE_LENGTH) throw new ApiError(ApiError.INVALID_STATE, "常用语不能超过" + MAX_PHRASE_LENGTH + "字");
        String id = call.str("replyId");
        if (isEmpty(id)) {
            Phrase phrase = new Phrase();
            phrase.replyId = state.nextId();
            phrase.replyContent = content;
            call.agent.phrases.add(phrase);
        } else {
            phrase(call.agent, id).replyContent = content;
        }
        return "保存成功";
    }

    private Object deletePhrase(Call call) {
        call.agent.phrases.remove(phrase(call.agent, call.required("replyId", "缺少常用语编号")));
        return "删除成功";
    }

    /**
     * replyIdList: the phrases' ids in the new order; ones left out keep their place after them.
     */
    private Object sortPhrases(Call call) {
        List<Phrase> sorted = new ArrayList<>();
        for (String id : call.list("replyIdList")) {
            Phrase phrase = phrase(call.agent, id);
            if (!sorted.contains(phrase)) sorted.add(phrase);
        }
        for (Phrase phrase : call.agent.phrases) {
            if (!sorted.contains(phrase)) sorted.add(phrase);
        }
        call.agent.phrases.clear();
        call.agent.phrases.addAll(sorted);
        return "排序成功";
    }
}
