package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's glucose-meter quality control (qc/…) of the ward the session
 * works in: test-strip lots ("qcPapers": brandId, brandName, lotNumber, low/normal/high ranges
 * "min-max", validityTime yyyy-MM-dd) and their brands ("qcPaperBrands"), control solutions
 * ("qcLiquids": brandId, brandName, lotNumber, type = level, validityTime) and their brands
 * ("qcLiquidBrands"), and QC records ("qcRecords": the meter, strip lot, solution, measured value,
 * range, time and whether it passed: valueStatus 1 in range, 2 out of range).
 */
final class QcApi {
    private static final String[] STATUS = {"", "合格", "不合格"};

    private QcApi() {
    }

    static void register(Routes r) {
        r.add("POST", "qc/testpager/searchConditionBrand", c -> brands(c, "qcPaperBrands"));
        r.add("POST", "qc/testpager/list", c -> list(c, "qcPapers"));
        r.add("POST", "qc/testpager/add", QcApi::addPaper);
        r.add("POST", "qc/testpager/getQcTestPaperLotNumber", QcApi::validPapers);
        r.add("POST", "qc/liquid/searchConditionBrand", c -> brands(c, "qcLiquidBrands"));
        r.add("POST", "qc/liquid/list", c -> list(c, "qcLiquids"));
        r.add("POST", "qc/liquid/add", QcApi::addLiquid);
        r.add("POST", "qc/liquid/getLiquidBrandType", QcApi::validLiquids);
        r.add("POST", "qc/record/list", QcApi::records);
        r.add("POST", "qc/record/add", QcApi::addRecord);
        r.add("POST", "qc/record/update", QcApi::updateRecord);
        r.add("POST", "qc/record/delet/{id}", QcApi::deleteRecord);
    }

    private static String sector(Call c) {
        return Common.bizOrgId(c);
    }

    /** The objects of the collection that belong to the session's ward. */
    private static List<JsonObject> here(Call c, String collection) {
        return c.store.where(collection, "sectorId", sector(c));
    }

    private static JsonElement brands(Call c, String collection) {
        JsonArray out = new JsonArray();
        for (JsonObject b : c.store.all(collection)) {
            JsonObject o = new JsonObject();
            Store.copy(b, o, "id", "name");
            out.add(o);
        }
        return out;
    }

    /** A date "yyyy-MM-dd" (or with a time) as epoch milliseconds in the hospital's clock, or 0. */
    private static long millis(String date) {
        if (Store.isBlank(date)) return 0;
        String t = Common.normalTime(date.trim().length() == 10 ? date.trim() + " 00:00:00" : date);
        if (t == null) return 0;
        return LocalDateTime.parse(t, Common.DATE_TIME).atZone(Common.ZONE).toInstant().toEpochMilli();
    }

    /** Filters by brandId, lotNumber, type, doctorId and the createTime window, latest first, one page. */
    private static JsonElement list(Call c, String collection) {
        String brandId = c.param("brandId");
        String lot = c.param("lotNumber");
        String type = c.param("type");
        String doctorId = c.param("doctorId");
        String start = c.param("startTime");
        String end = c.param("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : here(c, collection)) {
            if (!Store.isBlank(brandId) && !brandId.equals(Store.str(o, "brandId"))) continue;
            if (!Store.isBlank(lot) && !Store.str(o, "lotNumber", "").contains(lot.trim())) continue;
            if (!Store.isBlank(type) && !type.equals(Store.str(o, "type"))) continue;
            if (!Store.isBlank(doctorId) && !doctorId.equals(Store.str(o, "doctorId"))) continue;
            String created = Store.str(o, "createTime", "");
            if (!Store.isBlank(start) && created.compareTo(start.trim()) < 0) continue;
            if (!Store.isBlank(end) && created.substring(0, Math.min(10, created.length())).compareTo(end.trim()) > 0) continue;
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "createTime", "")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : Common.page(rows, c.intParam("pageNum", 1), c.intParam("pageSize", 20))) {
            JsonObject out = o.deepCopy();
            out.addProperty("validityTime", millis(Store.str(o, "validityTime")));
            out.addProperty("createTime", millis(Store.str(o, "createTime")));
            list.add(out);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", list);
        return data;
    }

    /** The brand id for a chosen brand, or a new brand for a name typed in ("custom"). */
    private static JsonObject brand(Call c, String collection) throws Fail {
        String id = c.param("brandId");
        if (!Store.isBlank(id)) {
            JsonObject b = c.store.get(collection, id);
            if (b == null) throw new Fail(400, "品牌不存在");
            return b;
        }
        String name = c.require("brandName", "请选择品牌");
        JsonObject b = c.store.first(collection, "name", name.trim());
        if (b != null) return b;
        b = new JsonObject();
        b.addProperty("name", name.trim());
        return c.store.add(collection, b);
    }

    private static String date(Call c, String name, String message) throws Fail {
        String v = c.require(name, message).trim();
        try {
            return LocalDate.parse(v.substring(0, Math.min(10, v.length()))).toString();
        } catch (RuntimeException e) {
            throw new Fail(400, message);
        }
    }

    private static JsonObject owned(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("sectorId", sector(c));
        o.addProperty("hospitalId", Store.str(Common.hospitalOf(c.store, sector(c)), "id"));
        o.addProperty("doctorId", Common.doctorId(c.user));
        o.addProperty("doctorName", Store.str(c.user, "realName"));
        o.addProperty("createTime", Common.now());
        return o;
    }

    /** A range "min-max" with min ≤ max. */
    private static String range(Call c, String name, boolean required) throws Fail {
        String v = c.param(name);
        if (Store.isBlank(v)) {
            if (required) throw new Fail(400, "请输入参考范围");
            return "";
        }
        String[] p = v.trim().split("-");
        try {
            if (p.length == 2 && Double.parseDouble(p[0]) <= Double.parseDouble(p[1])) return v.trim();
        } catch (NumberFormatException ignored) {
            // below
        }
        throw new Fail(400, "参考范围不正确：" + v);
    }

    private static JsonElement addPaper(Call c) throws Fail {
        String lot = c.require("lotNumber", "请输入试纸批号");
        for (JsonObject p : here(c, "qcPapers")) {
            if (lot.equals(Store.str(p, "lotNumber"))) throw new Fail(400, "该批号已登记");
        }
        JsonObject b = brand(c, "qcPaperBrands");
        JsonObject o = owned(c);
        o.addProperty("brandId", Store.str(b, "id"));
        o.addProperty("brandName", Store.str(b, "name"));
        o.addProperty("lotNumber", lot.trim());
        o.addProperty("low", range(c, "low", true));
        o.addProperty("normal", range(c, "normal", false));
        o.addProperty("high", range(c, "high", true));
        o.addProperty("validityTime", date(c, "validityTime", "请选择有效期"));
        c.store.add("qcPapers", o);
        return JsonNull.INSTANCE;
    }

    private static boolean valid(JsonObject o) {
        return Store.str(o, "validityTime", "").compareTo(Common.today()) >= 0;
    }

    /** The ward's strip lots still within their validity (LotNumberEntity). */
    private static JsonElement validPapers(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject p : here(c, "qcPapers")) {
            if (!valid(p)) continue;
            JsonObject o = p.deepCopy();
            o.addProperty("validityTime", millis(Store.str(p, "validityTime")));
            o.addProperty("createTime", millis(Store.str(p, "createTime")));
            out.add(o);
        }
        return out;
    }

    private static JsonElement addLiquid(Call c) throws Fail {
        String lot = c.require("lotNumber", "请输入质控液批号");
        String type = c.require("type", "请选择质控液水平");
        JsonObject b = brand(c, "qcLiquidBrands");
        for (JsonObject l : here(c, "qcLiquids")) {
            if (lot.equals(Store.str(l, "lotNumber")) && type.equals(Store.str(l, "type"))
                    && Store.str(b, "id").equals(Store.str(l, "brandId"))) {
                throw new Fail(400, "该质控液已登记");
            }
        }
        JsonObject o = owned(c);
        o.addProperty("brandId", Store.str(b, "id"));
        o.addProperty("brandName", Store.str(b, "name"));
        o.addProperty("lotNumber", lot.trim());
        o.addProperty("type", type);
        o.addProperty("validityTime", date(c, "validityTime", "请选择有效期"));
        c.store.add("qcLiquids", o);
        return JsonNull.INSTANCE;
    }

    /** The ward's control solutions still within their validity (ControlBrandEntity). */
    private static JsonElement validLiquids(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject l : here(c, "qcLiquids")) {
            if (!valid(l)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("liquidId", Store.str(l, "id"));
            o.addProperty("brand_name", Store.str(l, "brandName"));
            o.addProperty("type", Store.str(l, "type"));
            out.add(o);
        }
        return out;
    }

    /** A record as the list shows it (ControlEntity). */
    private static JsonObject record(JsonObject r) {
        JsonObject o = r.deepCopy();
        int status = Store.num(r, "valueStatus", 0);
        o.addProperty("valueStatusStr", status > 0 && status < STATUS.length ? STATUS[status] : "");
        return o;
    }

    /** The ward's records, filtered by valueStatus, the qcTime window and a searchKey (meter, lot, operator), latest first. */
    private static JsonElement records(Call c) {
        String status = c.param("valueStatus");
        String start = c.param("startTime");
        String end = c.param("endTime");
        String key = c.param("searchKey");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : here(c, "qcRecords")) {
            if (!Store.isBlank(status) && !status.equals(Store.str(r, "valueStatus"))) continue;
            String time = Store.str(r, "qcTime", "");
            if (!Store.isBlank(start) && time.compareTo(start.trim()) < 0) continue;
            if (!Store.isBlank(end) && time.substring(0, Math.min(10, time.length())).compareTo(end.trim().substring(0, Math.min(10, end.trim().length()))) > 0) continue;
            if (!Store.isBlank(key)) {
                String k = key.trim();
                if (!Store.str(r, "devSn", "").contains(k) && !Store.str(r, "testPaperNumber", "").contains(k)
                        && !Store.str(r, "doctorName", "").contains(k)) continue;
            }
            rows.add(r);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "qcTime", "")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : Common.page(rows, c.intParam("pageNum", 1), c.intParam("pageSize", 20))) list.add(record(r));
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", list);
        return data;
    }

    /** Copies the record fields of the call, checking the value, time and status. */
    private static void fill(Call c, JsonObject r) throws Fail {
        String value = c.require("measureValue", "请输入质控结果");
        try {
            Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "质控结果不正确：" + value);
        }
        r.addProperty("measureValue", value.trim());
        String time = Common.normalTime(c.require("qcTime", "请选择质控时间"));
        if (time == null) throw new Fail(400, "质控时间不正确");
        r.addProperty("qcTime", time);
        for (String f : new String[]{"devSn", "liquidId", "liquidTypeName", "testPaperNumber", "tpId", "qcScope"}) {
            String v = c.param(f);
            if (v != null) r.addProperty(f, v);
        }
        int status = c.intParam("valueStatus", 0);
        if (status != 1 && status != 2) throw new Fail(400, "质控结果状态不正确");
        r.addProperty("valueStatus", status);
    }

    private static JsonElement addRecord(Call c) throws Fail {
        JsonObject r = owned(c);
        fill(c, r);
        c.store.add("qcRecords", r);
        return JsonNull.INSTANCE;
    }

    private static JsonObject ownRecord(Call c, String id) throws Fail {
        JsonObject r = c.store.get("qcRecords", id);
        if (r == null || !sector(c).equals(Store.str(r, "sectorId"))) throw new Fail(400, "质控记录不存在");
        return r;
    }

    private static JsonElement updateRecord(Call c) throws Fail {
        JsonObject r = ownRecord(c, c.require("id", "缺少质控记录"));
        JsonObject copy = r.deepCopy();
        fill(c, copy);
        for (String f : copy.keySet()) r.add(f, copy.get(f));
        return JsonNull.INSTANCE;
    }

    private static JsonElement deleteRecord(Call c) throws Fail {
        c.store.remove("qcRecords", Store.str(ownRecord(c, c.var("id")), "id"));
        return JsonNull.INSTANCE;
    }
}
