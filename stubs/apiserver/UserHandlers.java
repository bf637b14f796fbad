/*
 * Stand-in for the app's own server: cities, login, registration (SMS code, store check, personal
 * info), password reset and change, the agent's profile ("mine" tab), uploads, QR codes, the app
 * version and share activations.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;
import apiserver.State.Agent;
import apiserver.State.City;
import apiserver.State.Customer;
import apiserver.State.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static apiserver.ApiServer.isEmpty;
import static apiserver.ApiServer.map;

class UserHandlers {

    private static final String PUBLIC = "app/api/public/1.0/open/";
    private static final String USER = "app/api/private/1.0/user/";
    private static final String PHONE_PATTERN = "1[3-9]\\d{9}";

    private final State state;

    UserHandlers(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.route(PUBLIC + "citys", this::cities);
        server.route(PUBLIC + "locate", this::locate);
        server.route(PUBLIC + "regist01", this::validatePhone);
        server.route(PUBLIC + "send-sms", this::sendSms);
        server.route(PUBLIC + "valid-sms", this::validateSms);
        server.route(PUBLIC + "valid-store", this::validateStore);
        server.route(PUBLIC + "regist02", this::registerAgent);
        server.route(PUBLIC + "login", this::login);
        server.route(PUBLIC + "update-pwd", this::resetPassword);
        server.route(PUBLIC + "version-app", this::version);
        server.route(USER + "my", this::mine);
        server.route(USER + "edit", this::userInfo);
        server.route(USER + "update", this::updateUserInfo);
        server.route(USER + "select-area", this::selectArea);
        server.route(USER + "edit-pwd", this::changePassword);
        server.route(USER + "upload", this::upload);
        server.route("app/api/private/wxapp/1.0/operQrCode", this::qrCode);
        server.route("app/api/private/1.0/user-house/activation/save", this::saveActivation);
    }

    // ------------------------------------------------------------------ first run

    private Object cities(Call call) {
        List<Object> list = new ArrayList<>();
        for (City city : state.data.cities) {
            list.add(map("cityName", city.cityName, "cityId", city.cityId));
        }
        return list;
    }

    /**
     * The served city named by the located city name, else the served city nearest to lng/lat.
     */
    private Object locate(Call call) {
        City city = state.cityByName(call.str("cityName"));
        if (city == null && isEmpty(call.str("cityName")) && !isEmpty(call.str("lng")) && !isEmpty(call.str("lat"))) {
            double lng = Double.parseDouble(call.str("lng"));
            double lat = Double.parseDouble(call.str("lat"));
            double best = Double.MAX_VALUE;
            for (City candidate : state.data.cities) {
                double distance = Math.hypot(Double.parseDouble(candidate.lng) - lng, Double.parseDouble(candidate.lat) - lat);
                if (distance < best) {
                    best = distance;
                    city = candidate;
                }
            }
        }
        if (city == null && isEmpty(call.str("cityName"))) {
            throw new ApiError(ApiError.MISSING_FIELD, "定位失败，请手动选择城市");
        }
        if (city == null) {
            throw new ApiError(ApiError.CITY_NOT_SERVED, "当前城市暂未开通服务，请选择其他城市");
        }
        return map("cityName", city.cityName, "cityId", city.cityId);
    }

    // ------------------------------------------------------------------ registration

    private String phone(Call call) {
        String phone = call.required("operId", "请输入手机号码");
        if (!phone.matches(PHONE_PATTERN)) throw new ApiError(ApiError.BAD_PHONE, "请输入正确的手机号码");
        return phone;
    }

    private Object validatePhone(Call call) {
        String phone = phone(call);
        if (state.agentByPhone(phone) != null) {
            throw new ApiError(ApiError.PHONE_REGISTERED, "该手机号已注册，请直接登录");
        }
        return map("data", true);
    }

    /**
     * action "register" needs a new phone; any other action (forgotten password) a registered one.
     */
    private Object sendSms(Call call) {
        String phone = phone(call);
        String action = call.str("action");
        boolean registered = state.agentByPhone(phone) != null;
        if ("register".equals(action) && registered) {
            throw new ApiError(ApiError.PHONE_REGISTERED, "该手机号已注册，请直接登录");
        }
        if (!"register".equals(action) && !registered) {
            throw new ApiError(ApiError.UNKNOWN_PHONE, "该手机号尚未注册");
        }
        state.sendSmsCode(phone, action);
        return map("data", true);
    }

    /**
     * A right code is used up and answers the key that registration and update-pwd then need.
     */
    private Object validateSms(Call call) {
        String phone = phone(call);
        String code = call.required("code", "请输入验证码");
        String sent = state.smsCodes.get(phone);
        if (sent == null) throw new ApiError(ApiError.WRONG_SMS_CODE, "请先获取验证码");
        if (!sent.equals(code)) throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误，请重新输入");
        state.smsCodes.remove(phone);
        String key = UUID.randomUUID().toString().replace("-", "");
        state.verifiedPhones.put(phone, key);
        return key;
    }

    private Store existingStore(String storeCode) {
        Store store = state.store(storeCode);
        if (store == null) throw new ApiError(ApiError.UNKNOWN_STORE, "门店编码不存在，请核对后重新输入");
        return store;
    }

    private Object validateStore(Call call) {
        Store store = existingStore(call.required("storeCode", "请输入门店编码"));
        return map("storesId", store.storeCode, "storesCode", store.storeCode, "storesName", store.storeName);
    }

    private Object registerAgent(Call call) {
        String phone = phone(call);
        String name = call.required("operName", "请输入您的姓名");
        String password = call.required("operPwd", "请输入登录密码");
        Store store = existingStore(call.required("storeCode", "请输入门店编码"));
        if (state.agentByPhone(phone) != null) throw new ApiError(ApiError.PHONE_REGISTERED, "该手机号已注册，请直接登录");
        if (!state.verifiedPhones.containsKey(phone)) throw new ApiError(ApiError.NOT_VERIFIED, "请先完成手机验证码校验");
        state.verifiedPhones.remove(phone);
        Agent agent = new Agent();
        agent.id = state.nextId();
        agent.operId = phone;
        agent.password = password;
        agent.operName = name;
        agent.storeCode = store.storeCode;
        agent.accid = "cc_" + agent.id;
        agent.imToken = UUID.randomUUID().toString().replace("-", "");
        agent.createTime = State.now();
        for (String text : state.data.phrases) {
            State.Phrase phrase = new State.Phrase();
            phrase.replyId = state.nextId();
            phrase.replyContent = text;
            agent.phrases.add(phrase);
        }
        state.agents.put(agent.id, agent);
        State.ShopGroup group = new State.ShopGroup();
        group.id = state.nextId();
        group.ownerId = agent.id;
        group.name = "我的商圈";
        group.isDefault = true;
        state.shopGroups.put(group.id, group);
        ApiServer.log("registered agent " + agent.id + " " + phone + " of store " + store.storeCode);
        return loginInfo(agent, state.newSession(agent));
    }

    // ------------------------------------------------------------------ login and passwords

    private Object login(Call call) {
        String phone = call.required("operId", "请输入手机号码");
        String password = call.required("operPwd", "请输入登录密码");
        Agent agent = state.agentByPhone(phone);
        if (agent == null) throw new ApiError(ApiError.UNKNOWN_PHONE, "该手机号尚未注册");
        if (!agent.password.equals(password)) throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误，请重新输入");
        return loginInfo(agent, state.newSession(agent));
    }

    private Map<String, Object> loginInfo(Agent agent, String token) {
        City city = state.agentCity(agent);
        Store store = state.store(agent.storeCode);
        return map("token", token, "woToken", agent.imToken, "accid", agent.accid, "woUserId", agent.id,
                "cardUrl", state.pageUrl("card", agent.id), "cityName", city.cityName, "cityLetter", city.cityLetter,
                "id", agent.id, "cityId", city.cityId, "orgCode", store.orgCode, "faceImage", agent.faceImage);
    }

    /**
     * Forgotten password: needs the key valid-sms answered for this phone. Earlier sessions end.
     */
    private Object resetPassword(Call call) {
        String phone = phone(call);
        String password = call.required("operPwd", "请输入新密码");
        String key = call.str("editPwdKey");
        Agent agent = state.agentByPhone(phone);
        if (agent == null) throw new ApiError(ApiError.UNKNOWN_PHONE, "该手机号尚未注册");
        if (key == null || !key.equals(state.verifiedPhones.get(phone))) {
            throw new ApiError(ApiError.NOT_VERIFIED, "验证已失效，请重新获取验证码");
        }
        state.verifiedPhones.remove(phone);
        agent.password = password;
        state.sessions.values().removeIf(agent.id::equals);
        return "密码重置成功";
    }

    private Object changePassword(Call call) {
        String oldPassword = call.required("oldPwd", "请输入原密码");
        String newPassword = call.required("newPwd", "请输入新密码");
        if (!call.agent.password.equals(oldPassword)) throw new ApiError(ApiError.WRONG_PASSWORD, "原密码错误");
        call.agent.password = newPassword;
        return "密码修改成功";
    }

    private Object version(Call call) {
        State.Version version = state.data.version;
        return map("version", version.version, "versionCode", version.versionCode, "versionType", version.versionType,
                "forceUpdate", version.forceUpdate, "versionInfo", version.versionInfo, "versionUrl", state.url(version.versionUrl),
                "type", version.type, "createTime", version.createTime, "updateTime", version.createTime, "uuid", version.versionCode);
    }

    // ------------------------------------------------------------------ profile

    /**
     * The "mine" tab: the profile with counts computed from the agent's customers, follow plans,
     * call tasks, listings, shares and reports.
     */
    private Object mine(Call call) {
        Agent agent = call.agent;
        List<Customer> customers = state.customersOf(agent);
        String today = State.now().substring(0, 10);
        int planned = 0;
        int followedToday = 0;
        for (Customer customer : customers) {
            if (!isEmpty(customer.followPlanTime) && customer.followPlanTime.compareTo(today + " 23:59:59") <= 0) {
                planned++;
                if (customer.lastFollowTime != null && customer.lastFollowTime.startsWith(today)) followedToday++;
            }
        }
        int[] calls = state.callCounts(agent);
        int onSale = 0;
        int views = 0;
        for (State.House house : state.housesOf(agent)) {
            if ("1".equals(house.status)) onSale++;
        }
        int activations = 0;
        for (State.Activation activation : state.activations) {
            if (activation.agentId.equals(agent.id)) activations++;
        }
        for (State.Poster poster : state.data.posters) {
            views += poster.browseNum;
        }
        int reports = state.reportsOf(agent).size();
        String score = String.format("%.1f", Math.min(5.0, 3.0 + (state.followsCount(agent) + reports) / 10.0));
        Map<String, Object> info = profile(agent);
        info.put("custCount", String.valueOf(customers.size()));
        info.put("operScore", score);
        info.put("followTotalCount", String.valueOf(planned));
        info.put("followCount", String.valueOf(followedToday));
        info.put("callTotalCount", String.valueOf(calls[0]));
        info.put("callCount", calls[1]);
        info.put("projectCount", String.valueOf(state.stationedProjects(agent).size()));
        info.put("projectForSaleCount", String.valueOf(onSale));
        info.put("cardUrl", state.pageUrl("card", agent.id));
        info.put("otherData", map("myHouseNum", String.valueOf(state.housesOf(agent).size()),
                "popularNum", String.valueOf(views), "activation", String.valueOf(activations)));
        return info;
    }

    private Map<String, Object> profile(Agent agent) {
        Store store = state.store(agent.storeCode);
        return map("id", agent.id, "operId", agent.operId, "operName", agent.operName, "age", agent.age, "exp", agent.exp,
                "intro", agent.intro, "serveRegion", agent.serveRegion, "faceImage", agent.faceImage,
                "wxQrcodeUrl", agent.wxQrcodeUrl, "orgName", store.orgName + " " + store.storeName);
    }

    private Object userInfo(Call call) {
        return profile(call.agent);
    }

    /**
     * Changes the fields sent; fields left out keep their value.
     */
    private Object updateUserInfo(Call call) {
        Agent agent = call.agent;
        if (call.str("operName") != null) {
            if (isEmpty(call.str("operName"))) throw new ApiError(ApiError.MISSING_FIELD, "姓名不能为空");
            agent.operName = call.str("operName").trim();
        }
        if (call.str("age") != null) agent.age = call.integer("age", agent.age);
        if (call.str("exp") != null) agent.exp = call.str("exp");
        if (call.str("intro") != null) agent.intro = call.str("intro");
        if (call.str("serveRegion") != null) agent.serveRegion = call.str("serveRegion");
        if (call.str("faceImage") != null) agent.faceImage = call.str("faceImage");
        if (call.str("wxQrcodeUrl") != null) agent.wxQrcodeUrl = call.str("wxQrcodeUrl");
        return "保存成功";
    }

    /**
     * The districts of the agent's city, for the service region.
     */
    private Object selectArea(Call call) {
        List<String> names = new ArrayList<>();
        for (State.District district : state.agentCity(call.agent).districts) {
            names.add(district.districtName);
        }
        return names;
    }

    // ------------------------------------------------------------------ files and shares

    /**
     * Multipart uploads (one part or several): each file is kept and served; the answer carries
     * the URL of the last one.
     */
    private Object upload(Call call) {
        if (call.files.isEmpty()) throw new ApiError(ApiError.MISSING_FIELD, "请选择要上传的文件");
        String url = null;
        for (ApiServer.Part part : call.files) {
            url = state.storeUpload(part.fileName, part.contentType, part.bytes);
        }
        return map("fileUrl", url);
    }

    /**
     * A mini-program QR code for the page path: a picture this server serves.
     */
    private Object qrCode(Call call) {
        String path = call.required("path", "缺少小程序路径");
        String url = state.storePlaceholderImage("qrcode");
        ApiServer.log("QR code for " + path + " -> " + url);
        return map("fileUrl", url);
    }

    private Object saveActivation(Call call) {
        State.Activation activation = new State.Activation();
        activation.agentId = call.agent.id;
        activation.actionType = call.str("actionType");
        activation.refId = call.str("refId");
        activation.time = State.now();
        state.activations.add(activation);
        return map();
    }
}
