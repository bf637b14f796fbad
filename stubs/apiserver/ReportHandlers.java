/*
 * Stand-in for the app's own server: retail (new-house projects to report customers to: list,
 * detail, dynamics, adding to a shop group), reports to developers (create, list, detail, client
 * info, visit tickets, deal info) and the home screen's data and statistics.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;
import apiserver.State.Agent;
import apiserver.State.City;
import apiserver.State.Customer;
import apiserver.State.District;
import apiserver.State.Project;
import apiserver.State.Report;
import apiserver.State.ReportTrace;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.contains;
import static apiserver.ApiServer.isEmpty;
import static apiserver.ApiServer.map;
import static apiserver.ApiServer.page;

class ReportHandlers {

    private static final String VISIT = "app/api/private/1.0/estimate-visit/";
    private static final String HOME = "app/api/private/1.0/homePage/";
    private static final int PAGE_SIZE = 10;
    /** As PhoneNumberUtils: a mobile number, and one hidden as the hidden-number rule allows. */
    private static final String FULL_NUMBER = "1[3-9]\\d{9}";
    private static final String HIDDEN_NUMBER = "1[3-9]\\d\\*{4}\\d{4}";
    private static final String[] STATE_NAMES = {"", "待确认", "已报备", "已带看", "已成交", "已过期", "已作废"};

    private final State state;

    ReportHandlers(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.route(VISIT + "new-borough-list", this::retailList);
        server.route(VISIT + "boroughdetail", this::retailDetail);
        server.route(VISIT + "boroughdetail/addtomystore", this::addToShopGroup);
        server.route(VISIT + "boroughdetail/dynamics", this::projectDynamics);
        server.route(VISIT + "dynamic/info", this::dynamic);
        server.route(VISIT + "dynamic/list", this::dynamics);
        server.route(VISIT + "borough", this::buildings);
        server.route(VISIT + "checkCrmPermission", this::reportPermission);
        server.route(VISIT + "save", this::saveReport);
        server.route(VISIT + "homePage/weiXinDetail", this::reportForClient);
        server.route(VISIT + "list", this::reports);
        server.route(VISIT + "mobile", this::modifyClient);
        server.route(VISIT + "saveVisitTickets", this::saveVisitTickets);
        server.route(VISIT + "getDealInfo/{id}", this::dealInfo);
        server.route(VISIT + "{id}", this::reportDetail);
        server.guestRoute(HOME + "index", this::home);
        server.route(HOME + "visit-info/find", this::statistics);
    }

    // ------------------------------------------------------------------ retail projects

    /**
     * A project as RetailListItem reads it.
     */
    private Map<String, Object> retailItem(Project project) {
        City city = state.city(project.cityId);
        District district = state.district(city, project.districtId);
        String[] rooms = project.rooms.split(",");
        return map("id", project.id, "shareUrl", state.pageUrl("borough", project.id), "detailUrl", state.pageUrl("borough", project.id),
                "boroughThumb", state.url(project.thumb), "boroughFeature", String.join(",", project.features),
                "boroughStatus", project.status, "boroughType", project.type, "boroughAvgprice", project.avgPrice,
                "address", project.address, "projectCode", project.projectCode, "areaName", district == null ? "" : district.districtName,
                "projectName", project.name, "areaMax", project.areaMax, "areaInterval", project.areaMin,
                "minRoomSize", rooms[0], "maxRoomSize", rooms[rooms.length - 1], "commissionType", project.commissionType,
                "commissionValue", project.commissionValue, "commissionNum", project.commissionNum, "reportingTel", project.reportingTel,
                "beforeTime", project.beforeTime, "beforeTimeType", project.beforeTimeType, "effectiveTime", project.effectiveTime,
                "effectiveTimeType", project.effectiveTimeType, "cityName", city.cityName, "hasVideo", project.hasVideo);
    }

    private List<Project> cityProjects(String cityId, Agent agent) {
        City city = state.requestCity(cityId, agent);
        List<Project> result = new ArrayList<>();
        for (Project project : state.data.projects) {
            if (project.cityId.equals(city.cityId)) result.add(project);
        }
        return result;
    }

    private Object retailList(Call call) {
        String name = call.str("boroughName");
        List<Project> matching = new ArrayList<>();
        for (Project project : cityProjects(call.str("cityId"), call.agent)) {
            if (contains(project.name, name) || contains(project.address, name)) matching.add(project);
        }
        List<Object> items = new ArrayList<>();
        for (Project project : page(matching, call.pageNo(), call.pageSize(PAGE_SIZE))) {
            items.add(retailItem(project));
        }
        return items;
    }

    private Project existingProject(String id) {
        Project project = state.project(id);
        if (project == null) throw new ApiError(ApiError.NOT_FOUND, "楼盘不存在");
        return project;
    }

    private static String beforeUnit(String type) {
        return "1".equals(type) ? "分钟" : "2".equals(type) ? "小时" : "3".equals(type) ? "天" : "";
    }

    private static String effectiveUnit(String type) {
        return "1".equals(type) ? "小时" : "2".equals(type) ? "天" : "";
    }

    private static String commissionText(Project project) {
        return "1".equals(project.commissionType) ? "成交价的" + project.commissionValue + "%" : project.commissionValue + "元/套";
    }

    private Object retailDetail(Call call) {
        Project project = existingProject(call.required("id", "缺少楼盘编号"));
        City city = state.city(project.cityId);
        List<Object> photos = new ArrayList<>();
        for (State.Picture picture : project.pictures) {
            List<Object> urls = new ArrayList<>();
            for (String url : picture.urls) urls.add(map("picUrl", state.url(url), "thumbUrl", state.url(url)));
            photos.add(map("name", picture.name, "type", picture.type, "list", urls));
        }
        List<Object> channels = new ArrayList<>();
        for (State.Manager manager : project.channelManagers) {
            channels.add(map("qdoperName", manager.name, "qdoperTel", manager.tel, "qdoperId", manager.id));
        }
        List<Object> attachments = new ArrayList<>();
        for (State.Material material : project.materials) {
            attachments.add(map("attachUrl", state.url(material.url), "attachName", material.name, "attachType", material.type, "iconUrl", ""));
        }
        List<Object> apartments = new ArrayList<>();
        for (State.Apartment apartment : project.apartments) {
            apartments.add(map("picUrl", state.url(apartment.pic), "picThumb", state.url(apartment.pic), "sellStatus", apartment.status,
                    "houseDesc", apartment.desc, "boroughAvgprice", project.avgPrice, "housePrice", apartment.price,
                    "houseArea", apartment.area, "id", apartment.id));
        }
        List<Object> groups = new ArrayList<>();
        for (State.ShopGroup group : state.shopGroupsOf(call.agent)) {
            groups.add(map("id", group.id, "storeGroupName", group.name));
        }
        String beforeText = "提前" + project.beforeTime + beforeUnit(project.beforeTimeType);
        String effectiveText = project.effectiveTime + effectiveUnit(project.effectiveTimeType);
        Map<String, Object> boroughInfo = map("id", project.id,
                "reportingTel", project.reportingTel, "reportingTelName", "1".equals(project.reportingTel) ? "隐号报备" : "全号报备",
                "beforeTime", project.beforeTime, "beforeTimeType", project.beforeTimeType, "beforeTimeName", beforeText,
                "effectiveTime", project.effectiveTime, "effectiveTimeType", project.effectiveTimeType, "effectiveTimeName", effectiveText,
                "reportingRemark", project.reportingRule, "reportingContent", project.reportingRule,
                "visitEffectTime", project.effectiveTime, "visitEffectTimeType", project.effectiveTimeType, "visitEffectTimeName", effectiveText,
                "visitRemark", project.visitRule, "visitContent", project.visitRule,
                "commissionNum", project.commissionNum, "commissionType", project.commissionType, "commissionValue", project.commissionValue,
                "commissionValueName", commissionText(project), "commissionRemark", project.commissionRule,
                "commissionContent", project.commissionRule);
        String[] rooms = project.rooms.split(",");
        StringBuilder roomsName = new StringBuilder();
        for (String room : rooms) roomsName.append(roomsName.length() > 0 ? "、" : "").append(room).append("居");
        Map<String, Object> introduction = map("projectName", project.name, "projectCode", project.projectCode,
                "boroughContent", project.content, "boroughFeature", String.join(",", project.features), "boroughType", project.type,
                "boroughStatus", project.status, "cityName", city.cityName, "boroughFitment", project.decoration,
                "boroughFitmentName", project.decoration, "saleOffice", project.saleOffice, "descDisCount", "",
                "boroughDeveloper", project.developer, "boroughCompany", project.propertyCompany, "property", project.propertyCompany,
                "boroughCosts", project.propertyFee, "boroughParking", project.parking, "boroughVolume", project.plotRatio,
                "boroughGreen", project.greenRate, "boroughAvgprice", project.avgPrice, "area", project.areaMin + "-" + project.areaMax,
                "areaInterval", Integer.parseInt(project.areaMin), "areaMax", project.areaMax, "rooms", project.rooms,
                "roomsName", roomsName.toString(), "sellTime", project.sellTime, "letter", city.cityLetter, "address", project.address,
                "boroughThumb", state.url(project.thumb));
        List<Object> commissions = new ArrayList<>();
        commissions.add(map("id", project.id, "title", "成交佣金", "commissionType", project.commissionType,
                "commissionValue", project.commissionValue, "remark", project.commissionRule));
        return map("photoList", photos, "channelList", channels, "boroughInfo", boroughInfo, "woniujia", introduction,
                "attachList", attachments, "commissionList", commissions, "myStoreGroupList", groups, "apartmentList", apartments,
                "shareUrl", state.pageUrl("borough", project.id), "detailUrl", state.pageUrl("borough", project.id));
    }

    private Object addToShopGroup(Call call) {
        Project project = existingProject(call.required("id", "缺少楼盘编号"));
        ShopHandlers.addItem(state, call.agent, call.required("storeGroupId", "请选择商圈"), project.id, "1");
        return map();
    }

    // ------------------------------------------------------------------ dynamics

    private List<Object> photos(State.Dynamic dynamic) {
        List<Object> photos = new ArrayList<>();
        for (String path : dynamic.photos) {
            boolean video = path.endsWith(".mp4");
            Project project = state.project(dynamic.projectId);
            photos.add(map("attachName", path.substring(path.lastIndexOf('/') + 1), "attachUrl", state.url(path), "width", "750", "height", "500",
                    "videoUrl", video ? state.url(path) : "", "attachThumb", video && project != null ? state.url(project.thumb) : ""));
        }
        return photos;
    }

    private Object projectDynamics(Call call) {
        String projectId = call.required("boroughInfoId", "缺少楼盘编号");
        List<State.Dynamic> matching = new ArrayList<>();
        for (State.Dynamic dynamic : state.data.dynamics) {
            if (dynamic.projectId.equals(projectId)) matching.add(dynamic);
        }
        matching.sort((a, b) -> b.createTime.compareTo(a.createTime));
        int pageSize = call.pageSize(PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (State.Dynamic dynamic : page(matching, call.pageNo(), pageSize)) {
            items.add(map("id", dynamic.id, "mediaType", dynamic.type, "operName", dynamic.author, "title", dynamic.title,
                    "content", dynamic.content, "publishTime", dynamic.createTime, "attachList", photos(dynamic)));
        }
        return map("pageNo", call.pageNo(), "pageSize", pageSize, "count", matching.size(), "list", items);
    }

    /**
     * The dynamics of the projects of the agent's city, newest first, by keyword (title or content).
     */
    private Object dynamics(Call call) {
        String keyword = call.str("keyword");
        List<String> projectIds = new ArrayList<>();
        for (Project project : cityProjects(null, call.agent)) projectIds.add(project.id);
        List<State.Dynamic> matching = new ArrayList<>();
        for (State.Dynamic dynamic : state.data.dynamics) {
            if (!projectIds.contains(dynamic.projectId)) continue;
            if (!isEmpty(keyword) && !contains(dynamic.title, keyword) && !contains(dynamic.content, keyword)) continue;
            matching.add(dynamic);
        }
        matching.sort((a, b) -> b.createTime.compareTo(a.createTime));
        int pageSize = call.pageSize(PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (State.Dynamic dynamic : page(matching, call.pageNo(), pageSize)) {
            items.add(map("id", dynamic.id, "mediaType", dynamic.type, "title", dynamic.title, "content", dynamic.content,
                    "publishTime", dynamic.createTime, "attachList", photos(dynamic)));
        }
        return map("pageNo", call.pageNo(), "pageSize", pageSize, "count", matching.size(), "list", items);
    }

    private Object dynamic(Call call) {
        String id = call.required("id", "缺少动态编号");
        for (State.Dynamic dynamic : state.data.dynamics) {
            if (!dynamic.id.equals(id)) continue;
            Project project = existingProject(dynamic.projectId);
            return map("id", dynamic.id, "content", dynamic.content, "title", dynamic.title, "mediaType", dynamic.type,
                    "boroughName", project.name, "boroughAvgprice", project.avgPrice, "operName", dynamic.author,
                    "publishTime", dynamic.createTime, "effectiveTime", project.effectiveTime, "effectiveTimeType", project.effectiveTimeType,
                    "beforeTime", project.beforeTime, "beforeTimeType", project.beforeTimeType, "reportingTel", project.reportingTel,
                    "reportingType", "1", "commissionType", project.commissionType, "commissionValue", project.commissionValue,
                    "commissionNum", project.commissionNum, "boroughId", project.id, "boroughInfoId", project.id, "attachList", photos(dynamic));
        }
        throw new ApiError(ApiError.DYNAMIC_DELETED, "该条动态已被删除");
    }

    // ------------------------------------------------------------------ reports

    /**
     * Projects to report to, by name, of the agent's city (BuildingInfo).
     */
    private Object buildings(Call call) {
        String name = call.str("boroughInfoName");
        List<Object> items = new ArrayList<>();
        for (Project project : cityProjects(null, call.agent)) {
            if (!contains(project.name, name)) continue;
            items.add(map("boroughId", project.id, "boroughName", project.name, "effectiveTime", project.effectiveTime,
                    "effectiveTimeType", project.effectiveTimeType, "beforeTime", project.beforeTime, "beforeTimeType", project.beforeTimeType,
                    "commissionValue", project.commissionValue, "commissionType", project.commissionType, "reportingTel", project.reportingTel));
        }
        return items;
    }

    /**
     * "1" when the agent may report: the agent's city has projects to report customers to; else "0".
     */
    private Object reportPermission(Call call) {
        return state.stationedProjects(call.agent).isEmpty() ? "0" : "1";
    }

    /**
     * Reports in force expire once the project's validity after the report has passed without a
     * visit.
     */
    private String isOut(Report report) {
        if (!"1".equals(report.state) && !"2".equals(report.state)) return "0";
        Project project = state.project(report.projectId);
        Date created = State.parseTime(report.createTime);
        if (project == null || created == null) return "0";
        Calendar until = Calendar.getInstance();
        until.setTime(created);
        until.add("1".equals(project.effectiveTimeType) ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH, Integer.parseInt(project.effectiveTime));
        return until.getTime().before(new Date()) ? "1" : "0";
    }

    private String template(Report report, Project project, Agent agent) {
        return "【报备】客户：" + report.clientName + "（" + report.sex + "）" + report.clientNumber
                + "；楼盘：" + project.name + "；预计到访：" + (isEmpty(report.estimateVisitTime) ? "待定" : report.estimateVisitTime)
                + "；经纪人：" + agent.operName + " " + agent.operId;
    }

    private Map<String, Object> createdReport(Report report, Agent agent) {
        Project project = state.project(report.projectId);
        State.Store store = state.store(agent.storeCode);
        return map("id", report.id, "clientNumber", report.clientNumber, "clientName", report.clientName, "sex", report.sex,
                "boroughInfoName", project.name, "templateStr", template(report, project, agent),
                "estimateVisitTime", report.estimateVisitTime, "rules", project.reportingRule, "createTime", report.createTime,
                "user", map("operId", agent.operId, "company", store.orgName, "operName", agent.operName));
    }

    /**
     * A new report (state 1 待确认). A hidden number (138****1234) only where the project allows
     * it; one report in force per project and number. Posted with only an id, the report is
     * answered back (getReportCustomerData uses the same path).
     */
    private Object saveReport(Call call) {
        Agent agent = call.agent;
        if (!isEmpty(call.str("id")) && call.str("clientName") == null) {
            return createdReport(state.reportOf(agent, call.str("id")), agent);
        }
        Project project = state.project(call.required("boroughInfoId", "请选择报备楼盘"));
        if (project == null) throw new ApiError(ApiError.NOT_FOUND, "楼盘不存在");
        String number = call.required("clientNumber", "客户号码不能为空");
        String name = call.required("clientName", "客户姓名不能为空");
        boolean full = number.matches(FULL_NUMBER);
        boolean hidden = number.matches(HIDDEN_NUMBER);
        if (!full && !hidden) throw new ApiError(ApiError.BAD_PHONE, "手机号码格式不正确");
        if (hidden && !"1".equals(project.reportingTel)) throw new ApiError(ApiError.BAD_PHONE, "该楼盘要求全号报备");
        for (Report other : state.reports.values()) {
            if (other.projectId.equals(project.id) && other.clientNumber.equals(number) && "0".equals(isOut(other))
                    && ("1".equals(other.state) || "2".equals(other.state) || "3".equals(other.state))) {
                throw new ApiError(ApiError.DUPLICATE, "该客户已在有效期内报备过此楼盘");
            }
        }
        Report report = new Report();
        report.id = state.nextId();
        report.ownerId = agent.id;
        report.projectId = project.id;
        report.clientName = name;
        report.clientNumber = number;
        report.sex = isEmpty(call.str("sex")) ? "先生" : call.str("sex");
        report.estimateVisitTime = call.str("estimateVisitTime") == null ? "" : call.str("estimateVisitTime");
        report.remark = call.str("remark") == null ? "" : call.str("remark");
        report.createTime = State.now();
        report.traces.add(new ReportTrace("1", "提交报备", agent.operName + "提交了报备", report.remark, agent.operName));
        state.reports.put(report.id, report);
        return createdReport(report, agent);
    }

    private Object reportForClient(Call call) {
        return createdReport(state.reportOf(call.agent, call.required("id", "缺少报备编号")), call.agent);
    }

    /**
     * The agent's reports, newest first, by state ("" all), project and keyword (name, number or
     * project).
     */
    private Object reports(Call call) {
        String status = call.str("state");
        String projectId = call.str("boroughInfoId");
        String keyword = call.str("keyword");
        List<Report> matching = new ArrayList<>();
        for (Report report : state.reportsOf(call.agent)) {
            Project project = state.project(report.projectId);
            if (!isEmpty(status) && !status.equals(report.state)) continue;
            if (!isEmpty(projectId) && !projectId.equals(report.projectId)) continue;
            if (!isEmpty(keyword) && !contains(report.clientName, keyword) && !contains(report.clientNumber, keyword)
                    && !contains(project.name, keyword)) continue;
            matching.add(report);
        }
        int pageSize = call.pageSize(PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (Report report : page(matching, call.pageNo(), pageSize)) {
            Project project = state.project(report.projectId);
            items.add(map("id", report.id, "clientNumber", report.clientNumber, "clientName", report.clientName, "sex", report.sex,
                    "boroughInfoName", project.name, "state", report.state, "reportingTel", project.reportingTel,
                    "isOut", isOut(report), "createTime", report.createTime));
        }
        return map("pageSize", pageSize, "pageNo", call.pageNo(), "count", matching.size(), "list", items);
    }

    private Object reportDetail(Call call) {
        Report report = state.reportOf(call.agent, call.path("id"));
        Project project = state.project(report.projectId);
        Agent agent = call.agent;
        List<Object> traces = new ArrayList<>();
        for (ReportTrace trace : report.traces) {
            traces.add(map("state", trace.state, "action", trace.action, "actionDetail", trace.actionDetail, "remark", trace.remark,
                    "operatorName", trace.operatorName, "createTime", trace.createTime, "visitTickets", trace.visitTickets,
                    "laifang", new ArrayList<>(), "urlVisit", ""));
        }
        List<Object> managers = new ArrayList<>();
        for (State.Manager manager : project.channelManagers) {
            managers.add(map("operId", manager.tel, "operName", manager.name));
        }
        return map("id", report.id, "clientNumber", report.clientNumber, "clientName", report.clientName, "sex", report.sex,
                "boroughInfoName", project.name, "operName", agent.operName, "operId", agent.operId, "state", report.state,
                "beforeTime", project.beforeTime, "beforeTimeType", project.beforeTimeType, "effectiveTime", project.effectiveTime,
                "effectiveTimeType", project.effectiveTimeType, "boroughId", project.id, "reportingTel", project.reportingTel,
                "isOut", isOut(report), "templateStr", template(report, project, agent), "reportingType", "1",
                "visitTime", report.visitTime == null ? "" : report.visitTime, "createTime", report.createTime,
                "traceList", traces, "channelManagers", managers);
    }

    private Object modifyClient(Call call) {
        Report report = state.reportOf(call.agent, call.required("id", "缺少报备编号"));
        String name = call.required("clientName", "客户姓名不能为空");
        String number = call.required("clientNumber", "客户号码不能为空");
        if (!number.matches(FULL_NUMBER) && !number.matches(HIDDEN_NUMBER)) throw new ApiError(ApiError.BAD_PHONE, "手机号码格式不正确");
        report.clientName = name;
        report.clientNumber = number;
        report.traces.add(0, new ReportTrace(report.state, "修改客户信息", "客户信息修改为" + name + " " + number, "", call.agent.operName));
        return "修改成功";
    }

    /**
     * Proof of the visit: the report becomes 3 已带看.
     */
    private Object saveVisitTickets(Call call) {
        Report report = state.reportOf(call.agent, call.required("id", "缺少报备编号"));
        List<String> tickets = call.list("visitTickets");
        if (tickets.isEmpty()) throw new ApiError(ApiError.MISSING_FIELD, "请上传带看凭证");
        if (!"1".equals(report.state) && !"2".equals(report.state) && !"3".equals(report.state) || "1".equals(isOut(report))) {
            throw new ApiError(ApiError.INVALID_STATE, "当前报备状态不能上传带看凭证");
        }
        report.state = "3";
        report.visitTime = isEmpty(call.str("visitTime")) ? State.now() : call.str("visitTime");
        ReportTrace trace = new ReportTrace("3", "带看", "上传了带看凭证", call.str("remark") == null ? "" : call.str("remark"), call.agent.operName);
        trace.visitTickets = tickets;
        report.traces.add(0, trace);
        return "提交成功";
    }

    private Object dealInfo(Call call) {
        Report report = state.reportOf(call.agent, call.path("id"));
        if (report.deal == null) throw new ApiError(ApiError.NOT_FOUND, "该报备暂无成交信息");
        return report.deal;
    }

    // ------------------------------------------------------------------ home

    /**
     * The start of the period: time 1 all, 2 this month, 3 this week, 4 today.
     */
    private static String periodStart(String time) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        if ("2".equals(time)) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        } else if ("3".equals(time)) {
            start.setFirstDayOfWeek(Calendar.MONDAY);
            start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (!"4".equals(time)) {
            return "";
        }
        return new java.text.SimpleDateFormat(State.TIME_FORMAT).format(start.getTime());
    }

    /**
     * type 1 reported (all), 2 visited (3 已带看 and 4 已成交), 3 dealt (4).
     */
    private List<Report> counted(Agent agent, String time, String type) {
        String from = periodStart(time);
        List<Report> result = new ArrayList<>();
        for (Report report : state.reportsOf(agent)) {
            if (report.createTime.compareTo(from) < 0) continue;
            if ("2".equals(type) && !"3".equals(report.state) && !"4".equals(report.state)) continue;
            if ("3".equals(type) && !"4".equals(report.state)) continue;
            result.add(report);
        }
        return result;
    }

    /**
     * The home screen: the city's banners, projects and news, and the agent's counts, latest reports and
     * steps, pool and follow-up figures.
     */
    private Object home(Call call) {
        Agent agent = call.agent;
        City city = state.requestCity(call.str("cityId"), agent);
        if (city == null) throw new ApiError(ApiError.MISSING_FIELD, "请先选择城市");
        List<Object> banners = new ArrayList<>();
        for (State.Banner banner : state.data.banners) {
            if (banner.cityId.equals(city.cityId)) banners.add(map("imgUrl", state.url(banner.imgUrl)));
        }
        List<Object> projects = new ArrayList<>();
        for (Project project : cityProjects(city.cityId, agent)) projects.add(retailItem(project));
        List<Object> news = new ArrayList<>();
        for (State.Article article : state.data.articles) {
            if (article.cityId.equals(city.cityId)) news.add(map("title", article.title));
        }
        if (agent == null) {
            // A guest (logged out, with the city picked) sees the city's banners, projects and news only.
            return map("bannerList", banners, "boroughList", projects, "hotNews", news);
        }
        List<Object> latest = new ArrayList<>();
        for (Report report : page(state.reportsOf(agent), 1, 5)) {
            latest.add(map("title", report.clientName + " " + STATE_NAMES[Integer.parseInt(report.state)] + " " + state.project(report.projectId).name));
        }
        List<State.Step> steps = new ArrayList<>();
        for (State.Step step : state.steps) {
            if (agent.id.equals(step.operId)) steps.add(0, step);
        }
        List<Object> traces = new ArrayList<>();
        for (State.Step step : page(steps, 1, 5)) {
            traces.add(map("traceContent", step.locusTitle + "：" + step.clientName, "traceTime", step.locusTime));
        }
        Customer newestPooled = null;
        int pooled = 0;
        for (Customer customer : state.customers.values()) {
            if (customer.ownerId != null) continue;
            pooled++;
            if (newestPooled == null || customer.createTime.compareTo(newestPooled.createTime) > 0) newestPooled = customer;
        }
        String today = State.now().substring(0, 10);
        int planned = 0;
        int followed = 0;
        for (Customer customer : state.customersOf(agent)) {
            if (isEmpty(customer.followPlanTime) || customer.followPlanTime.compareTo(today + " 23:59:59") > 0) continue;
            planned++;
            if (customer.lastFollowTime != null && customer.lastFollowTime.startsWith(today)) followed++;
        }
        int[] calls = state.callCounts(agent);
        Map<String, Object> data = map("bannerList", banners, "boroughList", projects,
                "client", newestPooled == null ? null : map("createTime", newestPooled.createTime, "clientName", firstProjectName(newestPooled),
                        "clientNumber", newestPooled.clientNumber),
                "newClientCount", pooled, "traceList", traces, "hotNews", news, "latestVisit", latest,
                "followCount", followed, "followTotalCount", planned, "followInCount", planned - followed,
                "callCount", calls[1], "callTotalCount", calls[0]);
        String[] names = {"already", "visit", "deal"};
        for (int i = 0; i < names.length; i++) {
            String type = String.valueOf(i + 1);
            data.put(names[i] + "Count", counted(agent, "1", type).size());
            data.put(names[i] + "CountMonth", String.valueOf(counted(agent, "2", type).size()));
            data.put(names[i] + "CountWeek", String.valueOf(counted(agent, "3", type).size()));
            data.put(names[i] + "CountToday", String.valueOf(counted(agent, "4", type).size()));
        }
        return data;
    }

    private String firstProjectName(Customer customer) {
        for (String code : customer.projectCodes) {
            Project project = state.projectByCode(code);
            if (project != null) return project.name;
        }
        return "";
    }

    private Object statistics(Call call) {
        List<Report> reports = counted(call.agent, call.str("time"), call.str("type"));
        int pageSize = call.pageSize(PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (Report report : page(reports, call.pageNo(), pageSize)) {
            items.add(map("id", report.id, "clientName", report.clientName, "clientNumber", report.clientNumber,
                    "boroughName", state.project(report.projectId).name, "createTime", report.createTime,
                    "state", Integer.parseInt(report.state), "stateComment", STATE_NAMES[Integer.parseInt(report.state)]));
        }
        return map("hasNext", call.pageNo() * pageSize < reports.size(), "pageNo", String.valueOf(call.pageNo()),
                "count", String.valueOf(reports.size()), "list", items);
    }
}
