package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's in-patient record calls (the record screen's tabs): the
 * summary of a stay, its glucose readings by day and check slot, one reading's view, change and
 * deletion (a deleted reading keeps "deleted": true and is listed among the recently deleted).
 * Readings are the "bs", "bp" and "tp" collections that the ward calls fill; each change is kept
 * in the reading's "history".
 */
final class RecordApi {
    private RecordApi() {
    }

    /** The "…/delete/list" routes come before "…/delete/{id}", which would take "list" for an id. */
    static void register(Routes r) {
        r.add("POST", "patient/getPatientSimpleInfo", RecordApi::simpleInfo);
        r.add("POST", "patient/getBloodSugarStatisStandard", RecordApi::glucoseByDay);
        r.add("POST", "patient/getBldSugarMeasureRecords", RecordApi::glucoseOfSlot);
        r.add("POST", "patient/getBloodSugarStatisSpecial", RecordApi::glucoseByTime);
        r.add("POST", "patient/getBloodSugarDataForCharLine", RecordApi::glucoseLine);
        r.add("POST", "patient/getBloodSugarDataMaxMinCount", RecordApi::glucoseSpread);
        r.add("POST", "patient/getBloodSugarDataHorizontalAnalyse/{hospitalizedId}", RecordApi::glucoseReport);
        r.add("POST", "bs/view/{id}", RecordApi::glucoseView);
        r.add("POST", "bs/update", RecordApi::glucoseUpdate);
        r.add("POST", "bs/delete/list", c -> deleted(c, "bs"));
        r.add("POST", "bs/delete/{id}", c -> delete(c, "bs"));
        r.add("POST", "bp/patient/list", RecordApi::pressureList);
        r.add("POST", "bp/view/{id}", RecordApi::pressureView);
        r.add("POST", "bp/update", RecordApi::pressureUpdate);
        r.add("POST", "bp/delete/list", c -> deleted(c, "bp"));
        r.add("POST", "bp/delete/{id}", c -> delete(c, "bp"));
        r.add("POST", "tp/patient/list", RecordApi::temperatureList);
        r.add("POST", "tp/view/{id}", RecordApi::temperatureView);
        r.add("POST", "tp/update", RecordApi::temperatureUpdate);
        r.add("POST", "tp/delete/list", c -> deleted(c, "tp"));
        r.add("POST", "tp/delete/{id}", c -> delete(c, "tp"));
        r.add("POST", "tp/chart", RecordApi::temperatureChart);
        r.add("POST", "patient/getPatientHospDetail", RecordApi::stayDetail);
        r.add("POST", "patient/bindDevByDocApp", RecordApi::bindDevice);
        r.add("POST", "hospitalized/update", RecordApi::updateStay);
        r.add("POST", "patient/getCheckPlanList", RecordApi::checkPlans);
        r.add("POST", "patient/addCheckPlan", RecordApi::addCheckPlan);
        r.add("POST", "patient/stopCheckPlan", RecordApi::stopCheckPlan);
        r.add("POST", "patient/getDrugPlanList", RecordApi::doseDays);
        r.add("POST", "drugPlan/view/{detailId}", RecordApi::doseView);
        r.add("POST", "drugPlan/executer", RecordApi::executeDose);
        r.add("POST", "patient/getManageLevelList", RecordApi::levels);
        r.add("POST", "patient/addBloodSugarLevelLimit", RecordApi::addLevel);
        r.add("POST", "drugPlan/list", RecordApi::drugPlans);
        r.add("POST", "common/getInsulinDrugs", RecordApi::insulinDrugs);
        r.add("POST", "drugPlan/add", RecordApi::addDrugPlan);
        r.add("POST", "drugPlan/stopDrugPlan/{id}", RecordApi::stopDrugPlan);
    }

    private static String inRange(String from, String to, String time) {
        String day = Common.cut(time, 0, 10);
        if (!Store.isBlank(from) && day.compareTo(from.trim().substring(0, Math.min(10, from.trim().length()))) < 0) return null;
        if (!Store.isBlank(to) && day.compareTo(to.trim().substring(0, Math.min(10, to.trim().length()))) > 0) return null;
        return day;
    }

    private static JsonObject reading(Store s, String kind, String id) throws Fail {
        JsonObject r = s.get(kind, id);
        if (r == null || "true".equals(Store.str(r, "deleted"))) throw new Fail(400, "记录不存在");
        return r;
    }

    private static String userName(Call c) {
        return Store.str(c.user, "realName", "");
    }

    /** Keeps a state of the reading (operateType 1 as created, 2 as changed) in its "history". */
    private static void remember(Call c, JsonObject r, int operateType, JsonObject h) {
        JsonArray history = r.has("history") ? r.getAsJsonArray("history") : new JsonArray();
        h.addProperty("operateType", operateType);
        h.addProperty("updateName", userName(c));
        h.addProperty("updateTime", Common.now());
        history.add(h);
        r.add("history", history);
    }

    /** Marks a reading deleted; it stays listed among the recently deleted ones. */
    private static JsonElement delete(Call c, String kind) throws Fail {
        JsonObject r = reading(c.store, kind, c.var("id"));
        r.addProperty("deleted", true);
        r.addProperty("deleteTime", Common.now());
        r.addProperty("deleteName", userName(c));
        return JsonNull.INSTANCE;
    }

    /** Who took a reading (by its doctorId or measureId). */
    private static String measurer(Store s, JsonObject r) {
        String id = Store.str(r, "doctorId", Store.str(r, "measureId"));
        return Store.str(Common.userByDoctorId(s, id), "realName", "");
    }

    /** The stay's readings of a kind within beginTime–endTime, newest first. */
    private static List<JsonObject> newestFirst(Call c, String kind) throws Fail {
        JsonObject h = WardApi.stay(c.store, c.param("hospitalizedId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : WardApi.readings(c.store, kind, Store.str(h, "id"))) {
            if (inRange(c.param("beginTime"), c.param("endTime"), Store.str(r, "measureTime")) != null) out.add(0, r);
        }
        return out;
    }

    /** BldDeleteDataEntity (glucose, blood pressure) or TempDeletedContainerEntity: the stay's deleted readings, newest deletion first. */
    private static JsonElement deleted(Call c, String kind) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject r : s.where(kind, "hospitalizedId", Store.str(h, "id"))) {
            if ("true".equals(Store.str(r, "deleted"))) gone.add(r);
        }
        gone.sort((a, b) -> Store.str(b, "deleteTime", "").compareTo(Store.str(a, "deleteTime", "")));
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject r : Common.page(gone, c.intParam("pageNum", 1), pageSize)) {
            String time = Store.str(r, "measureTime", "");
            JsonObject o = new JsonObject();
            o.addProperty("measureTime", time);
            o.addProperty("measureDate", Common.cut(time, 0, 16));
            o.addProperty("val", "bs".equals(kind) ? WardApi.glucoseValue(s, r) : Store.str(r, "val"));
            if ("bs".equals(kind)) o.addProperty("checkTime", WardApi.slotName(s, Store.num(r, "bloodSugarType", 0)));
            Store.copy(r, o, "systolicPressure", "diastolicPressure", "heartRate", "remarks");
            o.addProperty("measureName", measurer(s, r));
            o.addProperty("deleteName", Store.str(r, "deleteName"));
            o.addProperty("deleteUserName", Store.str(r, "deleteName"));
            o.addProperty("deleteTime", Store.str(r, "deleteTime"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", gone.size());
        o.addProperty("pages", Common.pages(gone.size(), pageSize));
        o.add("list", list);
        return o;
    }

    // ---- summary ----

    /** PatientSimpleInfoBean: the stay's patient, ward, admission time, glucose pass rate and count. */
    private static JsonElement simpleInfo(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        JsonObject p = s.get("patients", Store.str(h, "patientId"));
        List<JsonObject> all = WardApi.readings(s, "bs", Store.str(h, "id"));
        int valued = 0;
        int passed = 0;
        for (JsonObject r : all) {
            if ("3".equals(Store.str(r, "inputWay"))) continue;
            valued++;
            if (WardApi.glucoseResult(r, WardApi.scope(s, h), 4.4, 10.0) == 0) passed++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("patientId", Store.str(h, "patientId"));
        o.addProperty("hospitalizedId", Store.str(h, "id"));
        o.addProperty("name", Store.str(p, "name", ""));
        o.addProperty("sex", Store.str(p, "sex", ""));
        o.addProperty("age", Store.str(p, "age", ""));
        o.addProperty("sectorName", Common.name(s, "orgs", Store.str(h, "sectorOrgId")));
        o.addProperty("hospitalizedTime", Store.str(h, "hospitalTime"));
        o.addProperty("standardRate", valued == 0 ? "0%" : Math.round(passed * 100.0 / valued) + "%");
        o.addProperty("times", String.valueOf(all.size()));
        return o;
    }

    // ---- glucose ----

    /**
     * BldDataEntity: one page of days (newest first) within startDate–endDate, each a table whose
     * row 0 is [day] and rows 1–9 the check slots: [value, result, HH:mm, readings in the slot,
     * id of the last one, 0].
     */
    private static JsonElement glucoseByDay(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        TreeMap<String, List<JsonObject>> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject r : WardApi.readings(s, "bs", Store.str(h, "id"))) {
            String day = inRange(c.param("startDate"), c.param("endDate"), Store.str(r, "measureTime"));
            if (day != null) days.computeIfAbsent(day, k -> new ArrayList<>()).add(r);
        }
        List<Map.Entry<String, List<JsonObject>>> entries = new ArrayList<>(days.entrySet());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> day : Common.page(entries, c.intParam("pageNum", 1), c.intParam("pageSize", 20))) {
            JsonArray table = new JsonArray();
            JsonArray head = new JsonArray();
            head.add(day.getKey());
            table.add(head);
            for (int slot = 1; slot <= 9; slot++) {
                JsonObject last = null;
                int n = 0;
                for (JsonObject r : day.getValue()) {
                    if (Store.num(r, "bloodSugarType", 0) == slot) {
                        last = r;
                        n++;
                    }
                }
                JsonArray row = new JsonArray();
                row.add(last == null ? "" : WardApi.glucoseValue(s, last));
                row.add(last == null ? "" : String.valueOf(WardApi.glucoseResult(last, WardApi.scope(s, h), 4.4, 10.0)));
                row.add(last == null ? "" : Common.hhmm(Store.str(last, "measureTime")));
                row.add(String.valueOf(n));
                row.add(last == null ? "" : Store.str(last, "id"));
                row.add("0");
                table.add(row);
            }
            list.add(table);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", entries.size());
        o.add("list", list);
        return o;
    }

    /** The stay's glucose values (no refusals) within startDate–endDate, of the slot checkTimeType if given, oldest first. */
    private static List<JsonObject> glucoseValues(Call c, JsonObject h) {
        String slot = c.param("checkTimeType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : WardApi.readings(c.store, "bs", Store.str(h, "id"))) {
            if ("3".equals(Store.str(r, "inputWay"))) continue;
            if (!Store.isBlank(slot) && !slot.trim().equals(Store.str(r, "bloodSugarType"))) continue;
            if (inRange(c.param("startDate"), c.param("endDate"), Store.str(r, "measureTime")) != null) out.add(r);
        }
        return out;
    }

    /** The trend line: one row per reading, [day, value, result, HH:mm, 1 if beyond the warning range else 0]. */
    private static JsonElement glucoseLine(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        JsonArray out = new JsonArray();
        for (JsonObject r : glucoseValues(c, h)) {
            JsonArray row = new JsonArray();
            row.add(Common.cut(Store.str(r, "measureTime"), 0, 10));
            row.add(Store.str(r, "val"));
            row.add(String.valueOf(WardApi.glucoseResult(r, WardApi.scope(s, h), 4.4, 10.0)));
            row.add(Common.hhmm(Store.str(r, "measureTime")));
            row.add(WardApi.glucoseResult(r, WardApi.warnRule(s, h), 3.9, 16.7) == 0 ? "0" : "1");
            out.add(row);
        }
        return out;
    }

    /** BloodPieEntity: how many readings were low, in range and high, and the count, highest and lowest. */
    private static JsonElement glucoseSpread(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        int[] counts = new int[3];
        double max = 0;
        double min = 0;
        List<JsonObject> values = glucoseValues(c, h);
        for (JsonObject r : values) {
            counts[WardApi.glucoseResult(r, WardApi.scope(s, h), 4.4, 10.0)]++;
            double v = Double.parseDouble(Store.str(r, "val"));
            max = counts[0] + counts[1] + counts[2] == 1 ? v : Math.max(max, v);
            min = counts[0] + counts[1] + counts[2] == 1 ? v : Math.min(min, v);
        }
        int n = values.size();
        JsonObject time = new JsonObject();
        time.addProperty("overviewNormalTimes", counts[0]);
        time.addProperty("overviewHighTimes", counts[1]);
        time.addProperty("overviewLowTimes", counts[2]);
        time.addProperty("overviewNormalPercent", n == 0 ? "0%" : Math.round(counts[0] * 100.0 / n) + "%");
        time.addProperty("overviewHighPercent", n == 0 ? "0%" : Math.round(counts[1] * 100.0 / n) + "%");
        time.addProperty("overviewLowPercent", n == 0 ? "0%" : Math.round(counts[2] * 100.0 / n) + "%");
        JsonObject sum = new JsonObject();
        sum.addProperty("sumCount", n);
        sum.addProperty("maxVal", max);
        sum.addProperty("minVal", min);
        JsonObject o = new JsonObject();
        o.add("timeCount", time);
        o.add("sumCount", sum);
        return o;
    }

    private static String oneDecimal(double v) {
        return String.valueOf(Math.round(v * 10) / 10.0);
    }

    /**
     * BloodReportsEntity, the analysis of all the stay's glucose values: the days measured, each
     * day's average, the share below 4, within 4–7 and above 7 mmol/L (percent numbers) with the
     * overall average, and the fasting values' standard deviation and coefficient of variation.
     */
    private static JsonElement glucoseReport(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.var("hospitalizedId"));
        TreeMap<String, List<Double>> days = new TreeMap<>();
        List<Double> fasting = new ArrayList<>();
        int[] bands = new int[3];
        double sum = 0;
        int n = 0;
        for (JsonObject r : WardApi.readings(s, "bs", Store.str(h, "id"))) {
            if ("3".equals(Store.str(r, "inputWay"))) continue;
            double v = Double.parseDouble(Store.str(r, "val"));
            days.computeIfAbsent(Common.cut(Store.str(r, "measureTime"), 0, 10), k -> new ArrayList<>()).add(v);
            if (Store.num(r, "bloodSugarType", 0) == 1) fasting.add(v);
            bands[v < 4 ? 0 : v <= 7 ? 1 : 2]++;
            sum += v;
            n++;
        }
        JsonObject o = new JsonObject();
        JsonObject count = new JsonObject();
        count.addProperty("startTime", days.isEmpty() ? "" : days.firstKey());
        count.addProperty("endTime", days.isEmpty() ? "" : days.lastKey());
        count.addProperty("measureDayCount", days.size());
        o.add("measureTimeCount", count);
        JsonArray avg = new JsonArray();
        for (Map.Entry<String, List<Double>> d : days.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("measureTime", d.getKey());
            a.addProperty("dayAvg", oneDecimal(d.getValue().stream().mapToDouble(Double::doubleValue).average().orElse(0)));
            avg.add(a);
        }
        o.add("dayAvg", avg);
        JsonObject total = new JsonObject();
        total.addProperty("pt4", n == 0 ? "0" : oneDecimal(bands[0] * 100.0 / n));
        total.addProperty("pt47", n == 0 ? "0" : oneDecimal(bands[1] * 100.0 / n));
        total.addProperty("pt7", n == 0 ? "0" : oneDecimal(bands[2] * 100.0 / n));
        total.addProperty("sumCount", n);
        total.addProperty("sumAvg", n == 0 ? "" : oneDecimal(sum / n));
        o.add("bsTotality", total);
        double mean = fasting.stream().mapToDouble(Double::doubleValue).average().orElse(0);
        double sd = Math.sqrt(fasting.stream().mapToDouble(v -> (v - mean) * (v - mean)).average().orElse(0));
        JsonObject ratio = new JsonObject();
        ratio.addProperty("kfxtxs", Math.round(sd * 100) / 100.0 + "");
        ratio.addProperty("kfxtbyxs", mean == 0 ? "0%" : oneDecimal(sd * 100 / mean) + "%");
        o.add("emptyStomachRatio", ratio);
        return o;
    }

    /**
     * BldSpecContainerEntity: the special-mode view, one page of days (newest first), each with all
     * its readings in time order whatever their slot.
     */
    private static JsonElement glucoseByTime(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        TreeMap<String, List<JsonObject>> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject r : WardApi.readings(s, "bs", Store.str(h, "id"))) {
            days.computeIfAbsent(Common.cut(Store.str(r, "measureTime"), 0, 10), k -> new ArrayList<>()).add(r);
        }
        List<Map.Entry<String, List<JsonObject>>> entries = new ArrayList<>(days.entrySet());
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> day : Common.page(entries, c.intParam("pageNum", 1), pageSize)) {
            JsonArray detail = new JsonArray();
            for (JsonObject r : day.getValue()) {
                JsonObject o = new JsonObject();
                o.addProperty("val", WardApi.glucoseValue(s, r));
                o.addProperty("bloodSugarId", Store.str(r, "id"));
                o.addProperty("measureDate", day.getKey());
                o.addProperty("measureTime", Common.hhmm(Store.str(r, "measureTime")));
                o.addProperty("resultStatus", WardApi.glucoseResult(r, WardApi.scope(s, h), 4.4, 10.0));
                o.addProperty("warnResult", WardApi.glucoseResult(r, WardApi.warnRule(s, h), 3.9, 16.7));
                detail.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("measureDate", day.getKey());
            o.add("bldSugarDetail", detail);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pages", Common.pages(entries.size(), pageSize));
        o.add("list", list);
        return o;
    }

    /** BldSugarByTimeEntity: the readings of the same day and check slot as the given one. */
    private static JsonElement glucoseOfSlot(Call c) throws Fail {
        Store s = c.store;
        JsonObject given = reading(s, "bs", c.param("bloodSugarId"));
        JsonObject h = s.get("hospitalized", Store.str(given, "hospitalizedId"));
        String day = Common.cut(Store.str(given, "measureTime"), 0, 10);
        int slot = Store.num(given, "bloodSugarType", 0);
        JsonArray items = new JsonArray();
        for (JsonObject r : WardApi.readings(s, "bs", Store.str(given, "hospitalizedId"))) {
            if (!Store.str(r, "measureTime", "").startsWith(day) || Store.num(r, "bloodSugarType", 0) != slot) continue;
            JsonObject i = new JsonObject();
            i.addProperty("bsId", Store.str(r, "id"));
            i.addProperty("time", Common.hhmm(Store.str(r, "measureTime")));
            i.addProperty("val", WardApi.glucoseValue(s, r));
            i.addProperty("resultStatus", WardApi.glucoseResult(r, WardApi.scope(s, h), 4.4, 10.0));
            i.addProperty("warnResult", WardApi.glucoseResult(r, WardApi.warnRule(s, h), 3.9, 16.7));
            items.add(i);
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", day);
        o.addProperty("checkTimeDesc", WardApi.slotName(s, slot));
        o.add("items", items);
        return o;
    }

    private static JsonObject glucoseState(Store s, JsonObject r) {
        JsonObject h = new JsonObject();
        h.addProperty("val", WardApi.glucoseValue(s, r));
        h.addProperty("checkTime", WardApi.slotName(s, Store.num(r, "bloodSugarType", 0)));
        h.addProperty("measureTime", Store.str(r, "measureTime"));
        return h;
    }

    /** EditBldEntity: the reading and its change history. */
    private static JsonElement glucoseView(Call c) throws Fail {
        JsonObject r = reading(c.store, "bs", c.var("id"));
        JsonObject o = new JsonObject();
        o.addProperty("val", WardApi.glucoseValue(c.store, r));
        o.addProperty("checkTime", Store.num(r, "bloodSugarType", 0));
        o.addProperty("inputWay", Store.num(r, "inputWay", 1));
        o.addProperty("measureTime", Store.str(r, "measureTime"));
        o.addProperty("remarks", Store.str(r, "remarks", ""));
        o.add("updateRecords", r.has("history") ? r.get("history").deepCopy() : new JsonArray());
        return o;
    }

    private static JsonElement glucoseUpdate(Call c) throws Fail {
        JsonObject r = reading(c.store, "bs", c.param("id"));
        boolean refused = "3".equals(Store.str(r, "inputWay"));
        if (!refused) WardApi.number(c.body, "val", 0, 33.3, "请输入有效的血糖值");
        String time = Common.normalTime(c.param("measure_time"));
        if (!Store.isBlank(c.param("measure_time")) && time == null) throw new Fail(400, "测量时间格式错误");
        if (!r.has("history")) remember(c, r, 1, glucoseState(c.store, r));
        if (!refused) r.addProperty("val", c.param("val").trim());
        if (time != null) r.addProperty("measureTime", time);
        String type = c.param("checkTimePoint");
        if (!Store.isBlank(type)) r.addProperty("bloodSugarType", type.trim());
        r.addProperty("remarks", c.param("remarks", ""));
        remember(c, r, 2, glucoseState(c.store, r));
        return JsonNull.INSTANCE;
    }

    // ---- blood pressure ----

    /** BldPreListEntity: one page of the stay's blood pressures, newest first. */
    private static JsonElement pressureList(Call c) throws Fail {
        List<JsonObject> all = newestFirst(c, "bp");
        JsonArray list = new JsonArray();
        for (JsonObject r : Common.page(all, c.intParam("pageNum", 1), c.intParam("pageSize", 20))) {
            String time = Store.str(r, "measureTime", "");
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("measureDate", Common.cut(time, 0, 10));
            o.addProperty("measureHour", Common.hhmm(time));
            o.addProperty("systolicPressure", Store.num(r, "systolicPressure", 0));
            o.addProperty("diastolicPressure", Store.num(r, "diastolicPressure", 0));
            o.addProperty("heartRate", Store.num(r, "heartRate", 0));
            o.addProperty("prewarningStatus", WardApi.pressureStatus(r));
            o.addProperty("measureName", measurer(c.store, r));
            o.addProperty("remarks", Store.str(r, "remarks", ""));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("list", list);
        return o;
    }

    private static JsonObject pressureState(JsonObject r) {
        JsonObject h = new JsonObject();
        Store.copy(r, h, "systolicPressure", "diastolicPressure", "heartRate", "measureTime");
        return h;
    }

    /** BpDetailEntity: the reading and its change history. */
    private static JsonElement pressureView(Call c) throws Fail {
        JsonObject r = reading(c.store, "bp", c.var("id"));
        JsonObject o = pressureState(r);
        o.addProperty("remarks", Store.str(r, "remarks", ""));
        o.add("updateRecords", r.has("history") ? r.get("history").deepCopy() : new JsonArray());
        return o;
    }

    private static JsonElement pressureUpdate(Call c) throws Fail {
        JsonObject r = reading(c.store, "bp", c.param("bpId"));
        WardApi.number(c.body, "systolicPressure", 0, 300, "请输入有效的收缩压");
        WardApi.number(c.body, "diastolicPressure", 0, 300, "请输入有效的舒张压");
        if (!Store.isBlank(c.param("heartRate"))) WardApi.number(c.body, "heartRate", 0, 300, "请输入有效的脉率");
        String time = WardApi.measureTime(c.body);
        if (!r.has("history")) remember(c, r, 1, pressureState(r));
        Store.copy(c.body, r, "systolicPressure", "diastolicPressure", "heartRate");
        r.addProperty("measureTime", time);
        r.addProperty("remarks", c.param("remarks", ""));
        remember(c, r, 2, pressureState(r));
        return JsonNull.INSTANCE;
    }

    // ---- temperature ----

    /** TempDataListContainerEntity: one page of the stay's temperatures, newest first. */
    private static JsonElement temperatureList(Call c) throws Fail {
        List<JsonObject> all = newestFirst(c, "tp");
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject r : Common.page(all, c.intParam("pageNum", 1), pageSize)) {
            String time = Store.str(r, "measureTime", "");
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("patientId", Store.str(r, "patientId"));
            o.addProperty("measureDate", Common.cut(time, 0, 10));
            o.addProperty("measureHour", Common.hhmm(time));
            o.addProperty("val", Store.str(r, "val"));
            o.addProperty("prewarningStatus", temperatureStatus(r));
            o.addProperty("measureName", measurer(c.store, r));
            o.addProperty("remarks", Store.str(r, "remarks", ""));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("pages", Common.pages(all.size(), pageSize));
        o.add("list", list);
        return o;
    }

    private static int temperatureStatus(JsonObject r) {
        try {
            return WardApi.temperatureStatus(Double.parseDouble(Store.str(r, "val", "")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject temperatureState(JsonObject r) {
        JsonObject h = new JsonObject();
        Store.copy(r, h, "val", "measureTime");
        return h;
    }

    /** TempDetailEntity: the reading and its change history. */
    private static JsonElement temperatureView(Call c) throws Fail {
        JsonObject r = reading(c.store, "tp", c.var("id"));
        JsonObject o = temperatureState(r);
        o.addProperty("remarks", Store.str(r, "remarks", ""));
        o.add("updateRecords", r.has("history") ? r.get("history").deepCopy() : new JsonArray());
        return o;
    }

    private static JsonElement temperatureUpdate(Call c) throws Fail {
        JsonObject r = reading(c.store, "tp", c.param("id"));
        WardApi.number(c.body, "val", 25, 45, "请输入有效的体温");
        String time = WardApi.measureTime(c.body);
        if (!r.has("history")) remember(c, r, 1, temperatureState(r));
        r.addProperty("val", c.param("val").trim());
        r.addProperty("measureTime", time);
        r.addProperty("remarks", c.param("remarks", ""));
        remember(c, r, 2, temperatureState(r));
        return JsonNull.INSTANCE;
    }

    /** List of TempDataChartEntity: the stay's temperatures within beginTime–endTime, oldest first. */
    private static JsonElement temperatureChart(Call c) throws Fail {
        List<JsonObject> all = newestFirst(c, "tp");
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("val", Store.str(r, "val"));
            o.addProperty("measureTime", Store.str(r, "measureTime"));
            o.addProperty("prewarningStatus", temperatureStatus(r));
            out.add(o);
        }
        return out;
    }

    // ---- orders: check plans and drug plans ----

    private static final String RUNNING = "执行中";
    private static final String STOPPED = "已停止";

    /** A plan of the stay, newest first, with the name of the doctor who made it. */
    private static List<JsonObject> plans(Store s, String kind, String hospitalizedId) {
        List<JsonObject> out = new ArrayList<>(s.where(kind, "hospitalizedId", hospitalizedId));
        out.sort((a, b) -> Store.str(b, "createTime", "").compareTo(Store.str(a, "createTime", "")));
        return out;
    }

    /**
     * List of DoctorAdviceEntity: the stay's check plans (mode, slots, times a day, state). A
     * special-mode plan's checkTimeSeg is its count a day; its readings take the special slot (0).
     */
    private static JsonElement checkPlans(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        JsonArray out = new JsonArray();
        for (JsonObject p : plans(s, "checkPlans", Store.str(h, "id"))) {
            boolean special = "2".equals(Store.str(p, "checkModel"));
            List<String> names = new ArrayList<>();
            String[] slots = Store.str(p, "checkTimeSeg", "").split(",");
            for (String slot : special ? new String[0] : slots) {
                if (!slot.trim().isEmpty()) names.add(WardApi.slotName(s, Integer.parseInt(slot.trim())));
            }
            JsonObject o = new JsonObject();
            o.addProperty("checkPlanId", Store.str(p, "id"));
            o.addProperty("startTime", Store.str(p, "startTime"));
            o.addProperty("model", special ? "特殊模式" : "普通模式");
            o.addProperty("planNumber", (special ? Store.str(p, "checkTimeSeg") : String.valueOf(names.size())) + "次/天");
            o.addProperty("checkType", special ? WardApi.slotName(s, 0) : String.join(",", names));
            o.addProperty("createTime", Store.str(p, "createTime"));
            o.addProperty("doctorName", Store.str(Common.userByDoctorId(s, Store.str(p, "doctorId")), "realName", ""));
            o.addProperty("status", "1".equals(Store.str(p, "status")) ? RUNNING : STOPPED);
            out.add(o);
        }
        return out;
    }

    /**
     * A new check plan replaces the running one; the ward board follows its slots (or, in special
     * mode, checkModel 2, its count a day) and mode.
     */
    private static JsonElement addCheckPlan(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        if (!"1".equals(Store.str(h, "status"))) throw new Fail(400, "该患者已出院");
        String slots = c.require("checkTimeSeg", "请选择检测类型");
        String model = c.param("checkModel", "1");
        boolean special = "2".equals(model);
        for (String slot : special ? new String[]{slots} : slots.split(",")) {
            if (!slot.trim().matches(special ? "[1-9][0-9]?" : "[1-9]")) throw new Fail(400, "检测类型错误");
        }
        if (special) slots = slots.trim();
        String start = Common.normalTime(c.param("startTime"));
        for (JsonObject p : s.where("checkPlans", "hospitalizedId", Store.str(h, "id"))) {
            if ("1".equals(Store.str(p, "status"))) p.addProperty("status", 2);
        }
        JsonObject p = new JsonObject();
        p.addProperty("hospitalizedId", Store.str(h, "id"));
        p.addProperty("patientId", Store.str(h, "patientId"));
        p.addProperty("checkModel", model);
        p.addProperty("checkTimeSeg", slots);
        p.addProperty("startTime", start == null ? Common.now() : start);
        p.addProperty("doctorId", Common.doctorId(c.user));
        p.addProperty("createTime", Common.now());
        p.addProperty("status", 1);
        s.add("checkPlans", p);
        h.addProperty("planTimes", slots);
        h.addProperty("model", Integer.parseInt(model));
        return JsonNull.INSTANCE;
    }

    private static JsonElement stopCheckPlan(Call c) throws Fail {
        JsonObject p = c.store.get("checkPlans", c.require("checkPlanId", "缺少检测计划"));
        if (p == null || !"1".equals(Store.str(p, "status"))) throw new Fail(400, "检测计划不在执行中");
        p.addProperty("status", 2);
        JsonObject h = c.store.get("hospitalized", Store.str(p, "hospitalizedId"));
        if (h != null) h.addProperty("planTimes", "");
        return JsonNull.INSTANCE;
    }

    /** List of DrugPlanEntity: the stay's drug plans, drug times by name. */
    private static JsonElement drugPlans(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        JsonArray out = new JsonArray();
        for (JsonObject p : plans(s, "drugPlans", Store.str(h, "id"))) {
            JsonObject o = new JsonObject();
            Store.copy(p, o, "id", "startTime", "drugType", "drugName", "dosage", "cycle");
            List<String> times = new ArrayList<>();
            for (String t : Store.str(p, "drugTime", "").split(",")) {
                if (t.trim().matches("[1-8]")) times.add(WardApi.slotName(s, Integer.parseInt(t.trim())));
            }
            o.addProperty("drugTime", String.join(",", times));
            o.addProperty("doctorName", Store.str(Common.userByDoctorId(s, Store.str(p, "doctorId")), "realName", ""));
            o.addProperty("status", "1".equals(Store.str(p, "status")) ? RUNNING : STOPPED);
            out.add(o);
        }
        return out;
    }

    /** List of DrugsEntity: the insulins of the drug catalogue ("insulinDrugs"), by their kind. */
    private static JsonElement insulinDrugs(Call c) {
        Map<String, JsonArray> kinds = new java.util.LinkedHashMap<>();
        for (JsonObject d : c.store.all("insulinDrugs")) {
            JsonObject child = new JsonObject();
            child.addProperty("value", Store.str(d, "name"));
            kinds.computeIfAbsent(Store.str(d, "kind", ""), k -> new JsonArray()).add(child);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> kind : kinds.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("value", kind.getKey());
            o.add("children", kind.getValue());
            out.add(o);
        }
        return out;
    }

    private static JsonElement addDrugPlan(Call c) throws Fail {
        JsonObject h = WardApi.stay(c.store, c.param("hospitalizedId"));
        if (!"1".equals(Store.str(h, "status"))) throw new Fail(400, "该患者已出院");
        JsonObject p = new JsonObject();
        p.addProperty("hospitalizedId", Store.str(h, "id"));
        p.addProperty("patientId", Store.str(h, "patientId"));
        p.addProperty("drugName", c.require("drugName", "请选择药品"));
        p.addProperty("dosage", c.require("dosage", "请输入每次剂量"));
        p.addProperty("drugTime", c.require("drugTime", "请选择用药时间"));
        Store.copy(c.body, p, "drugType", "drugSpecifications", "cycle");
        String start = Common.normalTime(c.param("startTime"));
        p.addProperty("startTime", start == null ? Common.now() : start);
        p.addProperty("doctorId", Common.doctorId(c.user));
        p.addProperty("createTime", Common.now());
        p.addProperty("status", 1);
        c.store.add("drugPlans", p);
        return JsonNull.INSTANCE;
    }

    private static JsonElement stopDrugPlan(Call c) throws Fail {
        JsonObject p = c.store.get("drugPlans", c.var("id"));
        if (p == null || !"1".equals(Store.str(p, "status"))) throw new Fail(400, "用药计划不在执行中");
        p.addProperty("status", 2);
        p.addProperty("stopTime", Common.now());
        return JsonNull.INSTANCE;
    }

    // ---- medication records: the doses of the drug plans, day by day ----

    /** MedicationEntity fields of drug times 1–8. */
    private static final String[] DOSE_SLOTS = {"beforeBreakfast", "afterBreakfast", "beforeLunch", "afterLunch",
            "beforeDinner", "afterDinner", "beforeSleep", "middleNight"};

    /** A dose is one plan's drug time on one day: id "plan_yyyy-MM-dd_slot"; an executed one is kept in "doses". */
    private static String doseId(JsonObject plan, String day, int slot) {
        return Store.str(plan, "id") + "_" + day + "_" + slot;
    }

    /**
     * DrugPlanContainerEntity: for each day from the first plan start to today (newest first), the
     * doses of the stay's plans of the drug type per drug time, as "drug÷amount÷unit÷state÷dose id"
     * (state 1 executed, 2 overdue, 0 due later).
     */
    private static JsonElement doseDays(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        String type = c.param("drugType", "2");
        List<JsonObject> plans = new ArrayList<>();
        java.time.LocalDate first = java.time.LocalDate.now(Common.ZONE);
        for (JsonObject p : plans(s, "drugPlans", Store.str(h, "id"))) {
            if (!type.equals(Store.str(p, "drugType"))) continue;
            plans.add(p);
            java.time.LocalDate start = java.time.LocalDate.parse(Common.cut(Store.str(p, "startTime"), 0, 10));
            if (start.isBefore(first)) first = start;
        }
        List<String> days = new ArrayList<>();
        for (java.time.LocalDate d = java.time.LocalDate.now(Common.ZONE); !d.isBefore(first) && !plans.isEmpty(); d = d.minusDays(1)) {
            days.add(d.toString());
        }
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (String day : Common.page(days, c.intParam("pageNum", 1), pageSize)) {
            JsonObject o = new JsonObject();
            o.addProperty("planTime", day);
            for (JsonObject p : plans) {
                if (day.compareTo(Common.cut(Store.str(p, "startTime"), 0, 10)) < 0) continue;
                if (!"1".equals(Store.str(p, "status")) && day.compareTo(Common.cut(Store.str(p, "stopTime"), 0, 10)) > 0) continue;
                String dosage = Store.str(p, "dosage", "");
                String amount = dosage.replaceAll("^([0-9.]*).*$", "$1");
                for (String t : Store.str(p, "drugTime", "").split(",")) {
                    if (!t.trim().matches("[1-8]")) continue;
                    int slot = Integer.parseInt(t.trim());
                    String id = doseId(p, day, slot);
                    String state = s.get("doses", id) != null ? "1" : day.compareTo(Common.today()) < 0 ? "2" : "0";
                    o.addProperty(DOSE_SLOTS[slot - 1], Store.str(p, "drugName", "") + "÷" + amount + "÷"
                            + dosage.substring(amount.length()) + "÷" + state + "÷" + id);
                }
            }
            for (String f : DOSE_SLOTS) {
                if (!o.has(f)) o.addProperty(f, "");
            }
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pages", Common.pages(days.size(), pageSize));
        o.add("list", list);
        return o;
    }

    /** DrugPlanDetail: who executed the dose, when, and the comment. */
    private static JsonElement doseView(Call c) throws Fail {
        JsonObject d = c.store.get("doses", c.var("detailId"));
        if (d == null) throw new Fail(400, "该次用药尚未执行");
        JsonObject o = new JsonObject();
        Store.copy(d, o, "executorName", "executorTime", "remarks");
        return o;
    }

    /** Signs a dose off as executed. */
    private static JsonElement executeDose(Call c) throws Fail {
        String id = c.require("drugPlanDetialId", "缺少用药记录");
        String[] parts = id.split("_");
        JsonObject plan = parts.length == 3 ? c.store.get("drugPlans", parts[0]) : null;
        if (plan == null || !Store.str(plan, "drugTime", "").contains(parts[2])) throw new Fail(400, "用药记录不存在");
        if (c.store.get("doses", id) != null) throw new Fail(400, "该次用药已执行");
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("drugPlanId", parts[0]);
        d.addProperty("executorName", userName(c));
        d.addProperty("executorTime", Common.now());
        d.addProperty("remarks", c.param("remarks", ""));
        c.store.add("doses", d);
        return JsonNull.INSTANCE;
    }

    // ---- hospitalisation info and devices ----

    /** Device kinds by the serial number's prefix: [prefix, type name, model]. */
    private static final String[][] DEVICE_KINDS = {{"BGM", "血糖仪", "BGM-1"}, {"BPM", "血压计", "BPM-1"}, {"IT", "体温计", "IT-1"}};

    private static String[] deviceKind(String sn) {
        for (String[] k : DEVICE_KINDS) {
            if (sn.toUpperCase().startsWith(k[0])) return k;
        }
        return null;
    }

    /** PatientDetailEntity: the stay with its patient, ward, bed, staff and the devices bound to it. */
    private static JsonElement stayDetail(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        JsonObject p = s.get("patients", Store.str(h, "patientId"));
        JsonObject o = new JsonObject();
        Store.copy(p, o, "sex", "age", "idcard", "mobile", "address", "height", "weight", "allergy");
        if (p != null && p.has("birthday")) o.add("birthdayTime", p.get("birthday"));
        o.addProperty("realName", Store.str(p, "name", ""));
        Store.copy(h, o, "categoryId", "sectorOrgId", "bedId", "hospitalNumber", "hospitalTime", "nursingLevel",
                "diagnosis", "complication", "allergy");
        o.addProperty("bedNo", Store.str(s.get("beds", Store.str(h, "bedId")), "name", ""));
        o.addProperty("categoryName", Common.name(s, "categories", Store.str(h, "categoryId")));
        o.addProperty("sectorName", Common.name(s, "orgs", Store.str(h, "sectorOrgId")));
        o.addProperty("doctorName", Store.str(Common.userByDoctorId(s, Store.str(h, "doctorId")), "realName", ""));
        o.addProperty("nurseName", Store.str(Common.userByDoctorId(s, Store.str(h, "nurseId")), "realName", ""));
        o.addProperty("sysHospitalId", Store.str(Common.hospitalOf(s, Store.str(h, "sectorOrgId")), "id"));
        JsonArray devices = new JsonArray();
        for (JsonObject b : s.where("devBindings", "hospitalizedId", Store.str(h, "id"))) {
            String[] kind = deviceKind(Store.str(b, "sn", ""));
            JsonObject d = new JsonObject();
            d.addProperty("id", Store.str(b, "id"));
            d.addProperty("devTypeStr", kind == null ? "" : kind[1]);
            d.addProperty("devModel", kind == null ? "" : kind[2]);
            Store.copy(b, d, "sn", "bindTime");
            devices.add(d);
        }
        o.add("bindDevList", devices);
        return o;
    }

    /** Binds a device (by serial number) to the in-patient; a device of the same kind bound before is replaced. */
    private static JsonElement bindDevice(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        if (!"1".equals(Store.str(h, "status"))) throw new Fail(400, "该患者已出院");
        String sn = c.require("deviceSN", "请输入设备SN号").trim();
        String[] kind = deviceKind(sn);
        if (kind == null) throw new Fail(400, "设备不存在");
        for (JsonObject b : new ArrayList<>(s.all("devBindings"))) {
            boolean sameKind = kind == deviceKind(Store.str(b, "sn", ""));
            if (sn.equalsIgnoreCase(Store.str(b, "sn")) && !Store.str(h, "id").equals(Store.str(b, "hospitalizedId"))) {
                throw new Fail(400, "该设备已绑定其他患者");
            }
            if (sameKind && Store.str(h, "id").equals(Store.str(b, "hospitalizedId"))) s.remove("devBindings", Store.str(b, "id"));
        }
        JsonObject b = new JsonObject();
        b.addProperty("hospitalizedId", Store.str(h, "id"));
        b.addProperty("patientId", Store.str(h, "patientId"));
        b.addProperty("sn", sn);
        b.addProperty("bindTime", Common.now());
        s.add("devBindings", b);
        return JsonNull.INSTANCE;
    }

    /**
     * Changes the stay's admission data (UpdatePatientParams; id is the stay): the patient's own
     * fields and the stay's; a new bed must be a free one of the stay's ward.
     */
    private static JsonElement updateStay(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("id"));
        if (!"1".equals(Store.str(h, "status"))) throw new Fail(400, "该患者已出院");
        String bedId = c.param("bedId");
        if (!Store.isBlank(bedId) && !bedId.equals(Store.str(h, "bedId"))) {
            JsonObject bed = s.get("beds", bedId);
            if (bed == null || !Store.str(h, "sectorOrgId", "").equals(Store.str(bed, "sectorOrgId"))) throw new Fail(400, "床位不存在");
            for (JsonObject other : s.where("hospitalized", "bedId", bedId)) {
                if ("1".equals(Store.str(other, "status"))) throw new Fail(400, "该床位已有患者");
            }
            h.addProperty("bedId", bedId);
        }
        String time = c.param("hospitalTime");
        if (!Store.isBlank(time)) {
            String normal = Common.normalTime(time.length() > 19 ? time.substring(0, 19) : time);
            if (normal == null) throw new Fail(400, "入院时间格式错误");
            h.addProperty("hospitalTime", normal);
        }
        JsonObject p = s.get("patients", Store.str(h, "patientId"));
        if (!Store.isBlank(c.param("name"))) p.addProperty("name", c.param("name").trim());
        Store.copy(c.body, p, "sex", "age", "mobile", "address", "height", "weight");
        if (!Store.isBlank(c.param("idCard"))) p.addProperty("idcard", c.param("idCard").trim());
        if (!Store.isBlank(c.param("birthdayTime"))) p.addProperty("birthday", c.param("birthdayTime"));
        Store.copy(c.body, h, "hospitalNumber", "nursingLevel", "categoryId", "diagnosis", "complication", "allergy");
        return JsonNull.INSTANCE;
    }

    // ---- glucose management level ----

    private static final String[] LEVEL_NAMES = {"", "宽松", "一般", "严格", "自定义"};
    /** The level's ranges and the check slots (1–9) each one applies to. */
    private static final String[][] LEVEL_RANGES = {{"beforeMeals", "1,3,5"}, {"postprandial2h", "2,4,6"},
            {"beforeRetiring", "7"}, {"beforeDawn", "8"}, {"random", "9"}};

    /** List of DoctorAdviceLevelEntity: the stay's management levels, newest first. */
    private static JsonElement levels(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        JsonArray out = new JsonArray();
        for (JsonObject l : plans(s, "levelLimits", Store.str(h, "id"))) {
            JsonObject o = new JsonObject();
            Store.copy(l, o, "startDate", "beforeMeals", "postprandial2h", "beforeRetiring", "beforeDawn", "random");
            int level = Store.num(l, "managerLevel", 4);
            o.addProperty("managerLevel", LEVEL_NAMES[level >= 1 && level <= 4 ? level : 4]);
            o.addProperty("createDate", Store.str(l, "createTime"));
            o.addProperty("createUser", Store.str(Common.userByDoctorId(s, Store.str(l, "doctorId")), "realName", ""));
            o.addProperty("status", "1".equals(Store.str(l, "status")) ? RUNNING : STOPPED);
            out.add(o);
        }
        return out;
    }

    /**
     * A new management level replaces the running one; its ranges become the stay's glucose target
     * ranges per check slot (bloodSugarLevelScope), which the boards and the record judge readings by.
     */
    private static JsonElement addLevel(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = WardApi.stay(s, c.param("hospitalizedId"));
        JsonObject l = new JsonObject();
        String[] scope = new String[9];
        for (String[] range : LEVEL_RANGES) {
            double min = WardApi.number(c.body, range[0] + "Min", 0, 33.3, "请输入有效的血糖范围");
            double max = WardApi.number(c.body, range[0] + "Max", 0, 33.3, "请输入有效的血糖范围");
            if (min >= max) throw new Fail(400, "最低值须小于最高值");
            String text = c.param(range[0] + "Min").trim() + "-" + c.param(range[0] + "Max").trim();
            l.addProperty(range[0], text);
            for (String slot : range[1].split(",")) scope[Integer.parseInt(slot) - 1] = text;
        }
        for (JsonObject old : s.where("levelLimits", "hospitalizedId", Store.str(h, "id"))) {
            if ("1".equals(Store.str(old, "status"))) old.addProperty("status", 2);
        }
        String start = Common.normalTime(c.param("startDate"));
        l.addProperty("hospitalizedId", Store.str(h, "id"));
        l.addProperty("managerLevel", c.param("managerLevel", "4"));
        l.addProperty("startDate", start == null ? Common.now() : start);
        l.addProperty("doctorId", Common.doctorId(c.user));
        l.addProperty("createTime", Common.now());
        l.addProperty("status", 1);
        s.add("levelLimits", l);
        h.addProperty("bloodSugarLevelScope", String.join(",", scope));
        return JsonNull.INSTANCE;
    }
}
