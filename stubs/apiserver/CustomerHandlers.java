/*
 * Stand-in for the app's own server: the agent's customers (list, labels, detail, save, stars),
 * follow records and plans, steps, the customer's progress with projects, matched projects, the
 * public pool (grab, claim) and call tasks.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;
import apiserver.State.Agent;
import apiserver.State.Customer;
import apiserver.State.Follow;
import apiserver.State.Label;
import apiserver.State.Project;
import apiserver.State.Reporting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.contains;
import static apiserver.ApiServer.isEmpty;
import static apiserver.ApiServer.map;
import static apiserver.ApiServer.page;

/**
 * Serves the agent's customer work from the shared State, finding each customer through the
 * calling agent and changing customers, follows, steps, reportings and the agent's call results in
 * place. A new customer's number is first checked against every known customer. A customer whose
 * ownerId is null sits in the public pool, and take gives it to the agent. Saves, takes, follows
 * and reportings each append a step through state.addStep, and steps lists those steps newest
 * first. For each customer and project, reportings must go in order from type 1 to type 4.
 * archiveCall stores the result and time under the number's id on the agent, where callTasks,
 * callNumbers and addCallRecordings read them.
 */
class CustomerHandlers {

    private static final String PRIVATE = "app/api/private/1.0/";
    private static final int PAGE_SIZE = 10;
    /** CustomerDetailActivity.STEP_ACTIONS, by reportingType - 1. */
    private static final String[] STEP_NAMES = {"报备", "到访", "认筹", "成交"};
    /** FollowCustomerActivity.FOLLOW_METHOD, by followType - 1. */
    private static final String[] FOLLOW_METHODS = {"电话", "短信", "微信/QQ", "其他"};

    private final State state;

    CustomerHandlers(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.route(PRIVATE + "client/list", this::list);
        server.route(PRIVATE + "client/label-search", this::labelSearch);
        server.route(PRIVATE + "client/label-for-edit", this::labelsForEdit);
        server.route(PRIVATE + "client/save-update", this::saveUpdate);
        server.route(PRIVATE + "client/upstar", this::markStar);
        server.route(PRIVATE + "client/boroughList", this::matchProjects);
        server.route(PRIVATE + "client/{id}", this::detail);
        server.route("api/private/1.0/client/follow", this::claim);
        server.route(PRIVATE + "follow/add", this::addFollow);
        server.route(PRIVATE + "follow/list", this::follows);
        server.route(PRIVATE + "follow/clientpage", this::followPlan);
        server.route(PRIVATE + "locus/list", this::steps);
        server.route(PRIVATE + "reporting/addorupdate", this::addReporting);
        server.route(PRIVATE + "reporting/reportinglist", this::reportingsByProject);
        server.route(PRIVATE + "reporting/getclientreportinglist", this::reportings);
        server.route(PRIVATE + "reporting/getBoroughList", this::reportableProjects);
        server.route(PRIVATE + "homePage/distributeCustList", this::pool);
        server.route(PRIVATE + "homePage/distribute", this::grab);
        server.route(PRIVATE + "myMission/missionList", this::callTasks);
        server.route(PRIVATE + "myMission/waitCallList", this::callNumbers);
        server.route(PRIVATE + "myMission/archive", this::archiveCall);
    }

    // ------------------------------------------------------------------ list and labels

    /**
     * Filtered by keywords (name or number), isStar 1, custLevel (level codes, comma-separated)
     * and udClientStatus (status codes or names); newest first, 10 a page. Each item's clientStatus
     * is the status code (BULB01003001, the status of a new customer, with days 0 shows 未跟进).
     */
    private Object list(Call call) {
        String keywords = call.str("keywords");
        boolean starOnly = call.integer("isStar", 0) == 1;
        List<String> levels = call.list("custLevel");
        List<String> statuses = call.list("udClientStatus");
        List<Customer> matching = new ArrayList<>();
        for (Customer customer : state.customersOf(call.agent)) {
            if (!isEmpty(keywords) && !contains(customer.clientName, keywords) && !contains(customer.clientNumber, keywords)) continue;
            if (starOnly && !"1".equals(customer.isStar)) continue;
            if (!levels.isEmpty() && !levels.contains(customer.levelCode) && !levels.contains(state.labelName(customer.levelCode))) continue;
            if (!statuses.isEmpty() && !statuses.contains(customer.clientStatus) && !statuses.contains(state.labelName(customer.clientStatus))) continue;
            matching.add(0, customer);
        }
        List<Object> items = new ArrayList<>();
        for (Customer customer : page(matching, call.pageNo(), call.pageSize(PAGE_SIZE))) {
            items.add(map("custid", customer.custid, "clientName", customer.clientName, "clientNumber", customer.clientNumber,
                    "dataSource", customer.dataSource, "custLevel", state.labelName(customer.levelCode),
                    "clientStatus", customer.clientStatus, "custStatus", customer.clientStatus,
                    "isStar", customer.isStar, "days", daysWithoutFollow(customer), "projectName", projectNames(customer),
                    "needTypeName", labelNames(customer, state.data.keyLabels.needTypes)));
        }
        return map("count", matching.size(), "list", items);
    }

    private List<Object> labelItems(List<Label> labels, String parentCode, String parentName) {
        List<Object> items = new ArrayList<>();
        for (Label label : labels) {
            items.add(map("tagCode", label.tagCode, "tagName", label.tagName, "parentTagCode", parentCode,
                    "parentTagName", parentName, "isAva", "1", "tagLevel", 2, "tagCreateType", "1", "subTags", new ArrayList<>()));
        }
        return items;
    }

    private Object labelSearch(Call call) {
        return map("statusCodes", labelItems(state.data.keyLabels.statuses, "500", "客户状态"),
                "levelCodes", labelItems(state.data.keyLabels.levels, "200", "客户等级"));
    }

    private Object labelsForEdit(Call call) {
        List<Object> projects = new ArrayList<>();
        for (Project project : state.stationedProjects(call.agent)) {
            projects.add(map("id", project.id, "projectCode", project.projectCode, "projectName", project.name));
        }
        return map("areas", labelItems(state.data.keyLabels.areas, "100", "关注区域"),
                "levelCodes", labelItems(state.data.keyLabels.levels, "200", "客户等级"),
                "projects", projects,
                "needTypes", labelItems(state.data.keyLabels.needTypes, "300", "需求类型"),
                "sexs", labelItems(state.data.keyLabels.sexs, "400", "性别"));
    }

    // ------------------------------------------------------------------ one customer

    private Object detail(Call call) {
        Customer customer = state.customerOf(call.agent, call.path("id"));
        List<String> sex = State.codesOf(customer.labelCodes, state.data.keyLabels.sexs);
        List<String> projectNames = new ArrayList<>();
        for (String code : customer.projectCodes) {
            Project project = state.projectByCode(code);
            if (project != null) projectNames.add(project.name);
        }
        return map("custid", customer.custid, "clientName", customer.clientName, "clientNumber", customer.clientNumber,
                "areas", labelNames(customer, state.data.keyLabels.areas),
                "areasCode", State.codesOf(customer.labelCodes, state.data.keyLabels.areas),
                "projectsCode", new ArrayList<>(customer.projectCodes), "projects", projectNames,
                "custLevel", state.labelName(customer.levelCode), "levelCode", customer.levelCode, "isStar", customer.isStar,
                "needType", labelNames(customer, state.data.keyLabels.needTypes),
                "needTypeCode", State.codesOf(customer.labelCodes, state.data.keyLabels.needTypes),
                "udClientStatus", state.labelName(customer.clientStatus), "remark", customer.remark,
                "sexCode", sex.isEmpty() ? "" : sex.get(0), "sexName", sex.isEmpty() ? "" : state.labelName(sex.get(0)));
    }

    /**
     * Without custid a new customer; a number already known answers code 2000 (the agent's own),
     * 2001 (in the public pool) or 2002 (another agent's) with that customer's id instead.
     */
    private Object saveUpdate(Call call) {
        Agent agent = call.agent;
        String custid = call.str("custid");
        Customer customer;
        boolean isNew = isEmpty(custid);
        if (isNew) {
            String number = call.required("clientNumber", "请输入客户手机号码");
            for (Customer known : state.customers.values()) {
                if (!known.clientNumber.equals(number)) continue;
                String code = agent.id.equals(known.ownerId) ? "2000" : known.ownerId == null ? "2001" : "2002";
                return map("code", code, "custid", known.custid);
            }
            customer = new Customer();
            customer.custid = state.nextId();
            customer.ownerId = agent.id;
            customer.clientNumber = number;
            customer.createTime = State.now();
            customer.dataSource = "经纪人录入";
        } else {
            customer = state.customerOf(agent, custid);
        }
        if (call.str("clientName") != null) customer.clientName = call.str("clientName").trim();
        if (call.str("clientNumber") != null && !isNew) customer.clientNumber = call.str("clientNumber").trim();
        if (call.str("clientAllNumber") != null) customer.clientAllNumber = call.str("clientAllNumber");
        if (call.str("remark") != null) customer.remark = call.str("remark");
        if (call.str("followPlanTime") != null) customer.followPlanTime = call.str("followPlanTime");
        if (call.str("dataSource") != null) customer.dataSource = call.str("dataSource");
        if (call.body.has("lableCodes")) {
            customer.labelCodes.clear();
            for (JsonElement element : call.array("lableCodes")) {
                JsonObject code = element.getAsJsonObject();
                String tagCode = code.has("ftype") ? code.get("ftype").getAsString() : null;
                if (tagCode == null || state.label(tagCode) == null) continue;
                if (State.codesOf(java.util.Collections.singletonList(tagCode), state.data.keyLabels.levels).isEmpty()) {
                    if (State.codesOf(java.util.Collections.singletonList(tagCode), state.data.keyLabels.statuses).isEmpty()) {
                        customer.labelCodes.add(tagCode);
                    } else {
                        customer.clientStatus = tagCode;
                    }
                } else {
                    customer.levelCode = tagCode;
                }
            }
        }
        if (!isEmpty(call.str("custLevel"))) customer.levelCode = call.str("custLevel");
        if (call.body.has("projects")) {
            customer.projectCodes.clear();
            for (JsonElement element : call.array("projects")) {
                JsonElement code = element.getAsJsonObject().get("projectCode");
                if (code != null && !code.isJsonNull()) customer.projectCodes.add(code.getAsString());
            }
        }
        if (isEmpty(customer.clientName)) throw new ApiError(ApiError.MISSING_FIELD, "请输入客户姓名");
        if (isNew) {
            state.customers.put(customer.custid, customer);
            addCallRecordings(agent, customer);
            state.addStep(agent, customer, "新增客户", "1", agent.operName + "新增了客户" + customer.clientName);
        } else {
            state.addStep(agent, customer, "修改客户信息", "2", agent.operName + "修改了客户信息");
        }
        return map("code", ApiServer.SUCCESS_CODE, "custid", customer.custid);
    }

    /**
     * The agent's task calls to the new customer's number join its track with the call centre's
     * recordings.
     */
    private void addCallRecordings(Agent agent, Customer customer) {
        for (State.CallTask task : state.data.callTasks) {
            for (State.CallItem item : task.calls) {
                if (!item.tel.equals(customer.clientNumber) || !agent.callResults.containsKey(item.id) || isEmpty(item.recording)) continue;
                state.addStep(agent, customer, "外呼录音", "6", task.missionName + "：" + item.name);
                State.Step step = state.steps.get(state.steps.size() - 1);
                step.locusTime = agent.callTimes.get(item.id);
                step.voicesFile = state.url(item.recording);
                step.calltimes = item.calltimes;
            }
        }
    }

    private Object markStar(Call call) {
        Customer customer = state.customerOf(call.agent, call.required("custid", "缺少客户编号"));
        customer.isStar = "1".equals(call.str("isStar")) ? "1" : "0";
        return map();
    }

    // ------------------------------------------------------------------ the public pool

    private Customer take(Agent agent, String custid, String how) {
        Customer customer = state.customers.get(custid);
        if (customer == null) throw new ApiError(ApiError.NOT_FOUND, "客户不存在");
        if (customer.ownerId != null && !customer.ownerId.equals(agent.id)) {
            throw new ApiError(ApiError.CUSTOMER_TAKEN, "手慢了，该客户已被其他置业顾问领取");
        }
        if (customer.ownerId == null) {
            customer.ownerId = agent.id;
            if (isEmpty(customer.clientName)) customer.clientName = "客户" + customer.clientNumber.substring(customer.clientNumber.length() - 4);
            state.addStep(agent, customer, how, "3", agent.operName + how + "客户" + customer.clientName);
        }
        return customer;
    }

    /** 领取: takes the given pool customers. */
    private Object claim(Call call) {
        List<String> ids = call.list("custids");
        if (ids.isEmpty()) throw new ApiError(ApiError.MISSING_FIELD, "请选择客户");
        for (String id : ids) {
            take(call.agent, id, "领取");
        }
        return "领取成功";
    }

    /** 抢单列表: the pool, newest first, numbers masked. */
    private Object pool(Call call) {
        List<Customer> pooled = new ArrayList<>();
        for (Customer customer : state.customers.values()) {
            if (customer.ownerId == null) pooled.add(0, customer);
        }
        int pageSize = call.pageSize(PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (Customer customer : page(pooled, call.pageNo(), pageSize)) {
            items.add(map("id", customer.custid, "clientNumber", customer.clientNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"),
                    "createTime", customer.createTime, "intentProjects", projectNames(customer), "dataSource", customer.dataSource));
        }
        return map("pageNo", String.valueOf(call.pageNo()), "pageSize", String.valueOf(pageSize), "count", pooled.size(), "list", items);
    }

    private Object grab(Call call) {
        take(call.agent, call.required("custid", "缺少客户编号"), "抢单");
        return map();
    }

    // ------------------------------------------------------------------ follows, plans, steps

    private Object addFollow(Call call) {
        Agent agent = call.agent;
        Customer customer = state.customerOf(agent, call.required("custid", "缺少客户编号"));
        Follow follow = new Follow();
        follow.followId = state.nextId();
        follow.custid = customer.custid;
        follow.operId = agent.id;
        follow.operName = agent.operName;
        follow.followType = call.str("followType");
        int method = call.integer("followType", 0);
        follow.followTitle = isEmpty(call.str("followTitle")) && method >= 1 && method <= FOLLOW_METHODS.length
                ? FOLLOW_METHODS[method - 1] : call.str("followTitle");
        follow.followStatus = call.str("followStatus");
        follow.followContent = call.str("followContent") == null ? "" : call.str("followContent");
        follow.followOperate = call.str("followOperate");
        follow.followRoute = call.str("followRoute");
        follow.followProduct = call.str("followProduct");
        follow.followTime = State.now();
        follow.clientName = customer.clientName;
        state.follows.add(follow);
        customer.lastFollowTime = follow.followTime;
        // followTime is the next planned follow-up.
        customer.followPlanTime = call.str("followTime") == null ? "" : call.str("followTime");
        state.addStep(agent, customer, "跟进" + (follow.followTitle == null ? "" : "（" + follow.followTitle + "）"), "4", follow.followContent);
        return map("result", "跟进成功");
    }

    private Object follows(Call call) {
        Customer customer = state.customerOf(call.agent, call.required("custid", "缺少客户编号"));
        List<Follow> follows = state.followsOf(customer);
        List<Object> items = new ArrayList<>();
        for (Follow follow : page(follows, call.pageNo(), call.pageSize(PAGE_SIZE))) {
            items.add(map("followId", follow.followId, "custid", follow.custid, "operId", follow.operId, "operName", follow.operName,
                    "followType", follow.followType, "followStatus", follow.followStatus, "followContent", follow.followContent,
                    "followTitle", follow.followTitle, "followOperate", follow.followOperate, "followRoute", follow.followRoute,
                    "followProduct", follow.followProduct, "followTime", follow.followTime, "clientName", customer.clientName,
                    "isLastOne", follow == follows.get(follows.size() - 1)));
        }
        return items;
    }

    /**
     * selectTab 0: plans already due (overtime), 1: due today, 2: due tomorrow; optionally within
     * selectStartTime..selectEndTime.
     */
    private Object followPlan(Call call) {
        String today = State.now().substring(0, 10);
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        String tab = call.str("selectTab") == null ? "1" : call.str("selectTab");
        String now = State.now();
        List<Object> items = new ArrayList<>();
        for (Customer customer : state.customersOf(call.agent)) {
            String plan = customer.followPlanTime;
            if (isEmpty(plan)) continue;
            boolean inTab = "0".equals(tab) ? plan.compareTo(now) < 0 && !plan.startsWith(today)
                    : "2".equals(tab) ? plan.startsWith(tomorrow) : plan.startsWith(today);
            if (!inTab) continue;
            if (!isEmpty(call.str("selectStartTime")) && plan.compareTo(call.str("selectStartTime")) < 0) continue;
            if (!isEmpty(call.str("selectEndTime")) && plan.compareTo(call.str("selectEndTime") + (call.str("selectEndTime").length() == 10 ? " 23:59:59" : "")) > 0) continue;
            items.add(map("clientName", customer.clientName, "dataSource", customer.dataSource, "clientNumber", customer.clientNumber,
                    "custId", customer.custid, "isStar", customer.isStar, "projectName", projectNames(customer),
                    "days", daysWithoutFollow(customer), "custStatus", customer.clientStatus,
                    "custLevel", state.labelName(customer.levelCode), "needTypeName", labelNames(customer, state.data.keyLabels.needTypes),
                    "nextFollowTime", plan, "clientStatus", state.labelName(customer.clientStatus)));
        }
        return map("list", items);
    }

    private Object steps(Call call) {
        Customer customer = state.customerOf(call.agent, call.required("custid", "缺少客户编号"));
        List<State.Step> steps = new ArrayList<>();
        for (State.Step step : state.steps) {
            if (step.custid.equals(customer.custid)) steps.add(0, step);
        }
        List<State.Step> shown = page(steps, call.pageNo(), call.pageSize(PAGE_SIZE));
        List<Object> items = new ArrayList<>();
        for (State.Step step : shown) {
            items.add(map("locusId", step.locusId, "custid", step.custid, "operId", step.operId, "operName", step.operName,
                    "locusTitle", step.locusTitle, "locusType", step.locusType, "locusContent", step.locusContent,
                    "locusTime", step.locusTime, "clientName", customer.clientName,
                    "voicesFile", step.voicesFile, "calltimes", step.calltimes,
                    "isLastOne", step == steps.get(steps.size() - 1)));
        }
        return items;
    }

    // ------------------------------------------------------------------ progress with projects

    /**
     * Records the next step (1 报备, 2 到访, 3 认筹, 4 成交) of the customer with a project; steps
     * go in order.
     */
    private Object addReporting(Call call) {
        Agent agent = call.agent;
        Customer customer = state.customerOf(agent, call.required("custid", "缺少客户编号"));
        Project project = state.project(call.required("projectinfoId", "请选择楼盘"));
        if (project == null) throw new ApiError(ApiError.NOT_FOUND, "楼盘不存在");
        int type = call.integer("reportingType", 1);
        Reporting last = latestReporting(customer.custid, project.id);
        int expected = last == null ? 1 : Integer.parseInt(last.reportingType) + 1;
        if (type < 1 || type > STEP_NAMES.length || type != expected) {
            throw new ApiError(ApiError.INVALID_STATE, last == null ? "请先报备该客户"
                    : expected > STEP_NAMES.length ? "该客户已成交" : "请先完成" + STEP_NAMES[expected - 1]);
        }
        Reporting reporting = new Reporting();
        reporting.reportingId = state.nextId();
        reporting.custid = customer.custid;
        reporting.projectinfoId = project.id;
        reporting.operId = agent.id;
        reporting.operName = agent.operName;
        reporting.reportingType = String.valueOf(type);
        reporting.reportingStatus = call.str("reportingStatus") == null ? "1" : call.str("reportingStatus");
        reporting.reportingContent = call.str("reportingContent");
        reporting.createTime = State.now();
        reporting.reportingTime = reporting.createTime;
        state.reportings.add(reporting);
        if (!intends(customer, project)) customer.projectCodes.add(project.id);
        state.addStep(agent, customer, STEP_NAMES[type - 1] + project.name, "5", agent.operName + "为客户" + STEP_NAMES[type - 1] + project.name);
        return map("result", STEP_NAMES[type - 1] + "成功");
    }

    private Reporting latestReporting(String custid, String projectId) {
        Reporting latest = null;
        for (Reporting reporting : state.reportings) {
            if (reporting.custid.equals(custid) && reporting.projectinfoId.equals(projectId)) latest = reporting;
        }
        return latest;
    }

    /**
     * The customer's projects, latest activity first; each as its newest record with the earlier
     * ones in subReportings (newest first), or, with stepsInOrder, as its first record with the
     * later ones in subReportings, latest last (as the state list reads them).
     */
    private List<Map<String, Object>> groupedReportings(Customer customer, boolean stepsInOrder) {
        Map<String, List<Reporting>> byProject = new LinkedHashMap<>();
        for (int i = state.reportings.size() - 1; i >= 0; i--) {
            Reporting reporting = state.reportings.get(i);
            if (!reporting.custid.equals(customer.custid)) continue;
            if (!byProject.containsKey(reporting.projectinfoId)) byProject.put(reporting.projectinfoId, new ArrayList<>());
            byProject.get(reporting.projectinfoId).add(reporting);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (List<Reporting> records : byProject.values()) {
            if (stepsInOrder) java.util.Collections.reverse(records);
            Map<String, Object> item = reportingItem(customer, records.get(0));
            List<Object> earlier = new ArrayList<>();
            for (Reporting record : records.subList(1, records.size())) {
                Map<String, Object> sub = reportingItem(customer, record);
                sub.put("subReportings", new ArrayList<>());
                earlier.add(sub);
            }
            item.put("subReportings", earlier);
            result.add(item);
        }
        return result;
    }

    private Map<String, Object> reportingItem(Customer customer, Reporting reporting) {
        Project project = state.project(reporting.projectinfoId);
        return map("reportingId", reporting.reportingId, "custid", reporting.custid, "projectinfoId", reporting.projectinfoId,
                "operId", reporting.operId, "operName", reporting.operName, "orgId", "", "createTime", reporting.createTime,
                "reportingTime", reporting.reportingTime, "reportingType", reporting.reportingType,
                "reportingStatus", reporting.reportingStatus, "clientName", customer.clientName,
                "projectinfoName", project == null ? "" : project.name);
    }

    private Object reportings(Call call) {
        return groupedReportings(state.customerOf(call.agent, call.required("custid", "缺少客户编号")), false);
    }

    private Object reportingsByProject(Call call) {
        Customer customer = state.customerOf(call.agent, call.required("custid", "缺少客户编号"));
        return page(groupedReportings(customer, true), call.pageNo(), call.pageSize(PAGE_SIZE));
    }

    /**
     * For a customer: the projects it can be reported to (the agent's, intended ones first, not
     * yet reported). For anything else (the agent's own id): the agent's projects.
     */
    private Object reportableProjects(Call call) {
        String custid = call.str("custid");
        Customer customer = custid == null ? null : state.customers.get(custid);
        List<Project> projects = new ArrayList<>(state.stationedProjects(call.agent));
        if (customer != null && call.agent.id.equals(customer.ownerId)) {
            projects.removeIf(project -> latestReporting(customer.custid, project.id) != null);
            projects.sort((a, b) -> Boolean.compare(!intends(customer, a), !intends(customer, b)));
        }
        List<Object> items = new ArrayList<>();
        for (Project project : projects) {
            items.add(map("boroughId", project.id, "boroughName", project.name));
        }
        return items;
    }

    /**
     * Projects of the agent's city scored against the customer's areas, needs and intended
     * projects; 2003 when the customer has none of these, 2004 when nothing matches.
     */
    private Object matchProjects(Call call) {
        Customer customer = state.customerOf(call.agent, call.required("custid", "缺少客户编号"));
        List<String> areas = new ArrayList<>();
        for (String code : State.codesOf(customer.labelCodes, state.data.keyLabels.areas)) areas.add(state.labelName(code));
        List<String> needs = new ArrayList<>();
        for (String code : State.codesOf(customer.labelCodes, state.data.keyLabels.needTypes)) needs.add(state.labelName(code));
        if (areas.isEmpty() && needs.isEmpty() && customer.projectCodes.isEmpty()) {
            throw new ApiError(ApiError.CUSTOMER_LACK_OF_INFORMATION, "客户信息不足，请完善关注区域、需求类型或意向楼盘后再匹配");
        }
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Project project : state.stationedProjects(call.agent)) {
            State.District district = state.district(state.city(project.cityId), project.districtId);
            int score = 0;
            if (district != null && areas.contains(district.districtName)) score += 40;
            if (needs.contains(project.type)) score += 40;
            if (intends(customer, project)) score += 20;
            if (score == 0) continue;
            Map<String, Object> item = HouseHandlers.projectItem(state, project);
            item.put("percent", score + "%");
            item.put("letter", state.city(project.cityId).cityLetter);
            item.put("descDiscount", "");
            item.put("areaId", project.districtId);
            matches.add(item);
        }
        if (matches.isEmpty()) throw new ApiError(ApiError.CUSTOMER_NO_MATCH, "暂无与客户需求匹配的楼盘");
        matches.sort((a, b) -> Integer.compare(Integer.parseInt(((String) b.get("percent")).replace("%", "")),
                Integer.parseInt(((String) a.get("percent")).replace("%", ""))));
        int pageSize = call.pageSize(PAGE_SIZE);
        return map("pageSize", String.valueOf(pageSize), "pageNo", String.valueOf(call.pageNo()), "count", matches.size(),
                "list", page(matches, call.pageNo(), pageSize));
    }

    // ------------------------------------------------------------------ call tasks

    private Object callTasks(Call call) {
        List<Object> items = new ArrayList<>();
        for (State.CallTask task : state.data.callTasks) {
            int called = 0;
            for (State.CallItem item : task.calls) {
                if (call.agent.callResults.containsKey(item.id)) called++;
            }
            // state: 1 in progress (a number left to call), 2 done; the tab asks for one of them
            int taskState = called == task.calls.size() ? 2 : 1;
            if (call.str("state") != null && !String.valueOf(taskState).equals(call.str("state"))) continue;
            items.add(map("id", task.id, "missionName", task.missionName, "called", called, "total", task.calls.size(),
                    "state", taskState));
        }
        return map("list", items);
    }

    private State.CallTask callTask(String id) {
        for (State.CallTask task : state.data.callTasks) {
            if (task.id.equals(id)) return task;
        }
        throw new ApiError(ApiError.NOT_FOUND, "外呼任务不存在");
    }

    /**
     * The numbers of task missionId; callOutState 0 not yet called, 1 called.
     */
    private Object callNumbers(Call call) {
        State.CallTask task = callTask(call.required("missionId", "缺少任务编号"));
        String callOutState = call.str("callOutState");
        List<State.CallItem> matching = new ArrayList<>();
        Agent agent = call.agent;
        for (State.CallItem item : task.calls) {
            boolean called = agent.callResults.containsKey(item.id);
            if ("1".equals(callOutState) != called) continue;
            matching.add(item);
        }
        List<Object> items = new ArrayList<>();
        for (State.CallItem item : page(matching, call.pageNo(), call.pageSize(PAGE_SIZE))) {
            boolean called = agent.callResults.containsKey(item.id);
            items.add(map("id", item.id, "tel", item.tel, "callOutName", item.name, "LOCAL", item.local,
                    "lastCallTime", called ? agent.callTimes.get(item.id) : "", "callOutState", called ? "1" : "0",
                    "archiveResult", called ? agent.callResults.get(item.id) : ""));
        }
        return map("count", matching.size(), "list", items);
    }

    /**
     * Files the result of a call (1 空号 2 停机 3 关机 4 未接听 5 无意向 6 有意向). For 有意向,
     * direct tells the app what to do with the number: 1 add a customer, 2 claim it from the pool,
     * 3 open the agent's own customer.
     */
    private Object archiveCall(Call call) {
        String id = call.required("id", "缺少号码编号");
        String result = call.required("archiveResult", "请选择外呼结果");
        State.CallItem found = null;
        for (State.CallTask task : state.data.callTasks) {
            for (State.CallItem item : task.calls) {
                if (item.id.equals(id)) found = item;
            }
        }
        if (found == null) throw new ApiError(ApiError.NOT_FOUND, "号码不存在");
        call.agent.callResults.put(found.id, result);
        call.agent.callTimes.put(found.id, State.now());
        String direct = "0";
        String custId = "";
        if ("6".equals(result)) {
            direct = "1";
            for (Customer customer : state.customers.values()) {
                if (!customer.clientNumber.equals(found.tel)) continue;
                custId = customer.custid;
                direct = customer.ownerId == null ? "2" : call.agent.id.equals(customer.ownerId) ? "3" : "0";
            }
        }
        return map("custId", custId, "direct", direct);
    }

    // ------------------------------------------------------------------ helpers

    private String labelNames(Customer customer, List<Label> kind) {
        StringBuilder names = new StringBuilder();
        for (String code : State.codesOf(customer.labelCodes, kind)) {
            if (names.length() > 0) names.append("、");
            names.append(state.labelName(code));
        }
        return names.toString();
    }

    /**
     * The customer's intended projects are kept as they came: by project code, or by project id as
     * the app's key labels give them (CustomerKeyLabel.Projects.getProjectCode).
     */
    private static boolean intends(Customer customer, Project project) {
        return customer.projectCodes.contains(project.projectCode) || customer.projectCodes.contains(project.id);
    }

    private String projectNames(Customer customer) {
        StringBuilder names = new StringBuilder();
        for (String code : customer.projectCodes) {
            Project project = state.projectByCode(code);
            if (project == null) continue;
            if (names.length() > 0) names.append("、");
            names.append(project.name);
        }
        return names.toString();
    }

    private static String daysWithoutFollow(Customer customer) {
        Date since = State.parseTime(customer.lastFollowTime != null ? customer.lastFollowTime : customer.createTime);
        if (since == null) return "0";
        return String.valueOf((System.currentTimeMillis() - since.getTime()) / (24L * 3600 * 1000));
    }
}
