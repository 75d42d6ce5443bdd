package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's settings behind the in-hospital settings page: a user's
 * notification switches ("informSettings", one per user and set, inside or external), the meal-time
 * windows of the glucose check slots ("checktimes", which WardApi reads), and a ward's rules: glucose
 * early-warning ranges ("bsPrewarningRules"), glucose alarm thresholds ("bsWarnRules") and the
 * temperature warning rule ("tpRules"). A ward without its own rule uses the nearest one above it,
 * then the server-wide setting. Glucose ranges are kept as "low-high" per slot, comma-separated, in
 * the order of {@link #SLOTS} (the format WardApi.glucoseResult reads).
 */
final class WardRuleApi {
    /** Check slots 1–8, random and special, as the rule fields name them. */
    static final String[] SLOTS = {"breakfastBefore", "breakfastAfter", "lunchBefore", "lunchAfter",
            "dinnerBefore", "dinnerAfter", "sleepBefore", "midNight", "random", "special"};
    /** The meal-time fields of a "checktimes" setting. */
    private static final String[] TIMES = {"breakfastBeforeBegin", "breakfastBeforeEnd", "breakfastAfterBegin",
            "breakfastAfterEnd", "lunchBeforeBegin", "lunchBeforeEnd", "lunchAfterBegin", "lunchAfterEnd",
            "dinnerBeforeBegin", "dinnerBeforeEnd", "dinnerAfterBegin", "dinnerAfterEnd", "sleepBeforeBegin",
            "sleepBeforeEnd", "midNightBegin", "midNightEnd"};
    private static final String[] TP_RULES = {"lowRule", "normalRule", "lightRule", "moderateRule", "seriousRule"};
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    private WardRuleApi() {
    }

    static void register(Routes r) {
        r.add("GET", "setting/inform/get/{scope}/{userId}", WardRuleApi::inform);
        r.add("PUT", "setting/inform/setMessage", WardRuleApi::setInform);
        r.add("POST", "cof/checktime/setting/get", WardRuleApi::mealTimes);
        r.add("PUT", "cof/checktime/setting/update", WardRuleApi::updateMealTimes);
        r.add("GET", "cof/bsPrewarningRule/get/{orgId}", c -> glucoseRule(c, "bsPrewarningRules", c.var("orgId"), 9));
        r.add("PUT", "cof/bsPrewarningRule/update", WardRuleApi::updatePrewarning);
        r.add("POST", "cof/bsWarnRule/view/sector", c -> glucoseRule(c, "bsWarnRules", Common.bizOrgId(c), 10));
        r.add("POST", "cof/bsWarnRule/sector/addOrUpdate", WardRuleApi::updateWarn);
        r.add("POST", "cof/tp/prewarning/rule/get/{orgId}", WardRuleApi::tpRule);
        r.add("POST", "cof/tp/prewarning/rule/update", WardRuleApi::updateTpRule);
    }

    // ---- notification switches ----

    private static String[] informFields(String scope) {
        return "inside".equals(scope) ? new String[]{"notPlanRemind", "patientBsException"}
                : new String[]{"leaveSendMsg", "leavePatientBsException", "leavePatientFlow"};
    }

    /** NotifySettingEntity / NotifyExternalSettingEntity: the caller's switches of the set (all on at first). */
    private static JsonElement inform(Call c) throws Fail {
        String scope = c.var("scope");
        if (!"inside".equals(scope) && !"external".equals(scope)) throw new Fail(400, "未知的消息类型");
        String userId = Store.str(c.user, "id");
        if (!userId.equals(c.var("userId"))) throw new Fail(403, "无权查看他人的消息设置");
        JsonObject found = null;
        for (JsonObject o : c.store.where("informSettings", "userId", userId)) {
            if (scope.equals(Store.str(o, "scope"))) found = o;
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty("userId", userId);
            found.addProperty("scope", scope);
            for (String f : informFields(scope)) found.addProperty(f, true);
            c.store.add("informSettings", found);
        }
        JsonObject o = new JsonObject();
        Store.copy(found, o, "id", "userId");
        Store.copy(found, o, informFields(scope));
        return o;
    }

    /** Saves the switches sent (the set is told by which switches they are) to the caller's record "id". */
    private static JsonElement setInform(Call c) throws Fail {
        JsonObject o = c.store.get("informSettings", c.require("id", "缺少设置记录"));
        if (o == null || !Store.str(c.user, "id").equals(Store.str(o, "userId"))) throw new Fail(400, "设置记录不存在");
        for (String f : informFields(Store.str(o, "scope"))) {
            if (c.body.has(f)) o.addProperty(f, c.body.get(f).getAsBoolean());
        }
        return JsonNull.INSTANCE;
    }

    // ---- meal times ----

    private static JsonObject mealTimesOf(Store s, String hospitalOrgId) {
        JsonObject found = null;
        for (JsonObject t : s.where("checktimes", "hospitalOrgId", hospitalOrgId)) {
            if (found == null || Store.str(t, "createTime", "").compareTo(Store.str(found, "createTime", "")) > 0) found = t;
        }
        return found;
    }

    /** MealTimeEntity: the hospital's check-time windows. */
    private static JsonElement mealTimes(Call c) {
        String hospital = c.param("hospitalOrgId", Store.str(Common.hospitalOf(c.store, Common.bizOrgId(c)), "id"));
        JsonObject t = mealTimesOf(c.store, hospital);
        if (t == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        Store.copy(t, o, "id", "createTime");
        Store.copy(t, o, TIMES);
        return o;
    }

    private static JsonElement updateMealTimes(Call c) throws Fail {
        JsonObject t = c.store.get("checktimes", c.require("id", "缺少餐时设置"));
        if (t == null) throw new Fail(400, "餐时设置不存在");
        for (String f : TIMES) {
            String v = c.param(f);
            try {
                LocalTime.parse(v == null ? "" : v.trim(), HM);
            } catch (RuntimeException e) {
                throw new Fail(400, "请设置完整的餐时时段");
            }
        }
        for (String f : TIMES) t.addProperty(f, c.param(f).trim());
        return JsonNull.INSTANCE;
    }

    // ---- glucose rules ----

    /** The rule of the org or the nearest org above it in the collection, or null. */
    static JsonObject ruleOf(Store s, String collection, String orgId) {
        JsonObject org = s.get("orgs", orgId);
        int guard = 0;
        while (org != null && guard++ < 64) {
            JsonObject rule = s.first(collection, "hospitalSectorId", Store.str(org, "id"));
            if (rule != null) return rule;
            org = s.get("orgs", Store.str(org, "parentId"));
        }
        return null;
    }

    /** The ranges in force for the ward: its rule's, else the server-wide setting. */
    static String ranges(Store s, String collection, String orgId, String setting) {
        JsonObject rule = ruleOf(s, collection, orgId);
        return rule != null ? Store.str(rule, "ranges") : Store.str(s.settings(), setting);
    }

    private static String setting(String collection) {
        return "bsWarnRules".equals(collection) ? "bsWarnRule" : "bloodSugarLevelScope";
    }

    /** EarlyWarningInsideEntity / BldAlarmInsideEntity: min and max per slot (no id while the default applies). */
    private static JsonElement glucoseRule(Call c, String collection, String orgId, int slots) {
        JsonObject rule = ruleOf(c.store, collection, orgId);
        JsonObject o = new JsonObject();
        if (rule != null) Store.copy(rule, o, "id", "hospitalSectorId", "operateUserId", "createTime");
        String[] split = ranges(c.store, collection, orgId, setting(collection)).split(",");
        for (int i = 0; i < slots && i < split.length; i++) {
            String[] lh = split[i].split("-");
            try {
                o.addProperty(SLOTS[i] + "Min", Double.parseDouble(lh[0]));
                o.addProperty(SLOTS[i] + "Max", Double.parseDouble(lh[1]));
            } catch (RuntimeException ignored) {
                // an unreadable range is left out
            }
        }
        return o;
    }

    /** "min-max" after checking both are numbers and min is below max. */
    private static String range(String min, String max, String slot) throws Fail {
        try {
            if (Double.parseDouble(min.trim()) < Double.parseDouble(max.trim())) return min.trim() + "-" + max.trim();
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw new Fail(400, "无效的范围：" + slot);
    }

    /** Saves the ranges to the rule "id", or as the session's ward's rule when there is no id. */
    private static JsonElement save(Call c, String collection, String ranges) throws Fail {
        String id = c.param("id");
        JsonObject rule;
        if (!Store.isBlank(id)) {
            rule = c.store.get(collection, id);
            if (rule == null) throw new Fail(400, "规则不存在");
        } else {
            String org = Common.bizOrgId(c);
            rule = c.store.first(collection, "hospitalSectorId", org);
            if (rule == null) {
                rule = new JsonObject();
                rule.addProperty("hospitalSectorId", org);
                c.store.add(collection, rule);
            }
        }
        rule.addProperty("ranges", ranges);
        rule.addProperty("operateUserId", Store.str(c.user, "id"));
        rule.addProperty("createTime", Common.now());
        return JsonNull.INSTANCE;
    }

    private static JsonElement updatePrewarning(Call c) throws Fail {
        StringBuilder ranges = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            if (i > 0) ranges.append(',');
            ranges.append(range(c.param(SLOTS[i] + "Min", ""), c.param(SLOTS[i] + "Max", ""), SLOTS[i]));
        }
        return save(c, "bsPrewarningRules", ranges.toString());
    }

    private static JsonElement updateWarn(Call c) throws Fail {
        StringBuilder ranges = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            String[] lh = c.param(SLOTS[i], "").split("-(?=[^-]*$)");
            if (i > 0) ranges.append(',');
            ranges.append(range(lh[0], lh.length > 1 ? lh[1] : "", SLOTS[i]));
        }
        return save(c, "bsWarnRules", ranges.toString());
    }

    // ---- temperature rule ----

    /** TempAlarmInsideEntity of the ward (or the nearest rule above it). */
    private static JsonElement tpRule(Call c) {
        JsonObject rule = ruleOf(c.store, "tpRules", c.var("orgId"));
        if (rule == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        Store.copy(rule, o, "id", "hospitalSectorId", "orgType");
        Store.copy(rule, o, TP_RULES);
        return o;
    }

    private static JsonElement updateTpRule(Call c) throws Fail {
        JsonObject rule = c.store.get("tpRules", c.require("id", "缺少体温预警规则"));
        if (rule == null) throw new Fail(400, "规则不存在");
        for (String f : new String[]{"normalRule", "lightRule", "moderateRule"}) {
            if (Store.isBlank(c.param(f))) throw new Fail(400, "请填写完整的体温预警规则");
        }
        for (String f : new String[]{"normalRule", "lightRule", "moderateRule"}) rule.addProperty(f, c.param(f).trim());
        return JsonNull.INSTANCE;
    }
}
