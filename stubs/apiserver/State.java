/*
 * Stand-in for the app's own server: everything it holds in memory for its life (agents and their
 * sessions, SMS codes, customers, reports, listings, shop groups, phrases, uploads...), and the
 * read-only data of stubs/apiserver/data.json that only the real server would have.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The server's state. Handlers read and change it under its lock (ApiServer synchronizes on it).
 */
public class State {

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** A 1x1 PNG, served for the data file's files ("img/...", "download/...") and for generated QR codes. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    final String baseUrl;
    final Data data;
    private final Random mRandom = new Random();
    private long mNextId = 10000;

    final Map<String, Agent> agents = new LinkedHashMap<>();            // by id
    final Map<String, String> sessions = new HashMap<>();               // token -> agent id
    final Map<String, String> smsCodes = new HashMap<>();               // phone -> last code
    final Map<String, String> smsActions = new HashMap<>();             // phone -> action of that code
    final Map<String, String> verifiedPhones = new HashMap<>();         // phone -> key from valid-sms
    final Map<String, Customer> customers = new LinkedHashMap<>();      // by custid
    final List<Follow> follows = new ArrayList<>();
    final List<Step> steps = new ArrayList<>();
    final List<Reporting> reportings = new ArrayList<>();
    final Map<String, Report> reports = new LinkedHashMap<>();          // by id
    final Map<String, House> houses = new LinkedHashMap<>();            // by id
    final Map<String, ShopGroup> shopGroups = new LinkedHashMap<>();    // by id
    final Map<String, HouseList> houseLists = new LinkedHashMap<>();    // by id
    final List<Activation> activations = new ArrayList<>();
    final List<SearchRecord> searches = new ArrayList<>();
    final List<Map<String, Object>> visitorMessages = new ArrayList<>(); // sent to WeChat visitors: openId, content, time
    private final Map<String, StoredFile> mFiles = new HashMap<>();     // by path

    State(String baseUrl, Data data) {
        this.baseUrl = baseUrl;
        this.data = data;
        // The public pool: customers handed out by the server, owned by nobody until grabbed.
        for (RobCustomer pooled : data.robCustomers) {
            Customer customer = new Customer();
            customer.custid = pooled.id;
            customer.clientNumber = pooled.clientNumber;
            customer.dataSource = pooled.dataSource;
            customer.createTime = pooled.createTime;
            Project project = projectByName(pooled.intentProjects);
            if (project != null) customer.projectCodes.add(project.projectCode);
            customers.put(customer.custid, customer);
        }
    }

    // ------------------------------------------------------------------ ids, time, urls

    String nextId() {
        return String.valueOf(++mNextId);
    }

    static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    static Date parseTime(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String[] formats = {TIME_FORMAT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String format : formats) {
            try {
                return new SimpleDateFormat(format).parse(text.trim());
            } catch (java.text.ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Relative paths of the data file ("img/1001-cover.png") and of stored files become URLs of
     * this server; absolute URLs stay as they are.
     */
    String url(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    String pageUrl(String kind, String id) {
        return baseUrl + "h5/" + kind + "/" + id;
    }

    // ------------------------------------------------------------------ sessions and SMS

    String newSession(Agent agent) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, agent.id);
        return token;
    }

    Agent agentByToken(String token) {
        if (token == null) return null;
        String id = sessions.get(token);
        return id == null ? null : agents.get(id);
    }

    Agent agentByPhone(String phone) {
        for (Agent agent : agents.values()) {
            if (agent.operId.equals(phone)) return agent;
        }
        return null;
    }

    /**
     * "Sends" a 6-digit code: it is written to the log and kept for lastSmsCode.
     */
    String sendSmsCode(String phone, String action) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        smsCodes.put(phone, code);
        smsActions.put(phone, action);
        ApiServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * The account registered with this phone: "operName", "storeCode" and "password" as the server
     * keeps them; null when the phone is not registered.
     */
    public synchronized Map<String, String> accountOf(String phone) {
        Agent agent = agentByPhone(phone);
        if (agent == null) return null;
        Map<String, String> account = new LinkedHashMap<>();
        account.put("operName", agent.operName);
        account.put("storeCode", agent.storeCode);
        account.put("password", agent.password);
        return account;
    }

    // ------------------------------------------------------------------ listings, house lists and shares, as they stand

    /**
     * The listings of the agent with this phone, newest first: the fields the app posted, each as
     * text (lists and objects as JSON), with the listing's "id" and current "status".
     */
    public synchronized List<Map<String, String>> listingsOf(String phone) {
        List<Map<String, String>> result = new ArrayList<>();
        Agent agent = agentByPhone(phone);
        for (House house : agent == null ? new ArrayList<House>() : housesOf(agent)) {
            Map<String, String> listing = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : house.fields.entrySet()) {
                JsonElement value = field.getValue();
                listing.put(field.getKey(), value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            listing.put("id", house.id);
            listing.put("status", house.status);
            result.add(listing);
        }
        return result;
    }

    /**
     * The house lists (精选房源) of the agent with this phone: title to listing ids.
     */
    public synchronized Map<String, List<String>> houseListsOf(String phone) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        Agent agent = agentByPhone(phone);
        for (HouseList list : houseLists.values()) {
            if (agent != null && agent.id.equals(list.ownerId)) result.put(list.title, new ArrayList<>(list.houseIds));
        }
        return result;
    }

    /**
     * The shares recorded for the agent with this phone, oldest first, as "actionType:refId".
     */
    public synchronized List<String> sharesOf(String phone) {
        List<String> result = new ArrayList<>();
        Agent agent = agentByPhone(phone);
        for (Activation activation : activations) {
            if (agent != null && agent.id.equals(activation.agentId)) result.add(activation.actionType + ":" + activation.refId);
        }
        return result;
    }

    /**
     * The profile of the agent with this phone as the server keeps it: "operName", "age", "exp",
     * "intro", "serveRegion" and "faceImage"; null when the phone is not registered.
     */
    public synchronized Map<String, String> profileOf(String phone) {
        Agent agent = agentByPhone(phone);
        if (agent == null) return null;
        Map<String, String> profile = new LinkedHashMap<>();
        profile.put("operName", agent.operName);
        profile.put("age", String.valueOf(agent.age));
        profile.put("exp", agent.exp);
        profile.put("intro", agent.intro);
        profile.put("serveRegion", agent.serveRegion);
        profile.put("faceImage", agent.faceImage);
        return profile;
    }

    /**
     * The quick replies of the agent with this phone, in their order.
     */
    public synchronized List<String> phrasesOf(String phone) {
        List<String> result = new ArrayList<>();
        Agent agent = agentByPhone(phone);
        for (Phrase phrase : agent == null ? new ArrayList<Phrase>() : agent.phrases) {
            result.add(phrase.replyContent);
        }
        return result;
    }

    /**
     * The WeChat visitors (open ids) whose talks the agent with this phone has read.
     */
    public synchronized List<String> readVisitorsOf(String phone) {
        Agent agent = agentByPhone(phone);
        return agent == null ? new ArrayList<String>() : new ArrayList<>(agent.readVisitors);
    }

    /**
     * The texts sent to the WeChat visitor with this open id, oldest first.
     */
    public synchronized List<String> messagesToVisitor(String openId) {
        List<String> result = new ArrayList<>();
        for (Map<String, Object> message : visitorMessages) {
            if (openId.equals(message.get("openId"))) result.add((String) message.get("content"));
        }
        return result;
    }

    /**
     * The calls recorded by the agent with this phone: call item id to the result given.
     */
    public synchronized Map<String, String> callResultsOf(String phone) {
        Agent agent = agentByPhone(phone);
        return agent == null ? new HashMap<String, String>() : new HashMap<>(agent.callResults);
    }

    /**
     * The reports of the agent with this phone, newest first: "id", "projectId", "clientName", "clientNumber",
     * "sex", "state", "remark", and "visitTickets" (joined by ",") and "visitRemark" of the last upload, as the server keeps them.
     */
    public synchronized List<Map<String, String>> reportRecordsOf(String phone) {
        List<Map<String, String>> result = new ArrayList<>();
        Agent agent = agentByPhone(phone);
        for (Report report : agent == null ? new ArrayList<Report>() : reportsOf(agent)) {
            Map<String, String> record = new LinkedHashMap<>();
            record.put("id", report.id);
            record.put("projectId", report.projectId);
            record.put("clientName", report.clientName);
            record.put("clientNumber", report.clientNumber);
            record.put("sex", report.sex);
            record.put("state", report.state);
            record.put("remark", report.remark);
            ReportTrace visit = null;
            for (ReportTrace trace : report.traces) {
                if (visit == null && !trace.visitTickets.isEmpty()) visit = trace;
            }
            record.put("visitTickets", visit == null ? "" : String.join(",", visit.visitTickets));
            record.put("visitRemark", visit == null ? "" : visit.remark);
            result.add(record);
        }
        return result;
    }

    /**
     * The shop groups of the agent with this phone, in the order the group list shows them: each group's
     * name to the borough ids of its houses, in their order.
     */
    public synchronized Map<String, List<String>> groupHousesOf(String phone) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        Agent agent = agentByPhone(phone);
        List<ShopGroup> groups = agent == null ? new ArrayList<ShopGroup>() : shopGroupsOf(agent);
        groups.sort((a, b) -> Boolean.compare(b.isDefault, a.isDefault));
        for (ShopGroup group : groups) {
            List<String> boroughIds = new ArrayList<>();
            for (GroupItem item : group.items) boroughIds.add(item.boroughId);
            result.put(group.name, boroughIds);
        }
        return result;
    }

    // ------------------------------------------------------------------ what the developer side does

    /**
     * The developer confirms a report ("1" 待确认 -> "2" 已报备).
     */
    public synchronized void confirmReport(String reportId) {
        Report report = reports.get(reportId);
        if (report == null) throw new IllegalArgumentException("no report " + reportId);
        report.state = "2";
        report.traces.add(0, new ReportTrace("2", "报备确认", "开发商已确认报备", "", "开发商"));
    }

    /**
     * The developer records the deal of a report: it becomes "4" 已成交 with this deal info.
     */
    public synchronized void recordDeal(String reportId, Deal deal) {
        Report report = reports.get(reportId);
        if (report == null) throw new IllegalArgumentException("no report " + reportId);
        deal.visitInfoId = reportId;
        if (deal.signTime == null) deal.signTime = now();
        report.deal = deal;
        report.state = "4";
        report.traces.add(0, new ReportTrace("4", "成交", "客户已成交", deal.remark, "开发商"));
    }

    /**
     * The platform hands a new lead to the public pool (where agents grab it); answers its custid.
     */
    public synchronized String poolCustomer(String clientNumber, String projectName, String dataSource) {
        Customer customer = new Customer();
        customer.custid = nextId();
        customer.clientNumber = clientNumber;
        customer.dataSource = dataSource;
        customer.createTime = now();
        Project project = projectByName(projectName);
        if (project != null) customer.projectCodes.add(project.projectCode);
        customers.put(customer.custid, customer);
        return customer.custid;
    }

    /**
     * The phone of the agent who owns the customer, or null while it is in the pool.
     */
    public synchronized String ownerPhoneOf(String custid) {
        Customer customer = customers.get(custid);
        Agent owner = customer == null || customer.ownerId == null ? null : agents.get(customer.ownerId);
        return owner == null ? null : owner.operId;
    }

    // ------------------------------------------------------------------ files

    void storeFile(String path, String contentType, byte[] bytes) {
        StoredFile file = new StoredFile();
        file.contentType = contentType == null || contentType.isEmpty() ? "application/octet-stream" : contentType;
        file.bytes = bytes;
        mFiles.put(path, file);
    }

    /**
     * Stores an upload under files/ and answers its URL.
     */
    String storeUpload(String fileName, String contentType, byte[] bytes) {
        String safeName = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "files/" + nextId() + "/" + safeName;
        storeFile(path, contentType, bytes);
        return url(path);
    }

    String storePlaceholderImage(String name) {
        return storeUpload(name + ".png", "image/png", PLACEHOLDER_PNG);
    }

    /**
     * A stored file, or the placeholder for the data file's "img/..." and "download/..." paths, or null.
     */
    StoredFile file(String path) {
        StoredFile file = mFiles.get(path);
        if (file == null && (path.startsWith("img/") || path.startsWith("download/"))) {
            file = new StoredFile();
            file.contentType = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".mp3") ? "audio/mpeg" : "image/png";
            file.bytes = PLACEHOLDER_PNG;
        }
        return file;
    }

    // ------------------------------------------------------------------ look-ups in the data file

    Store store(String storeCode) {
        for (Store store : data.stores) {
            if (store.storeCode.equalsIgnoreCase(storeCode == null ? "" : storeCode.trim())) return store;
        }
        return null;
    }

    City city(String cityId) {
        for (City city : data.cities) {
            if (city.cityId.equals(cityId)) return city;
        }
        return null;
    }

    /**
     * "深圳" and "深圳市" both find 深圳.
     */
    City cityByName(String name) {
        if (name == null || name.trim().isEmpty()) return null;
        String bare = name.trim().replaceAll("市$", "");
        for (City city : data.cities) {
            if (city.cityName.equals(bare)) return city;
        }
        return null;
    }

    City agentCity(Agent agent) {
        Store store = store(agent.storeCode);
        City city = store == null ? null : city(store.cityId);
        return city != null ? city : data.cities.get(0);
    }

    /**
     * The city a request names by id or name, else the agent's own.
     */
    City requestCity(String cityIdOrName, Agent agent) {
        City city = city(cityIdOrName);
        if (city == null) city = cityByName(cityIdOrName);
        if (city == null && agent != null) city = agentCity(agent);
        return city;
    }

    District district(City city, String districtIdOrName) {
        if (city == null) return null;
        for (District district : city.districts) {
            if (district.districtId.equals(districtIdOrName) || district.districtName.equals(districtIdOrName)) return district;
        }
        return null;
    }

    Project project(String id) {
        for (Project project : data.projects) {
            if (project.id.equals(id)) return project;
        }
        return null;
    }

    Project projectByCode(String code) {
        for (Project project : data.projects) {
            if (project.projectCode.equals(code) || project.id.equals(code)) return project;
        }
        return null;
    }

    Project projectByName(String name) {
        for (Project project : data.projects) {
            if (project.name.equals(name)) return project;
        }
        return null;
    }

    Estate estate(String id) {
        for (Estate estate : data.estates) {
            if (estate.id.equals(id)) return estate;
        }
        return null;
    }

    Article article(String id) {
        for (Article article : data.articles) {
            if (String.valueOf(article.id).equals(id)) return article;
        }
        return null;
    }

    /**
     * The label of any kind (area, level, need, sex, status) with this code.
     */
    Label label(String tagCode) {
        for (List<Label> labels : data.keyLabels.all()) {
            for (Label label : labels) {
                if (label.tagCode.equals(tagCode)) return label;
            }
        }
        return null;
    }

    String labelName(String tagCode) {
        Label label = label(tagCode);
        return label == null ? "" : label.tagName;
    }

    /**
     * The codes of the list that belong to the given kind, e.g. the customer's area codes.
     */
    static List<String> codesOf(List<String> codes, List<Label> kind) {
        List<String> result = new ArrayList<>();
        for (Label label : kind) {
            if (codes.contains(label.tagCode)) result.add(label.tagCode);
        }
        return result;
    }

    /**
     * The customers of the agent with this phone, oldest first: "custid", "clientName", "clientNumber",
     * "remark", "levelCode", "clientStatus", "isStar", "followPlanTime", "labelCodes" and "projectCodes"
     * (joined by ","), "follows" (each "followType:followContent", oldest first, joined by "|") and
     * "reportings" (each "projectinfoId:reportingType", in order, joined by ",") as the server keeps them.
     */
    public synchronized List<Map<String, String>> customerRecordsOf(String phone) {
        List<Map<String, String>> result = new ArrayList<>();
        Agent agent = agentByPhone(phone);
        for (Customer customer : agent == null ? new ArrayList<Customer>() : customersOf(agent)) {
            Map<String, String> record = new LinkedHashMap<>();
            record.put("custid", customer.custid);
            record.put("clientName", customer.clientName);
            record.put("clientNumber", customer.clientNumber);
            record.put("remark", customer.remark);
            record.put("levelCode", customer.levelCode);
            record.put("clientStatus", customer.clientStatus);
            record.put("isStar", customer.isStar);
            record.put("followPlanTime", customer.followPlanTime);
            record.put("labelCodes", String.join(",", customer.labelCodes));
            record.put("projectCodes", String.join(",", customer.projectCodes));
            List<String> followTexts = new ArrayList<>();
            for (Follow follow : follows) {
                if (follow.custid.equals(customer.custid)) followTexts.add(follow.followType + ":" + follow.followContent);
            }
            record.put("follows", String.join("|", followTexts));
            List<String> reportingTexts = new ArrayList<>();
            for (Reporting reporting : reportings) {
                if (reporting.custid.equals(customer.custid)) reportingTexts.add(reporting.projectinfoId + ":" + reporting.reportingType);
            }
            record.put("reportings", String.join(",", reportingTexts));
            result.add(record);
        }
        return result;
    }

    // ------------------------------------------------------------------ per-agent views of the state

    List<Customer> customersOf(Agent agent) {
        List<Customer> result = new ArrayList<>();
        for (Customer customer : customers.values()) {
            if (agent.id.equals(customer.ownerId)) result.add(customer);
        }
        return result;
    }

    Customer customerOf(Agent agent, String custid) {
        Customer customer = customers.get(custid);
        if (customer == null || !agent.id.equals(customer.ownerId)) {
            throw new ApiServer.ApiError(ApiServer.ApiError.NOT_FOUND, "客户不存在");
        }
        return customer;
    }

    List<Report> reportsOf(Agent agent) {
        List<Report> result = new ArrayList<>();
        for (Report report : reports.values()) {
            if (agent.id.equals(report.ownerId)) result.add(0, report);
        }
        return result;
    }

    Report reportOf(Agent agent, String id) {
        Report report = reports.get(id);
        if (report == null || !agent.id.equals(report.ownerId)) {
            throw new ApiServer.ApiError(ApiServer.ApiError.NOT_FOUND, "报备不存在");
        }
        return report;
    }

    List<House> housesOf(Agent agent) {
        List<House> result = new ArrayList<>();
        for (House house : houses.values()) {
            if (agent.id.equals(house.ownerId)) result.add(0, house);
        }
        return result;
    }

    House houseOf(Agent agent, String id) {
        House house = houses.get(id);
        if (house == null || !agent.id.equals(house.ownerId)) {
            throw new ApiServer.ApiError(ApiServer.ApiError.NOT_FOUND, "房源不存在");
        }
        return house;
    }

    List<ShopGroup> shopGroupsOf(Agent agent) {
        List<ShopGroup> result = new ArrayList<>();
        for (ShopGroup group : shopGroups.values()) {
            if (agent.id.equals(group.ownerId)) result.add(group);
        }
        return result;
    }

    ShopGroup shopGroupOf(Agent agent, String id) {
        ShopGroup group = shopGroups.get(id);
        if (group == null || !agent.id.equals(group.ownerId)) {
            throw new ApiServer.ApiError(ApiServer.ApiError.NOT_FOUND, "商圈不存在");
        }
        return group;
    }

    List<Follow> followsOf(Customer customer) {
        List<Follow> result = new ArrayList<>();
        for (Follow follow : follows) {
            if (follow.custid.equals(customer.custid)) result.add(0, follow);
        }
        return result;
    }

    int followsCount(Agent agent) {
        int count = 0;
        for (Follow follow : follows) {
            if (agent.id.equals(follow.operId)) count++;
        }
        return count;
    }

    /**
     * The projects the agent works on ("驻守"): the new-house projects of the agent's city.
     */
    List<Project> stationedProjects(Agent agent) {
        List<Project> result = new ArrayList<>();
        String cityId = agentCity(agent).cityId;
        for (Project project : data.projects) {
            if (project.cityId.equals(cityId)) result.add(project);
        }
        return result;
    }

    /**
     * {all numbers of the call tasks, those the agent has not called yet}.
     */
    int[] callCounts(Agent agent) {
        int[] counts = new int[2];
        for (CallTask task : data.callTasks) {
            for (CallItem item : task.calls) {
                counts[0]++;
                if (!agent.callResults.containsKey(item.id)) counts[1]++;
            }
        }
        return counts;
    }

    void addStep(Agent agent, Customer customer, String title, String type, String content) {
        Step step = new Step();
        step.locusId = nextId();
        step.custid = customer.custid;
        step.operId = agent.id;
        step.operName = agent.operName;
        step.clientName = customer.clientName;
        step.locusTitle = title;
        step.locusType = type;
        step.locusContent = content;
        step.locusTime = now();
        steps.add(step);
    }

    // ------------------------------------------------------------------ entities

    public static class Agent {
        String id;
        String operId;          // the phone, which is the login name
        String password;
        String operName;
        String storeCode;
        String faceImage = "";
        int age;
        String exp = "";
        String intro = "";
        String serveRegion = "";
        String wxQrcodeUrl = "";
        String accid;           // IM account
        String imToken;
        String createTime;
        final List<Phrase> phrases = new ArrayList<>();
        final List<String> readVisitors = new ArrayList<>();    // openIds of WeChat talks read
        final List<String> houseListTitles = new ArrayList<>();
        final Map<String, String> callResults = new HashMap<>();   // call item id -> archiveResult
        final Map<String, String> callTimes = new HashMap<>();     // call item id -> time of the call
    }

    public static class Customer {
        String custid;
        String ownerId;         // null while in the public pool
        String clientName = "";
        String clientNumber = "";
        String clientAllNumber = "";
        String remark = "";
        String levelCode = "";
        String clientStatus = "BULB01003001";     // 偏好尚未了解, the status of a customer not followed yet
        String dataSource = "";
        String isStar = "0";
        String followPlanTime = "";
        String createTime;
        String lastFollowTime;
        final List<String> labelCodes = new ArrayList<>();
        final List<String> projectCodes = new ArrayList<>();
    }

    static class Follow {
        String followId, custid, operId, operName, followType, followStatus, followContent, followTitle,
                followOperate, followRoute, followProduct, followTime, clientName;
    }

    static class Step {
        String locusId, custid, operId, operName, locusTitle, locusType, locusContent, locusOperate, locusRoute,
                locusProduct, locusTime, clientName;
        String voicesFile, calltimes;   // a call recording and its length in seconds, for call steps
    }

    /** A customer's progress with one project (报备 1, 到访 2, 认筹 3, 成交 4). */
    static class Reporting {
        String reportingId, custid, projectinfoId, operId, operName, reportingType, reportingStatus, reportingContent,
                createTime, reportingTime;
    }

    /** A report to a developer (estimate-visit): states 1 待确认 2 已报备 3 已带看 4 已成交 5 已过期 6 已作废. */
    public static class Report {
        String id;
        String ownerId;
        String projectId;
        String clientName;
        String clientNumber;
        String sex;
        String estimateVisitTime;
        String remark;
        String state = "1";
        String createTime;
        String visitTime;
        Deal deal;
        final List<ReportTrace> traces = new ArrayList<>();   // newest first
    }

    static class ReportTrace {
        String state, action, actionDetail, remark, operatorName, createTime;
        List<String> visitTickets = new ArrayList<>();

        ReportTrace(String state, String action, String actionDetail, String remark, String operatorName) {
            this.state = state;
            this.action = action;
            this.actionDetail = actionDetail;
            this.remark = remark;
            this.operatorName = operatorName;
            this.createTime = now();
        }
    }

    /** Deal info of a report, as ReportDealInfo reads it. */
    public static class Deal {
        public String visitInfoId, signClientName, sex, signClientNumber, signTime, idCard, remark, buildingNo,
                buildingType, buildingArea, roomNo, unit, roomArea, priceTotal;
    }

    /** A second-hand listing: the fields the app posted (SecondHandHouseDetail), kept as they came. */
    static class House {
        String id;
        String ownerId;
        String status;          // 1 已上架 2 已下架 3 草稿
        String createTime;
        String updateTime;
        JsonObject fields = new JsonObject();
    }

    static class ShopGroup {
        String id;
        String ownerId;
        String name;
        boolean isDefault;
        final List<GroupItem> items = new ArrayList<>();
    }

    /** A house in a shop group: boroughType 0 a listing of the agent's, 1 a new-house project. */
    static class GroupItem {
        String id, boroughId, boroughType;
    }

    static class Phrase {
        String replyId, replyContent;
    }

    static class HouseList {
        String id, ownerId, title;
        List<String> houseIds = new ArrayList<>();
    }

    static class Activation {
        String agentId, actionType, refId, time;
    }

    static class SearchRecord {
        String keyword, time;
    }

    static class StoredFile {
        String contentType;
        byte[] bytes;
    }

    // ------------------------------------------------------------------ the data file

    /**
     * stubs/apiserver/data.json, read from the working directory.
     */
    static class Data {
        List<Store> stores = new ArrayList<>();
        List<City> cities = new ArrayList<>();
        List<Project> projects = new ArrayList<>();
        List<Estate> estates = new ArrayList<>();
        List<NewsTab> newsTabs = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<Poster> posters = new ArrayList<>();
        List<Dynamic> dynamics = new ArrayList<>();
        List<CallTask> callTasks = new ArrayList<>();
        List<RobCustomer> robCustomers = new ArrayList<>();
        List<WxVisitor> wxVisitors = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        Version version;
        KeyLabels keyLabels = new KeyLabels();
        List<HotWord> hotWords = new ArrayList<>();
        JsonObject houseDicts = new JsonObject();
        List<String> houseTags = new ArrayList<>();
        List<String> phrases = new ArrayList<>();

        static Data load(String file) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
                return ApiServer.GSON.fromJson(reader, Data.class);
            } catch (IOException e) {
                throw new IllegalStateException("apiserver needs " + file + " (run from the project root)", e);
            }
        }
    }

    static class Store {
        String storeCode, storeName, orgCode, orgName, cityId;
    }

    static class City {
        String cityId, cityName, cityLetter, province, lng, lat;
        List<District> districts = new ArrayList<>();
    }

    static class District {
        String districtId, districtName;
        List<String> streets = new ArrayList<>();
    }

    /** A new-house project. */
    static class Project {
        String id, projectCode, name, cityId, districtId, street, type, status, avgPrice, areaMin, areaMax, rooms, address;
        List<String> features = new ArrayList<>();
        String developer, propertyCompany, propertyFee, greenRate, plotRatio, parking, decoration, saleOffice, sellTime,
                content, lng, lat;
        String commissionType, commissionValue, commissionNum, reportingTel, beforeTime, beforeTimeType, effectiveTime,
                effectiveTimeType, reportingRule, visitRule, commissionRule, thumb;
        int hasVideo;
        List<Picture> pictures = new ArrayList<>();
        List<Apartment> apartments = new ArrayList<>();
        List<Manager> channelManagers = new ArrayList<>();
        List<Material> materials = new ArrayList<>();
    }

    static class Picture {
        String name, type;
        List<String> urls = new ArrayList<>();
    }

    static class Apartment {
        String id, desc, area, price, status, pic;
    }

    static class Manager {
        String id, name, tel;
    }

    static class Material {
        String name, type, url;
    }

    /** A second-hand estate (小区). */
    static class Estate {
        String id, title, cityName, area, street, address, type, avgPrice, year, floors, volume, costs, green, developer, lng, lat;
    }

    static class NewsTab {
        int id;
        String name;
        int sort;
    }

    static class Article {
        int id;
        int tabId;
        String cityId, title, digest, thumb, tags, editTime, isTop, isSpecialty, content;
        int shareNum;
    }

    static class Poster {
        int id;
        String name, type, orgCode, cityId, url, thumb, bottomText, qrcodeType, qrcodeRefId, qrcodeRefName, x, y,
                qrcodeSize, createTime;
        int shareNum, browseNum;
    }

    static class Dynamic {
        String id, projectId, type, title, content, author, createTime;
        List<String> photos = new ArrayList<>();
    }

    static class CallTask {
        String id, missionName;
        List<CallItem> calls = new ArrayList<>();
    }

    /** One number of a call task (each agent's results are in Agent.callResults). */
    static class CallItem {
        String id, tel, name, local;
        String recording, calltimes;    // the call centre's recording of the call and its length in seconds
    }

    static class RobCustomer {
        String id, clientNumber, intentProjects, dataSource, createTime;
    }

    static class WxVisitor {
        String openId, nickName, headImg, intention, firstTime;
        List<WxTrace> traces = new ArrayList<>();
    }

    static class WxTrace {
        String action, actionWay, actionContent, time, browseTime;
        int accessTimes;
    }

    static class Banner {
        String imgUrl, cityId;
    }

    static class Version {
        String version, versionCode, versionType, forceUpdate, versionInfo, versionUrl, type, createTime;
    }

    static class KeyLabels {
        List<Label> areas = new ArrayList<>();
        List<Label> levels = new ArrayList<>();
        List<Label> needTypes = new ArrayList<>();
        List<Label> sexs = new ArrayList<>();
        List<Label> statuses = new ArrayList<>();

        List<List<Label>> all() {
            List<List<Label>> all = new ArrayList<>();
            all.add(areas);
            all.add(levels);
            all.add(needTypes);
            all.add(sexs);
            all.add(statuses);
            return all;
        }
    }

    static class Label {
        String tagCode, tagName;
    }

    static class HotWord {
        String keyword, searchNum;
    }
}
