package com.talletec.aftersaleclient.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request to BackendServer: its path, form (or multipart text) params and uploaded files. */
public class Req {
    public final BackendServer server;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, BackendServer.FilePart> files = new HashMap<>();

    Req(BackendServer server, String path) {
        this.server = server;
        this.path = path;
    }

    public Store store() {
        return server.store;
    }

    /** The param's value, "" when absent. */
    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) {
        return !p(name).trim().isEmpty();
    }

    public int i(String name, int def) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double d(String name, double def) {
        try {
            return Double.parseDouble(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void required(String... names) throws BackendServer.Refusal {
        for (String n : names) {
            if (!has(n)) throw BackendServer.fail("缺少参数 " + n);
        }
    }

    /** The file part of that name, else the first one, else null. */
    public BackendServer.FilePart file(String name) {
        BackendServer.FilePart f = files.get(name);
        return f != null || files.isEmpty() ? f : files.values().iterator().next();
    }

    /** The page that pageNum (from 1) and pageSize (default 20) select. */
    public <T> List<T> page(List<T> all) {
        int size = Math.max(1, i("pageSize", 20));
        int from = (Math.max(1, i("pageNum", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
