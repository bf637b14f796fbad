/*
 * Stand-in for the app's own server: the agent's shop groups (商圈) and the houses in them - the
 * agent's own listings (boroughType 0) and new-house projects (boroughType 1).
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;
import apiserver.State.Agent;
import apiserver.State.GroupItem;
import apiserver.State.ShopGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.contains;
import static apiserver.ApiServer.map;
import static apiserver.ApiServer.page;

class ShopHandlers {

    private static final String SHOP = "app/api/private/1.3.2/";
    private static final int PAGE_SIZE = 10;
    private static final int MAX_ITEMS = 20;

    private final State state;

    ShopHandlers(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.route(SHOP + "myStore/groupList", this::groups);
        server.route(SHOP + "myStore/addGroup", this::addGroup);
        server.route(SHOP + "myStore/delGroup", this::deleteGroup);
        server.route(SHOP + "myStore/editName", this::renameGroup);
        server.route(SHOP + "store-group-detail/list", this::items);
        server.route(SHOP + "store-group-detail/create", this::createItem);
        server.route(SHOP + "store-group-detail/sort", this::sortItems);
        server.route(SHOP + "store-group-detail/delete/{id}", this::deleteItem);
        server.route(SHOP + "store-group-detail/consultant-house/list", this::addableHouses);
        server.route(SHOP + "store-group-detail/wnj-house/list", this::addableProjects);
    }

    /**
     * Adds a house to the agent's group (at most 20, each once).
     */
    static GroupItem addItem(State state, Agent agent, String groupId, String boroughId, String boroughType) {
        ShopGroup group = state.shopGroupOf(agent, groupId);
        if ("1".equals(boroughType)) {
            if (state.project(boroughId) == null) throw new ApiError(ApiError.NOT_FOUND, "楼盘不存在");
        } else {
            state.houseOf(agent, boroughId);
        }
        for (GroupItem item : group.items) {
            if (item.boroughId.equals(boroughId) && item.boroughType.equals(boroughType)) {
                throw new ApiError(ApiError.DUPLICATE, "该楼盘已在" + group.name + "中");
            }
        }
        if (group.items.size() >= MAX_ITEMS) throw new ApiError(ApiError.INVALID_STATE, "每个商圈最多添加" + MAX_ITEMS + "个楼盘");
        GroupItem item = new GroupItem();
        item.id = state.nextId();
        item.boroughId = boroughId;
        item.boroughType = boroughType;
        group.items.add(item);
        return item;
    }

    private String boroughName(GroupItem item) {
        if ("1".equals(item.boroughType)) {
            State.Project project = state.project(item.boroughId);
            return project == null ? "" : project.name;
        }
        return houseName(state.houses.get(item.boroughId));
    }

    private String houseName(State.House house) {
        if (house == null) return "";
        String title = house.fields.has("title") && !house.fields.get("title").isJsonNull() ? house.fields.get("title").getAsString() : "";
        if (!title.isEmpty()) return title;
        State.Estate estate = house.fields.has("housingId") ? state.estate(house.fields.get("housingId").getAsString()) : null;
        return estate == null ? "" : estate.title;
    }

    // ------------------------------------------------------------------ groups

    /**
     * The default group first. Read both as ShopListInfo and as SecondHouseGroup.
     */
    private Object groups(Call call) {
        List<ShopGroup> groups = state.shopGroupsOf(call.agent);
        groups.sort((a, b) -> Boolean.compare(b.isDefault, a.isDefault));
        int pageSize = call.pageSize(PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (ShopGroup group : page(groups, call.pageNo(), pageSize)) {
            items.add(map("id", group.id, "storeGroupName", group.name, "groupCount", group.items.size(), "isDefault", group.isDefault ? "1" : "0"));
        }
        return map("pageNo", String.valueOf(call.pageNo()), "pageSize", String.valueOf(pageSize), "count", groups.size(), "list", items);
    }

    private String newName(Call call, ShopGroup renamed) {
        String name = call.required("storeGroupName", "请输入商圈名称");
        for (ShopGroup group : state.shopGroupsOf(call.agent)) {
            if (group != renamed && group.name.equals(name)) throw new ApiError(ApiError.DUPLICATE, "商圈名称已存在");
        }
        return name;
    }

    private Object addGroup(Call call) {
        ShopGroup group = new ShopGroup();
        group.name = newName(call, null);
        group.id = state.nextId();
        group.ownerId = call.agent.id;
        state.shopGroups.put(group.id, group);
        return map();
    }

    private Object deleteGroup(Call call) {
        ShopGroup group = state.shopGroupOf(call.agent, call.required("id", "缺少商圈编号"));
        if (group.isDefault) throw new ApiError(ApiError.INVALID_STATE, "默认商圈不能删除");
        state.shopGroups.remove(group.id);
        return map();
    }

    private Object renameGroup(Call call) {
        ShopGroup group = state.shopGroupOf(call.agent, call.required("id", "缺少商圈编号"));
        group.name = newName(call, group);
        return map();
    }

    // ------------------------------------------------------------------ houses in a group

    private Object items(Call call) {
        ShopGroup group = state.shopGroupOf(call.agent, call.required("groupId", "缺少商圈编号"));
        List<Object> items = new ArrayList<>();
        for (GroupItem item : page(group.items, call.pageNo(), call.pageSize(MAX_ITEMS))) {
            items.add(map("id", item.id, "boroughId", item.boroughId, "boroughType", item.boroughType, "boroughName", boroughName(item)));
        }
        return items;
    }

    private Object createItem(Call call) {
        String type = call.str("boroughType") == null ? "1" : call.str("boroughType");
        addItem(state, call.agent, call.required("groupId", "缺少商圈编号"), call.required("boroughId", "请选择楼盘"), type);
        return map();
    }

    /**
     * idList: the group's item ids in the new order.
     */
    private Object sortItems(Call call) {
        ShopGroup group = state.shopGroupOf(call.agent, call.required("groupId", "缺少商圈编号"));
        List<GroupItem> sorted = new ArrayList<>();
        for (String id : call.list("idList")) {
            for (GroupItem item : group.items) {
                if (item.id.equals(id) && !sorted.contains(item)) sorted.add(item);
            }
        }
        for (GroupItem item : group.items) {
            if (!sorted.contains(item)) sorted.add(item);
        }
        group.items.clear();
        group.items.addAll(sorted);
        return map();
    }

    private Object deleteItem(Call call) {
        String id = call.path("id");
        for (ShopGroup group : state.shopGroupsOf(call.agent)) {
            if (group.items.removeIf(item -> item.id.equals(id))) return map();
        }
        throw new ApiError(ApiError.NOT_FOUND, "楼盘不在商圈中");
    }

    private Object addable(Call call, List<Map<String, Object>> candidates, String type) {
        ShopGroup group = state.shopGroupOf(call.agent, call.required("groupId", "缺少商圈编号"));
        String name = call.str("boroughName");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> candidate : candidates) {
            boolean inGroup = false;
            for (GroupItem item : group.items) {
                if (item.boroughType.equals(type) && item.boroughId.equals(candidate.get("boroughId"))) inGroup = true;
            }
            if (!inGroup && contains((String) candidate.get("boroughName"), name)) matching.add(candidate);
        }
        int pageSize = call.pageSize(PAGE_SIZE);
        return map("pageNo", String.valueOf(call.pageNo()), "count", String.valueOf(matching.size()),
                "hasNext", call.pageNo() * pageSize < matching.size(), "list", page(matching, call.pageNo(), pageSize));
    }

    /** The agent's listings on sale that are not yet in the group. */
    private Object addableHouses(Call call) {
        List<Map<String, Object>> candidates = new ArrayList<>();
        for (State.House house : state.housesOf(call.agent)) {
            if ("1".equals(house.status)) candidates.add(map("boroughId", house.id, "boroughName", houseName(house)));
        }
        return addable(call, candidates, "0");
    }

    /** The agent's projects that are not yet in the group. */
    private Object addableProjects(Call call) {
        List<Map<String, Object>> candidates = new ArrayList<>();
        for (State.Project project : state.stationedProjects(call.agent)) {
            candidates.add(map("boroughId", project.id, "boroughName", project.name));
        }
        return addable(call, candidates, "1");
    }
}
