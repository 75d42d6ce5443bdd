package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the hospital server's database: named collections of JSON objects held in memory,
 * started from the seed file (a class-path resource). Every object has an "id". The seed's top-level
 * arrays are the collections and its "settings" object holds server-wide settings. In the seed's
 * strings "{today}" and "{today-N}" are replaced by the date of the day the server starts
 * (yyyy-MM-dd, on the hospital's clock {@link Common#ZONE}), so seeded readings are always recent.
 * Not thread-safe: the server serialises all access on the store.
 */
final class Store {
    static final String SEED = "/stubs/standin/server/seed.json";
    private static final String SEED_NAME = "seed.json";
    private static final Pattern DAY = Pattern.compile("\\{today(?:-(\\d+))?\\}");

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private JsonObject settings = new JsonObject();
    /** New ids start above the seed's. */
    private long nextId = 100000;

    /**
     * Reads the seed from the class path: beside this class (standin/server/seed.json, when the
     * build copies stubs/**&#47;*.json as resources) or else as stubs/standin/server/seed.json.
     */
    static Store loadSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream(SEED_NAME);
        if (in == null) {
            in = Store.class.getResourceAsStream(SEED);
        }
        if (in == null) {
            throw new IOException("seed not found on the class path: " + SEED);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            Store store = new Store();
            store.fill(root);
            return store;
        }
    }

    private void fill(JsonObject root) {
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonElement value = resolveDays(e.getValue());
            if (value.isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : value.getAsJsonArray()) {
                    list.add(item.getAsJsonObject());
                }
                collections.put(e.getKey(), list);
            } else if ("settings".equals(e.getKey()) && value.isJsonObject()) {
                settings = value.getAsJsonObject();
            }
        }
    }

    private static JsonElement resolveDays(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(resolveDays(item));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                out.add(f.getKey(), resolveDays(f.getValue()));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = DAY.matcher(s);
            if (!m.find()) return e;
            StringBuffer sb = new StringBuffer();
            m.reset();
            while (m.find()) {
                int back = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
                m.appendReplacement(sb, LocalDate.now(Common.ZONE).minusDays(back).toString());
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    JsonObject settings() {
        return settings;
    }

    List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    JsonObject get(String collection, String id) {
        return id == null ? null : first(collection, "id", id);
    }

    JsonObject first(String collection, String field, String value) {
        for (JsonObject o : all(collection)) {
            if (value != null && value.equals(str(o, field))) return o;
        }
        return null;
    }

    List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) {
            if (value != null && value.equals(str(o, field))) out.add(o);
        }
        return out;
    }

    /**
     * Adds the object; one without an id gets a new one.
     */
    JsonObject add(String collection, JsonObject o) {
        if (isBlank(str(o, "id"))) o.addProperty("id", newId());
        all(collection).add(o);
        return o;
    }

    boolean remove(String collection, String id) {
        return all(collection).removeIf(o -> id != null && id.equals(str(o, "id")));
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    // ---- JSON helpers shared by the APIs ----

    /** The field as text ("" for a number is its digits); null when absent or JSON null. */
    static String str(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String field, String fallback) {
        String s = str(o, field);
        return isBlank(s) ? fallback : s;
    }

    static int num(JsonObject o, String field, int fallback) {
        String s = str(o, field);
        if (isBlank(s)) return fallback;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsString());
        }
        return out;
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Copies the listed fields that are present (and not JSON null) from one object to another. */
    static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) {
            JsonElement e = from.get(f);
            if (e != null && !e.isJsonNull()) to.add(f, e.deepCopy());
        }
    }
}
