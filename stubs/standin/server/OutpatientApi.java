package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's outpatient calls: outpatients ("otPatients", one per ID-card
 * number and hospital) registered with a glucose ("otBs") or blood-pressure ("otBp") reading, the
 * lists of readings and patients by dates, ward, doctor and keyword, one patient's record, history
 * and change, and the work statistics (sums and per doctor and day).
 */
final class OutpatientApi {

    private OutpatientApi() {
    }

    static void register(Routes r) {
        r.add("POST", "ot/patient/view/{idcard}", OutpatientApi::byIdCard);
        r.add("POST", "ot/patient/add", OutpatientApi::add);
        r.add("POST", "ot/patient/get/{id}", c -> info(c.store, patient(c, c.var("id"))));
        r.add("POST", "ot/patient/update", OutpatientApi::update);
        r.add("POST", "ot/patient/list", OutpatientApi::patientList);
        r.add("POST", "ot/patient/bs/list", c -> history(c, "otBs"));
        r.add("POST", "ot/patient/bp/list", c -> history(c, "otBp"));
        r.add("POST", "ot/da/bs/list", c -> readingList(c, "otBs"));
        r.add("POST", "ot/da/bp/list", c -> readingList(c, "otBp"));
        r.add("POST", "ot/statis/sum", OutpatientApi::sum);
        r.add("POST", "ot/statis/doctor/record", OutpatientApi::doctorRecord);
    }

    private static String hospital(Call c) {
        return Store.str(Common.hospitalOf(c.store, Common.bizOrgId(c)), "id");
    }

    /** The hospital's outpatient with the id. */
    private static JsonObject patient(Call c, String id) throws Fail {
        JsonObject p = c.store.get("otPatients", id);
        if (p == null || !hospital(c).equals(Store.str(p, "hospitalOrgId"))) throw new Fail(400, "门诊患者不存在");
        return p;
    }

    /** OutpatientInfoEntity */
    private static JsonObject info(Store s, JsonObject p) {
        JsonObject o = new JsonObject();
        Store.copy(p, o, "id", "name", "sex", "age", "idcard", "mobile", "height", "weight", "categoryId",
                "categoryName", "doctorId", "doctorName", "sectorId", "birthdayTime");
        o.addProperty("sectorName", Common.name(s, "orgs", Store.str(p, "sectorId")));
        return o;
    }

    /** ByIdCardEntity of the outpatient (or else the in-patient) with the ID-card number, or no data. */
    private static JsonElement byIdCard(Call c) {
        String idcard = c.var("idcard");
        JsonObject found = null;
        for (JsonObject p : c.store.where("otPatients", "idcard", idcard)) {
            if (hospital(c).equals(Store.str(p, "hospitalOrgId"))) found = p;
        }
        if (found == null) found = c.store.first("patients", "idcard", idcard);
        if (found == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        Store.copy(found, o, "name", "mobile");
        return o;
    }

    /**
     * Registers the outpatient (or updates the one with the same ID-card number), adds the
     * reading of dataType (1 glucose, 2 blood pressure) and answers the outpatient's record
     * (OutpatientInfoEntity, with height and weight).
     */
    private static JsonElement add(Call c) throws Fail {
        JsonObject in = c.body.has("patient") && c.body.get("patient").isJsonObject() ? c.body.getAsJsonObject("patient") : null;
        if (in == null || Store.isBlank(Store.str(in, "idcard"))) throw new Fail(400, "请输入身份证号");
        if (Store.isBlank(Store.str(in, "name"))) throw new Fail(400, "请输入姓名");
        int dataType = Store.num(c.body, "dataType", 1);
        JsonObject reading = new JsonObject();
        String key = dataType == 2 ? "daBloodPressure" : "daBloodSugar";
        JsonObject r = c.body.has(key) && c.body.get(key).isJsonObject() ? c.body.getAsJsonObject(key) : new JsonObject();
        if (dataType == 2) {
            WardApi.number(r, "systolicPressure", 30, 300, "请输入有效的收缩压");
            WardApi.number(r, "diastolicPressure", 20, 200, "请输入有效的舒张压");
            Store.copy(r, reading, "systolicPressure", "diastolicPressure", "heartRate");
        } else {
            WardApi.number(r, "val", 0, 40, "请输入有效的血糖值");
            Store.copy(r, reading, "val", "checkTime");
        }
        String time = Common.normalTime(Store.str(r, "measureTime"));
        reading.addProperty("measureTime", time == null ? Common.now() : time);

        String hospital = hospital(c);
        JsonObject p = null;
        for (JsonObject o : c.store.where("otPatients", "idcard", Store.str(in, "idcard").trim())) {
            if (hospital.equals(Store.str(o, "hospitalOrgId"))) p = o;
        }
        if (p == null) {
            p = new JsonObject();
            p.addProperty("hospitalOrgId", hospital);
            p.addProperty("createTime", Common.now());
            c.store.add("otPatients", p);
        }
        Store.copy(in, p, "name", "sex", "age", "birthdayTime", "idcard", "mobile", "height", "weight",
                "categoryId", "categoryName", "doctorId", "doctorName", "sectorId");
        if (Store.isBlank(Store.str(p, "doctorId"))) {
            p.addProperty("doctorId", Common.doctorId(c.user));
            p.addProperty("doctorName", Store.str(c.user, "realName"));
        }
        if (Store.isBlank(Store.str(p, "sectorId"))) p.addProperty("sectorId", Common.bizOrgId(c));

        reading.addProperty("otPatientId", Store.str(p, "id"));
        reading.addProperty("inputWay", Store.num(r, "inputWay", 1));
        reading.addProperty("remarks", Store.str(r, "remarks", ""));
        reading.addProperty("doctorId", Store.str(r, "doctorId", Store.str(p, "doctorId")));
        reading.addProperty("doctorName", Store.str(r, "doctorName", Store.str(p, "doctorName")));
        reading.addProperty("sectorId", Store.str(r, "sectorId", Store.str(p, "sectorId")));
        c.store.add(dataType == 2 ? "otBp" : "otBs", reading);
        return info(c.store, p);
    }

    private static JsonElement update(Call c) throws Fail {
        JsonObject p = patient(c, c.require("id", "缺少患者"));
        if (Store.isBlank(c.param("name"))) throw new Fail(400, "请输入姓名");
        if (Store.isBlank(c.param("mobile"))) throw new Fail(400, "请输入手机号");
        Store.copy(c.body, p, "name", "mobile", "height", "weight", "categoryId", "categoryName");
        return JsonNull.INSTANCE;
    }

    // ---- lists ----

    /** Whether the patient or reading passes the list filters: ward, doctor, keyword. */
    private static boolean matches(Call c, JsonObject p, JsonObject reading) {
        JsonObject by = reading == null ? p : reading;
        String sector = c.param("sectorId");
        if (!Store.isBlank(sector) && !Common.subtreeIds(c.store, sector).contains(Store.str(by, "sectorId"))) return false;
        String doctor = c.param("doctorId");
        if (!Store.isBlank(doctor) && !doctor.equals(Store.str(by, "doctorId"))) return false;
        String key = c.param("searchVal");
        if (Store.isBlank(key)) return true;
        for (String f : new String[]{"name", "idcard", "mobile"}) {
            if (Store.str(p, f, "").contains(key.trim())) return true;
        }
        return false;
    }

    /** Whether the time (yyyy-MM-dd…) is within startTime..endTime (days, both included). */
    private static boolean inDates(Call c, String time) {
        String day = Common.cut(time, 0, 10);
        String from = c.param("startTime");
        String to = c.param("endTime");
        return (Store.isBlank(from) || day.compareTo(from.trim().substring(0, Math.min(10, from.trim().length()))) >= 0)
                && (Store.isBlank(to) || day.compareTo(to.trim().substring(0, Math.min(10, to.trim().length()))) <= 0);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String field) {
        list.sort(Comparator.comparing((JsonObject o) -> Store.str(o, field, "")).reversed());
        return list;
    }

    private static JsonObject pageOf(Call c, List<JsonObject> all) {
        int size = c.intParam("pageSize", 10);
        JsonArray list = new JsonArray();
        for (JsonObject o : Common.page(all, c.intParam("pageNum", 1), size)) list.add(o);
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("pages", Common.pages(all.size(), size));
        o.add("list", list);
        return o;
    }

    /** The hospital's readings of the kind within the dates that pass the filters, newest first. */
    private static List<JsonObject> readings(Call c, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : c.store.all(kind)) {
            JsonObject p = c.store.get("otPatients", Store.str(r, "otPatientId"));
            if (p == null || !hospital(c).equals(Store.str(p, "hospitalOrgId"))) continue;
            if (inDates(c, Store.str(r, "measureTime")) && matches(c, p, r)) out.add(r);
        }
        return newestFirst(out, "measureTime");
    }

    /** OutpatientBsEntity / OutpatientBpEntity */
    private static JsonElement readingList(Call c, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : readings(c, kind)) {
            JsonObject p = c.store.get("otPatients", Store.str(r, "otPatientId"));
            JsonObject o = new JsonObject();
            o.addProperty("patientName", Store.str(p, "name"));
            Store.copy(p, o, "sex", "age", "categoryName");
            Store.copy(r, o, "otPatientId", "doctorName", "measureTime", "remarks", "val", "checkTime",
                    "systolicPressure", "diastolicPressure", "heartRate");
            if ("otBs".equals(kind)) o.addProperty("checkTime", WardApi.slotName(c.store, Store.num(r, "checkTime", 9)));
            rows.add(o);
        }
        return pageOf(c, rows);
    }

    /** OutPatientPatientEntity: the hospital's outpatients registered within the dates. */
    private static JsonElement patientList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newestFirst(new ArrayList<>(c.store.all("otPatients")), "createTime")) {
            if (!hospital(c).equals(Store.str(p, "hospitalOrgId"))) continue;
            if (!inDates(c, Store.str(p, "createTime")) || !matches(c, p, null)) continue;
            rows.add(info(c.store, p));
        }
        return pageOf(c, rows);
    }

    /** OutpatientPatientBsListEntity / …BpListEntity: one patient's readings, newest first. */
    private static JsonElement history(Call c, String kind) throws Fail {
        JsonObject p = patient(c, c.require("otPatientId", "缺少患者"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(c.store.where(kind, "otPatientId", Store.str(p, "id")), "measureTime")) {
            JsonObject o = new JsonObject();
            Store.copy(r, o, "measureTime", "val", "doctorName", "remarks", "systolicPressure", "diastolicPressure", "heartRate");
            if ("otBs".equals(kind)) o.addProperty("checkTime", WardApi.slotName(c.store, Store.num(r, "checkTime", 9)));
            rows.add(o);
        }
        return pageOf(c, rows);
    }

    // ---- statistics ----

    /** OutpatientTotalEntity: patients measured, glucose and BP readings, and days with readings. */
    private static JsonElement sum(Call c) {
        Set<String> patients = new LinkedHashSet<>();
        Set<String> days = new LinkedHashSet<>();
        List<JsonObject> bs = readings(c, "otBs");
        List<JsonObject> bp = readings(c, "otBp");
        for (List<JsonObject> list : java.util.Arrays.asList(bs, bp)) {
            for (JsonObject r : list) {
                patients.add(Store.str(r, "otPatientId"));
                days.add(Common.cut(Store.str(r, "measureTime"), 0, 10));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("patientCount", patients.size());
        o.addProperty("bsCount", bs.size());
        o.addProperty("bpCount", bp.size());
        o.addProperty("dayCount", days.size());
        return o;
    }

    /** List of DoctorRecordEntity: per day (newest first) and doctor, the patients and readings. */
    private static JsonElement doctorRecord(Call c) {
        Map<String, JsonObject> rows = new TreeMap<>(Comparator.reverseOrder());
        Map<String, Set<String>> patients = new TreeMap<>();
        for (String kind : new String[]{"otBs", "otBp"}) {
            for (JsonObject r : readings(c, kind)) {
                String key = Common.cut(Store.str(r, "measureTime"), 0, 10) + "/" + Store.str(r, "doctorId");
                JsonObject row = rows.computeIfAbsent(key, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("time", k.substring(0, 10));
                    Store.copy(r, o, "doctorId", "doctorName");
                    o.addProperty("bsCount", 0);
                    o.addProperty("bpCount", 0);
                    return o;
                });
                String count = "otBs".equals(kind) ? "bsCount" : "bpCount";
                row.addProperty(count, Store.num(row, count, 0) + 1);
                patients.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(Store.str(r, "otPatientId"));
                row.addProperty("patCount", patients.get(key).size());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : rows.values()) out.add(o);
        return out;
    }
}
