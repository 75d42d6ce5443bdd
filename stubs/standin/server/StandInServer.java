package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the hospital REST server the app calls below its baseUrl preference
 * (http://a.b.c.d:port/doctor/) and for its WebSocket (/doctor/websocket) that carries chat and
 * call signalling. It runs on OkHttp's MockWebServer, bound to 127.0.0.1 on a free port, and works
 * on the in-memory data of {@link Store}, started from seed.json. It calls no other address.
 * <p>
 * Every reply is the app's envelope {status, message, data} (BaseEntity; status 200 is success).
 * Sign-in (tokens/login) answers the session token in the Authorization header; every other call
 * but the few the sign-in screen makes must send it in the Authorization header: without a valid
 * one the reply is HTTP 401, and with a token whose account has signed in again since, HTTP 601
 * ("signed in elsewhere"). A failed call is HTTP 200 with a status other than 200 and a Chinese
 * message; an unknown path is HTTP 404.
 * <p>
 * The WebSocket takes the same token. Each text message is a WebSocketEntity in JSON and goes to
 * every open socket of the signed-in account named by its receiveBizId (a doctor's bizId is its
 * doctorId), or with model 2 to the other members of the chat group its receiveBizId names; a call (msgType 1, systemMsgResultStatus 0) to nobody online is answered to the caller
 * with systemMsgResultStatus 7 (not online); chat messages (msgType 2) are kept in "chatRecords", group ones in "groupRecords".
 * <p>
 * Usage: {@code StandInServer server = StandInServer.start();} then set the app's baseUrl to
 * {@code server.baseUrl()}; {@code server.shutdown()} at the end.
 */
public final class StandInServer {
    private static final String ROOT = "/doctor/";
    private static final String SOCKET = "websocket";
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final Store store;
    private final Routes routes = new Routes();
    private final Gson gson = new Gson();
    /** account id → its open sockets */
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();

    private StandInServer(Store store) {
        this.store = store;
        SessionApi.register(routes);
        WardApi.register(routes);
        OutsideApi.register(routes);
        RecordApi.register(routes);
        NoticeApi.register(routes);
        AbpmApi.register(routes);
        WardRuleApi.register(routes);
        ChatApi.register(routes);
        OutpatientApi.register(routes);
        QcApi.register(routes);
        UploadApi.register(routes);
        PatientMgrApi.register(routes);
    }

    /**
     * Loads the seed and starts serving on 127.0.0.1 on a free port.
     */
    public static StandInServer start() throws IOException {
        MOCK_LOG.setLevel(Level.WARNING);
        StandInServer s = new StandInServer(Store.loadSeed());
        s.server.setDispatcher(s.new Handler());
        s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return s;
    }

    /** http://127.0.0.1:PORT/doctor/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + ROOT;
    }

    public void shutdown() {
        synchronized (sockets) {
            for (List<WebSocket> list : sockets.values()) {
                for (WebSocket ws : list) ws.close(1001, "server shutdown");
            }
            sockets.clear();
        }
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private final class Handler extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String target = request.getPath() == null ? "" : request.getPath();
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            if (!path.startsWith(ROOT)) return notFound(path);
            // "…/doctor//upload/…" (the base joined to a path that starts with "/") is the same path
            String rel = path.substring(ROOT.length()).replaceFirst("^/+", "");
            if (SOCKET.equals(rel)) return upgrade(request);

            Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));
            JsonObject body = parseBody(request);
            synchronized (store) {
                Routes.Call call = new Routes.Call(request.getMethod(), rel, query, body, store);
                call.base = baseUrl();
                call.bytes = request.getBody().clone().readByteArray();
                call.contentType = request.getHeader("Content-Type");
                Routes.Route route = routes.find(request.getMethod(), rel, call.vars);
                if (route == null) return notFound(rel);
                MockResponse refused = authenticate(request, call, route.open);
                if (refused != null) return refused;
                MockResponse reply;
                try {
                    JsonElement data = route.handler.handle(call);
                    reply = call.fileReply == null ? json(200, envelope(200, call.message, data))
                            : new MockResponse().setHeader("Content-Type", call.fileReplyType)
                            .setBody(new Buffer().write(call.fileReply));
                } catch (Routes.Fail f) {
                    reply = json(200, envelope(f.status, f.getMessage(), JsonNull.INSTANCE));
                } catch (RuntimeException e) {
                    reply = json(200, envelope(500, "服务器异常：" + e, JsonNull.INSTANCE));
                }
                for (Map.Entry<String, String> h : call.replyHeaders.entrySet()) reply.setHeader(h.getKey(), h.getValue());
                return reply;
            }
        }
    }

    /**
     * Fills the call's session and account from the Authorization token; for a route that needs
     * them, the refusal (401 or 601) when the token is not an active session.
     */
    private MockResponse authenticate(RecordedRequest request, Routes.Call call, boolean open) {
        String token = request.getHeader("Authorization");
        JsonObject session = Store.isBlank(token) ? null : store.get("sessions", token.trim());
        String state = Store.str(session, "state");
        if ("active".equals(state)) {
            call.session = session;
            call.user = store.get("users", Store.str(session, "userId"));
            if (call.user != null) return null;
        }
        if (open) return null;
        if ("replaced".equals(state)) {
            return json(601, envelope(601, "您的账号已在其他设备登录", JsonNull.INSTANCE));
        }
        return json(401, envelope(401, "登录已失效，请重新登录", JsonNull.INSTANCE));
    }

    private static JsonObject parseBody(RecordedRequest request) {
        String text = request.getBody().clone().readUtf8();
        if (!Store.isBlank(text)) {
            try {
                JsonElement e = new JsonParser().parse(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON (a file upload): no parameters from the body
            }
        }
        return new JsonObject();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> out = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(k, v);
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is left out
            }
        }
        return out;
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private MockResponse json(int code, JsonObject body) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(gson.toJson(body));
    }

    private MockResponse notFound(String path) {
        return json(404, envelope(404, "接口不存在：" + path, JsonNull.INSTANCE));
    }

    // ---- WebSocket ----

    private MockResponse upgrade(RecordedRequest request) {
        String userId;
        synchronized (store) {
            Routes.Call call = new Routes.Call(request.getMethod(), SOCKET, new HashMap<>(), new JsonObject(), store);
            MockResponse refused = authenticate(request, call, false);
            if (refused != null) return refused;
            userId = Store.str(call.user, "id");
        }
        return new MockResponse().withWebSocketUpgrade(new Relay(userId));
    }

    /** One open socket of a signed-in account. */
    private final class Relay extends WebSocketListener {
        private final String userId;

        Relay(String userId) {
            this.userId = userId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (sockets) {
                sockets.computeIfAbsent(userId, k -> new ArrayList<>()).add(webSocket);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            relay(userId, webSocket, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            forget(webSocket);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            forget(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            forget(webSocket);
        }

        private void forget(WebSocket webSocket) {
            synchronized (sockets) {
                List<WebSocket> list = sockets.get(userId);
                if (list != null) list.remove(webSocket);
            }
        }
    }

    private void relay(String fromUserId, WebSocket from, String text) {
        JsonObject msg;
        try {
            msg = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String to = Store.str(msg, "receiveBizId");
        List<String> targets = new ArrayList<>();
        synchronized (store) {
            if (Store.num(msg, "model", 0) == 2) {
                // a group message: kept, and relayed to the group's other members
                if (!ChatApi.keepGroupRecord(store, to, fromUserId, Store.num(msg, "contentType", 1),
                        Store.str(msg, "content", ""), sendTime(msg))) return;
                targets.addAll(ChatApi.memberUserIds(store, to));
                targets.remove(fromUserId);
            } else {
                for (JsonObject u : store.all("users")) {
                    if (to != null && (to.equals(Store.str(u, "doctorId")) || to.equals(Store.str(u, "id")))) {
                        targets.add(Store.str(u, "id"));
                    }
                }
                if (Store.num(msg, "msgType", 0) == 2) keepChat(fromUserId, msg);
            }
        }
        List<WebSocket> open = new ArrayList<>();
        synchronized (sockets) {
            for (String id : targets) {
                List<WebSocket> list = sockets.get(id);
                if (list != null) open.addAll(list);
            }
        }
        for (WebSocket ws : open) ws.send(text);
        if (open.isEmpty() && Store.num(msg, "msgType", 0) == 1 && Store.num(msg, "systemMsgResultStatus", -1) == 0) {
            msg.addProperty("systemMsgResultStatus", 7);
            from.send(gson.toJson(msg));
        }
    }

    private void keepChat(String fromUserId, JsonObject msg) {
        JsonObject sender = store.get("users", fromUserId);
        JsonObject r = new JsonObject();
        r.addProperty("sendUserId", fromUserId);
        r.addProperty("sendBizId", Store.str(sender, "doctorId"));
        Store.copy(msg, r, "receiveBizId", "content", "contentType", "model");
        r.addProperty("sendTime", sendTime(msg));
        r.addProperty("read", false);
        store.add("chatRecords", r);
    }

    /** The message's sendTime (milliseconds) as the hospital's clock shows it; now when absent. */
    private static String sendTime(JsonObject msg) {
        long sent;
        try {
            sent = msg.get("sendTime").getAsLong();
        } catch (RuntimeException e) {
            sent = System.currentTimeMillis();
        }
        if (sent <= 0) sent = System.currentTimeMillis();
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(sent), Common.ZONE).format(Common.DATE_TIME);
    }
}
