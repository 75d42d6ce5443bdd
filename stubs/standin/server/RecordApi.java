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

    static void register(Routes r) {
        r.add("POST", "patient/getPatientSimpleInfo", RecordApi::simpleInfo);
        r.add("POST", "patient/getBloodSugarStatisStandard", RecordApi::glucoseByDay);
        r.add("POST", "patient/getBldSugarMeasureRecords", RecordApi::glucoseOfSlot);
        r.add("POST", "bs/view/{id}", RecordApi::glucoseView);
        r.add("POST", "bs/update", RecordApi::glucoseUpdate);
        r.add("POST", "bs/delete/{id}", c -> delete(c, "bs"));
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

    /** Keeps the reading's state before a change (operateType 1 create, 2 change) in its "history". */
    private static void remember(Call c, JsonObject r, String operateType, String checkTime, String val) {
        JsonArray history = r.has("history") ? r.getAsJsonArray("history") : new JsonArray();
        JsonObject h = new JsonObject();
        h.addProperty("val", val);
        h.addProperty("checkTime", checkTime);
        h.addProperty("measureTime", Store.str(r, "measureTime"));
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
        if (!r.has("history")) remember(c, r, "1", WardApi.slotName(c.store, Store.num(r, "bloodSugarType", 0)), WardApi.glucoseValue(c.store, r));
        if (!refused) r.addProperty("val", c.param("val").trim());
        if (time != null) r.addProperty("measureTime", time);
        String type = c.param("checkTimePoint");
        if (!Store.isBlank(type)) r.addProperty("bloodSugarType", type.trim());
        r.addProperty("remarks", c.param("remarks", ""));
        remember(c, r, "2", WardApi.slotName(c.store, Store.num(r, "bloodSugarType", 0)), WardApi.glucoseValue(c.store, r));
        return JsonNull.INSTANCE;
    }
}
