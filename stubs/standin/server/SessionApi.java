package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's sign-in and session calls: tokens/login (checks account,
 * password and the in-/out-of-hospital role of isLeave; answers the token in the Authorization
 * header), tokens/validatorLoginAvail, tokens/logout, tokens/shift/{orgId}, tokens/shift/leave/{1|2},
 * mem/org/belong, sys/user/changePwd, mem/doctor/update (the account's own profile), version/upgrade,
 * version/getSystem (the terminal's firmware),
 * common/isHis and localTime/findTime.
 * A session is an object of the "sessions" collection whose id is its token; signing in again with
 * the same account marks the older sessions "replaced" (their calls then answer HTTP 601).
 */
final class SessionApi {
    static final String INSIDE = "inside";
    static final String OUTSIDE = "outside";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SessionApi() {
    }

    static void register(Routes r) {
        r.open("POST", "tokens/login", SessionApi::login);
        r.add("POST", "tokens/validatorLoginAvail", c -> JsonNull.INSTANCE);
        r.add("DELETE", "tokens/logout", SessionApi::logout);
        r.add("GET", "tokens/shift/leave/{isLeave}", SessionApi::shiftLeave);
        r.add("GET", "tokens/shift/{id}", SessionApi::shiftOrg);
        r.add("GET", "mem/org/belong", SessionApi::belong);
        r.add("POST", "sys/user/changePwd", SessionApi::changePwd);
        r.add("PUT", "mem/doctor/update", SessionApi::updateProfile);
        r.add("POST", "version/upgrade", SessionApi::upgrade);
        r.add("POST", "version/getSystem", SessionApi::system);
        r.open("GET", "upload/{file}", SessionApi::systemFile);
        r.open("POST", "common/isHis", c -> new JsonPrimitive(Store.num(c.store.settings(), "isHis", 0)));
        r.open("POST", "localTime/findTime", SessionApi::findTime);
    }

    private static JsonElement login(Call c) throws Fail {
        String username = c.param("username");
        String password = c.param("password");
        if (Store.isBlank(username) || Store.isBlank(password)) {
            throw new Fail(400, "用户名或密码不能为空");
        }
        JsonObject user = c.store.first("users", "username", username.trim());
        if (user == null || !password.equals(Store.str(user, "password"))) {
            throw new Fail(400, "用户名或密码错误");
        }
        int isLeave = c.intParam("isLeave", 1);
        checkRole(user, isLeave);
        List<String> orgs = Store.strings(user, "orgIds");
        if (orgs.isEmpty()) throw new Fail(400, "该账号未分配机构，请联系管理员");

        String userId = Store.str(user, "id");
        for (JsonObject s : c.store.where("sessions", "userId", userId)) {
            if ("active".equals(Store.str(s, "state"))) s.addProperty("state", "replaced");
        }
        JsonObject session = new JsonObject();
        session.addProperty("id", newToken());
        session.addProperty("userId", userId);
        session.addProperty("bizOrgId", orgs.get(0));
        session.addProperty("isLeave", isLeave);
        session.addProperty("state", "active");
        session.addProperty("loginTime", Common.now());
        session.addProperty("appVersion", c.param("appVersion"));
        c.store.add("sessions", session);
        c.replyHeaders.put("Authorization", Store.str(session, "id"));
        return userInfo(c.store, user, session);
    }

    private static void checkRole(JsonObject user, int isLeave) throws Fail {
        if (isLeave == 1 && !Common.hasRole(user, INSIDE)) throw new Fail(400, "该账号没有院内权限");
        if (isLeave == 2 && !Common.hasRole(user, OUTSIDE)) throw new Fail(400, "该账号没有院外权限");
        if (isLeave != 1 && isLeave != 2) throw new Fail(400, "登录类型错误");
    }

    private static String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }

    private static JsonElement logout(Call c) {
        c.session.addProperty("state", "logout");
        return JsonNull.INSTANCE;
    }

    /** The signed-in account's own password: the old one must match, the new one twice the same, at least 6 long. */
    private static JsonElement changePwd(Call c) throws Fail {
        String userId = c.param("userId");
        if (userId != null && !userId.equals(Store.str(c.user, "id"))) throw new Fail(403, "只能修改自己的密码");
        String oldPwd = c.require("oldPwd", "请输入原密码");
        String newPwd = c.require("newPwd", "请输入新密码");
        if (!oldPwd.equals(Store.str(c.user, "password"))) throw new Fail(400, "原密码错误");
        if (!newPwd.equals(c.param("confirmPwd"))) throw new Fail(400, "两次输入的新密码不一致");
        if (newPwd.length() < 6) throw new Fail(400, "新密码长度不能少于6位");
        c.user.addProperty("password", newPwd);
        return JsonNull.INSTANCE;
    }

    /**
     * The signed-in doctor's own profile (UpdateDoctorParams): introduction and specialties, and in "user" the
     * account's name, sex, mobile, id card and address. Fields left out stay as they are.
     */
    private static JsonElement updateProfile(Call c) throws Fail {
        String doctorId = c.param("id");
        if (doctorId != null && !doctorId.equals(Store.str(c.user, "doctorId"))) throw new Fail(403, "只能修改自己的资料");
        Store.copy(c.body, c.user, "introduce", "characteristic");
        JsonElement bean = c.body.get("user");
        if (bean != null && bean.isJsonObject()) {
            JsonObject u = bean.getAsJsonObject();
            String realName = Store.str(u, "realName");
            if (realName != null && realName.trim().isEmpty()) throw new Fail(400, "姓名不能为空");
            Store.copy(u, c.user, "realName", "sex", "mobile", "idcard", "address");
        }
        return JsonNull.INSTANCE;
    }

    /**
     * The newest app release of the app type (typeNum) in "appVersions" as UpgradeEntity, its package served below
     * this server; null when none is published.
     */
    private static JsonElement upgrade(Call c) throws Fail {
        String typeNum = c.require("typeNum", "应用类型不能为空");
        JsonObject newest = null;
        for (JsonObject v : c.store.where("appVersions", "typeNum", typeNum)) {
            if (newest == null || Store.num(v, "versionCode", 0) > Store.num(newest, "versionCode", 0)) newest = v;
        }
        if (newest == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        Store.copy(newest, o, "versionCode", "versionNum", "remarks");
        o.addProperty("appUrl", c.base + Store.str(newest, "file"));
        return o;
    }

    /**
     * The terminal's firmware check: the newest system build of the device type (devType) in "systemVersions" that is
     * newer than the build the terminal runs (the entry of its fingerprint; an unknown fingerprint counts as older
     * than all), as G35SystemEntity whose system_url is the file below upload/; none newer answers the message "2"
     * (up to date).
     */
    private static JsonElement system(Call c) throws Fail {
        List<JsonObject> builds = c.store.where("systemVersions", "devType", c.require("devType", "设备类型不能为空"));
        JsonObject running = null;
        JsonObject newest = null;
        for (JsonObject v : builds) {
            if (Store.str(v, "fingerprint", "").equals(c.param("fingerprint"))) running = v;
            if (newest == null || Store.num(v, "versionCode", 0) > Store.num(newest, "versionCode", 0)) newest = v;
        }
        if (newest == null || Store.num(newest, "versionCode", 0) <= Store.num(running, "versionCode", 0)) {
            c.message = "2";
            return JsonNull.INSTANCE;
        }
        JsonObject o = new JsonObject();
        o.addProperty("system_url", Store.str(newest, "file"));
        return o;
    }

    /** A file below upload/ that a seeded system build names: a plain package holding the build's own entry as JSON. */
    private static JsonElement systemFile(Call c) throws Fail {
        JsonObject build = c.store.first("systemVersions", "file", c.var("file"));
        if (build == null) throw new Fail(404, "文件不存在");
        c.fileReply = build.toString().getBytes(StandardCharsets.UTF_8);
        c.fileReplyType = "application/octet-stream";
        return null;
    }

    private static JsonElement shiftLeave(Call c) throws Fail {
        int isLeave;
        try {
            isLeave = Integer.parseInt(c.var("isLeave"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "登录类型错误");
        }
        checkRole(c.user, isLeave);
        c.session.addProperty("isLeave", isLeave);
        return JsonNull.INSTANCE;
    }

    private static JsonElement shiftOrg(Call c) throws Fail {
        String orgId = c.var("id");
        if (c.store.get("orgs", orgId) == null) throw new Fail(400, "机构不存在");
        if (!Common.grantedOrgs(c.store, c.user).contains(orgId)) throw new Fail(403, "没有该机构的权限");
        c.session.addProperty("bizOrgId", orgId);
        return userInfo(c.store, c.user, c.session);
    }

    /**
     * The user as UserInfo: the account, the org the session works in now, its hospital and ward,
     * and in extra.resources the pages the account may open.
     */
    static JsonObject userInfo(Store s, JsonObject user, JsonObject session) {
        String bizOrgId = Store.str(session, "bizOrgId");
        JsonObject hospital = Common.hospitalOf(s, bizOrgId);
        String sectorOrgId = sectorOrgId(s, user, bizOrgId);
        JsonObject department = Common.up(s, sectorOrgId, Common.DEPARTMENT);

        JsonObject o = new JsonObject();
        o.addProperty("userId", Store.str(user, "id"));
        o.addProperty("doctorId", Store.str(user, "doctorId"));
        o.addProperty("doctorType", Store.str(user, "doctorType", "0"));
        o.addProperty("bizOrgId", bizOrgId);
        o.addProperty("bizOrgName", Common.name(s, "orgs", bizOrgId));
        o.addProperty("hospitalOrgId", Store.str(hospital, "id"));
        o.addProperty("sectorOrgId", sectorOrgId);
        o.addProperty("sectorId", Store.str(department, "id"));
        o.addProperty("systemName", Store.str(hospital, "name"));

        JsonObject bean = new JsonObject();
        Store.copy(user, bean, "username", "realName", "avatar", "type");
        o.add("user", bean);

        JsonObject resources = new JsonObject();
        for (String key : Store.strings(user, "resources")) resources.addProperty(key, true);
        JsonObject extra = new JsonObject();
        extra.add("resources", resources);
        o.add("extra", extra);
        return o;
    }

    /** The ward of the org the session works in, or else the account's first ward. */
    private static String sectorOrgId(Store s, JsonObject user, String bizOrgId) {
        JsonObject ward = Common.up(s, bizOrgId, Common.WARD);
        if (ward != null) return Store.str(ward, "id");
        for (String org : Store.strings(user, "orgIds")) {
            for (String id : Common.wardIds(s, org)) return id;
        }
        return null;
    }

    /**
     * The account's place in the org tree (List of MemEntity): every hospital holding one of its
     * orgs, down to its orgs and all below them; flag marks the orgs it may switch to.
     */
    private static JsonElement belong(Call c) {
        Store s = c.store;
        Set<String> granted = Common.grantedOrgs(s, c.user);
        Set<String> visible = new LinkedHashSet<>(granted);
        for (String org : Store.strings(c.user, "orgIds")) {
            JsonObject o = s.get("orgs", org);
            int guard = 0;
            while (o != null && guard++ < 64) {
                visible.add(Store.str(o, "id"));
                o = s.get("orgs", Store.str(o, "parentId"));
            }
        }
        JsonArray roots = new JsonArray();
        for (JsonObject o : s.all("orgs")) {
            String id = Store.str(o, "id");
            if (visible.contains(id) && !visible.contains(Store.str(o, "parentId"))) {
                roots.add(memNode(s, o, visible, granted));
            }
        }
        return roots;
    }

    private static JsonObject memNode(Store s, JsonObject org, Set<String> visible, Set<String> granted) {
        String id = Store.str(org, "id");
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("parentId", Store.str(org, "parentId"));
        n.addProperty("name", Store.str(org, "name"));
        n.addProperty("type", Store.str(org, "type"));
        n.addProperty("flag", granted.contains(id));
        n.addProperty("hospitalOrgId", Store.str(Common.hospitalOf(s, id), "id"));
        JsonArray children = new JsonArray();
        for (JsonObject child : Common.children(s, id)) {
            if (visible.contains(Store.str(child, "id"))) children.add(memNode(s, child, visible, granted));
        }
        if (children.size() > 0) n.add("children", children);
        return n;
    }

    /**
     * The fasting (before-breakfast) window most recently set: for a signed-in caller that of its
     * hospital, otherwise the newest of all. Null when none is set.
     */
    private static JsonElement findTime(Call c) {
        String hospitalId = c.session == null ? null
                : Store.str(Common.hospitalOf(c.store, Common.bizOrgId(c)), "id");
        JsonObject found = null;
        for (JsonObject t : c.store.all("checktimes")) {
            if (hospitalId != null && !hospitalId.equals(Store.str(t, "hospitalOrgId"))) continue;
            if (found == null || Store.str(t, "createTime", "").compareTo(Store.str(found, "createTime", "")) > 0) {
                found = t;
            }
        }
        if (found == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        Store.copy(found, o, "id", "hospitalOrgId", "breakfastBeforeBegin", "breakfastBeforeEnd", "createTime");
        return o;
    }
}
