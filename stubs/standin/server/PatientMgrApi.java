package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's in-hospital patient management and data statistics, computed
 * from the stays ("hospitalized": hospitalTime, leaveTime, status 1 in hospital / 2 discharged) and
 * their glucose readings ("bs"; refused checks and deleted readings do not count):
 * hospitalized/list (the stays of the wards of the session's org by status, admission dates and a
 * name, ID-card or admission number), statis/patient, statis/patientChart, statis/sectorPatient,
 * statis/areaPatient, statis/bs, statis/bsChart, statis/sectorBs and statis/areaBs. The statistics
 * count the hospitals of the account's orgs, or with currentHospitalFlag "1" only the hospital of
 * the org the session works in; "sector" rows are its departments, "area" rows the wards of one.
 */
final class PatientMgrApi {
    private static final String REFUSED = "3";
    private static final int MAX_DAYS = 366;

    private PatientMgrApi() {
    }

    static void register(Routes r) {
        r.add("POST", "hospitalized/list", PatientMgrApi::stays);
        r.add("POST", "statis/patient", c -> patientCounts(c.store, scope(c)));
        r.add("POST", "statis/patientChart", c -> chart(c, false));
        r.add("POST", "statis/sectorPatient", c -> rows(c.store, departments(c), false));
        r.add("POST", "statis/areaPatient", c -> rows(c.store, wardsOf(c), false));
        r.add("POST", "statis/bs", c -> glucoseCounts(c.store, scope(c)));
        r.add("POST", "statis/bsChart", c -> chart(c, true));
        r.add("POST", "statis/sectorBs", c -> rows(c.store, departments(c), true));
        r.add("POST", "statis/areaBs", c -> rows(c.store, wardsOf(c), true));
    }

    // ---- patient management ----

    /** PatientMgrEntity: one page of the stays, newest admission first. */
    private static JsonElement stays(Call c) {
        Store s = c.store;
        Set<String> wards = Common.wardIds(s, Common.bizOrgId(c));
        String status = c.param("status");
        String from = c.param("startTime", "");
        String to = c.param("endTime", "");
        String search = c.param("searchVal", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : s.all("hospitalized")) {
            String day = Common.cut(Store.str(h, "hospitalTime"), 0, 10);
            if (!wards.contains(Store.str(h, "sectorOrgId"))) continue;
            if (!Store.isBlank(status) && !status.equals(Store.str(h, "status"))) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            JsonObject p = s.get("patients", Store.str(h, "patientId"));
            if (!search.isEmpty() && !Store.str(p, "name", "").contains(search)
                    && !Store.str(p, "idcard", "").contains(search) && !Store.str(h, "hospitalNumber", "").contains(search)) {
                continue;
            }
            found.add(h);
        }
        found.sort(Comparator.comparing((JsonObject h) -> Store.str(h, "hospitalTime", "")).reversed());
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject h : Common.page(found, c.intParam("pageNum", 1), pageSize)) {
            JsonObject p = s.get("patients", Store.str(h, "patientId"));
            JsonObject o = new JsonObject();
            Store.copy(h, o, "id", "patientId", "hospitalTime", "leaveTime", "status");
            Store.copy(p, o, "name", "age", "idcard");
            o.addProperty("sectorName", Common.name(s, "orgs", Store.str(h, "sectorOrgId")));
            o.addProperty("bsMeasureCount", glucose(s, h).size());
            o.addProperty("bpMeasureCount", WardApi.readings(s, "bp", Store.str(h, "id")).size());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("pages", Common.pages(found.size(), pageSize));
        return out;
    }

    // ---- statistics ----

    /** The hospitals counted: the session's own with currentHospitalFlag "1", else those of the account's orgs. */
    private static Set<String> scope(Call c) {
        Set<String> hospitals = new LinkedHashSet<>();
        if ("1".equals(c.param("currentHospitalFlag"))) {
            hospitals.add(Store.str(Common.hospitalOf(c.store, Common.bizOrgId(c)), "id"));
        } else {
            for (String org : Store.strings(c.user, "orgIds")) {
                hospitals.add(Store.str(Common.hospitalOf(c.store, org), "id"));
            }
        }
        Set<String> wards = new LinkedHashSet<>();
        for (String h : hospitals) wards.addAll(Common.wardIds(c.store, h));
        return wards;
    }

    /** The departments of the counted hospitals, each with its wards. */
    private static List<JsonObject> departments(Call c) {
        Set<String> wards = scope(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.store.all("orgs")) {
            if (!Common.DEPARTMENT.equals(Store.str(o, "type"))) continue;
            Set<String> own = Common.wardIds(c.store, Store.str(o, "id"));
            own.retainAll(wards);
            if (!own.isEmpty()) out.add(o);
        }
        return out;
    }

    /** The wards of the department sectorOrgId. */
    private static List<JsonObject> wardsOf(Call c) throws Fail {
        String department = c.require("sectorOrgId", "请选择科室");
        List<JsonObject> out = new ArrayList<>();
        for (String id : Common.wardIds(c.store, department)) out.add(c.store.get("orgs", id));
        return out;
    }

    private static List<JsonObject> staysIn(Store s, Set<String> wards) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : s.all("hospitalized")) {
            if (wards.contains(Store.str(h, "sectorOrgId"))) out.add(h);
        }
        return out;
    }

    private static boolean inHospital(JsonObject h) {
        return "1".equals(Store.str(h, "status"));
    }

    private static String admitted(JsonObject h) {
        return Common.cut(Store.str(h, "hospitalTime"), 0, 10);
    }

    private static String left(JsonObject h) {
        return inHospital(h) ? "" : Common.cut(Store.str(h, "leaveTime"), 0, 10);
    }

    /** The stay's glucose readings that count (measured, not deleted). */
    private static List<JsonObject> glucose(Store s, JsonObject h) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : WardApi.readings(s, "bs", Store.str(h, "id"))) {
            if (!REFUSED.equals(Store.str(r, "inputWay"))) out.add(r);
        }
        return out;
    }

    /** PatientStatisticsEntity (and the counts of a SectorPatientEntity) of the stays in the wards. */
    private static JsonObject patientCounts(Store s, Set<String> wards) {
        String today = Common.today();
        String yesterday = LocalDate.parse(today).minusDays(1).toString();
        Set<String> patients = new LinkedHashSet<>();
        int in = 0, todayIn = 0, todayOut = 0, yesterdayIn = 0, yesterdayOut = 0;
        for (JsonObject h : staysIn(s, wards)) {
            patients.add(Store.str(h, "patientId"));
            if (inHospital(h)) in++;
            if (today.equals(admitted(h))) todayIn++;
            if (today.equals(left(h))) todayOut++;
            if (yesterday.equals(admitted(h))) yesterdayIn++;
            if (yesterday.equals(left(h))) yesterdayOut++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("sumCount", patients.size());
        o.addProperty("hospitalizedCount", in);
        o.addProperty("todayAddPatientCount", todayIn);
        o.addProperty("todayLeavePatientCount", todayOut);
        o.addProperty("yesterdayAddPatientCount", yesterdayIn);
        o.addProperty("yesterdayleavePatientCount", yesterdayOut);
        return o;
    }

    /** BsStatisticsEntity (and the counts of a SectorBldEntity) of the glucose readings in the wards. */
    private static JsonObject glucoseCounts(Store s, Set<String> wards) {
        int sum = 0, today = 0, ofInPatients = 0, measured = 0, notMeasured = 0;
        for (JsonObject h : staysIn(s, wards)) {
            List<JsonObject> readings = glucose(s, h);
            int ofToday = 0;
            for (JsonObject r : readings) {
                if (Common.isToday(Store.str(r, "measureTime"))) ofToday++;
            }
            sum += readings.size();
            today += ofToday;
            if (inHospital(h)) {
                ofInPatients += readings.size();
                if (ofToday > 0) measured++;
                else notMeasured++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("sumCount", sum);
        o.addProperty("todayPatientBsCount", today);
        o.addProperty("todayBsCount", today);
        o.addProperty("hospitalizedBsCount", ofInPatients);
        o.addProperty("todayMeasurePatientCount", measured);
        o.addProperty("todayNotMeasurePatientCount", notMeasured);
        return o;
    }

    /** SectorPatientEntity or SectorBldEntity rows, one an org (a department or a ward). */
    private static JsonElement rows(Store s, List<JsonObject> orgs, boolean glucose) {
        JsonArray out = new JsonArray();
        for (JsonObject org : orgs) {
            Set<String> wards = Common.wardIds(s, Store.str(org, "id"));
            JsonObject o = glucose ? glucoseCounts(s, wards) : patientCounts(s, wards);
            o.addProperty("sectorOrgId", Store.str(org, "id"));
            o.addProperty("name", Store.str(org, "name"));
            out.add(o);
        }
        return out;
    }

    /**
     * List of PatientChartEntity, one a day from startDate to endDate: for patients the admissions
     * (hospitalizedCount), discharges (leavePatientCount) and patients in hospital at the day's end
     * (sumCount); for glucose the readings of the day (sumCount).
     */
    private static JsonElement chart(Call c, boolean glucose) throws Fail {
        LocalDate from, to;
        try {
            from = LocalDate.parse(c.require("startDate", "请选择开始日期"));
            to = LocalDate.parse(c.require("endDate", "请选择结束日期"));
        } catch (RuntimeException e) {
            throw new Fail(400, "日期格式错误");
        }
        if (from.isAfter(to)) throw new Fail(400, "开始日期不能晚于结束日期");
        if (from.plusDays(MAX_DAYS).isBefore(to)) throw new Fail(400, "统计区间不能超过一年");
        List<JsonObject> stays = staysIn(c.store, scope(c));
        JsonArray out = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            String day = d.toString();
            int sum = 0, in = 0, leaving = 0;
            for (JsonObject h : stays) {
                if (glucose) {
                    for (JsonObject r : glucose(c.store, h)) {
                        if (Store.str(r, "measureTime", "").startsWith(day)) sum++;
                    }
                    continue;
                }
                if (day.equals(admitted(h))) in++;
                if (day.equals(left(h))) leaving++;
                if (admitted(h).compareTo(day) <= 0 && (left(h).isEmpty() || left(h).compareTo(day) > 0)) sum++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("time", day);
            o.addProperty("sumCount", sum);
            o.addProperty("hospitalizedCount", in);
            o.addProperty("leavePatientCount", leaving);
            out.add(o);
        }
        return out;
    }
}
