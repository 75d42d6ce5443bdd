package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's in-hospital notice calls: the notices of the wards the
 * session works in ("notices" with scope "inside"), a page of them, one notice's view (which marks
 * it read for the caller) and deleting several for the caller. A notice's "type" is its kind (100
 * glucose abnormal, 101 plain, 103 blood pressure abnormal) and its "detail" the object the app
 * reads from the content JSON. The unread count is WardApi's msg/notify/notViewCount.
 */
final class NoticeApi {

    private NoticeApi() {
    }

    static void register(Routes r) {
        r.add("POST", "msg/notify/list", NoticeApi::list);
        r.add("POST", "msg/notify/view/{id}", NoticeApi::view);
        r.add("POST", "msg/notify/delete", NoticeApi::delete);
    }

    /** The caller's in-hospital notices, newest first (not those the caller deleted). */
    private static List<JsonObject> mine(Call c) {
        Set<String> orgs = Common.subtreeIds(c.store, Common.bizOrgId(c));
        String userId = Store.str(c.user, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : c.store.where("notices", "scope", "inside")) {
            if (orgs.contains(Store.str(n, "orgId")) && !Store.strings(n, "deletedBy").contains(userId)) out.add(n);
        }
        out.sort(Comparator.comparing((JsonObject n) -> Store.str(n, "createTime", "")).reversed());
        return out;
    }

    private static JsonObject notice(Call c, String id) throws Fail {
        for (JsonObject n : mine(c)) {
            if (Store.str(n, "id").equals(id)) return n;
        }
        throw new Fail(400, "消息不存在");
    }

    private static String content(JsonObject n) {
        JsonElement d = n.get("detail");
        return d == null || d.isJsonNull() ? "" : d.toString();
    }

    /** NotificationInsideContainerEntity: a page of notices (optionally of one type). */
    private static JsonElement list(Call c) {
        String type = c.param("type");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : mine(c)) {
            if (Store.isBlank(type) || type.trim().equals(Store.str(n, "type"))) all.add(n);
        }
        int pageSize = c.intParam("pageSize", 10);
        String userId = Store.str(c.user, "id");
        JsonArray list = new JsonArray();
        for (JsonObject n : Common.page(all, c.intParam("pageNum", 1), pageSize)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(n, "id"));
            o.addProperty("type", Store.num(n, "type", 101));
            o.addProperty("content", content(n));
            o.addProperty("createTime", Store.str(n, "createTime"));
            o.addProperty("isLook", Store.strings(n, "viewedBy").contains(userId) ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("pages", Common.pages(all.size(), pageSize));
        o.add("list", list);
        return o;
    }

    /** NotifyInsideDetail of one notice; the caller has read it from now on. */
    private static JsonElement view(Call c) throws Fail {
        JsonObject n = notice(c, c.var("id"));
        mark(n, "viewedBy", Store.str(c.user, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("type", Store.num(n, "type", 101));
        o.addProperty("content", content(n));
        return o;
    }

    /** Deletes the notices of "ids" (comma-separated) for the caller. */
    private static JsonElement delete(Call c) throws Fail {
        String ids = c.require("ids", "请选择要删除的消息");
        List<JsonObject> picked = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) picked.add(notice(c, id.trim()));
        }
        for (JsonObject n : picked) mark(n, "deletedBy", Store.str(c.user, "id"));
        return JsonNull.INSTANCE;
    }

    private static void mark(JsonObject n, String field, String userId) {
        if (Store.strings(n, field).contains(userId)) return;
        JsonArray a = n.has(field) && n.get(field).isJsonArray() ? n.getAsJsonArray(field) : new JsonArray();
        a.add(userId);
        n.add(field, a);
    }
}
