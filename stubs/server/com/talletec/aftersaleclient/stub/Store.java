package com.talletec.aftersaleclient.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in backend's records: named lists of JSON objects, seeded from stubs/server/seed.json
 * (one top-level key per collection; the system property stub.seed names another file).
 */
public class Store {
    public static final String SEED = "stubs/server/seed.json";
    private final Map<String, List<JsonObject>> collections = new HashMap<>();

    static Store load() {
        String prop = System.getProperty("stub.seed");
        Path file = prop != null ? Paths.get(prop) : Paths.get(System.getProperty("user.dir")).resolve(SEED);
        Store s = new Store();
        try {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                List<JsonObject> list = s.list(e.getKey());
                for (JsonElement rec : e.getValue().getAsJsonArray()) list.add(rec.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + file.toAbsolutePath(), e);
        }
        return s;
    }

    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(name, list);
        }
        return list;
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (test.test(o)) out.add(o);
        }
        return out;
    }

    public JsonObject find(String name, String field, Object value) {
        for (JsonObject o : list(name)) {
            if (str(o, field).equals(String.valueOf(value))) return o;
        }
        return null;
    }

    public JsonObject byId(String name, Object id) {
        return find(name, "id", id);
    }

    public int nextId(String name, String idField) {
        int max = 0;
        for (JsonObject o : list(name)) max = Math.max(max, (int) num(o, idField));
        return max + 1;
    }

    /** Stores the record, giving it the next "id" unless it has one. */
    public JsonObject add(String name, JsonObject rec) {
        return add(name, "id", rec);
    }

    public JsonObject add(String name, String idField, JsonObject rec) {
        if (str(rec, idField).isEmpty()) rec.addProperty(idField, nextId(name, idField));
        list(name).add(rec);
        return rec;
    }

    /** The field as text; "" when missing or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Filter values that mean "no filter": null, "", "全部", "0", "-1". */
    public static boolean isAll(String value) {
        return value == null || value.trim().isEmpty() || value.equals("全部") || value.equals("0") || value.equals("-1");
    }

    public static boolean matches(JsonObject o, String field, String value) {
        return isAll(value) || str(o, field).equals(value.trim());
    }

    public static boolean contains(JsonObject o, String field, String value) {
        return value == null || value.trim().isEmpty() || str(o, field).contains(value.trim());
    }

    /** Date text (yyyy-MM-dd...) within [begin, end] by day; empty bounds are open. */
    public static boolean between(JsonObject o, String field, String begin, String end) {
        String v = str(o, field);
        if (begin != null && !begin.isEmpty() && v.compareTo(begin) < 0) return false;
        return end == null || end.isEmpty() || v.substring(0, Math.min(v.length(), end.length())).compareTo(end) <= 0;
    }

    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) c.remove(f);
        return c;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
