package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the hospital server's request mapping: a table of "METHOD path" patterns below
 * /doctor/ ("{name}" matches one path segment) and the handler of each. A handler gets the call and
 * returns the "data" of the reply envelope, or throws {@link Fail} for a reply whose status is not
 * 200.
 */
final class Routes {

    interface Handler {
        JsonElement handle(Call call) throws Fail;
    }

    /** A reply envelope with a status other than 200 and its message (HTTP 200). */
    static final class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as a handler sees it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> query;
        final JsonObject body;
        final Store store;
        /** The caller's session ("sessions" collection) and account ("users"); null on open routes without a valid token. */
        JsonObject session;
        JsonObject user;
        /** The server's own base address (http://127.0.0.1:PORT/doctor/), for links it hands out. */
        String base;
        /** The message of a successful reply's envelope. */
        String message = "成功";
        /** Headers to add to the reply (the token after sign-in). */
        final Map<String, String> replyHeaders = new HashMap<>();
        /** The body as sent (a multipart upload) and its Content-Type. */
        byte[] bytes = new byte[0];
        String contentType;
        /** Set by a handler that answers a file instead of the envelope: its bytes and type. */
        byte[] fileReply;
        String fileReplyType;

        Call(String method, String path, Map<String, String> query, JsonObject body, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.store = store;
        }

        /** A request value: from the JSON body, then the query string, then the path. */
        String param(String name) {
            String v = Store.str(body, name);
            if (v == null) v = query.get(name);
            if (v == null) v = vars.get(name);
            return v;
        }

        /** A path variable ("{name}" of the route). */
        String var(String name) {
            return vars.get(name);
        }

        String param(String name, String fallback) {
            String v = param(name);
            return Store.isBlank(v) ? fallback : v;
        }

        int intParam(String name, int fallback) {
            String v = param(name);
            if (Store.isBlank(v)) return fallback;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String require(String name, String message) throws Fail {
            String v = param(name);
            if (Store.isBlank(v)) throw new Fail(400, message);
            return v;
        }
    }

    static final class Route {
        final String method;
        final String[] segments;
        /** Answered without a token (the sign-in screen calls these before anyone signs in). */
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> vars) {
            if (!this.method.equals(method) || path.length != segments.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    found.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return false;
                }
            }
            vars.putAll(found);
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** The route for the path (relative to /doctor/); fills the call's path variables. */
    Route find(String method, String path, Map<String, String> vars) {
        String[] parts = path.split("/");
        for (Route r : routes) {
            if (r.matches(method, parts, vars)) return r;
        }
        return null;
    }
}
