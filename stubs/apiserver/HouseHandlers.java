/*
 * Stand-in for the app's own server: new-house projects (list, search, pictures), the agent's
 * second-hand listings (save, list, filter, detail, status, key/price, media, share), estates
 * (search, nearby, create), areas and house dictionaries.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;
import apiserver.State.City;
import apiserver.State.District;
import apiserver.State.Estate;
import apiserver.State.House;
import apiserver.State.Project;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static apiserver.ApiServer.contains;
import static apiserver.ApiServer.isEmpty;
import static apiserver.ApiServer.map;
import static apiserver.ApiServer.page;

class HouseHandlers {

    private static final String HOUSE = "app/api/private/1.0/user-house/";
    private static final String PROJECTS = "app/api/private/1.3.1/homePage/";
    private static final int PAGE_SIZE = 10;
    /** HouseSearchRequest list filters whose values must equal the listing's field of that name. */
    private static final String[] CHOICE_FILTERS = {"bedroomNum", "infoType", "floorCurr", "infoOrientation", "infoFix", "infoEdu",
            "houseCert", "onlyStatus", "loanStatus", "infoHouse", "infoTime", "infoCar"};

    private final State state;

    HouseHandlers(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        // A guest browses the projects of the city picked at first run (the app sends its cityId).
        server.guestRoute(PROJECTS + "boroughList", this::projects);
        server.guestRoute(PROJECTS + "searchBoroughList", this::searchProjects);
        server.route(PROJECTS + "boroughPicUrlList", this::projectPictures);
        server.route(HOUSE + "list", this::houses);
        server.route(HOUSE + "save-update", this::saveHouse);
        server.route(HOUSE + "update-status", this::updateStatus);
        server.route(HOUSE + "update-keyorprice", this::updateKeyOrPrice);
        server.route(HOUSE + "media-list/{houseId}/{type}", this::media);
        server.route(HOUSE + "share/{id}", this::share);
        server.route(HOUSE + "{id}", this::houseDetail);
        server.route(HOUSE + "save", this::createEstate);
        server.route(HOUSE + "area", this::searchEstates);
        server.route(HOUSE + "nearareas", this::nearEstates);
        server.route(HOUSE + "area/list", this::cityAreas);
        server.route(HOUSE + "cities", this::provinces);
        server.route(HOUSE + "district/list", this::districts);
        server.route(HOUSE + "housedicts", this::dictionaries);
        server.route(HOUSE + "tags", call -> new ArrayList<>(state.data.houseTags));
        server.route("app/api/private/1.4/house-single/save", this::saveHouseList);
        server.route("app/api/private/1.4/house-single/useExpress", call -> new ArrayList<>(call.agent.houseListTitles));
    }

    // ------------------------------------------------------------------ new-house projects

    /**
     * A project as the list items read it (HouseListItem, HouseSearchItem and, with a few more
     * fields, CustomerMatchPropertyListItem).
     */
    static Map<String, Object> projectItem(State state, Project project) {
        City city = state.city(project.cityId);
        District district = state.district(city, project.districtId);
        String[] rooms = project.rooms.split(",");
        String newsTitle = "";
        String newest = "";
        for (State.Dynamic dynamic : state.data.dynamics) {
            if (dynamic.projectId.equals(project.id) && dynamic.createTime.compareTo(newest) > 0) {
                newest = dynamic.createTime;
                newsTitle = dynamic.title;
            }
        }
        return map("id", project.id, "boroughName", project.name,
                "cityArea", district == null ? "" : district.districtName, "cityArea2", project.street,
                "areaInterval", project.areaMin, "areaMax", project.areaMax, "boroughThumb", state.url(project.thumb),
                "boroughType", project.type, "boroughFeature", new ArrayList<>(project.features),
                "boroughAvgprice", project.avgPrice, "boroughProperties", project.status,
                "detailUrl", state.pageUrl("borough", project.id), "shareUrl", state.pageUrl("borough", project.id),
                "areaName", district == null ? "" : district.districtName, "boroughAddress", project.address,
                "minRoonSize", rooms[0], "maxRoomSize", rooms[rooms.length - 1], "rooms", project.rooms, "newsTitle", newsTitle);
    }

    private List<Project> projectsOfCity(String cityId, Call call) {
        City city = state.requestCity(cityId, call.agent);
        List<Project> result = new ArrayList<>();
        for (Project project : state.data.projects) {
            if (city == null || project.cityId.equals(city.cityId)) result.add(project);
        }
        return result;
    }

    private Object projectPage(List<Project> projects, Call call, int defaultPageSize) {
        String agentCityId = call.agent == null ? null : state.agentCity(call.agent).cityId;
        int pageSize = call.pageSize(defaultPageSize);
        List<Object> items = new ArrayList<>();
        for (Project project : page(projects, call.pageNo(), pageSize)) {
            Map<String, Object> item = projectItem(state, project);
            item.put("own", project.cityId.equals(agentCityId) ? "1" : "0");
            items.add(item);
        }
        return map("pageNo", String.valueOf(call.pageNo()), "pageSize", String.valueOf(pageSize), "count", projects.size(), "list", items);
    }

    private Object projects(Call call) {
        return projectPage(projectsOfCity(call.str("cityId"), call), call, PAGE_SIZE);
    }

    private Object searchProjects(Call call) {
        String key = call.str("searchKey");
        List<Project> matching = new ArrayList<>();
        for (Project project : projectsOfCity(call.str("cityId"), call)) {
            District district = state.district(state.city(project.cityId), project.districtId);
            if (contains(project.name, key) || contains(project.address, key) || (district != null && contains(district.districtName, key))) {
                matching.add(project);
            }
        }
        return projectPage(matching, call, 15);
    }

    private Project existingProject(String id) {
        Project project = state.project(id);
        if (project == null) throw new ApiError(ApiError.NOT_FOUND, "楼盘不存在");
        return project;
    }

    private Object projectPictures(Call call) {
        Project project = existingProject(call.required("id", "缺少楼盘编号"));
        List<String> urls = new ArrayList<>();
        urls.add(state.url(project.thumb));
        for (State.Picture picture : project.pictures) {
            for (String url : picture.urls) urls.add(state.url(url));
        }
        return map("picurls", urls);
    }

    // ------------------------------------------------------------------ listings

    private static String field(House house, String name) {
        JsonElement element = house.fields.get(name);
        return element == null || element.isJsonNull() ? "" : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private int activationsOf(String refId) {
        int count = 0;
        for (State.Activation activation : state.activations) {
            if (refId.equals(activation.refId)) count++;
        }
        return count;
    }

    /**
     * The listing as SimpleSecondHouseBean reads it, with the list extras of HouseSourceBean.
     */
    private JsonObject listing(House house) {
        JsonObject item = house.fields.deepCopy();
        item.remove("ownerList");
        item.addProperty("id", house.id);
        item.addProperty("status", house.status);
        item.addProperty("url", cover(house));
        item.addProperty("shareUrl", state.pageUrl("house", house.id));
        item.addProperty("shareActivation", String.valueOf(activationsOf(house.id)));
        Estate estate = state.estate(field(house, "housingId"));
        if (estate != null) {
            if (isEmpty(field(house, "estateName"))) item.addProperty("estateName", estate.title);
            if (isEmpty(field(house, "areaName"))) item.addProperty("areaName", estate.area);
            if (isEmpty(field(house, "address"))) item.addProperty("address", estate.address);
            item.addProperty("streetName", estate.street);
        }
        // The list rows read the prices under these names; the app posts them under the detail's.
        // The total is the last one saved or changed (houseTotalPrice, 万); the unit price (元/㎡) is
        // worked out of it and the area. Without either, the listing keeps what it was given.
        String total = field(house, "houseTotalPrice");
        if (!isEmpty(total) && !"0".equals(total)) item.addProperty("totalPrice", total);
        long unitPrice = unitPrice(total, field(house, "houseArea"));
        if (unitPrice > 0) {
            item.addProperty("price", unitPrice);
            item.addProperty("housePrice", unitPrice);
        } else if (isEmpty(field(house, "price")) || "0".equals(field(house, "price"))) item.add("price", house.fields.get("housePrice"));
        item.addProperty("floor", isEmpty(field(house, "floorCount")) ? field(house, "floorCurr") : field(house, "floorCurr") + "/" + field(house, "floorCount"));
        item.addProperty("releaseTime", house.createTime);
        JsonElement owners = house.fields.get("ownerList");
        item.addProperty("hasOwner", owners != null && owners.isJsonArray() && owners.getAsJsonArray().size() > 0);
        boolean hasVideo = false;
        for (JsonElement media : mediaOf(house)) {
            JsonElement type = media.getAsJsonObject().get("mediaType");
            if (type != null && type.getAsInt() == 2) hasVideo = true;
        }
        item.addProperty("hasVideo", hasVideo);
        return item;
    }

    /** The total (万) over the area (㎡) in whole 元/㎡; 0 when either is missing. */
    private static long unitPrice(String total, String area) {
        try {
            double totalPrice = Double.parseDouble(total);
            double houseArea = Double.parseDouble(area);
            return totalPrice > 0 && houseArea > 0 ? Math.round(totalPrice * 10000 / houseArea) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The cover: the photo shown first (lowest mediaOrder), or "" without photos. */
    private static String cover(House house) {
        String url = "";
        int order = Integer.MAX_VALUE;
        for (JsonElement element : mediaOf(house)) {
            JsonObject media = element.getAsJsonObject();
            int mediaOrder = media.has("mediaOrder") ? media.get("mediaOrder").getAsInt() : 0;
            if (media.has("mediaType") && media.get("mediaType").getAsInt() == 1 && media.has("url") && mediaOrder < order) {
                url = media.get("url").getAsString();
                order = mediaOrder;
            }
        }
        return url;
    }

    private static JsonArray mediaOf(House house) {
        JsonElement media = house.fields.get("mediaList");
        return media != null && media.isJsonArray() ? media.getAsJsonArray() : new JsonArray();
    }

    /**
     * The agent's listings, filtered by keyword, status (0 all, 1 on sale, 2 off, 3 drafts),
     * bedroomNum, district/streets and HouseSearchRequest's choice and range filters; order 2 by
     * creation (the list screen's "按创建时间"), else by last change; newest first.
     */
    private Object houses(Call call) {
        String keyword = call.str("keyword");
        int status = call.integer("status", 0);
        City city = state.agentCity(call.agent);
        District district = state.district(city, call.str("districtId"));
        List<String> streets = call.list("streetName");
        List<House> matching = new ArrayList<>();
        for (House house : state.housesOf(call.agent)) {
            Estate estate = state.estate(field(house, "housingId"));
            if (!isEmpty(keyword) && !contains(field(house, "title"), keyword) && !contains(field(house, "estateName"), keyword)
                    && !(estate != null && contains(estate.title, keyword))) continue;
            if (status != 0 && !String.valueOf(status).equals(house.status)) continue;
            if (!matchesBedrooms(house, call)) continue;
            if (district != null && !(estate != null && district.districtName.equals(estate.area)) && !district.districtName.equals(field(house, "areaName"))) continue;
            if (!streets.isEmpty() && !(estate != null && streets.contains(estate.street))) continue;
            if (!matchesChoices(house, call) || !inRanges(field(house, "houseArea"), call.list("houseArea"))
                    || !inRanges(field(house, "houseTotalPrice"), call.list("houseTotalPrice"))) continue;
            matching.add(house);
        }
        boolean byCreation = call.integer("order", 0) == 2;
        matching.sort(Comparator.comparing((House house) -> byCreation ? house.createTime : house.updateTime).reversed());
        List<Object> items = new ArrayList<>();
        for (House house : page(matching, call.pageNo(), call.pageSize(PAGE_SIZE))) {
            items.add(listing(house));
        }
        return map("list", items);
    }

    private boolean matchesBedrooms(House house, Call call) {
        List<String> wanted = call.list("bedroomNum");
        if (wanted.isEmpty()) return true;
        String rooms = field(house, "bedroomNum");
        for (String value : wanted) {
            if (value.equals(rooms) || rooms.startsWith(value.replace("室", ""))) return true;
            if ("其他".equals(value) && !rooms.matches("[1-4]室?")) return true;
        }
        return false;
    }

    private boolean matchesChoices(House house, Call call) {
        for (String name : CHOICE_FILTERS) {
            if ("bedroomNum".equals(name)) continue;
            List<String> wanted = call.list(name);
            if (!wanted.isEmpty() && !wanted.contains(field(house, name))) return false;
        }
        List<String> elevator = call.list("infoElevator");
        if (!elevator.isEmpty() && !elevator.contains(field(house, "infoEvevator"))) return false;
        List<String> tags = new ArrayList<>(call.list("otherTag"));
        tags.addAll(call.list("others"));
        for (String tag : tags) {
            if (!field(house, "otherTag").contains(tag) && !field(house, "tags").contains(tag)) return false;
        }
        return true;
    }

    /**
     * Ranges like "50-70", "200以上", "50以下"; a value passes when it is in any of them.
     */
    private static boolean inRanges(String value, List<String> ranges) {
        if (ranges.isEmpty()) return true;
        double number;
        try {
            number = Double.parseDouble(value.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return false;
        }
        Pattern between = Pattern.compile("(\\d+(?:\\.\\d+)?)\\D*-\\D*(\\d+(?:\\.\\d+)?)");
        Pattern bound = Pattern.compile("(\\d+(?:\\.\\d+)?)\\D*(以上|以下)");
        for (String range : ranges) {
            Matcher matcher = between.matcher(range);
            if (matcher.find() && number >= Double.parseDouble(matcher.group(1)) && number <= Double.parseDouble(matcher.group(2))) return true;
            matcher = bound.matcher(range);
            if (matcher.find()) {
                double limit = Double.parseDouble(matcher.group(1));
                if ("以上".equals(matcher.group(2)) ? number >= limit : number <= limit) return true;
            }
        }
        return false;
    }

    /**
     * Saves the posted SecondHandHouseDetail: new without id, else changes the agent's listing.
     * status is the one sent (3 for a draft), 1 when none. Answers the id.
     */
    private Object saveHouse(Call call) {
        String id = call.str("id");
        House house;
        if (isEmpty(id) || "0".equals(id)) {
            house = new House();
            house.id = state.nextId();
            house.ownerId = call.agent.id;
            house.createTime = State.now();
            state.houses.put(house.id, house);
        } else {
            house = state.houseOf(call.agent, id);
        }
        house.fields = call.body.deepCopy();
        house.fields.remove("id");
        house.status = isEmpty(call.str("status")) ? "1" : call.str("status");
        house.updateTime = State.now();
        return Integer.parseInt(house.id);
    }

    /**
     * status 1 on sale, 2 off sale, 3 draft; 4 deletes the listing (and takes it out of the
     * agent's shop groups).
     */
    private Object updateStatus(Call call) {
        House house = state.houseOf(call.agent, call.required("id", "缺少房源编号"));
        String status = call.str("status");
        if (isEmpty(status)) status = call.str("operFlag");
        if ("4".equals(status)) {
            state.houses.remove(house.id);
            for (State.ShopGroup group : state.shopGroupsOf(call.agent)) {
                group.items.removeIf(item -> "0".equals(item.boroughType) && item.boroughId.equals(house.id));
            }
            return "删除成功";
        }
        if (!"1".equals(status) && !"2".equals(status) && !"3".equals(status)) {
            throw new ApiError(ApiError.INVALID_STATE, "房源状态不正确");
        }
        house.status = status;
        house.updateTime = State.now();
        return "1".equals(status) ? "上架成功" : "2".equals(status) ? "下架成功" : "已存为草稿";
    }

    private Object updateKeyOrPrice(Call call) {
        House house = state.houseOf(call.agent, call.required("id", "缺少房源编号"));
        if (call.str("keyRemark") != null) {
            house.fields.addProperty("keyRemark", call.str("keyRemark"));
            house.fields.addProperty("hasKey", !isEmpty(call.str("keyRemark")));
        }
        if (!isEmpty(call.str("houseTotalPrice"))) {
            house.fields.add("houseTotalPrice", new JsonPrimitive(call.integer("houseTotalPrice", 0)));
        }
        house.updateTime = State.now();
        return "修改成功";
    }

    private Object media(Call call) {
        House house = state.houseOf(call.agent, call.path("houseId"));
        String type = call.path("type");
        List<Object> items = new ArrayList<>();
        for (JsonElement media : mediaOf(house)) {
            JsonObject item = media.getAsJsonObject();
            if (item.has("mediaType") && item.get("mediaType").getAsString().equals(type) && item.has("url")) {
                items.add(map("url", item.get("url").getAsString()));
            }
        }
        return items;
    }

    private Object share(Call call) {
        return listing(state.houseOf(call.agent, call.path("id")));
    }

    /**
     * The listing as NewHouseDetail reads it (which also covers SecondHandHouseDetail), with its
     * estate.
     */
    private Object houseDetail(Call call) {
        House house = state.houseOf(call.agent, call.path("id"));
        JsonObject detail = listing(house);
        detail.add("ownerList", house.fields.has("ownerList") ? house.fields.get("ownerList") : new JsonArray());
        JsonArray owners = detail.getAsJsonArray("ownerList");
        detail.addProperty("hasOwner", owners.size() > 0 ? 1 : 0);
        detail.addProperty("firstPublishTime", house.createTime);
        detail.addProperty("firstPublishTimeFormat", house.createTime.substring(0, 10));
        detail.addProperty("lastUpdateTime", house.updateTime);
        detail.addProperty("lastUpdateTimeFormat", house.updateTime.substring(0, 10));
        detail.addProperty("keyRemark", field(house, "keyRemark"));
        Estate estate = state.estate(field(house, "housingId"));
        if (estate != null) {
            detail.addProperty("houseAge", estate.year + "年");
            detail.add("estateInfo", ApiServer.GSON.toJsonTree(map("id", estate.id, "title", estate.title, "city", estate.cityName,
                    "area", estate.area, "boroughType", estate.type, "avgPrice", estate.avgPrice, "boroughAddress", estate.address,
                    "estateYear", estate.year, "boroughFloor", estate.floors, "boroughVolume", estate.volume,
                    "boroughCosts", estate.costs, "boroughGreen", estate.green, "boroughDeveloper", estate.developer,
                    "lng", estate.lng, "lat", estate.lat)));
        }
        return detail;
    }

    /**
     * 精选房源: a titled selection of the agent's listings, with a page to share.
     */
    private Object saveHouseList(Call call) {
        State.HouseList list = isEmpty(call.str("id")) ? null : state.houseLists.get(call.str("id"));
        if (list == null || !call.agent.id.equals(list.ownerId)) {
            list = new State.HouseList();
            list.id = state.nextId();
            list.ownerId = call.agent.id;
            state.houseLists.put(list.id, list);
        }
        List<String> houseIds = call.list("houseArr");
        if (houseIds.isEmpty()) throw new ApiError(ApiError.MISSING_FIELD, "请选择房源");
        for (String houseId : houseIds) {
            state.houseOf(call.agent, houseId);
        }
        list.title = call.required("title", "请输入标题");
        list.houseIds = houseIds;
        call.agent.houseListTitles.remove(list.title);
        call.agent.houseListTitles.add(0, list.title);
        return map("id", list.id, "preViewUrl", state.pageUrl("houselist", list.id), "shareUrl", state.pageUrl("houselist", list.id));
    }

    // ------------------------------------------------------------------ estates and areas

    private static Map<String, Object> estateItem(Estate estate) {
        return map("addr", estate.address, "title", estate.title, "id", estate.id);
    }

    private Object searchEstates(Call call) {
        City city = state.requestCity(call.str("city"), call.agent);
        String keyword = call.str("keyword");
        List<Object> items = new ArrayList<>();
        for (Estate estate : state.data.estates) {
            if (!estate.cityName.equals(city.cityName)) continue;
            if (contains(estate.title, keyword) || contains(estate.address, keyword)) items.add(estateItem(estate));
        }
        return items;
    }

    /**
     * Estates of the city within 5 km of lat/lng, nearest first.
     */
    private Object nearEstates(Call call) {
        City city = state.requestCity(call.str("cityName"), call.agent);
        double lat = Double.parseDouble(call.required("lat", "缺少定位信息"));
        double lng = Double.parseDouble(call.required("lng", "缺少定位信息"));
        List<Estate> near = new ArrayList<>();
        Map<Estate, Double> distances = new LinkedHashMap<>();
        for (Estate estate : state.data.estates) {
            if (!estate.cityName.equals(city.cityName) || isEmpty(estate.lat)) continue;
            double distance = kilometres(lat, lng, Double.parseDouble(estate.lat), Double.parseDouble(estate.lng));
            if (distance <= 5) {
                near.add(estate);
                distances.put(estate, distance);
            }
        }
        near.sort(Comparator.comparing(distances::get));
        List<Object> items = new ArrayList<>();
        for (Estate estate : near) items.add(estateItem(estate));
        return items;
    }

    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * A new estate (when the agent cannot find it): title, city, area (district), street,
     * boroughAddress.
     */
    private Object createEstate(Call call) {
        String title = call.required("title", "请输入小区名称");
        City city = state.requestCity(call.str("city"), call.agent);
        for (Estate estate : state.data.estates) {
            if (estate.cityName.equals(city.cityName) && estate.title.equals(title)) {
                throw new ApiError(ApiError.DUPLICATE, "该小区已存在，请直接选择");
            }
        }
        District district = state.district(city, call.str("area"));
        Estate estate = new Estate();
        estate.id = state.nextId();
        estate.title = title;
        estate.cityName = city.cityName;
        estate.area = district == null ? (call.str("area") == null ? "" : call.str("area")) : district.districtName;
        estate.street = call.str("street") == null ? "" : call.str("street");
        estate.address = call.str("boroughAddress") == null ? "" : call.str("boroughAddress");
        estate.type = "住宅";
        state.data.estates.add(estate);
        return estateItem(estate);
    }

    private Object cityAreas(Call call) {
        City city = state.requestCity(call.str("city"), call.agent);
        List<Object> areas = new ArrayList<>();
        boolean hasStreet = false;
        for (District district : city.districts) {
            areas.add(map("area", district.districtName, "streetList", new ArrayList<>(district.streets)));
            hasStreet |= !district.streets.isEmpty();
        }
        return map("areaList", areas, "hasStreet", hasStreet);
    }

    private Object provinces(Call call) {
        Map<String, List<String>> byProvince = new LinkedHashMap<>();
        for (City city : state.data.cities) {
            if (!byProvince.containsKey(city.province)) byProvince.put(city.province, new ArrayList<>());
            byProvince.get(city.province).add(city.cityName);
        }
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : byProvince.entrySet()) {
            items.add(map("province", entry.getKey(), "city", entry.getValue()));
        }
        return items;
    }

    private Object districts(Call call) {
        List<Object> items = new ArrayList<>();
        for (District district : state.agentCity(call.agent).districts) {
            items.add(map("districtId", district.districtId, "districtName", district.districtName, "streetList", new ArrayList<>(district.streets)));
        }
        return items;
    }

    private Object dictionaries(Call call) {
        JsonObject dictionaries = state.data.houseDicts.deepCopy();
        dictionaries.addProperty("saveTime", System.currentTimeMillis());
        return dictionaries;
    }
}
