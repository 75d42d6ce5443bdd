/*
 * One-to-one messages live in "chatRecords" and are matched by sendBizId and receiveBizId, which
 * hold doctor ids taken from Common.doctorId. Reading is not side-effect free: friendRecord, for
 * the caller's own view, and newMessages set "read" on the stored records they return. addGroup
 * stores the group first and reads its id back, then adds the owner ahead of the chosen contacts
 * through join, which skips blank ids and existing members, so the owner is always the first
 * member. Renaming, adding and removing members, and dissolving pass through requireOwner;
 * dissolving also deletes the group's members and messages. Lists are sorted by their time
 * strings, latest first, then cut into pages by Common.page, with the page count from
 * Common.pages.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's chat calls: the history of a 1:1 chat and its new messages
 * (from the "chatRecords" that the WebSocket and chat/send keep), and chat groups.
 * A group is an object of "chatGroups" (name, ownerUserId, createTime); its members are objects of
 * "groupMembers" (groupId, userId, bizId, userType 22 doctor / 23 patient); its messages are objects
 * of "groupRecords" (groupId, sendUserId, sendUserType, contentType, sendContent, sendTime), kept by
 * chat/groupRecord/sendRecord and by the WebSocket (model 2).
 */
final class ChatApi {
    private static final int DOCTOR = 22;
    private static final int PATIENT = 23;

    private ChatApi() {
    }

    static void register(Routes r) {
        r.add("POST", "chat/friendRecord", ChatApi::friendRecord);
        r.add("POST", "chat/newMsg", ChatApi::newMessages);
        r.add("POST", "chat/send", ChatApi::send);
        r.add("POST", "chat/group/list", ChatApi::groups);
        r.add("POST", "chat/group/addChatGroup", ChatApi::addGroup);
        r.add("POST", "chat/group/lookChatGroup", ChatApi::groupDetail);
        r.add("POST", "chat/group/updateChatGroupName", ChatApi::renameGroup);
        r.add("POST", "chat/group/repealChatGroup", ChatApi::dissolveGroup);
        r.add("POST", "chat/groupMember/list", ChatApi::members);
        r.add("POST", "chat/groupMember/addGroupMember", ChatApi::addMembers);
        r.add("POST", "chat/groupMember/delGroupMember", ChatApi::removeMember);
        r.add("POST", "chat/groupRecord/selectRecord", ChatApi::groupRecords);
        r.add("POST", "chat/groupRecord/sendRecord", ChatApi::sendGroupRecord);
    }

    // ---- 1:1 chat ----

    /** A chat record (ChatOnlineEntity) as the party "me" sees it: msgType 1 own, 2 the other's. */
    private static JsonObject message(Store s, JsonObject m, String me) {
        boolean mine = me.equals(Store.str(m, "sendBizId"));
        String other = mine ? Store.str(m, "receiveBizId") : Store.str(m, "sendBizId");
        JsonObject o = new JsonObject();
        o.addProperty("msgType", mine ? 1 : 2);
        o.addProperty("contentType", Store.num(m, "contentType", 1));
        o.addProperty("content", Store.str(m, "content", ""));
        o.addProperty("userType", Common.userByDoctorId(s, other) != null ? DOCTOR : PATIENT);
        o.addProperty("time", Store.str(m, "sendTime"));
        String sender = mine ? me : other;
        JsonObject u = Common.userByDoctorId(s, sender);
        o.addProperty("avatar", Store.str(u != null ? u : s.get("patients", sender), "avatar", ""));
        return o;
    }

    /**
     * One page of the chat between the caller (or the doctor named by doctorId, read only) and
     * targetBizId, latest first (ChatOnlineContainerEntity); the caller's own view marks what it
     * received as read.
     */
    private static JsonElement friendRecord(Call c) throws Fail {
        Store s = c.store;
        String target = c.require("targetBizId", "缺少聊天对象");
        String me = c.param("doctorId", Common.doctorId(c.user));
        boolean own = me.equals(Common.doctorId(c.user));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : s.all("chatRecords")) {
            String from = Store.str(m, "sendBizId");
            String to = Store.str(m, "receiveBizId");
            if (me.equals(from) && target.equals(to) || target.equals(from) && me.equals(to)) {
                rows.add(m);
                if (own && me.equals(to)) m.addProperty("read", true);
            }
        }
        rows.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "sendTime", "")).reversed());
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject m : Common.page(rows, c.intParam("pageNum", 1), pageSize)) list.add(message(s, m, me));
        JsonObject data = new JsonObject();
        data.addProperty("pages", Common.pages(rows.size(), pageSize));
        data.add("list", list);
        return data;
    }

    /** The unread messages that the account sendUserId sent the caller, oldest first; now read. */
    private static JsonElement newMessages(Call c) throws Fail {
        String sender = c.require("sendUserId", "缺少发送者");
        String me = Common.doctorId(c.user);
        JsonArray out = new JsonArray();
        for (JsonObject m : c.store.all("chatRecords")) {
            if (sender.equals(Store.str(m, "sendUserId")) && me.equals(Store.str(m, "receiveBizId"))
                    && !"true".equals(Store.str(m, "read"))) {
                m.addProperty("read", true);
                out.add(message(c.store, m, me));
            }
        }
        return out;
    }

    /** A message sent over HTTP instead of the WebSocket: kept like one the WebSocket carries. */
    private static JsonElement send(Call c) throws Fail {
        JsonObject r = new JsonObject();
        r.addProperty("sendUserId", Store.str(c.user, "id"));
        r.addProperty("sendBizId", Common.doctorId(c.user));
        r.addProperty("receiveBizId", c.require("receiveId", "缺少接收者"));
        r.addProperty("content", c.require("sendContent", "消息不能为空"));
        r.addProperty("contentType", c.intParam("contentType", 1));
        r.addProperty("sendTime", Common.now());
        r.addProperty("read", false);
        c.store.add("chatRecords", r);
        return JsonNull.INSTANCE;
    }

    // ---- groups ----

    private static JsonObject group(Call c, String id) throws Fail {
        JsonObject g = c.store.get("chatGroups", id);
        if (g == null) throw new Fail(400, "群聊不存在");
        return g;
    }

    private static List<JsonObject> membersOf(Store s, String groupId) {
        return s.where("groupMembers", "groupId", groupId);
    }

    static boolean isMember(Store s, String groupId, String userId) {
        for (JsonObject m : membersOf(s, groupId)) {
            if (userId != null && userId.equals(Store.str(m, "userId"))) return true;
        }
        return false;
    }

    /** The account ids of the group's members (to relay a group message to). */
    static List<String> memberUserIds(Store s, String groupId) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : membersOf(s, groupId)) out.add(Store.str(m, "userId"));
        return out;
    }

    private static void requireOwner(Call c, JsonObject g) throws Fail {
        if (!Store.str(c.user, "id").equals(Store.str(g, "ownerUserId"))) throw new Fail(403, "只有群主可以操作");
    }

    /** The groups the caller is in, latest first (GroupListContainerEntity). */
    private static JsonElement groups(Call c) {
        String me = Store.str(c.user, "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : c.store.all("chatGroups")) {
            if (isMember(c.store, Store.str(g, "id"), me)) rows.add(g);
        }
        rows.sort(Comparator.comparing((JsonObject g) -> Store.str(g, "createTime", "")).reversed());
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject g : Common.page(rows, c.intParam("pageNum", 1), pageSize)) {
            JsonObject o = new JsonObject();
            o.addProperty("groupId", Store.str(g, "id"));
            o.addProperty("name", Store.str(g, "name"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", Common.pages(rows.size(), pageSize));
        data.add("list", list);
        return data;
    }

    /** Adds the chosen contacts ({doctorPatientId, userId, userType}) not yet in the group. */
    private static int join(Store s, String groupId, JsonElement ids) {
        int added = 0;
        if (ids == null || !ids.isJsonArray()) return added;
        for (JsonElement e : ids.getAsJsonArray()) {
            JsonObject id = e.getAsJsonObject();
            String userId = Store.str(id, "userId");
            if (Store.isBlank(userId) || isMember(s, groupId, userId)) continue;
            JsonObject m = new JsonObject();
            m.addProperty("groupId", groupId);
            m.addProperty("userId", userId);
            m.addProperty("bizId", Store.str(id, "doctorPatientId"));
            m.addProperty("userType", Store.num(id, "userType", DOCTOR));
            s.add("groupMembers", m);
            added++;
        }
        return added;
    }

    /** A new group of the caller (its owner) and the chosen contacts; the name is the members' names when none is given. */
    private static JsonElement addGroup(Call c) throws Fail {
        Store s = c.store;
        JsonElement ids = c.body.get("doctorPatientIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new Fail(400, "请选择群成员");
        JsonObject g = new JsonObject();
        g.addProperty("ownerUserId", Store.str(c.user, "id"));
        g.addProperty("createTime", Common.now());
        s.add("chatGroups", g);
        String groupId = Store.str(g, "id");
        JsonObject self = new JsonObject();
        self.addProperty("userId", Store.str(c.user, "id"));
        self.addProperty("doctorPatientId", Common.doctorId(c.user));
        self.addProperty("userType", DOCTOR);
        JsonArray all = new JsonArray();
        all.add(self);
        all.addAll(ids.getAsJsonArray());
        join(s, groupId, all);
        String name = c.param("name");
        if (Store.isBlank(name)) {
            List<String> names = new ArrayList<>();
            for (JsonObject m : membersOf(s, groupId)) names.add(Store.str(member(s, m), "name"));
            name = String.join("、", names);
        }
        g.addProperty("name", name);
        JsonObject data = new JsonObject();
        data.addProperty("groupId", groupId);
        return data;
    }

    private static JsonElement groupDetail(Call c) throws Fail {
        JsonObject g = group(c, c.require("groupId", "缺少群聊"));
        JsonObject o = new JsonObject();
        o.addProperty("name", Store.str(g, "name"));
        o.addProperty("numberMember", membersOf(c.store, Store.str(g, "id")).size());
        o.addProperty("groupUserId", Store.str(g, "ownerUserId"));
        return o;
    }

    private static JsonElement renameGroup(Call c) throws Fail {
        JsonObject g = group(c, c.require("id", "缺少群聊"));
        requireOwner(c, g);
        g.addProperty("name", c.require("name", "群名称不能为空"));
        return JsonNull.INSTANCE;
    }

    private static JsonElement dissolveGroup(Call c) throws Fail {
        JsonObject g = group(c, c.require("groupId", "缺少群聊"));
        requireOwner(c, g);
        String id = Store.str(g, "id");
        c.store.remove("chatGroups", id);
        c.store.all("groupMembers").removeIf(m -> id.equals(Store.str(m, "groupId")));
        c.store.all("groupRecords").removeIf(m -> id.equals(Store.str(m, "groupId")));
        return JsonNull.INSTANCE;
    }

    /** A member (GroupMembersEntity): the doctor's account or the patient. */
    private static JsonObject member(Store s, JsonObject m) {
        JsonObject o = new JsonObject();
        String userId = Store.str(m, "userId");
        o.addProperty("userId", userId);
        JsonObject u = s.get("users", userId);
        JsonObject p = u == null ? s.first("patients", "userId", userId) : null;
        o.addProperty("name", u != null ? Store.str(u, "realName") : Store.str(p, "name", ""));
        o.addProperty("avatar", Store.str(u != null ? u : p, "avatar", ""));
        return o;
    }

    private static JsonElement members(Call c) throws Fail {
        JsonObject g = group(c, c.require("groupId", "缺少群聊"));
        List<JsonObject> rows = membersOf(c.store, Store.str(g, "id"));
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject m : Common.page(rows, c.intParam("pageNum", 1), pageSize)) list.add(member(c.store, m));
        JsonObject data = new JsonObject();
        data.addProperty("pages", Common.pages(rows.size(), pageSize));
        data.add("list", list);
        return data;
    }

    private static JsonElement addMembers(Call c) throws Fail {
        JsonObject g = group(c, c.require("groupId", "缺少群聊"));
        requireOwner(c, g);
        if (join(c.store, Store.str(g, "id"), c.body.get("doctorPatientIds")) == 0) throw new Fail(400, "所选成员已在群中");
        return JsonNull.INSTANCE;
    }

    private static JsonElement removeMember(Call c) throws Fail {
        JsonObject g = group(c, c.require("groupId", "缺少群聊"));
        requireOwner(c, g);
        String userId = c.require("userId", "缺少成员");
        if (userId.equals(Store.str(g, "ownerUserId"))) throw new Fail(400, "不能移除群主");
        String id = Store.str(g, "id");
        if (!c.store.all("groupMembers").removeIf(m -> id.equals(Store.str(m, "groupId"))
                && userId.equals(Store.str(m, "userId")))) {
            throw new Fail(400, "该成员不在群中");
        }
        return JsonNull.INSTANCE;
    }

    /** One page of the group's messages, latest first (GroupRecordContainerEntity), for a member. */
    private static JsonElement groupRecords(Call c) throws Fail {
        Store s = c.store;
        JsonObject g = group(c, c.require("groupId", "缺少群聊"));
        String id = Store.str(g, "id");
        String me = Store.str(c.user, "id");
        if (!isMember(s, id, me)) throw new Fail(403, "您不在该群中");
        List<JsonObject> rows = new ArrayList<>(s.where("groupRecords", "groupId", id));
        rows.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "sendTime", "")).reversed());
        int pageSize = c.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject m : Common.page(rows, c.intParam("pageNum", 1), pageSize)) {
            JsonObject o = new JsonObject();
            JsonObject sender = new JsonObject();
            sender.addProperty("userId", Store.str(m, "sendUserId"));
            JsonObject who = member(s, sender);
            o.addProperty("ismyself", me.equals(Store.str(m, "sendUserId")) ? 1 : 0);
            o.addProperty("contentType", Store.num(m, "contentType", 1));
            o.addProperty("sendContent", Store.str(m, "sendContent", ""));
            o.addProperty("sendTime", Store.str(m, "sendTime"));
            o.addProperty("sendUserType", Store.num(m, "sendUserType", DOCTOR));
            o.addProperty("name", Store.str(who, "name"));
            o.addProperty("avatar", Store.str(who, "avatar"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", Common.pages(rows.size(), pageSize));
        data.add("list", list);
        return data;
    }

    /** Keeps a group message of a member; false when the sender is not in the group. */
    static boolean keepGroupRecord(Store s, String groupId, String userId, int contentType, String content, String time) {
        if (s.get("chatGroups", groupId) == null || !isMember(s, groupId, userId)) return false;
        JsonObject r = new JsonObject();
        r.addProperty("groupId", groupId);
        r.addProperty("sendUserId", userId);
        r.addProperty("sendUserType", DOCTOR);
        r.addProperty("contentType", contentType);
        r.addProperty("sendContent", content);
        r.addProperty("sendTime", time);
        s.add("groupRecords", r);
        return true;
    }

    private static JsonElement sendGroupRecord(Call c) throws Fail {
        String groupId = Store.str(group(c, c.require("groupId", "缺少群聊")), "id");
        if (!keepGroupRecord(c.store, groupId, Store.str(c.user, "id"), c.intParam("contentType", 1),
                c.require("sendContent", "消息不能为空"), Common.now())) {
            throw new Fail(403, "您不在该群中");
        }
        return JsonNull.INSTANCE;
    }
}
