package standin.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the hospital server's shared rules: the organisation tree (hospital → department →
 * ward or group, by the org's "type"), who a session speaks for, and the date formats the app reads.
 */
final class Common {
    /** Org types of the "orgs" collection (MemEntity.type). */
    static final String HOSPITAL = "1";
    static final String DEPARTMENT = "3";
    static final String WARD = "4";

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The hospital's clock: the app writes and reads its times in GMT+8 (ZTimeTool). */
    static final ZoneId ZONE = ZoneId.of("GMT+8");

    private Common() {
    }

    // ---- time ----

    static String now() {
        return LocalDateTime.now(ZONE).format(DATE_TIME);
    }

    static String today() {
        return LocalDate.now(ZONE).toString();
    }

    static boolean isToday(String dateTime) {
        return dateTime != null && dateTime.startsWith(today());
    }

    /** "HH:mm" of a "yyyy-MM-dd HH:mm:ss" time. */
    static String hhmm(String dateTime) {
        return dateTime == null || dateTime.length() < 16 ? "" : dateTime.substring(11, 16);
    }

    /** A part of a "yyyy-MM-dd HH:mm:ss" time ("" when too short). */
    static String cut(String dateTime, int from, int to) {
        return dateTime == null || dateTime.length() < to ? "" : dateTime.substring(from, to);
    }

    /** "HH:mm" for today, "MM-dd HH:mm" for another day. */
    static String shortTime(String dateTime) {
        if (dateTime == null || dateTime.length() < 16) return "";
        return isToday(dateTime) ? hhmm(dateTime) : dateTime.substring(5, 16);
    }

    /** A measure time as sent by the app ("yyyy-MM-dd HH:mm[:ss]"), made whole; null if unreadable. */
    static String normalTime(String s) {
        if (Store.isBlank(s)) return null;
        s = s.trim();
        if (s.length() == 16) s = s + ":00";
        try {
            return LocalDateTime.parse(s, DATE_TIME).format(DATE_TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- organisations ----

    static List<JsonObject> children(Store s, String orgId) {
        return s.where("orgs", "parentId", orgId);
    }

    /** The org and everything below it, parents before children. */
    static List<JsonObject> subtree(Store s, String orgId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject root = s.get("orgs", orgId);
        if (root == null) return out;
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            out.addAll(children(s, Store.str(out.get(i), "id")));
        }
        return out;
    }

    static Set<String> subtreeIds(Store s, String orgId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject o : subtree(s, orgId)) ids.add(Store.str(o, "id"));
        return ids;
    }

    /** The ward ids at or below the org. */
    static Set<String> wardIds(Store s, String orgId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject o : subtree(s, orgId)) {
            if (WARD.equals(Store.str(o, "type"))) ids.add(Store.str(o, "id"));
        }
        return ids;
    }

    /** The nearest org of the type at or above the org, or null. */
    static JsonObject up(Store s, String orgId, String type) {
        JsonObject o = s.get("orgs", orgId);
        int guard = 0;
        while (o != null && guard++ < 64) {
            if (type.equals(Store.str(o, "type"))) return o;
            o = s.get("orgs", Store.str(o, "parentId"));
        }
        return null;
    }

    static JsonObject hospitalOf(Store s, String orgId) {
        return up(s, orgId, HOSPITAL);
    }

    static String name(Store s, String collection, String id) {
        return Store.str(s.get(collection, id), "name", "");
    }

    // ---- accounts ----

    static JsonObject userByDoctorId(Store s, String doctorId) {
        return s.first("users", "doctorId", doctorId);
    }

    static String doctorId(JsonObject user) {
        return Store.str(user, "doctorId");
    }

    /** The org the session works in now (changed by tokens/shift/{id}). */
    static String bizOrgId(Routes.Call c) {
        return Store.str(c.session, "bizOrgId");
    }

    static boolean hasRole(JsonObject user, String role) {
        return Store.strings(user, "roles").contains(role);
    }

    /** The orgs the account may work in: its own orgs and everything below them. */
    static Set<String> grantedOrgs(Store s, JsonObject user) {
        Set<String> ids = new LinkedHashSet<>();
        for (String org : Store.strings(user, "orgIds")) ids.addAll(subtreeIds(s, org));
        return ids;
    }

    /** Accounts with the post ("doctor" or "nurse") working at or below the org. */
    static List<JsonObject> staffIn(Store s, String orgId, String post) {
        Set<String> orgs = subtreeIds(s, orgId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.all("users")) {
            if (!post.equals(Store.str(u, "post"))) continue;
            for (String org : Store.strings(u, "orgIds")) {
                if (orgs.contains(org)) {
                    out.add(u);
                    break;
                }
            }
        }
        return out;
    }

    /** The page of a list (pageNum from 1), and the page count. */
    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static int pages(int total, int pageSize) {
        return pageSize <= 0 ? 1 : (total + pageSize - 1) / pageSize;
    }
}
