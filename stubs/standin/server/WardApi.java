package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's in-hospital ward calls: the workbench boards of the wards
 * the session works in (glucose grid and list, blood pressure, temperature, the board counts and
 * unread notices), follow, the ward's common data (sub-orgs, doctors, nurses, beds, patient
 * groups; the org tree below an org, an org's doctors or nurses, a patient by ID-card number, a
 * stay's details), the check-time setting, and the uploads the measurement screens and the
 * offline cache send (glucose single and batch, admit, discharge, blood pressure, temperature).
 * In-patients are the "hospitalized" stays (status 1 in hospital, 2 discharged) joined with
 * "patients" and "beds"; readings are in "bs", "bp" and "tp".
 */
final class WardApi {
    /** Glucose check slots (bloodSugarType) 1–8 and their windows in a "checktimes" setting. */
    private static final String[][] WINDOWS = {
            {"breakfastBeforeBegin", "breakfastBeforeEnd"}, {"breakfastAfterBegin", "breakfastAfterEnd"},
            {"lunchBeforeBegin", "lunchBeforeEnd"}, {"lunchAfterBegin", "lunchAfterEnd"},
            {"dinnerBeforeBegin", "dinnerBeforeEnd"}, {"dinnerAfterBegin", "dinnerAfterEnd"},
            {"sleepBeforeBegin", "sleepBeforeEnd"}, {"midNightBegin", "midNightEnd"}};
    /** inputWay of a refused glucose check */
    private static final String REFUSED = "3";

    private WardApi() {
    }

    static void register(Routes r) {
        r.add("POST", "hospitalized/v2/ing", WardApi::glucoseGrid);
        r.add("POST", "hospitalized/ing", WardApi::glucoseList);
        r.add("POST", "hospitalized/ing/bp", WardApi::pressureBoard);
        r.add("POST", "hospitalized/ing/tp", WardApi::temperatureBoard);
        r.add("POST", "msg/notify/notViewCount", c -> counts(c, "bs"));
        r.add("POST", "bp/numCount", c -> counts(c, "bp"));
        r.add("POST", "tp/numCount", c -> counts(c, "tp"));
        r.add("POST", "follow/do", WardApi::follow);
        r.add("POST", "common/getCommonData", WardApi::commonData);
        r.add("GET", "mem/bed/list/{sectorOrgId}", c -> beds(c.store, c.var("sectorOrgId")));
        r.add("POST", "mem/category/system", c -> categories(c.store));
        r.add("POST", "mem/org/childrenOrgs", WardApi::childrenOrgs);
        r.add("POST", "mem/doctor/orgDirect/{orgId}/{type}", WardApi::orgDirect);
        r.add("POST", "patient/byIdcard", WardApi::byIdCard);
        r.add("POST", "patient/getPatientHospDetail", WardApi::hospitalDetail);
        r.add("POST", "cof/checktime/setting/getCurrentChecktimeSetting", WardApi::checkTimeSetting);
        r.add("POST", "patient/addBloodSugarData", WardApi::addGlucose);
        r.add("POST", "patient/batchAddBloodSugarData", WardApi::batchAddGlucose);
        r.add("POST", "hospitalized/add", WardApi::admit);
        r.add("POST", "hospitalized/leaveHospital", WardApi::discharge);
        r.add("POST", "bp/add", WardApi::addPressure);
        r.add("POST", "tp/add", WardApi::addTemperature);
        r.add("POST", "patient/getPatientSimpleInfoAndBedList", WardApi::bedsAndPatient);
    }

    // ---- in-patients ----

    /** One in-hospital stay with its patient and bed. */
    private static final class Stay {
        final JsonObject h;
        final JsonObject patient;
        final JsonObject bed;

        Stay(Store s, JsonObject h) {
            this.h = h;
            this.patient = s.get("patients", Store.str(h, "patientId"));
            this.bed = s.get("beds", Store.str(h, "bedId"));
        }

        String id() {
            return Store.str(h, "id");
        }

        String p(String field) {
            return Store.str(patient, field, "");
        }

        String bedName() {
            return Store.str(bed, "name", "");
        }
    }

    /** The patients in hospital in the wards of the session's org, by bed, matching the search (bed or name). */
    private static List<Stay> inPatients(Call c, String search) {
        Store s = c.store;
        Set<String> wards = Common.wardIds(s, Common.bizOrgId(c));
        List<Stay> out = new ArrayList<>();
        for (JsonObject h : s.all("hospitalized")) {
            if (!"1".equals(Store.str(h, "status")) || !wards.contains(Store.str(h, "sectorOrgId"))) continue;
            Stay st = new Stay(s, h);
            if (!Store.isBlank(search)) {
                String q = search.trim();
                if (!st.bedName().contains(q) && !st.p("name").contains(q)) continue;
            }
            out.add(st);
        }
        out.sort(Comparator.comparing(Stay::bedName, WardApi::compareBeds));
        return out;
    }

    private static int compareBeds(String a, String b) {
        try {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static JsonObject activeStayInBed(Store s, String bedId) {
        for (JsonObject h : s.where("hospitalized", "bedId", bedId)) {
            if ("1".equals(Store.str(h, "status"))) return h;
        }
        return null;
    }

    /** The stay's readings of a kind ("bs", "bp", "tp"), oldest first. */
    static List<JsonObject> readings(Store s, String kind, String hospitalizedId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.where(kind, "hospitalizedId", hospitalizedId)) {
            if (!"true".equals(Store.str(r, "deleted"))) out.add(r);
        }
        out.sort(Comparator.comparing(r -> Store.str(r, "measureTime", "")));
        return out;
    }

    private static List<JsonObject> todayOf(List<JsonObject> readings) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : readings) {
            if (Common.isToday(Store.str(r, "measureTime"))) out.add(r);
        }
        return out;
    }

    private static boolean isFollowed(Call c, String hospitalizedId) {
        String doctorId = Common.doctorId(c.user);
        for (JsonObject f : c.store.where("follows", "hospitalizedId", hospitalizedId)) {
            if (doctorId != null && doctorId.equals(Store.str(f, "doctorId"))) return true;
        }
        return false;
    }

    private static void patientFields(Stay st, JsonObject o) {
        o.addProperty("hospitalizedId", st.id());
        o.addProperty("patientId", Store.str(st.h, "patientId"));
        o.addProperty("name", st.p("name"));
        o.addProperty("sex", st.p("sex"));
        o.addProperty("idcard", st.p("idcard"));
        o.addProperty("bedName", st.bedName());
    }

    // ---- glucose ----

    static String slotName(Store s, int type) {
        List<String> names = Store.strings(s.settings(), "checkTimeNames");
        return type >= 0 && type < names.size() ? names.get(type) : "";
    }

    /** The check slot (1–8) whose window holds the current time in the hospital's setting, or 0. */
    private static int currentSlot(Store s, String hospitalOrgId) {
        JsonObject t = checkTimes(s, hospitalOrgId);
        if (t == null) return 0;
        String now = Common.hhmm(Common.now());
        for (int i = 0; i < WINDOWS.length; i++) {
            String begin = Store.str(t, WINDOWS[i][0]);
            String end = Store.str(t, WINDOWS[i][1]);
            if (begin == null || end == null) continue;
            boolean in = begin.compareTo(end) <= 0
                    ? now.compareTo(begin) >= 0 && now.compareTo(end) < 0
                    : now.compareTo(begin) >= 0 || now.compareTo(end) < 0;
            if (in) return i + 1;
        }
        return 0;
    }

    private static JsonObject checkTimes(Store s, String hospitalOrgId) {
        JsonObject found = null;
        for (JsonObject t : s.where("checktimes", "hospitalOrgId", hospitalOrgId)) {
            if (found == null || Store.str(t, "createTime", "").compareTo(Store.str(found, "createTime", "")) > 0) {
                found = t;
            }
        }
        return found;
    }

    /**
     * 0 in range, 1 above, 2 below. ranges holds "low-high" per slot, comma-separated: slot n uses
     * entry n, the special check (0) the tenth entry when there are ten; otherwise the defaults.
     */
    static int glucoseResult(JsonObject reading, String ranges, double low, double high) {
        if (REFUSED.equals(Store.str(reading, "inputWay"))) return 0;
        double v;
        try {
            v = Double.parseDouble(Store.str(reading, "val", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
        int type = Store.num(reading, "bloodSugarType", 0);
        String[] split = Store.isBlank(ranges) ? new String[0] : ranges.split(",");
        String pair = type == 0 ? (split.length == 10 ? split[9] : null)
                : (type - 1 < split.length ? split[type - 1] : null);
        if (pair != null) {
            String[] lh = pair.split("-");
            try {
                low = Double.parseDouble(lh[0]);
                high = Double.parseDouble(lh[1]);
            } catch (RuntimeException ignored) {
                // the defaults stay
            }
        }
        return v < low ? 2 : v > high ? 1 : 0;
    }

    static String glucoseValue(Store s, JsonObject reading) {
        if (REFUSED.equals(Store.str(reading, "inputWay"))) {
            return Store.str(reading, "refuseReason", Store.str(s.settings(), "refuseText", ""));
        }
        return Store.str(reading, "val", "");
    }

    static String scope(Store s, JsonObject h) {
        return Store.str(h, "bloodSugarLevelScope", WardRuleApi.ranges(s, "bsPrewarningRules", Store.str(h, "sectorOrgId"), "bloodSugarLevelScope"));
    }

    static String warnRule(Store s, JsonObject h) {
        return Store.str(h, "bsWarnRule", WardRuleApi.ranges(s, "bsWarnRules", Store.str(h, "sectorOrgId"), "bsWarnRule"));
    }

    private static List<String> planSlots(JsonObject h) {
        List<String> out = new ArrayList<>();
        for (String p : Store.str(h, "planTimes", "").split(",")) {
            if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    /** The glucose board as a grid (List of WorkbenchGridEntity). */
    private static JsonElement glucoseGrid(Call c) {
        Store s = c.store;
        String hospitalOrgId = Store.str(Common.hospitalOf(s, Common.bizOrgId(c)), "id");
        int slot = currentSlot(s, hospitalOrgId);
        JsonArray out = new JsonArray();
        for (Stay st : inPatients(c, c.param("searchVal"))) {
            List<JsonObject> all = readings(s, "bs", st.id());
            List<JsonObject> today = todayOf(all);
            JsonObject last = all.isEmpty() ? null : all.get(all.size() - 1);
            int model = Store.num(st.h, "model", 1);
            List<String> plan = planSlots(st.h);
            // 特殊模式: planTimes holds the count a day, and no meal slot falls due
            int planCount = model == 2 ? Store.num(st.h, "planTimes", 0) : plan.size();

            JsonObject o = new JsonObject();
            patientFields(st, o);
            o.addProperty("age", Store.num(st.patient, "age", 0));
            o.addProperty("mobile", st.p("mobile"));
            o.addProperty("hospitalTime", Store.str(st.h, "hospitalTime"));
            o.addProperty("model", model);
            o.addProperty("bloodSugarLevelScope", scope(s, st.h));
            o.addProperty("bsWarnRule", warnRule(s, st.h));
            if (last != null) {
                String time = Store.str(last, "measureTime");
                o.addProperty("lastMeasureVal", glucoseValue(s, last));
                o.addProperty("lastMeasureTime", time);
                o.addProperty("lastMeasureTime2", model == 2 ? Common.shortTime(time)
                        : slotName(s, Store.num(last, "bloodSugarType", 0)) + " " + Common.shortTime(time));
                o.addProperty("lastMeasureResult", glucoseResult(last, scope(s, st.h), 4.4, 10.0));
                o.addProperty("lastWarnResult", glucoseResult(last, warnRule(s, st.h), 3.9, 16.7));
            }
            boolean due = model != 2 && slot > 0 && plan.contains(String.valueOf(slot));
            for (JsonObject r : today) {
                if (Store.num(r, "bloodSugarType", -1) == slot) due = false;
            }
            if (due) {
                o.addProperty("measureStatus", 2);
                o.addProperty("waitMeasureChecktime", slotName(s, slot));
            } else {
                o.addProperty("measureStatus", today.isEmpty() ? 0 : 1);
            }
            o.addProperty("isMeasureBs", planCount == 0 ? "0" : "1");
            o.addProperty("isFollow", isFollowed(c, st.id()) ? 1 : 0);
            o.addProperty("measureCount", today.size());
            o.addProperty("planCount", planCount);
            o.addProperty("cacheStatus", 0);
            out.add(o);
        }
        return out;
    }

    /** The glucose board as a list, one page (WorkbenchContainerEntity of WorkbenchEntity). */
    private static JsonElement glucoseList(Call c) {
        Store s = c.store;
        List<Stay> stays = inPatients(c, c.param("searchVal"));
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (Stay st : Common.page(stays, c.intParam("pageNum", 1), pageSize)) {
            List<JsonObject> all = readings(s, "bs", st.id());
            int model = Store.num(st.h, "model", 1);
            JsonObject o = new JsonObject();
            patientFields(st, o);
            o.addProperty("age", st.p("age"));
            o.addProperty("model", model);
            o.addProperty("hospitalNumber", Store.str(st.h, "hospitalNumber"));
            o.addProperty("sectorName", Common.name(s, "orgs", Store.str(st.h, "sectorOrgId")));
            o.addProperty("doctorName", Store.str(Common.userByDoctorId(s, Store.str(st.h, "doctorId")), "realName"));
            o.addProperty("nurseName", Store.str(Common.userByDoctorId(s, Store.str(st.h, "nurseId")), "realName"));
            o.addProperty("catName", Common.name(s, "categories", Store.str(st.h, "categoryId")));
            o.addProperty("measureCount", String.valueOf(todayOf(all).size()));
            o.addProperty("cacheStatus", 0);
            JsonArray lately = new JsonArray();
            for (JsonObject r : all.subList(Math.max(0, all.size() - 9), all.size())) {
                String time = Store.str(r, "measureTime", "");
                JsonObject b = new JsonObject();
                b.addProperty("bsId", Store.str(r, "id"));
                b.addProperty("checkTime", slotName(s, Store.num(r, "bloodSugarType", 0)));
                b.addProperty("val", glucoseValue(s, r));
                b.addProperty("measureTime", Common.isToday(time) ? Common.hhmm(time) : Common.cut(time, 8, 16));
                b.addProperty("measureTime2", Common.cut(time, 5, 16));
                b.addProperty("measureTime3", time);
                b.addProperty("resultStatus", glucoseResult(r, scope(s, st.h), 4.4, 10.0));
                b.addProperty("lastWarnResult", glucoseResult(r, warnRule(s, st.h), 3.9, 16.7));
                lately.add(b);
            }
            o.add("latelyBloodSugar", lately);
            if (!all.isEmpty()) {
                JsonObject last = all.get(all.size() - 1);
                String time = Store.str(last, "measureTime");
                o.addProperty("lastMeasureTime", time);
                o.addProperty("lastMeasureTime2", model == 2 ? Common.shortTime(time)
                        : slotName(s, Store.num(last, "bloodSugarType", 0)) + " " + Common.shortTime(time));
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pages", Common.pages(stays.size(), pageSize));
        return data;
    }

    // ---- blood pressure and temperature ----

    /** Hypertension grade of a reading: 0 normal, 101/102/103 grade 1–3, 201 low. */
    static int pressureStatus(JsonObject r) {
        double sys = Store.num(r, "systolicPressure", 0);
        double dia = Store.num(r, "diastolicPressure", 0);
        if (sys >= 180 || dia >= 110) return 103;
        if (sys >= 160 || dia >= 100) return 102;
        if (sys >= 140 || dia >= 90) return 101;
        if (sys < 90 || dia < 60) return 201;
        return 0;
    }

    private static String pressure(JsonObject r, String sep, String time) {
        return pressureStatus(r) + sep + Store.str(r, "systolicPressure", "") + sep
                + Store.str(r, "diastolicPressure", "") + sep + Store.str(r, "heartRate", "") + sep + time;
    }

    /** The blood-pressure board (List of WorkbenchPressureEntity), grid and list alike. */
    private static JsonElement pressureBoard(Call c) {
        JsonArray out = new JsonArray();
        for (Stay st : inPatients(c, c.param("searchVal"))) {
            List<JsonObject> all = readings(c.store, "bp", st.id());
            JsonObject o = new JsonObject();
            patientFields(st, o);
            o.addProperty("age", st.p("age"));
            o.addProperty("isFollow", isFollowed(c, st.id()) ? 1 : 0);
            if (!all.isEmpty()) {
                JsonObject last = all.get(all.size() - 1);
                o.addProperty("lastMeasureInfo", pressure(last, ",", Common.shortTime(Store.str(last, "measureTime"))));
            }
            List<String> today = new ArrayList<>();
            for (JsonObject r : todayOf(all)) today.add(pressure(r, "|", Common.hhmm(Store.str(r, "measureTime"))));
            o.addProperty("measureArray", String.join(",", today.subList(Math.max(0, today.size() - 6), today.size())));
            out.add(o);
        }
        return out;
    }

    /** Temperature band: 0 normal, 101 low fever, 102 fever, 103 high fever, 201 low. */
    static int temperatureStatus(double t) {
        if (t <= 35.9) return 201;
        if (t >= 39.1) return 103;
        if (t >= 38.1) return 102;
        if (t >= 37.3) return 101;
        return 0;
    }

    private static String temperature(JsonObject r, String time) {
        double t;
        try {
            t = Double.parseDouble(Store.str(r, "val", ""));
        } catch (NumberFormatException e) {
            t = 0;
        }
        int status = temperatureStatus(t);
        String text = status == 0 ? "正常" : status == 201 ? "偏低" : status == 101 ? "低热" : status == 102 ? "中等热" : "高热";
        return status + "|" + text + "|" + Store.str(r, "val", "") + "|" + time;
    }

    /** The temperature board, one page (WorkbenchTempContainerEntity), grid and list alike. */
    private static JsonElement temperatureBoard(Call c) {
        List<Stay> stays = inPatients(c, c.param("searchVal"));
        JsonArray list = new JsonArray();
        for (Stay st : Common.page(stays, c.intParam("pageNum", 1), c.intParam("pageSize", 2000))) {
            List<JsonObject> all = readings(c.store, "tp", st.id());
            JsonObject o = new JsonObject();
            patientFields(st, o);
            o.addProperty("age", st.p("age"));
            o.addProperty("bedId", Store.str(st.h, "bedId"));
            o.addProperty("isFollow", isFollowed(c, st.id()) ? 1 : 0);
            o.addProperty("tpPrewaringRule", Store.str(c.store.settings(), "tpPrewaringRule"));
            if (!all.isEmpty()) {
                JsonObject last = all.get(all.size() - 1);
                o.addProperty("lastMeasureInfo", temperature(last, Common.shortTime(Store.str(last, "measureTime"))));
            }
            List<String> today = new ArrayList<>();
            for (JsonObject r : todayOf(all)) today.add(temperature(r, Common.hhmm(Store.str(r, "measureTime"))));
            o.addProperty("measureArray", String.join(",", today.subList(Math.max(0, today.size() - 6), today.size())));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    // ---- counts, follow, common data ----

    /**
     * The board counts (NotifyCountEntity): in-patients, free beds and patients measured today (of
     * the kind) in the session's wards, and the in-hospital notices there the user has not read.
     */
    private static JsonElement counts(Call c, String kind) {
        Store s = c.store;
        List<Stay> stays = inPatients(c, null);
        int measured = 0;
        for (Stay st : stays) {
            for (JsonObject r : todayOf(readings(s, kind, st.id()))) {
                if (!REFUSED.equals(Store.str(r, "inputWay"))) {
                    measured++;
                    break;
                }
            }
        }
        int free = 0;
        for (String ward : Common.wardIds(s, Common.bizOrgId(c))) {
            for (JsonObject bed : s.where("beds", "sectorOrgId", ward)) {
                if (activeStayInBed(s, Store.str(bed, "id")) == null) free++;
            }
        }
        Set<String> orgs = Common.subtreeIds(s, Common.bizOrgId(c));
        String userId = Store.str(c.user, "id");
        int unread = 0;
        for (JsonObject n : s.where("notices", "scope", "inside")) {
            if (orgs.contains(Store.str(n, "orgId")) && !Store.strings(n, "viewedBy").contains(userId)
                    && !Store.strings(n, "deletedBy").contains(userId)) unread++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("notViewCount", unread);
        o.addProperty("emptyBedCount", free);
        o.addProperty("patientCount", stays.size());
        o.addProperty("measureCount", measured);
        return o;
    }

    /** Follows the in-patient, or unfollows one already followed. */
    private static JsonElement follow(Call c) throws Fail {
        String hospitalizedId = c.require("hospitalizedId", "缺少住院信息");
        if (c.store.get("hospitalized", hospitalizedId) == null) throw new Fail(400, "住院记录不存在");
        String doctorId = Common.doctorId(c.user);
        for (JsonObject f : c.store.where("follows", "hospitalizedId", hospitalizedId)) {
            if (doctorId.equals(Store.str(f, "doctorId"))) {
                c.store.remove("follows", Store.str(f, "id"));
                return JsonNull.INSTANCE;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("doctorId", doctorId);
        f.addProperty("hospitalizedId", hospitalizedId);
        f.addProperty("patientId", c.param("patientId"));
        f.addProperty("createTime", Common.now());
        c.store.add("follows", f);
        return JsonNull.INSTANCE;
    }

    private static JsonArray categories(Store s) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : s.all("categories")) {
            JsonObject o = new JsonObject();
            Store.copy(cat, o, "id", "name");
            out.add(o);
        }
        return out;
    }

    /** The beds of the wards at or below the org (List of BedEntity); isOccupy 1 taken, 2 free. */
    private static JsonArray beds(Store s, String orgId) {
        List<JsonObject> beds = new ArrayList<>();
        for (String ward : Common.wardIds(s, orgId)) beds.addAll(s.where("beds", "sectorOrgId", ward));
        beds.sort(Comparator.comparing((JsonObject b) -> Store.str(b, "sectorOrgId", ""))
                .thenComparing(b -> Store.str(b, "name", ""), WardApi::compareBeds));
        JsonArray out = new JsonArray();
        for (JsonObject bed : beds) {
            JsonObject h = activeStayInBed(s, Store.str(bed, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(bed, "id"));
            o.addProperty("name", Store.str(bed, "name"));
            o.addProperty("bedOrgId", Store.str(bed, "sectorOrgId"));
            o.addProperty("isOccupy", h == null ? 2 : 1);
            if (h != null) {
                o.addProperty("hospitalizedId", Store.str(h, "id"));
                o.addProperty("patientName", Common.name(s, "patients", Store.str(h, "patientId")));
            }
            out.add(o);
        }
        return out;
    }

    /** What admitting needs (AddPatientCacheEntity): patient groups and the org as a ChildrenEntity tree. */
    private static JsonElement commonData(Call c) {
        JsonObject data = new JsonObject();
        data.add("categoryList", categories(c.store));
        JsonObject org = c.store.get("orgs", Common.bizOrgId(c));
        if (org != null) data.add("sectorList", orgNode(c.store, org, 1));
        return data;
    }

    private static JsonObject orgNode(Store s, JsonObject org, int level) {
        String id = Store.str(org, "id");
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("text", Store.str(org, "name"));
        n.addProperty("pid", Store.str(org, "parentId"));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("orgType", Store.str(org, "orgType"));
        attributes.addProperty("treeLevel", String.valueOf(level));
        attributes.addProperty("infoId", id);
        n.add("attributes", attributes);
        JsonArray children = new JsonArray();
        for (JsonObject child : Common.children(s, id)) children.add(orgNode(s, child, level + 1));
        if (children.size() > 0) n.add("children", children);
        n.add("doctorList", staff(s, id, "doctor"));
        n.add("nurseList", staff(s, id, "nurse"));
        n.add("bedList", beds(s, id));
        return n;
    }

    /**
     * The org below parentOrgId as a tree (ChildrenOrgEntity: {chilrenOrg: ChildrenEntity}); orgs of the
     * types in debarOrgType (comma-separated) are left out with everything below them.
     */
    private static JsonElement childrenOrgs(Call c) throws Fail {
        JsonObject org = c.store.get("orgs", c.require("parentOrgId", "缺少机构"));
        if (org == null) throw new Fail(400, "机构不存在");
        Set<String> debarred = new HashSet<>();
        for (String t : c.param("debarOrgType", "").split(",")) {
            if (!t.trim().isEmpty()) debarred.add(t.trim());
        }
        JsonObject data = new JsonObject();
        data.add("chilrenOrg", treeNode(c.store, org, 1, debarred));
        return data;
    }

    private static JsonObject treeNode(Store s, JsonObject org, int level, Set<String> debarred) {
        String id = Store.str(org, "id");
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("text", Store.str(org, "name"));
        n.addProperty("pid", Store.str(org, "parentId"));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("orgType", Store.str(org, "orgType"));
        attributes.addProperty("treeLevel", String.valueOf(level));
        attributes.addProperty("infoId", id);
        n.add("attributes", attributes);
        JsonArray children = new JsonArray();
        for (JsonObject child : Common.children(s, id)) {
            if (!debarred.contains(Store.str(child, "type"))) children.add(treeNode(s, child, level + 1, debarred));
        }
        n.add("children", children);
        return n;
    }

    /** Doctors (type 2) or nurses (type 3) at or below the org (List of OrgDirectEntity). */
    private static JsonElement orgDirect(Call c) throws Fail {
        String type = c.var("type");
        if (!"2".equals(type) && !"3".equals(type)) throw new Fail(400, "人员类型错误");
        if (c.store.get("orgs", c.var("orgId")) == null) throw new Fail(400, "机构不存在");
        return staff(c.store, c.var("orgId"), "2".equals(type) ? "doctor" : "nurse");
    }

    /** The patient known by this ID-card number (ByIdCardEntity: name, mobile), or no data. */
    private static JsonElement byIdCard(Call c) throws Fail {
        JsonObject p = c.store.first("patients", "idcard", c.require("idcard", "请输入身份证号").trim());
        if (p == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        Store.copy(p, o, "name", "mobile");
        return o;
    }

    /** One stay with its patient, bed, ward and staff (PatientDetailEntity). */
    private static JsonElement hospitalDetail(Call c) throws Fail {
        Store s = c.store;
        Stay st = new Stay(s, stay(s, c.param("hospitalizedId")));
        JsonObject o = new JsonObject();
        Store.copy(st.patient, o, "sex", "age", "idcard", "mobile", "address", "height", "weight");
        o.addProperty("realName", st.p("name"));
        o.addProperty("birthdayTime", st.p("birthday"));
        Store.copy(st.h, o, "categoryId", "sectorOrgId", "bedId", "hospitalNumber", "hospitalTime", "nursingLevel",
                "diagnosis", "complication", "allergy");
        o.addProperty("bedNo", st.bedName());
        o.addProperty("sectorName", Common.name(s, "orgs", Store.str(st.h, "sectorOrgId")));
        o.addProperty("categoryName", Common.name(s, "categories", Store.str(st.h, "categoryId")));
        o.addProperty("doctorName", Store.str(Common.userByDoctorId(s, Store.str(st.h, "doctorId")), "realName", ""));
        o.addProperty("nurseName", Store.str(Common.userByDoctorId(s, Store.str(st.h, "nurseId")), "realName", ""));
        o.addProperty("sysHospitalId", Store.str(Common.hospitalOf(s, Store.str(st.h, "sectorOrgId")), "id"));
        JsonArray devices = new JsonArray();
        if (!Store.isBlank(st.p("devSn"))) {
            JsonObject d = new JsonObject();
            d.addProperty("sn", st.p("devSn"));
            d.addProperty("bindTime", st.p("bindTime"));
            devices.add(d);
        }
        o.add("bindDevList", devices);
        return o;
    }

    /** Doctors or nurses at or below the org (List of OrgDirectEntity; id is the doctor id). */
    private static JsonArray staff(Store s, String orgId, String post) {
        JsonArray out = new JsonArray();
        for (JsonObject u : Common.staffIn(s, orgId, post)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(u, "doctorId"));
            o.addProperty("name", Store.str(u, "realName"));
            Store.copy(u, o, "technicalTitle", "introduce", "characteristic");
            o.addProperty("type", 0);
            out.add(o);
        }
        return out;
    }

    /** The current check-time setting of the session's hospital (TimeEntity). */
    private static JsonElement checkTimeSetting(Call c) {
        JsonObject t = checkTimes(c.store, Store.str(Common.hospitalOf(c.store, Common.bizOrgId(c)), "id"));
        if (t == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        Store.copy(t, o, "id", "createTime");
        for (String[] w : WINDOWS) Store.copy(t, o, w);
        return o;
    }

    // ---- uploads ----

    static JsonObject stay(Store s, String hospitalizedId) throws Fail {
        if (Store.isBlank(hospitalizedId)) throw new Fail(400, "缺少住院信息");
        JsonObject h = s.get("hospitalized", hospitalizedId);
        if (h == null) throw new Fail(400, "住院记录不存在");
        return h;
    }

    static String measureTime(JsonObject in) throws Fail {
        String raw = Store.str(in, "measureTime");
        if (Store.isBlank(raw)) return Common.now();
        String t = Common.normalTime(raw);
        if (t == null) throw new Fail(400, "测量时间格式错误");
        return t;
    }

    static double number(JsonObject in, String field, double min, double max, String message) throws Fail {
        try {
            double v = Double.parseDouble(Store.str(in, field, "").trim());
            if (v > min && v <= max) return v;
        } catch (NumberFormatException ignored) {
            // falls through to the failure
        }
        throw new Fail(400, message);
    }

    /** One glucose reading as sent (checked); a refused check (inputWay 3) needs no value. */
    private static JsonObject glucose(Call c, JsonObject in) throws Fail {
        JsonObject h = stay(c.store, Store.str(in, "hospitalizedId"));
        String inputWay = Store.str(in, "inputWay", "1");
        int type = Store.num(in, "bloodSugarType", -1);
        if (type < 0 || type > 9) throw new Fail(400, "测量时段错误");
        if (!REFUSED.equals(inputWay)) number(in, "val", 0, 99.9, "请输入有效的血糖值");
        JsonObject r = new JsonObject();
        r.addProperty("hospitalizedId", Store.str(h, "id"));
        r.addProperty("patientId", Store.str(h, "patientId"));
        r.addProperty("bloodSugarType", String.valueOf(type));
        r.addProperty("val", Store.str(in, "val", ""));
        r.addProperty("measureTime", measureTime(in));
        r.addProperty("createTime", Store.str(in, "createTime", Common.now()));
        r.addProperty("inputWay", inputWay);
        Store.copy(in, r, "remarks", "refuseReason");
        r.addProperty("measureId", Store.str(in, "measureId", Common.doctorId(c.user)));
        r.addProperty("measureName", Store.str(in, "measureName", Store.str(c.user, "realName")));
        r.addProperty("uploadTime", Common.now());
        return r;
    }

    private static JsonElement addGlucose(Call c) throws Fail {
        c.store.add("bs", glucose(c, c.body));
        return JsonNull.INSTANCE;
    }

    /**
     * The offline cache's readings ({bsList: [BldMeasureTab…]}): all are checked before any is kept;
     * one whose bldId names a kept reading replaces it (a re-measure).
     */
    private static JsonElement batchAddGlucose(Call c) throws Fail {
        JsonElement list = c.body.get("bsList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Fail(400, "没有要上传的数据");
        }
        List<JsonObject> checked = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject r = glucose(c, in);
            String bldId = Store.str(in, "bldId");
            if (!Store.isBlank(bldId)) r.addProperty("id", bldId);
            checked.add(r);
        }
        for (JsonObject r : checked) {
            String id = Store.str(r, "id");
            JsonObject kept = c.store.get("bs", id);
            if (kept != null) {
                for (String f : new HashSet<>(r.keySet())) kept.add(f, r.get(f));
            } else {
                c.store.add("bs", r);
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * Admits a patient (AddPatientParams) into a free bed. The app sends its own ids: id becomes the
     * stay's id (403 when that stay exists already, so a resent cached admission is recognised). A
     * patient with the same ID-card number is the same patient (403 when still in hospital).
     */
    private static JsonElement admit(Call c) throws Fail {
        Store s = c.store;
        String name = c.require("name", "请输入患者姓名");
        String id = c.param("id");
        if (!Store.isBlank(id) && s.get("hospitalized", id) != null) throw new Fail(403, "该住院记录已存在");
        String bedId = c.require("bedId", "请选择床位");
        JsonObject bed = s.get("beds", bedId);
        if (bed == null) throw new Fail(400, "床位不存在");
        if (activeStayInBed(s, bedId) != null) throw new Fail(400, "该床位已有患者");

        String idCard = c.param("idCard");
        JsonObject patient = Store.isBlank(idCard) ? null : s.first("patients", "idcard", idCard.trim());
        if (patient != null) {
            for (JsonObject h : s.where("hospitalized", "patientId", Store.str(patient, "id"))) {
                if ("1".equals(Store.str(h, "status"))) throw new Fail(403, "该患者已在院");
            }
        } else {
            patient = new JsonObject();
            String patientId = c.param("patientId");
            if (!Store.isBlank(patientId) && s.get("patients", patientId) == null) patient.addProperty("id", patientId);
            if (!Store.isBlank(idCard)) patient.addProperty("idcard", idCard.trim());
            patient.addProperty("createTime", Common.now());
            s.add("patients", patient);
        }
        patient.addProperty("name", name);
        Store.copy(c.body, patient, "sex", "age", "mobile", "address", "height", "weight");
        if (!Store.isBlank(c.param("birthdayTime"))) patient.addProperty("birthday", c.param("birthdayTime"));

        JsonObject h = new JsonObject();
        if (!Store.isBlank(id)) h.addProperty("id", id);
        h.addProperty("patientId", Store.str(patient, "id"));
        h.addProperty("bedId", bedId);
        h.addProperty("sectorOrgId", Store.str(bed, "sectorOrgId"));
        Store.copy(c.body, h, "doctorId", "nurseId", "hospitalNumber", "categoryId", "nursingLevel",
                "diagnosis", "complication", "allergy");
        String hospitalTime = Common.normalTime(c.param("hospitalTime"));
        h.addProperty("hospitalTime", hospitalTime == null ? Common.now() : hospitalTime);
        h.addProperty("registerId", c.param("registerId", Common.doctorId(c.user)));
        h.addProperty("model", 1);
        h.addProperty("status", 1);
        s.add("hospitalized", h);
        return JsonNull.INSTANCE;
    }

    /** Discharges the in-patient; the bed is free again. */
    private static JsonElement discharge(Call c) throws Fail {
        JsonObject h = stay(c.store, c.param("hospitalizedId"));
        if (!"1".equals(Store.str(h, "status"))) throw new Fail(400, "该患者已出院");
        h.addProperty("status", 2);
        h.addProperty("leaveTime", Common.now());
        h.addProperty("leaveDoctorId", c.param("doctorId", Common.doctorId(c.user)));
        if (!Store.isBlank(c.param("remarks"))) h.addProperty("leaveRemarks", c.param("remarks"));
        return JsonNull.INSTANCE;
    }

    private static JsonElement addPressure(Call c) throws Fail {
        JsonObject h = stay(c.store, c.param("hospitalizedId"));
        number(c.body, "systolicPressure", 0, 300, "请输入有效的收缩压");
        number(c.body, "diastolicPressure", 0, 300, "请输入有效的舒张压");
        if (!Store.isBlank(c.param("heartRate"))) number(c.body, "heartRate", 0, 300, "请输入有效的脉率");
        JsonObject r = new JsonObject();
        r.addProperty("hospitalizedId", Store.str(h, "id"));
        r.addProperty("patientId", Store.str(h, "patientId"));
        Store.copy(c.body, r, "systolicPressure", "diastolicPressure", "heartRate", "remarks");
        r.addProperty("measureTime", measureTime(c.body));
        r.addProperty("inputWay", c.param("inputWay", "1"));
        r.addProperty("doctorId", c.param("doctorId", Common.doctorId(c.user)));
        r.addProperty("createTime", Common.now());
        c.store.add("bp", r);
        return JsonNull.INSTANCE;
    }

    private static JsonElement addTemperature(Call c) throws Fail {
        JsonObject h = stay(c.store, c.param("hospitalizedId"));
        number(c.body, "val", 25, 45, "请输入有效的体温");
        JsonObject r = new JsonObject();
        r.addProperty("hospitalizedId", Store.str(h, "id"));
        r.addProperty("patientId", Store.str(h, "patientId"));
        Store.copy(c.body, r, "val", "remarks");
        r.addProperty("measureTime", measureTime(c.body));
        r.addProperty("inputWay", c.param("inputWay", "1"));
        r.addProperty("doctorId", Common.doctorId(c.user));
        r.addProperty("createTime", Common.now());
        c.store.add("tp", r);
        return JsonNull.INSTANCE;
    }

    // ---- measurement screen ----

    /**
     * The occupied beds of the session's wards (the beds a reading can go to) and the in-patient of
     * the chosen bed, or else of the stay (BedListAndInfoEntity); times counts the stay's glucose
     * readings, standardRate the share of them within the stay's range.
     */
    private static JsonElement bedsAndPatient(Call c) {
        Store s = c.store;
        JsonArray beds = new JsonArray();
        Stay chosen = null;
        for (Stay st : inPatients(c, null)) {
            JsonObject b = new JsonObject();
            b.addProperty("bedId", Store.str(st.h, "bedId"));
            b.addProperty("bedName", st.bedName());
            beds.add(b);
            boolean byBed = !Store.isBlank(c.param("bedId")) && c.param("bedId").equals(Store.str(st.h, "bedId"));
            boolean byStay = Store.isBlank(c.param("bedId")) && st.id().equals(c.param("hospitalizedId"));
            if (byBed || byStay) chosen = st;
        }
        JsonObject data = new JsonObject();
        data.add("bedList", beds);
        if (chosen != null) {
            List<JsonObject> all = readings(s, "bs", chosen.id());
            int inRange = 0;
            for (JsonObject r : all) {
                if (glucoseResult(r, scope(s, chosen.h), 4.4, 10.0) == 0) inRange++;
            }
            JsonObject p = new JsonObject();
            p.addProperty("patientId", Store.str(chosen.h, "patientId"));
            p.addProperty("hospitalizedId", chosen.id());
            p.addProperty("name", chosen.p("name"));
            p.addProperty("sex", chosen.p("sex"));
            p.addProperty("age", chosen.p("age"));
            p.addProperty("sectorName", Common.name(s, "orgs", Store.str(chosen.h, "sectorOrgId")));
            p.addProperty("hospitalizedTime", Store.str(chosen.h, "hospitalTime"));
            p.addProperty("times", String.valueOf(all.size()));
            p.addProperty("standardRate", all.isEmpty() ? "0%" : Math.round(inRange * 100.0 / all.size()) + "%");
            data.add("patientSimpleInfo", p);
        }
        return data;
    }
}
