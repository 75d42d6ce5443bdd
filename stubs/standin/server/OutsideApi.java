package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's out-of-hospital calls that the doctor's and the manager's
 * main screens make when they open: contacts and the doctor tabs above them (chat/…, otc/…),
 * recent chats (from the "chatRecords" the WebSocket keeps), unread out-of-hospital notices, the
 * statistics page, and a doctor's profile card.
 * A contact is an object of "friends": its owner doctorId, friendType 22 (doctor) or 23 (patient),
 * targetId (the doctor's or patient's id), isFollow, remark.
 */
final class OutsideApi {
    private static final int DOCTOR = 22;
    private static final int PATIENT = 23;

    private OutsideApi() {
    }

    static void register(Routes r) {
        r.add("POST", "chat/friend/list", c -> contacts(c, false));
        r.add("POST", "otc/friend/list", c -> contacts(c, true));
        r.add("POST", "external/doctor/sector/list", c -> doctorTabs(c, true));
        r.add("POST", "otc/doctor/list", c -> doctorTabs(c, false));
        r.add("POST", "chat/friend/latelySendMsgFriend", OutsideApi::recentChats);
        r.add("POST", "external/msg/notify/notViewCount", OutsideApi::unreadNotices);
        r.add("POST", "external/statis/index", OutsideApi::statistics);
        r.add("GET", "mem/doctor/get/{userId}", OutsideApi::doctorCard);
        r.add("POST", "chat/friend/deletePatient", OutsideApi::deletePatient);
        r.add("POST", "external/patient/search", OutsideApi::search);
        r.add("POST", "chat/ChatFriendApply/getDoctorCard", OutsideApi::doctorFriendCard);
        r.add("POST", "chat/ChatFriendApply/getPatientCard", OutsideApi::patientFriendCard);
        r.add("POST", "chat/ChatFriendApply/addFriendApply", OutsideApi::apply);
        r.add("POST", "chat/ChatFriendApply/list", OutsideApi::applies);
        r.add("POST", "chat/ChatFriendApply/add", OutsideApi::accept);
        r.add("POST", "external/patient/getPatientLeaveDetail", OutsideApi::patientDetail);
        r.add("POST", "external/patient/updatePatientLeaveRemarks", OutsideApi::updateRemarks);
        r.add("POST", "external/patient/bindDevByDocApp", OutsideApi::bindDevice);
        r.add("DELETE", "external/rec/bind/leave/terminate/{bindLeaveId}", OutsideApi::unbindDevice);
        r.add("POST", "external/patient/getDrugLeaveRecords", OutsideApi::drugRecords);
        r.add("POST", "cof/bsPrewarningRuleLeave/get", OutsideApi::warnRule);
        r.add("POST", "cof/bsPrewarningRuleLeave/save", OutsideApi::saveWarnRule);
        r.add("POST", "external/patient/getBloodSugarLeaveData", OutsideApi::glucoseTable);
        r.add("POST", "external/patient/getBldSugarLeaveDetails", OutsideApi::glucoseDetails);
        r.add("POST", "external/patient/getBldSugarLeaveDataForCharLine", OutsideApi::glucoseTrend);
        r.add("POST", "external/patient/getBldSugarLeaveChecktime/{id}", OutsideApi::glucoseOfPeriod);
        r.add("POST", "external/bp/list", OutsideApi::pressureList);
        r.add("POST", "disease/list", c -> new com.google.gson.Gson().toJsonTree(c.store.all("diseases")));
        r.add("POST", "external/patient/validatorRegister", OutsideApi::checkUnregistered);
        r.add("POST", "external/patient/add", OutsideApi::addPatient);
        r.add("POST", "external/msg/notify/list", OutsideApi::notices);
        r.add("POST", "external/bs/statis", OutsideApi::glucoseStatistics);
        r.add("POST", "external/bp/statis", OutsideApi::pressureStatistics);
        r.add("POST", "external/msg/notify/view/{id}", OutsideApi::viewNotice);
    }

    /** The doctors working at or below the session's org who see out-of-hospital patients. */
    private static List<JsonObject> doctorsHere(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Common.staffIn(c.store, Common.bizOrgId(c), "doctor")) {
            if (Common.hasRole(u, SessionApi.OUTSIDE)) out.add(u);
        }
        return out;
    }

    private static boolean isManager(JsonObject user) {
        return "1".equals(Store.str(user, "doctorType"));
    }

    /** Whose contacts a call lists: the doctorId asked for; else all here (manager lists) or the caller. */
    private static Set<String> owners(Call c, boolean all) {
        Set<String> out = new LinkedHashSet<>();
        String doctorId = c.param("doctorId");
        if (!Store.isBlank(doctorId)) {
            out.add(doctorId);
        } else if (all) {
            for (JsonObject u : doctorsHere(c)) out.add(Common.doctorId(u));
        } else {
            out.add(Common.doctorId(c.user));
        }
        return out;
    }

    private static List<JsonObject> friendsOf(Store s, Set<String> owners, int type) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject f : s.all("friends")) {
            if (!owners.contains(Store.str(f, "doctorId"))) continue;
            if (type != 0 && Store.num(f, "friendType", 0) != type) continue;
            if (seen.add(Store.num(f, "friendType", 0) + "/" + Store.str(f, "targetId"))) out.add(f);
        }
        return out;
    }

    /** A contact (ContactEntity) for a friend entry. */
    private static JsonObject contact(Store s, JsonObject f) {
        JsonObject o = new JsonObject();
        int type = Store.num(f, "friendType", 0);
        String owner = Store.str(f, "doctorId");
        // the app takes a contact's id as the friend's own id (bizFriendId: the patient's or doctor's id)
        o.addProperty("id", Store.str(f, "targetId"));
        o.addProperty("bizFriendType", type);
        o.addProperty("isFriend", 1);
        o.addProperty("remark", Store.str(f, "remark", ""));
        o.addProperty("itemType", 0);
        if (type == PATIENT) {
            JsonObject p = s.get("patients", Store.str(f, "targetId"));
            o.addProperty("patientId", Store.str(p, "id"));
            o.addProperty("userId", Store.str(p, "userId"));
            o.addProperty("username", Store.str(p, "mobile"));
            Store.copy(p, o, "name", "avatar", "sex", "age");
            o.addProperty("categoreName", Common.name(s, "categories", Store.str(p, "categoryId")));
            o.addProperty("orgName", orgNameOf(s, Common.userByDoctorId(s, owner)));
        } else {
            JsonObject u = Common.userByDoctorId(s, Store.str(f, "targetId"));
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("username", Store.str(u, "username"));
            o.addProperty("name", Store.str(u, "realName"));
            Store.copy(u, o, "avatar", "sex");
            o.addProperty("orgName", orgNameOf(s, u));
        }
        return o;
    }

    private static String orgNameOf(Store s, JsonObject user) {
        List<String> orgs = Store.strings(user, "orgIds");
        return orgs.isEmpty() ? "" : Common.name(s, "orgs", orgs.get(0));
    }

    /** One page of contacts (ContactContainerEntity), filtered by friendType, isFollow, searchVal and not in the chat group groupId. */
    private static JsonElement contacts(Call c, boolean managerList) {
        Store s = c.store;
        String search = c.param("searchVal");
        String isFollow = c.param("isFollow");
        String groupId = c.param("groupId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : friendsOf(s, owners(c, managerList), c.intParam("friendType", 0))) {
            if (!Store.isBlank(isFollow) && !isFollow.equals(Store.str(f, "isFollow", "0"))) continue;
            JsonObject o = contact(s, f);
            // groupId names a chat group: the contacts not in it yet (the add-members picker)
            if (!Store.isBlank(groupId) && ChatApi.isMember(s, groupId, Store.str(o, "userId"))) continue;
            if (!Store.isBlank(search)) {
                String q = search.trim();
                if (!Store.str(o, "name", "").contains(q) && !Store.str(o, "remark", "").contains(q)
                        && !Store.str(o, "username", "").contains(q)) continue;
            }
            rows.add(o);
        }
        rows.sort(Comparator.comparing(o -> Store.str(o, "name", "")));
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject o : Common.page(rows, c.intParam("pageNum", 1), pageSize)) list.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.addProperty("pages", Common.pages(rows.size(), pageSize));
        data.add("list", list);
        return data;
    }

    /**
     * The doctors here as tabs (List of ContactTitleEntity) with their patient counts; the caller
     * first on a doctor's screen; managers are left out (they have no patients of their own).
     */
    private static JsonElement doctorTabs(Call c, boolean callerFirst) {
        List<JsonObject> doctors = doctorsHere(c);
        if (callerFirst && doctors.remove(c.user)) doctors.add(0, c.user);
        JsonArray out = new JsonArray();
        for (JsonObject u : doctors) {
            if (isManager(u)) continue;
            String doctorId = Common.doctorId(u);
            JsonObject o = new JsonObject();
            o.addProperty("doctorId", doctorId);
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("name", Store.str(u, "realName"));
            o.addProperty("avatar", Store.str(u, "avatar", ""));
            o.addProperty("patientNum", String.valueOf(
                    friendsOf(c.store, Collections.singleton(doctorId), PATIENT).size()));
            out.add(o);
        }
        return out;
    }

    /** Who a chat business id (a doctor id or a patient id) is: ids, name, avatar, friend type. */
    private static JsonObject party(Store s, String bizId) {
        JsonObject o = new JsonObject();
        JsonObject u = Common.userByDoctorId(s, bizId);
        o.addProperty("id", bizId);
        if (u != null) {
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("username", Store.str(u, "username"));
            o.addProperty("name", Store.str(u, "realName"));
            o.addProperty("avatar", Store.str(u, "avatar", ""));
            o.addProperty("bizFriendType", DOCTOR);
            return o;
        }
        JsonObject p = s.get("patients", bizId);
        o.addProperty("userId", Store.str(p, "userId"));
        o.addProperty("username", Store.str(p, "mobile"));
        o.addProperty("name", Store.str(p, "name", ""));
        o.addProperty("avatar", Store.str(p, "avatar", ""));
        o.addProperty("bizFriendType", PATIENT);
        return o;
    }

    /**
     * The people the caller has chatted with, latest first (LatelySendMsgFriendEntity): the last
     * message and how many messages to the caller are unread.
     */
    private static JsonElement recentChats(Call c) {
        Store s = c.store;
        String me = Common.doctorId(c.user);
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JsonObject m : s.all("chatRecords")) {
            String from = Store.str(m, "sendBizId");
            String to = Store.str(m, "receiveBizId");
            String other = me.equals(from) ? to : me.equals(to) ? from : null;
            if (other == null) continue;
            JsonObject prev = last.get(other);
            if (prev == null || Store.str(m, "sendTime", "").compareTo(Store.str(prev, "sendTime", "")) >= 0) {
                last.put(other, m);
            }
            if (me.equals(to) && !"true".equals(Store.str(m, "read"))) unread.merge(other, 1, Integer::sum);
        }
        List<String> others = new ArrayList<>(last.keySet());
        others.sort(Comparator.comparing((String k) -> Store.str(last.get(k), "sendTime", "")).reversed());
        JsonArray list = new JsonArray();
        for (String other : Common.page(others, c.intParam("pageNum", 1), c.intParam("pageSize", 20))) {
            JsonObject m = last.get(other);
            JsonObject o = party(s, other);
            int type = Store.num(m, "contentType", 1);
            o.addProperty("lastSendContent", type == 2 ? "[图片]" : type == 4 ? "[语音]" : Store.str(m, "content", ""));
            o.addProperty("lastSendTime", Store.str(m, "sendTime"));
            o.addProperty("unreadMsgNumber", unread.getOrDefault(other, 0));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Out-of-hospital notices to the caller not yet read (NotifyCountEntity). */
    private static JsonElement unreadNotices(Call c) {
        String userId = Store.str(c.user, "id");
        int unread = 0;
        for (JsonObject n : c.store.where("notices", "scope", "external")) {
            if (userId.equals(Store.str(n, "userId")) && !Store.strings(n, "viewedBy").contains(userId)) unread++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("notViewCount", unread);
        return o;
    }

    /**
     * The statistics page (BsOutsideEntity) over the caller's patients (a manager's: those of all
     * doctors here): counts of patients, bound meters and readings, today's and the last 7 days'.
     */
    private static JsonElement statistics(Call c) {
        Store s = c.store;
        Set<String> owners = isManager(c.user) ? owners(c, true) : Collections.singleton(Common.doctorId(c.user));
        List<JsonObject> friends = friendsOf(s, owners, PATIENT);
        Set<String> patients = new LinkedHashSet<>();
        int addedToday = 0;
        for (JsonObject f : friends) {
            patients.add(Store.str(f, "targetId"));
            if (Common.isToday(Store.str(f, "createTime"))) addedToday++;
        }
        int bound = 0;
        int boundToday = 0;
        for (String id : patients) {
            JsonObject p = s.get("patients", id);
            if (!Store.isBlank(Store.str(p, "devSn"))) {
                bound++;
                if (Common.isToday(Store.str(p, "bindTime"))) boundToday++;
            }
        }
        List<JsonObject> bs = readingsOf(s, "bs", patients);
        List<JsonObject> bp = readingsOf(s, "bp", patients);

        JsonObject sum = new JsonObject();
        sum.addProperty("patientCount", String.valueOf(patients.size()));
        sum.addProperty("dbsCount", String.valueOf(bs.size()));
        sum.addProperty("dbpCount", String.valueOf(bp.size()));
        sum.addProperty("todayAddPatientCount", String.valueOf(addedToday));
        sum.addProperty("todayBindDevCount", String.valueOf(boundToday));
        sum.addProperty("todayBsCount", String.valueOf(onDay(bs, Common.today()).size()));
        sum.addProperty("todayBpCount", String.valueOf(onDay(bp, Common.today()).size()));
        sum.addProperty("todayPatientBsMeasureCount", String.valueOf(patientsIn(onDay(bs, Common.today()))));
        sum.addProperty("todayPatientBpMeasureCount", String.valueOf(patientsIn(onDay(bp, Common.today()))));

        JsonArray days = new JsonArray();
        int weekBs = 0;
        int weekBp = 0;
        for (int back = 6; back >= 0; back--) {
            String day = LocalDate.now(Common.ZONE).minusDays(back).toString();
            int dayBs = onDay(bs, day).size();
            int dayBp = onDay(bp, day).size();
            weekBs += dayBs;
            weekBp += dayBp;
            JsonObject d = new JsonObject();
            d.addProperty("time", day.substring(5));
            d.addProperty("bsCount", String.valueOf(dayBs));
            d.addProperty("bpCount", String.valueOf(dayBp));
            days.add(d);
        }
        JsonObject seven = new JsonObject();
        seven.addProperty("sevenDayBsCount", String.valueOf(weekBs));
        seven.addProperty("sevenDayBpCount", String.valueOf(weekBp));
        seven.add("list", days);

        JsonObject bind = new JsonObject();
        int total = patients.size();
        bind.addProperty("bindPaitentCount", String.valueOf(bound));
        bind.addProperty("notBindPatientCount", String.valueOf(total - bound));
        bind.addProperty("bindPatientPer", total == 0 ? "0" : String.valueOf(bound * 100 / total));
        bind.addProperty("notBindPatientPer", total == 0 ? "0" : String.valueOf(100 - bound * 100 / total));

        JsonObject data = new JsonObject();
        data.add("sumCount", sum);
        data.add("sevenDayData", seven);
        data.add("bindCount", bind);
        return data;
    }

    /** Out-of-hospital readings (no stay) of the patients. */
    private static List<JsonObject> readingsOf(Store s, String kind, Set<String> patients) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.all(kind)) {
            if (Store.isBlank(Store.str(r, "hospitalizedId")) && patients.contains(Store.str(r, "patientId"))
                    && !"true".equals(Store.str(r, "deleted"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<JsonObject> onDay(List<JsonObject> readings, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : readings) {
            if (Store.str(r, "measureTime", "").startsWith(day)) out.add(r);
        }
        return out;
    }

    private static int patientsIn(List<JsonObject> readings) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject r : readings) ids.add(Store.str(r, "patientId"));
        return ids.size();
    }

    /** A doctor's profile card (SettingDetailEntity) by account id; its type is the occupation (2 医生, 3 护士) by post. */
    private static JsonElement doctorCard(Call c) throws Fail {
        JsonObject u = c.store.get("users", c.var("userId"));
        if (u == null) throw new Fail(400, "用户不存在");
        JsonObject o = new JsonObject();
        Store.copy(u, o, "username", "realName", "avatar", "sex", "mobile", "idcard", "address",
                "technicalTitle", "introduce", "characteristic");
        String post = Store.str(u, "post", "");
        if ("doctor".equals(post)) o.addProperty("type", 2);
        if ("nurse".equals(post)) o.addProperty("type", 3);
        List<String> orgs = Store.strings(u, "orgIds");
        if (!orgs.isEmpty()) {
            o.addProperty("organizeOrgId", orgs.get(0));
            o.addProperty("name", Common.name(c.store, "orgs", orgs.get(0)));
        }
        return o;
    }

    /** Removes the patient (patientId) from the caller's contacts. */
    private static JsonElement deletePatient(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        String me = Common.doctorId(c.user);
        boolean removed = c.store.all("friends").removeIf(f -> me.equals(Store.str(f, "doctorId"))
                && Store.num(f, "friendType", 0) == PATIENT && patientId.equals(Store.str(f, "targetId")));
        if (!removed) throw new Fail(400, "该患者不在通讯录中");
        return null;
    }

    private static boolean isFriend(Store s, String owner, int type, String targetId) {
        for (JsonObject f : s.all("friends")) {
            if (owner.equals(Store.str(f, "doctorId")) && Store.num(f, "friendType", 0) == type
                    && targetId.equals(Store.str(f, "targetId"))) return true;
        }
        return false;
    }

    private static void addFriend(Store s, String owner, int type, String targetId) {
        if (isFriend(s, owner, type, targetId)) return;
        JsonObject f = new JsonObject();
        f.addProperty("doctorId", owner);
        f.addProperty("friendType", type);
        f.addProperty("targetId", targetId);
        f.addProperty("isFollow", 0);
        f.addProperty("remark", "");
        f.addProperty("createTime", Common.now());
        s.add("friends", f);
    }

    /** A doctor's account by its doctor id or, failing that, by its account id. */
    private static JsonObject doctorByAnyId(Store s, String id) {
        JsonObject u = Common.userByDoctorId(s, id);
        return u != null ? u : s.get("users", id);
    }

    /** A patient by its id or, failing that, by its account id. */
    private static JsonObject patientByAnyId(Store s, String id) {
        JsonObject p = s.get("patients", id);
        return p != null ? p : s.first("patients", "userId", id);
    }

    /**
     * Patients (by name, mobile or ID number) and other doctors (by name, account or mobile) matching
     * searchVal, as contacts (ContactContainerEntity) with isFriend for the caller.
     */
    private static JsonElement search(Call c) {
        Store s = c.store;
        String q = c.param("searchVal", "").trim();
        String me = Common.doctorId(c.user);
        List<JsonObject> rows = new ArrayList<>();
        if (!q.isEmpty()) {
            for (JsonObject p : s.all("patients")) {
                if (!Store.str(p, "name", "").contains(q) && !q.equals(Store.str(p, "mobile"))
                        && !q.equals(Store.str(p, "idcard"))) continue;
                JsonObject f = new JsonObject();
                f.addProperty("doctorId", me);
                f.addProperty("friendType", PATIENT);
                f.addProperty("targetId", Store.str(p, "id"));
                JsonObject o = contact(s, f);
                o.addProperty("isFriend", isFriend(s, me, PATIENT, Store.str(p, "id")) ? 1 : 0);
                rows.add(o);
            }
            for (JsonObject u : s.all("users")) {
                String doctorId = Common.doctorId(u);
                if (!"doctor".equals(Store.str(u, "post")) || me.equals(doctorId)) continue;
                if (!Store.str(u, "realName", "").contains(q) && !q.equals(Store.str(u, "username"))
                        && !q.equals(Store.str(u, "mobile"))) continue;
                JsonObject f = new JsonObject();
                f.addProperty("friendType", DOCTOR);
                f.addProperty("targetId", doctorId);
                JsonObject o = contact(s, f);
                o.addProperty("isFriend", isFriend(s, me, DOCTOR, doctorId) ? 1 : 0);
                rows.add(o);
            }
        }
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject o : Common.page(rows, c.intParam("pageNum", 1), pageSize)) list.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.addProperty("pages", Common.pages(rows.size(), pageSize));
        data.add("list", list);
        return data;
    }

    /** A doctor's card (DoctorDetailEntity) by applyUserId (doctor id or account id). */
    private static JsonElement doctorFriendCard(Call c) throws Fail {
        JsonObject u = doctorByAnyId(c.store, c.require("applyUserId", "用户不能为空"));
        if (u == null) throw new Fail(400, "用户不存在");
        JsonObject o = new JsonObject();
        o.addProperty("name", Store.str(u, "realName"));
        o.addProperty("userName", Store.str(u, "username"));
        o.addProperty("orgName", orgNameOf(c.store, u));
        Store.copy(u, o, "avatar", "technicalTitle", "characteristic", "introduce");
        o.addProperty("isFriend", isFriend(c.store, Common.doctorId(c.user), DOCTOR, Common.doctorId(u)) ? 1 : 0);
        return o;
    }

    /** A patient's card (PatientCardEntity) by applyUserId (patient id or account id). */
    private static JsonElement patientFriendCard(Call c) throws Fail {
        JsonObject p = patientByAnyId(c.store, c.require("applyUserId", "用户不能为空"));
        if (p == null) throw new Fail(400, "用户不存在");
        JsonObject o = new JsonObject();
        Store.copy(p, o, "id", "name", "avatar", "sex", "age", "mobile");
        o.addProperty("userName", Store.str(p, "mobile"));
        o.addProperty("idCard", Store.str(p, "idcard"));
        o.addProperty("diseaseName", Common.name(c.store, "categories", Store.str(p, "categoryId")));
        o.addProperty("isFriend", isFriend(c.store, Common.doctorId(c.user), PATIENT, Store.str(p, "id")) ? 1 : 0);
        return o;
    }

    /**
     * The caller asks to become a friend of a doctor (bizFriendType 22) or patient (23): a
     * "friendApplies" entry (fromType/fromId → toType/toId, status 1 waiting, 2 accepted).
     */
    private static JsonElement apply(Call c) throws Fail {
        Store s = c.store;
        int type = c.intParam("bizFriendType", 0);
        String id = c.require("bizFriendId", "用户不能为空");
        JsonObject target = type == DOCTOR ? doctorByAnyId(s, id) : type == PATIENT ? patientByAnyId(s, id) : null;
        if (target == null) throw new Fail(400, "用户不存在");
        String toId = type == DOCTOR ? Common.doctorId(target) : Store.str(target, "id");
        String me = Common.doctorId(c.user);
        if (type == DOCTOR && me.equals(toId)) throw new Fail(400, "不能添加自己");
        if (isFriend(s, me, type, toId)) throw new Fail(400, "已经是好友");
        for (JsonObject a : s.where("friendApplies", "fromId", me)) {
            if (toId.equals(Store.str(a, "toId")) && Store.num(a, "toType", 0) == type
                    && Store.num(a, "status", 0) == 1) return null;
        }
        JsonObject a = new JsonObject();
        a.addProperty("fromType", DOCTOR);
        a.addProperty("fromId", me);
        a.addProperty("toType", type);
        a.addProperty("toId", toId);
        a.addProperty("status", 1);
        a.addProperty("createTime", Common.now());
        s.add("friendApplies", a);
        return null;
    }

    /** The requests to the caller, newest first (NewFriendContainerEntity). */
    private static JsonElement applies(Call c) {
        Store s = c.store;
        String me = Common.doctorId(c.user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : s.where("friendApplies", "toId", me)) {
            if (Store.num(a, "toType", 0) == DOCTOR) rows.add(a);
        }
        rows.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "createTime", "")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject a : Common.page(rows, c.intParam("pageNum", 1), c.intParam("pageSize", 20))) {
            String from = Store.str(a, "fromId");
            JsonObject o = party(s, from);
            o.addProperty("realName", Store.str(o, "name"));
            o.remove("name");
            o.addProperty("applyRecordId", Store.str(a, "id"));
            o.addProperty("bizApplyFrendId", from);
            o.addProperty("status", Store.num(a, "status", 1));
            if (Store.num(a, "fromType", 0) == PATIENT) {
                o.addProperty("diseaseName", Common.name(s, "categories",
                        Store.str(s.get("patients", from), "categoryId")));
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", list);
        return data;
    }

    /** The caller accepts a request to them (applyRecordId): both become friends. */
    private static JsonElement accept(Call c) throws Fail {
        Store s = c.store;
        JsonObject a = s.get("friendApplies", c.require("applyRecordId", "申请不能为空"));
        String me = Common.doctorId(c.user);
        if (a == null || !me.equals(Store.str(a, "toId")) || Store.num(a, "toType", 0) != DOCTOR) {
            throw new Fail(400, "申请不存在");
        }
        if (Store.num(a, "status", 0) != 1) throw new Fail(400, "申请已处理");
        a.addProperty("status", 2);
        int fromType = Store.num(a, "fromType", 0);
        String from = Store.str(a, "fromId");
        addFriend(s, me, fromType, from);
        if (fromType == DOCTOR) addFriend(s, from, DOCTOR, me);
        return null;
    }

    /** The caller's contact entry for the patient, or a refusal. */
    private static JsonObject myPatient(Call c, String patientId) throws Fail {
        String me = Common.doctorId(c.user);
        for (JsonObject f : c.store.all("friends")) {
            if (me.equals(Store.str(f, "doctorId")) && Store.num(f, "friendType", 0) == PATIENT
                    && Store.str(f, "targetId", "").equals(patientId)) return f;
        }
        throw new Fail(400, "该患者不在通讯录中");
    }

    /** The meter kind of a serial number (the stand-in's SNs start BGM glucose, BPM pressure). */
    private static String deviceType(String sn) {
        return sn.startsWith("BPM") ? "血压计" : sn.startsWith("BGM") ? "血糖仪" : "设备";
    }

    /**
     * An out-of-hospital patient's profile (PatientLeaveDetailEntity), with the caller's memo name
     * and follow flag (1 followed, 2 not) and the meter bound to the patient (its bind id is the
     * patient id: one meter a patient, kept as the patient's devSn and bindTime).
     */
    private static JsonElement patientDetail(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        JsonObject p = c.store.get("patients", patientId);
        if (p == null) throw new Fail(400, "患者不存在");
        JsonObject f = myPatient(c, patientId);
        JsonObject o = new JsonObject();
        Store.copy(p, o, "avatar", "sex", "age", "mobile", "idcard", "height", "weight", "anamnesis", "presentAddress");
        o.addProperty("realName", Store.str(p, "name"));
        o.addProperty("userName", Store.str(p, "mobile"));
        o.addProperty("remark", Store.str(f, "remark", ""));
        o.addProperty("isFollowed", Store.num(f, "isFollow", 0) == 1 ? 1 : 2);
        o.addProperty("diseaseType", Common.name(c.store, "categories", Store.str(p, "categoryId")));
        JsonArray diseases = new JsonArray();
        for (String name : Store.strings(p, "diseaseNames")) diseases.add(name);
        o.add("diseaseCategorys", diseases);
        double h = parse(Store.str(p, "height"));
        double w = parse(Store.str(p, "weight"));
        if (h > 0 && w > 0) o.addProperty("bmi", String.format("%.1f", w / (h / 100) / (h / 100)));
        JsonArray list = new JsonArray();
        String sn = Store.str(p, "devSn");
        if (!Store.isBlank(sn)) {
            JsonObject d = new JsonObject();
            d.addProperty("id", patientId);
            d.addProperty("sn", sn);
            d.addProperty("devTypeStr", deviceType(sn));
            d.addProperty("bindTime", Store.str(p, "bindTime", ""));
            list.add(d);
        }
        o.add("list", list);
        return o;
    }

    private static double parse(String s) {
        try {
            return Store.isBlank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The caller's memo name (remarks) and follow flag (isFollowed 1 followed, 2 not) for the patient. */
    private static JsonElement updateRemarks(Call c) throws Fail {
        JsonObject f = myPatient(c, c.require("patientId", "患者不能为空"));
        String remark = c.param("remarks");
        if (remark != null) f.addProperty("remark", remark.trim());
        String followed = c.param("isFollowed");
        if (!Store.isBlank(followed)) f.addProperty("isFollow", "1".equals(followed.trim()) ? 1 : 0);
        return null;
    }

    /** Binds a meter (deviceSN) to the patient; one SN serves one patient. */
    private static JsonElement bindDevice(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        String sn = c.require("deviceSN", "请输入设备SN号").trim();
        JsonObject p = c.store.get("patients", patientId);
        if (p == null) throw new Fail(400, "患者不存在");
        myPatient(c, patientId);
        JsonObject holder = c.store.first("patients", "devSn", sn);
        if (holder != null && holder != p) throw new Fail(400, "该设备已被其他患者绑定");
        if (!Store.isBlank(Store.str(p, "devSn")) && !sn.equals(Store.str(p, "devSn"))) {
            throw new Fail(400, "该患者已绑定设备，请先解绑");
        }
        p.addProperty("devSn", sn);
        p.addProperty("bindTime", Common.now());
        return null;
    }

    /** Ends the binding (its id is the patient's id). */
    private static JsonElement unbindDevice(Call c) throws Fail {
        JsonObject p = c.store.get("patients", c.var("bindLeaveId"));
        if (p == null || Store.isBlank(Store.str(p, "devSn"))) throw new Fail(400, "绑定记录不存在");
        myPatient(c, Store.str(p, "id"));
        p.remove("devSn");
        p.remove("bindTime");
        return null;
    }

    /**
     * The medicines an out-of-hospital patient recorded ("leaveDrugs": drugTime, drugType 1 insulin
     * or 2 tablets, remarks, items of drugName and dosage), newest first (MedicationContainerEntity).
     */
    private static JsonElement drugRecords(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        List<JsonObject> rows = new ArrayList<>(c.store.where("leaveDrugs", "patientId", patientId));
        rows.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "drugTime", "")).reversed());
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject o : Common.page(rows, c.intParam("pageNum", 1), pageSize)) {
            JsonObject r = new JsonObject();
            Store.copy(o, r, "drugTime", "drugType", "remarks", "items");
            list.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", Common.pages(rows.size(), pageSize));
        data.add("list", list);
        return data;
    }

    /** The eight periods of a personal warning rule, and their index in the server's bsWarnRule. */
    private static final String[] WARN_FIELDS = {"breakfastBefore", "breakfastAfter", "lunchBefore",
            "lunchAfter", "dinnerBefore", "dinnerAfter", "sleepBefore", "midNight"};

    /**
     * A patient's glucose warning ranges (EarlyWarningEntity): the one a doctor set ("leaveWarnRules",
     * with doctorName), else the server's default bsWarnRule (periods 1 to 8) without a doctor.
     */
    private static JsonElement warnRule(Call c) throws Fail {
        return warnRule(c.store, c.require("patientId", "患者不能为空"));
    }

    private static JsonObject warnRule(Store s, String patientId) {
        JsonObject rule = s.first("leaveWarnRules", "patientId", patientId);
        JsonObject o = new JsonObject();
        if (rule != null) {
            Store.copy(rule, o, WARN_FIELDS);
            o.addProperty("doctorName", Store.str(Common.userByDoctorId(s, Store.str(rule, "doctorId")), "realName"));
            return o;
        }
        String[] ranges = Store.str(s.settings(), "bsWarnRule", "").split(",");
        for (int i = 0; i < WARN_FIELDS.length; i++) {
            if (i + 1 < ranges.length) o.addProperty(WARN_FIELDS[i], ranges[i + 1].trim());
        }
        return o;
    }

    /** Saves the patient's eight ranges ("low-high", low below high) as set by the caller. */
    private static JsonElement saveWarnRule(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        myPatient(c, patientId);
        JsonObject rule = new JsonObject();
        for (String f : WARN_FIELDS) {
            String v = c.param(f, "").trim();
            String[] parts = v.split("-");
            double low = parts.length == 2 ? parse(parts[0]) : 0;
            double high = parts.length == 2 ? parse(parts[1]) : 0;
            if (low <= 0 || high <= low) throw new Fail(400, "预警范围不正确：" + v);
            rule.addProperty(f, v);
        }
        c.store.all("leaveWarnRules").removeIf(r -> patientId.equals(Store.str(r, "patientId")));
        rule.addProperty("patientId", patientId);
        rule.addProperty("doctorId", Common.doctorId(c.user));
        rule.addProperty("updateTime", Common.now());
        c.store.add("leaveWarnRules", rule);
        return null;
    }

    /** 0 in the range "low-high", 1 above, 2 below. */
    private static String band(String value, String range) {
        String[] lh = range == null ? new String[0] : range.split("-");
        double v = parse(value);
        if (lh.length != 2) return "0";
        return v < parse(lh[0]) ? "2" : v > parse(lh[1]) ? "1" : "0";
    }

    /** The patient's out-of-hospital readings of a kind between the dates (yyyy-MM-dd, either may be blank), newest first. */
    private static List<JsonObject> readings(Store s, String kind, String patientId, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : readingsOf(s, kind, Collections.singleton(patientId))) {
            String day = Common.cut(Store.str(r, "measureTime"), 0, 10);
            if (!Store.isBlank(from) && day.compareTo(from.trim()) < 0) continue;
            if (!Store.isBlank(to) && day.compareTo(to.trim()) > 0) continue;
            out.add(r);
        }
        out.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "measureTime", "")).reversed());
        return out;
    }

    /**
     * The glucose table (HealthListContainerEntity): a page of days, newest first, each a 9-row
     * array: [date], then for the periods 1 to 8 (bloodSugarType) {value, band against the patient's
     * warning range (0 in range, 1 above, 2 below), "HH:mm", readings that period, id of the latest}.
     */
    private static JsonElement glucoseTable(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        JsonObject rule = (JsonObject) warnRule(c);
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject r : readings(c.store, "bs", patientId, c.param("startDate"), c.param("endDate"))) {
            days.computeIfAbsent(Common.cut(Store.str(r, "measureTime"), 0, 10), k -> new ArrayList<>()).add(r);
        }
        List<String> dayList = new ArrayList<>(days.keySet());
        JsonArray list = new JsonArray();
        for (String day : Common.page(dayList, c.intParam("pageNum", 1), c.intParam("pageSize", 20))) {
            JsonArray rows = new JsonArray();
            JsonArray head = new JsonArray();
            head.add(day);
            rows.add(head);
            for (int type = 1; type <= 8; type++) {
                JsonObject latest = null;
                int count = 0;
                for (JsonObject r : days.get(day)) {
                    if (Store.num(r, "bloodSugarType", 0) != type) continue;
                    if (latest == null) latest = r;
                    count++;
                }
                JsonArray slot = new JsonArray();
                if (latest != null) {
                    String val = Store.str(latest, "val");
                    slot.add(val);
                    slot.add(band(val, Store.str(rule, WARN_FIELDS[type - 1])));
                    slot.add(Common.hhmm(Store.str(latest, "measureTime")));
                    slot.add(String.valueOf(count));
                    slot.add(Store.str(latest, "id"));
                }
                rows.add(slot);
            }
            list.add(rows);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", dayList.size());
        data.add("list", list);
        return data;
    }

    /** A glucose reading's band (0 in range, 1 above, 2 below) against the patient's warning rule. */
    private static int band(JsonObject rule, JsonObject r) {
        int type = Store.num(r, "bloodSugarType", 0);
        if (type < 1 || type > 8) return 0;
        return Integer.parseInt(band(Store.str(r, "val"), Store.str(rule, WARN_FIELDS[type - 1])));
    }

    /**
     * The glucose detail (HealthDetailContainerEntity): a page of days, newest first, each with its
     * readings {time "HH:mm", val, checkTimeDesc, remarks, status (band)}; total is the day count.
     */
    private static JsonElement glucoseDetails(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        JsonObject rule = warnRule(c.store, patientId);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject r : readings(c.store, "bs", patientId, null, null)) {
            JsonObject o = new JsonObject();
            o.addProperty("time", Common.hhmm(Store.str(r, "measureTime")));
            o.addProperty("val", Store.str(r, "val"));
            o.addProperty("checkTimeDesc", WardApi.slotName(c.store, Store.num(r, "bloodSugarType", 0)));
            o.addProperty("remarks", Store.str(r, "remarks", ""));
            o.addProperty("status", band(rule, r));
            days.computeIfAbsent(Common.cut(Store.str(r, "measureTime"), 0, 10), k -> new JsonArray()).add(o);
        }
        JsonArray list = new JsonArray();
        List<String> dayList = new ArrayList<>(days.keySet());
        for (String day : Common.page(dayList, c.intParam("pageNum", 1), c.intParam("pageSize", 20))) {
            JsonObject d = new JsonObject();
            d.addProperty("date", day);
            d.add("items", days.get(day));
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", days.size());
        data.add("list", list);
        return data;
    }

    /** The periods (bloodSugarType) of the trend's checkTimeType 10 before meals, 11 after, 12 bedtime, 13 night, 14 others. */
    private static final String[] TREND_TYPES = {"1,3,5", "2,4,6", "7", "8", "0,9"};

    /**
     * The glucose trend between startDate and endDate (String[][]), oldest first: one row a
     * reading of the checkTimeType's periods (-1 all), {date, val, band, "HH:mm"}.
     */
    private static JsonElement glucoseTrend(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        JsonObject rule = warnRule(c.store, patientId);
        int kind = c.intParam("checkTimeType", -1) - 10;
        List<String> types = kind >= 0 && kind < TREND_TYPES.length ? Arrays.asList(TREND_TYPES[kind].split(",")) : null;
        List<JsonObject> rows = readings(c.store, "bs", patientId, c.param("startDate"), c.param("endDate"));
        Collections.reverse(rows);
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            if (types != null && !types.contains(String.valueOf(Store.num(r, "bloodSugarType", 0)))) continue;
            JsonArray row = new JsonArray();
            String time = Store.str(r, "measureTime");
            row.add(Common.cut(time, 0, 10));
            row.add(Store.str(r, "val"));
            row.add(String.valueOf(band(rule, r)));
            row.add(Common.hhmm(time));
            out.add(row);
        }
        return out;
    }

    /** The readings of the same patient, day and period as the reading {id} (BldSugarByTimeEntity). */
    private static JsonElement glucoseOfPeriod(Call c) throws Fail {
        JsonObject given = c.store.get("bs", c.var("id"));
        if (given == null || !Store.isBlank(Store.str(given, "hospitalizedId"))) throw new Fail(400, "血糖记录不存在");
        String patientId = Store.str(given, "patientId");
        JsonObject rule = warnRule(c.store, patientId);
        String day = Common.cut(Store.str(given, "measureTime"), 0, 10);
        int type = Store.num(given, "bloodSugarType", 0);
        JsonArray items = new JsonArray();
        for (JsonObject r : readings(c.store, "bs", patientId, day, day)) {
            if (Store.num(r, "bloodSugarType", 0) != type) continue;
            JsonObject i = new JsonObject();
            i.addProperty("bsId", Store.str(r, "id"));
            i.addProperty("time", Common.hhmm(Store.str(r, "measureTime")));
            i.addProperty("val", Store.str(r, "val"));
            i.addProperty("resultStatus", band(rule, r));
            items.add(i);
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", day);
        o.addProperty("checkTimeDesc", WardApi.slotName(c.store, type));
        o.add("items", items);
        return o;
    }

    /**
     * The patient's blood pressure readings by day, newest first (List of OutsideBpListEntity);
     * prewarningStatus 1 when at or above 140/90, 2 below 90/60, else 0.
     */
    private static JsonElement pressureList(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject r : readings(c.store, "bp", patientId, c.param("startTime"), c.param("endTime"))) {
            String time = Store.str(r, "measureTime");
            JsonObject o = new JsonObject();
            Store.copy(r, o, "id", "systolicPressure", "diastolicPressure", "heartRate", "measureTime", "inputWay");
            int sp = Store.num(r, "systolicPressure", 0);
            int dp = Store.num(r, "diastolicPressure", 0);
            o.addProperty("prewarningStatus", sp >= 140 || dp >= 90 ? 1 : sp < 90 || dp < 60 ? 2 : 0);
            o.addProperty("timeHour", Common.hhmm(time));
            o.addProperty("devTypeStr", Store.num(r, "inputWay", 1) == 2 ? "手动录入" : "血压计");
            days.computeIfAbsent(Common.cut(time, 0, 10), k -> new JsonArray()).add(o);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("measureTime", e.getKey());
            d.add("todayRecords", e.getValue());
            out.add(d);
        }
        return out;
    }

    /** A patient already holding the mobile or ID number (value), or null. */
    private static JsonObject registered(Store s, String value) {
        JsonObject p = s.first("patients", "mobile", value);
        return p != null ? p : s.first("patients", "idcard", value.toUpperCase());
    }

    /** Status 403 when a patient already registered the mobile or ID number (value). */
    private static JsonElement checkUnregistered(Call c) throws Fail {
        if (registered(c.store, c.require("value", "请输入手机号或身份证号").trim()) != null) {
            throw new Fail(403, "该手机号或身份证号已注册");
        }
        return null;
    }

    /**
     * "diseases" as the app joins them: entries "groupId#itemId#itemId" split by ","; as names
     * "group item,item" (the disease/list groups and their categoryItems).
     */
    private static List<String> diseaseNames(Store s, String diseases) throws Fail {
        List<String> out = new ArrayList<>();
        for (String entry : diseases.split(",")) {
            String[] ids = entry.trim().split("#");
            JsonObject group = s.get("diseases", ids[0]);
            if (group == null) throw new Fail(400, "疾病类型不存在");
            List<String> items = new ArrayList<>();
            for (int i = 1; i < ids.length; i++) {
                for (JsonElement item : group.getAsJsonArray("categoryItems")) {
                    if (ids[i].equals(Store.str(item.getAsJsonObject(), "id"))) {
                        items.add(Store.str(item.getAsJsonObject(), "name"));
                    }
                }
            }
            out.add(Store.str(group, "name") + (items.isEmpty() ? "" : " " + String.join(",", items)));
        }
        return out;
    }

    /**
     * Registers an out-of-hospital patient and adds them to the caller's contacts: name, mobile and
     * ID number (both unused), categoryId, diseases; sex, height, weight, anamnesis, presentAddress
     * and a meter sn (free) are optional. The age comes from the ID number's birth date.
     */
    private static JsonElement addPatient(Call c) throws Fail {
        Store s = c.store;
        String name = c.require("name", "请输入姓名").trim();
        String mobile = c.require("mobile", "请输入手机号").trim();
        String idcard = c.require("idcard", "请输入身份证号").trim().toUpperCase();
        String categoryId = c.require("categoryId", "请选择疾病分组");
        if (s.get("categories", categoryId) == null) throw new Fail(400, "疾病分组不存在");
        List<String> diseases = diseaseNames(s, c.require("diseases", "请选择疾病类型"));
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        if (!idcard.matches("\\d{17}[0-9X]")) throw new Fail(400, "身份证号格式不正确");
        if (registered(s, mobile) != null) throw new Fail(403, "该手机号已注册");
        if (registered(s, idcard) != null) throw new Fail(403, "该身份证号已注册");
        String sn = c.param("sn", "").trim();
        if (!sn.isEmpty() && s.first("patients", "devSn", sn) != null) throw new Fail(400, "该设备已被其他患者绑定");
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("mobile", mobile);
        p.addProperty("idcard", idcard);
        p.addProperty("categoryId", categoryId);
        JsonArray names = new JsonArray();
        for (String d : diseases) names.add(d);
        p.add("diseaseNames", names);
        LocalDate birth = LocalDate.parse(idcard.substring(6, 10) + "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14));
        p.addProperty("age", java.time.Period.between(birth, LocalDate.now()).getYears());
        String sex = c.param("sex", "").trim();
        p.addProperty("sex", !sex.isEmpty() ? sex : (idcard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        for (String f : new String[]{"height", "weight", "anamnesis", "presentAddress"}) {
            String v = c.param(f);
            if (!Store.isBlank(v)) p.addProperty(f, v.trim());
        }
        p.addProperty("createTime", Common.now());
        if (!sn.isEmpty()) {
            p.addProperty("devSn", sn);
            p.addProperty("bindTime", Common.now());
        }
        s.add("patients", p);
        p.addProperty("userId", s.newId());
        addFriend(s, Common.doctorId(c.user), PATIENT, Store.str(p, "id"));
        return null;
    }

    /**
     * The content the app parses from an out-of-hospital notice (its type: 200 new patient, 201
     * glucose, 203 blood pressure), as JSON text, from the notice's patientId and readings.
     */
    private static String noticeContent(Store s, JsonObject n) {
        JsonObject p = s.get("patients", Store.str(n, "patientId"));
        JsonObject o = new JsonObject();
        o.addProperty("patientName", Store.str(p, "name", ""));
        o.addProperty("categoryName", Common.name(s, "categories", Store.str(p, "categoryId")));
        int type = Store.num(n, "type", 0);
        if (type == 200) {
            o.addProperty("name", Store.str(p, "name", ""));
            o.addProperty("userName", Store.str(p, "mobile", ""));
            o.addProperty("age", Store.str(p, "age", ""));
            o.addProperty("sex", Store.str(p, "sex", ""));
            o.addProperty("category", Store.str(o, "categoryName"));
        }
        Store.copy(n, o, "bsValue", "status", "systolicPressure", "diastolicPressure", "heartRate");
        return o.toString();
    }

    /** The out-of-hospital notices to the caller (optionally of one type), newest first. */
    private static JsonElement notices(Call c) {
        String userId = Store.str(c.user, "id");
        String type = c.param("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : c.store.where("notices", "scope", "external")) {
            if (!userId.equals(Store.str(n, "userId"))) continue;
            if (!Store.isBlank(type) && !type.equals(Store.str(n, "type"))) continue;
            rows.add(n);
        }
        rows.sort(Comparator.comparing((JsonObject n) -> Store.str(n, "createTime", "")).reversed());
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject n : Common.page(rows, c.intParam("pageNum", 1), pageSize)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(n, "id"));
            o.addProperty("type", Store.num(n, "type", 0));
            o.addProperty("content", noticeContent(c.store, n));
            o.addProperty("createTime", Store.str(n, "createTime"));
            o.addProperty("isLook", Store.strings(n, "viewedBy").contains(userId) ? 1 : 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", Common.pages(rows.size(), pageSize));
        data.add("list", list);
        return data;
    }

    /** One notice to the caller (NotifyOutsideDetail with the patient concerned); marks it read. */
    private static JsonElement viewNotice(Call c) throws Fail {
        JsonObject n = c.store.get("notices", c.var("id"));
        String userId = Store.str(c.user, "id");
        if (n == null || !"external".equals(Store.str(n, "scope")) || !userId.equals(Store.str(n, "userId"))) {
            throw new Fail(400, "通知不存在");
        }
        if (!Store.strings(n, "viewedBy").contains(userId)) {
            if (!n.has("viewedBy")) n.add("viewedBy", new JsonArray());
            n.getAsJsonArray("viewedBy").add(userId);
        }
        JsonObject p = c.store.get("patients", Store.str(n, "patientId"));
        JsonObject o = new JsonObject();
        o.addProperty("type", Store.num(n, "type", 0));
        o.addProperty("content", noticeContent(c.store, n));
        if (p != null) {
            JsonObject info = new JsonObject();
            info.addProperty("patientId", Store.str(p, "id"));
            info.addProperty("userId", Store.str(p, "userId"));
            info.addProperty("name", Store.str(p, "name"));
            info.addProperty("userName", Store.str(p, "mobile"));
            info.addProperty("avatar", Store.str(p, "avatar", ""));
            o.add("patientInfo", info);
        }
        return o;
    }

    private static String avg(List<Double> values) {
        if (values.isEmpty()) return "0";
        double sum = 0;
        for (double v : values) sum += v;
        return String.format("%.1f", sum / values.size());
    }

    private static String rate(int part, int total) {
        return total == 0 ? "0%" : String.format("%.1f%%", part * 100.0 / total);
    }

    /**
     * Glucose statistics of the patient between startTime and endTime (BsStaticsEntity): counts and
     * rates below, in and above the patient's warning ranges, min, max and the averages overall, per
     * period (bloodSugarType 1 to 8) and before/after meals.
     */
    private static JsonElement glucoseStatistics(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        JsonObject rule = (JsonObject) warnRule(c);
        int low = 0;
        int normal = 0;
        int high = 0;
        List<Double> all = new ArrayList<>();
        Map<Integer, List<Double>> byType = new LinkedHashMap<>();
        for (JsonObject r : readings(c.store, "bs", patientId, c.param("startTime"), c.param("endTime"))) {
            int type = Store.num(r, "bloodSugarType", 0);
            String val = Store.str(r, "val");
            double v = parse(val);
            all.add(v);
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add(v);
            String band = type >= 1 && type <= 8 ? band(val, Store.str(rule, WARN_FIELDS[type - 1])) : "0";
            if ("2".equals(band)) low++;
            else if ("1".equals(band)) high++;
            else normal++;
        }
        int total = all.size();
        JsonObject o = new JsonObject();
        o.addProperty("measureCount", total);
        o.addProperty("lowCount", low);
        o.addProperty("normalCount", normal);
        o.addProperty("highCount", high);
        o.addProperty("lowRate", rate(low, total));
        o.addProperty("normalRate", rate(normal, total));
        o.addProperty("highRate", rate(high, total));
        o.addProperty("standardRate", rate(normal, total));
        o.addProperty("minVal", total == 0 ? "0" : String.valueOf(Collections.min(all)));
        o.addProperty("maxVal", total == 0 ? "0" : String.valueOf(Collections.max(all)));
        o.addProperty("sumAvgVal", avg(all));
        String[] names = {"emptyAvgVal", "afterBreakfastAvgVal", "beforeLunchAvgVal", "afterLunchAvgVal",
                "beforeDinnerAvgVal", "afterDinnerAvgVal", "beforeSleepAvgVal", "middleNightAvgVal"};
        for (int type = 1; type <= 8; type++) {
            o.addProperty(names[type - 1], avg(byType.getOrDefault(type, new ArrayList<>())));
        }
        List<Double> before = new ArrayList<>();
        List<Double> after = new ArrayList<>();
        for (int type : new int[]{3, 5}) before.addAll(byType.getOrDefault(type, new ArrayList<>()));
        for (int type : new int[]{2, 4, 6}) after.addAll(byType.getOrDefault(type, new ArrayList<>()));
        o.addProperty("beforeMealAvgVal", avg(before));
        o.addProperty("afterMealAvgVal", avg(after));
        return o;
    }

    /**
     * Blood pressure statistics of the patient between startTime and endTime
     * (OutsideBpStatisticsEntity): max, min and average of each value, and the readings per grade:
     * severe above 179/109, moderate above 159/99, mild above 139/89, low at or below 89/59.
     */
    private static JsonElement pressureStatistics(Call c) throws Fail {
        String patientId = c.require("patientId", "患者不能为空");
        int[] grades = new int[5];
        List<Double> sp = new ArrayList<>();
        List<Double> dp = new ArrayList<>();
        List<Double> hr = new ArrayList<>();
        for (JsonObject r : readings(c.store, "bp", patientId, c.param("startTime"), c.param("endTime"))) {
            double s1 = parse(Store.str(r, "systolicPressure"));
            double d1 = parse(Store.str(r, "diastolicPressure"));
            sp.add(s1);
            dp.add(d1);
            if (!Store.isBlank(Store.str(r, "heartRate"))) hr.add(parse(Store.str(r, "heartRate")));
            int grade = s1 > 179 || d1 > 109 ? 4 : s1 > 159 || d1 > 99 ? 3 : s1 > 139 || d1 > 89 ? 2
                    : s1 <= 89 || d1 <= 59 ? 0 : 1;
            grades[grade]++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("sumCount", String.valueOf(sp.size()));
        String[][] fields = {{"spMax", "spMin", "spAvg"}, {"dpMax", "dpMin", "dpAvg"}, {"hrMax", "hrMin", "hrAvg"}};
        List<List<Double>> values = java.util.Arrays.asList(sp, dp, hr);
        for (int i = 0; i < 3; i++) {
            List<Double> v = values.get(i);
            o.addProperty(fields[i][0], v.isEmpty() ? "0" : String.valueOf(Collections.max(v).intValue()));
            o.addProperty(fields[i][1], v.isEmpty() ? "0" : String.valueOf(Collections.min(v).intValue()));
            o.addProperty(fields[i][2], avg(v));
        }
        String[] names = {"lowSum", "normalSum", "lightSum", "middleSum", "highSum"};
        for (int i = 0; i < names.length; i++) o.addProperty(names[i], String.valueOf(grades[i]));
        return o;
    }
}
