/*
 * Every handler is registered on Routes against a path and works on the shared Store collections
 * in place: "dynRules" holds one object per binding and "dynBp" the recorder readings, each tied
 * to a rule by dynRuleId. latestRule picks a stay's rule with the greatest beginTime string, and
 * activeRule accepts it only while its status is "1". bind refuses a stay that already has an
 * active rule and an SN whose rule is still monitoring, so each stay and each recorder has at most
 * one monitoring rule at a time. stop and update change the stored rule object directly, so the
 * board, chart and later calls see the change. checkStatus picks the day or night limits by
 * comparing the reading's HH:mm text with the daytime window: a reading of 150/80 at 10:00 against
 * 135/85 is over by 15, giving 101. sessions orders a recorder's rules by beginTime, so the
 * session number n listed by recorders is the same n that sessionReadings looks up.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's ambulatory blood-pressure (ABPM) calls: binding a recorder
 * (by its SN) to an in-hospital stay, which starts a monitoring rule with day and night alarm
 * limits ("dynRules": status 1 monitoring, 2 ended); the ABPM board of the wards; the live chart
 * of a stay's recorder readings ("dynBp", uploaded by the recorder); viewing and changing the
 * limits; ending the monitoring; the record's readings per recorder and session (each rule of the
 * stay with that recorder, numbered from 1 by its start), and ignoring a reading ("ignored": true,
 * left out of the board and the chart).
 */
final class AbpmApi {
    private static final String MONITORING = "1";
    private static final String ENDED = "2";

    private AbpmApi() {
    }

    static void register(Routes r) {
        r.add("POST", "hospitalized/ing/bp/dyn", AbpmApi::board);
        r.add("POST", "patient/getBindDynBpDev/{hospitalizedId}", AbpmApi::boundSn);
        r.add("POST", "patient/bindDynBpDev", AbpmApi::bind);
        r.add("POST", "cof/bp/dyn/stop/{hospitalizedId}", AbpmApi::stop);
        r.add("POST", "cof/bp/dyn/view/{hospitalizedId}", c -> latestRule(c.store, c.var("hospitalizedId")));
        r.add("POST", "cof/bp/dyn/update", AbpmApi::update);
        r.add("POST", "bp/dyn/ing/{hospitalizedId}", AbpmApi::chart);
        r.add("POST", "cof/bp/dyn/getHospitalizedDynRuleDevInfo/{hospitalizedId}", AbpmApi::recorders);
        r.add("POST", "bp/dyn/list", AbpmApi::sessionReadings);
        r.add("POST", "bp/dyn/ignore/{id}", AbpmApi::ignore);
    }

    /** The stay's newest rule, or null. */
    private static JsonObject latestRule(Store s, String hospitalizedId) {
        JsonObject latest = null;
        for (JsonObject rule : s.where("dynRules", "hospitalizedId", hospitalizedId)) {
            if (latest == null || Store.str(rule, "beginTime", "").compareTo(Store.str(latest, "beginTime", "")) >= 0) {
                latest = rule;
            }
        }
        return latest;
    }

    private static JsonObject activeRule(Store s, String hospitalizedId) {
        JsonObject rule = latestRule(s, hospitalizedId);
        return rule != null && MONITORING.equals(Store.str(rule, "status")) ? rule : null;
    }

    /** The rule's readings, oldest first, without the ignored ones. */
    private static List<JsonObject> readings(Store s, String ruleId) {
        List<JsonObject> out = allReadings(s, ruleId);
        out.removeIf(r -> "true".equals(Store.str(r, "ignored")));
        return out;
    }

    private static List<JsonObject> allReadings(Store s, String ruleId) {
        List<JsonObject> out = new ArrayList<>(s.where("dynBp", "dynRuleId", ruleId));
        out.sort(Comparator.comparing(r -> Store.str(r, "measureTime", "")));
        return out;
    }

    /** How long the recorder has been (or was) on, e.g. "2小时15分". */
    private static String usingTime(JsonObject rule) {
        String end = ENDED.equals(Store.str(rule, "status")) ? Store.str(rule, "endTime") : Common.now();
        try {
            Duration d = Duration.between(LocalDateTime.parse(Store.str(rule, "beginTime"), Common.DATE_TIME),
                    LocalDateTime.parse(end, Common.DATE_TIME));
            long minutes = Math.max(0, d.toMinutes());
            return minutes / 60 + "小时" + minutes % 60 + "分";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Is the time of day ("yyyy-MM-dd HH:mm:ss") in the rule's daytime interval? */
    private static boolean isDaytime(JsonObject rule, String measureTime) {
        String hm = Common.hhmm(measureTime);
        String begin = Store.str(rule, "daytimeIntervalBegin", "06:00");
        String end = Store.str(rule, "daytimeIntervalEnd", "22:00");
        return hm.compareTo(begin) >= 0 && hm.compareTo(end) < 0;
    }

    /** 0 within the limits of the reading's period, else 101/102/103 by how far it is over (≤20, ≤40, more). */
    private static int checkStatus(JsonObject rule, JsonObject r) {
        boolean day = isDaytime(rule, Store.str(r, "measureTime"));
        int sysLimit = Store.num(rule, day ? "daytimeHigh" : "nightTimeHigh", 0);
        int diaLimit = Store.num(rule, day ? "daytimeLow" : "nightTimeLow", 0);
        int over = Math.max(Store.num(r, "systolicPressure", 0) - sysLimit, Store.num(r, "diastolicPressure", 0) - diaLimit);
        if (over <= 0) return 0;
        return over <= 20 ? 101 : over <= 40 ? 102 : 103;
    }

    /**
     * The ABPM board (List of WorkbenchAbpmEntiey): the in-patients of the session's wards (or of
     * patientAreaId, or of doctorId) with a recorder rule. measureInfo is "status|monitor time" while
     * bound without readings or once ended, and "1|monitor time|check status|sys|dia|pulse|HH:mm" of
     * the last reading while monitoring.
     */
    private static JsonElement board(Call c) {
        Store s = c.store;
        String area = c.param("patientAreaId");
        Set<String> wards = Common.wardIds(s, Store.isBlank(area) ? Common.bizOrgId(c) : area);
        String doctorId = c.param("doctorId");
        String search = c.param("searchVal");
        JsonArray out = new JsonArray();
        for (JsonObject h : s.all("hospitalized")) {
            if (!"1".equals(Store.str(h, "status")) || !wards.contains(Store.str(h, "sectorOrgId"))) continue;
            if (!Store.isBlank(doctorId) && !doctorId.equals(Store.str(h, "doctorId"))) continue;
            JsonObject rule = latestRule(s, Store.str(h, "id"));
            if (rule == null) continue;
            JsonObject patient = s.get("patients", Store.str(h, "patientId"));
            String bed = Common.name(s, "beds", Store.str(h, "bedId"));
            String name = Store.str(patient, "name", "");
            if (!Store.isBlank(search) && !bed.contains(search.trim()) && !name.contains(search.trim())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("itemType", 0);
            o.addProperty("hospitalizedId", Store.str(h, "id"));
            o.addProperty("patientId", Store.str(h, "patientId"));
            o.addProperty("name", name);
            o.addProperty("sex", Store.str(patient, "sex", ""));
            o.addProperty("age", Store.str(patient, "age", ""));
            o.addProperty("bedName", bed);
            o.addProperty("isFollow", followed(c, Store.str(h, "id")) ? 1 : 0);
            List<JsonObject> all = readings(s, Store.str(rule, "id"));
            String status = Store.str(rule, "status");
            if (MONITORING.equals(status) && !all.isEmpty()) {
                JsonObject last = all.get(all.size() - 1);
                o.addProperty("measureInfo", String.join("|", status, usingTime(rule), String.valueOf(checkStatus(rule, last)),
                        Store.str(last, "systolicPressure"), Store.str(last, "diastolicPressure"),
                        Store.str(last, "heartRate"), Common.hhmm(Store.str(last, "measureTime"))));
            } else {
                o.addProperty("measureInfo", status + "|" + usingTime(rule));
            }
            out.add(o);
        }
        return out;
    }

    private static boolean followed(Call c, String hospitalizedId) {
        String doctorId = Common.doctorId(c.user);
        for (JsonObject f : c.store.where("follows", "hospitalizedId", hospitalizedId)) {
            if (doctorId != null && doctorId.equals(Store.str(f, "doctorId"))) return true;
        }
        return false;
    }

    /** The SN of the recorder monitoring the stay, "" when none. */
    private static JsonElement boundSn(Call c) {
        JsonObject rule = activeRule(c.store, c.var("hospitalizedId"));
        return new JsonPrimitive(rule == null ? "" : Store.str(rule, "devSn", ""));
    }

    /** Binds recorder "sn" to the stay and starts monitoring with the usual ABPM limits (day 135/85, night 120/70). */
    private static JsonElement bind(Call c) throws Fail {
        Store s = c.store;
        String sn = c.param("sn");
        if (Store.isBlank(sn)) throw new Fail(400, "请输入设备编号");
        JsonObject h = s.get("hospitalized", c.param("hospitalizedId"));
        if (h == null || !"1".equals(Store.str(h, "status"))) throw new Fail(400, "住院记录不存在");
        if (activeRule(s, Store.str(h, "id")) != null) throw new Fail(400, "该患者已绑定动态血压设备");
        for (JsonObject rule : s.where("dynRules", "devSn", sn.trim())) {
            if (MONITORING.equals(Store.str(rule, "status"))) throw new Fail(400, "该设备正在使用中");
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("hospitalizedId", Store.str(h, "id"));
        rule.addProperty("patientId", Store.str(h, "patientId"));
        rule.addProperty("devSn", sn.trim());
        rule.addProperty("status", MONITORING);
        rule.addProperty("daytimeHigh", "135");
        rule.addProperty("daytimeLow", "85");
        rule.addProperty("nightTimeHigh", "120");
        rule.addProperty("nightTimeLow", "70");
        rule.addProperty("daytimeIntervalBegin", "06:00");
        rule.addProperty("daytimeIntervalEnd", "22:00");
        rule.addProperty("nightTimeIntervalBegin", "22:00");
        rule.addProperty("nightTimeIntervalEnd", "06:00");
        rule.addProperty("operateUserId", Store.str(c.user, "id"));
        rule.addProperty("beginTime", Common.now());
        return s.add("dynRules", rule);
    }

    private static JsonElement stop(Call c) throws Fail {
        JsonObject rule = activeRule(c.store, c.var("hospitalizedId"));
        if (rule == null) throw new Fail(400, "该患者未在监测中");
        rule.addProperty("status", ENDED);
        rule.addProperty("endTime", Common.now());
        return JsonNull.INSTANCE;
    }

    /** New alarm limits of a rule (dynRuleId): systolic/diastolic for day and night, each 1–300. */
    private static JsonElement update(Call c) throws Fail {
        JsonObject rule = c.store.get("dynRules", c.param("dynRuleId"));
        if (rule == null) throw new Fail(400, "监测规则不存在");
        String[] fields = {"daytimeHigh", "daytimeLow", "nightTimeHigh", "nightTimeLow"};
        for (String f : fields) {
            int v = Store.num(c.body, f, -1);
            if (v < 1 || v > 300) throw new Fail(400, "请输入有效的报警值");
        }
        Store.copy(c.body, rule, fields);
        return JsonNull.INSTANCE;
    }

    /** The stay's monitoring (AbpmChartEntity) with the readings of its newest rule. */
    private static JsonElement chart(Call c) throws Fail {
        Store s = c.store;
        JsonObject h = s.get("hospitalized", c.var("hospitalizedId"));
        JsonObject rule = latestRule(s, c.var("hospitalizedId"));
        if (h == null || rule == null) throw new Fail(400, "该患者没有动态血压监测");
        JsonObject patient = s.get("patients", Store.str(h, "patientId"));
        JsonObject o = new JsonObject();
        o.addProperty("status", Store.num(rule, "status", 1));
        o.addProperty("age", Store.num(patient, "age", 0));
        o.addProperty("sex", Store.str(patient, "sex", ""));
        o.addProperty("patientName", Store.str(patient, "name", ""));
        o.addProperty("bedName", Common.name(s, "beds", Store.str(h, "bedId")));
        o.addProperty("sectorName", Common.name(s, "orgs", Store.str(h, "sectorOrgId")));
        o.addProperty("hospitalNumber", Store.str(h, "hospitalNumber", ""));
        o.addProperty("sn", Store.str(rule, "devSn", ""));
        o.addProperty("usingTime", usingTime(rule));
        Store.copy(rule, o, "daytimeIntervalBegin", "daytimeIntervalEnd", "nightTimeIntervalBegin", "nightTimeIntervalEnd");
        for (String f : new String[]{"daytimeHigh", "daytimeLow", "nightTimeHigh", "nightTimeLow"}) {
            o.addProperty(f, Store.num(rule, f, 0));
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : readings(s, Store.str(rule, "id"))) {
            JsonObject b = new JsonObject();
            b.addProperty("id", Store.str(r, "id"));
            b.addProperty("systolicPressure", Store.num(r, "systolicPressure", 0));
            b.addProperty("diastolicPressure", Store.num(r, "diastolicPressure", 0));
            b.addProperty("heartRate", Store.num(r, "heartRate", 0));
            b.addProperty("measureTime", Common.cut(Store.str(r, "measureTime"), 0, 10));
            b.addProperty("measureTime2", Common.hhmm(Store.str(r, "measureTime")));
            list.add(b);
        }
        o.add("dynBpList", list);
        return o;
    }

    /** The stay's rules, oldest first. */
    private static List<JsonObject> rules(Store s, String hospitalizedId) {
        List<JsonObject> out = new ArrayList<>(s.where("dynRules", "hospitalizedId", hospitalizedId));
        out.sort(Comparator.comparing(r -> Store.str(r, "beginTime", "")));
        return out;
    }

    /** The stay's rules with recorder sn, oldest first: session n is the n-th of them. */
    private static List<JsonObject> sessions(Store s, String hospitalizedId, String sn) {
        List<JsonObject> out = rules(s, hospitalizedId);
        out.removeIf(r -> !sn.equals(Store.str(r, "devSn")));
        return out;
    }

    /** List of MonitorDeviceEntity: each recorder the stay used, with its sessions as "n|start,…". */
    private static JsonElement recorders(Call c) {
        String hospitalizedId = c.var("hospitalizedId");
        Set<String> sns = new java.util.LinkedHashSet<>();
        for (JsonObject rule : rules(c.store, hospitalizedId)) sns.add(Store.str(rule, "devSn", ""));
        JsonArray out = new JsonArray();
        for (String sn : sns) {
            List<String> times = new ArrayList<>();
            for (JsonObject rule : sessions(c.store, hospitalizedId, sn)) {
                times.add(times.size() + 1 + "|" + Store.str(rule, "beginTime", ""));
            }
            JsonObject o = new JsonObject();
            o.addProperty("sn", sn);
            o.addProperty("numberTimes", String.join(",", times));
            out.add(o);
        }
        return out;
    }

    /**
     * AbpmListEntity: one page of the readings of session numberTimes of recorder sn, oldest first,
     * with pulse pressure, mean pressure, the check against the session's limits and status 1
     * (valid) or 2 (ignored).
     */
    private static JsonElement sessionReadings(Call c) {
        List<JsonObject> all = new ArrayList<>();
        String sn = c.param("sn", "");
        List<JsonObject> sessions = sessions(c.store, c.param("hospitalizedId", ""), sn);
        int n = c.intParam("numberTimes", 0);
        JsonObject rule = n >= 1 && n <= sessions.size() ? sessions.get(n - 1) : null;
        if (rule != null) all = allReadings(c.store, Store.str(rule, "id"));
        int pageNum = c.intParam("pageNum", 1);
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        int index = (pageNum - 1) * pageSize;
        for (JsonObject r : Common.page(all, pageNum, pageSize)) {
            int sys = Store.num(r, "systolicPressure", 0);
            int dia = Store.num(r, "diastolicPressure", 0);
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("indexNumber", String.valueOf(++index));
            o.addProperty("measureTime", Common.cut(Store.str(r, "measureTime"), 0, 10));
            o.addProperty("measureTime2", Common.hhmm(Store.str(r, "measureTime")));
            o.addProperty("systolicPressure", sys);
            o.addProperty("diastolicPressure", dia);
            o.addProperty("heartRate", Store.num(r, "heartRate", 0));
            o.addProperty("pulsePressure", String.valueOf(sys - dia));
            o.addProperty("meanPressure", String.valueOf(Math.round(dia + (sys - dia) / 3.0)));
            o.addProperty("prewarningStatus", String.valueOf(checkStatus(rule, r)));
            o.addProperty("status", "true".equals(Store.str(r, "ignored")) ? 2 : 1);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("list", list);
        return o;
    }

    /** Marks a recorder reading ignored. */
    private static JsonElement ignore(Call c) throws Fail {
        JsonObject r = c.store.get("dynBp", c.var("id"));
        if (r == null) throw new Fail(400, "测量记录不存在");
        if ("true".equals(Store.str(r, "ignored"))) throw new Fail(400, "该数据已忽略");
        r.addProperty("ignored", true);
        return JsonNull.INSTANCE;
    }
}
