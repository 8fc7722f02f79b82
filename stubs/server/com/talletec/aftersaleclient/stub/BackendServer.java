package com.talletec.aftersaleclient.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's backend (API.HOST and API.BETA_HOST) in tests and in the start command.
 * Form and multipart posts go to the route registered for the path (the API constant without its
 * trailing '?'); replies are {"status":10001000,"msg":...,"data":...}, refusals carry another
 * status and a msg. Uploads are kept in memory and served back on GET /files/NAME.
 * Routes come from the module classes named in MODULES, each with
 * {@code static void register(BackendServer s)}; a class that is absent is skipped.
 */
public class BackendServer {
    public static final int OK = 10001000;
    public static final int REFUSED = 10001001;
    static final String[] MODULES = {"CoreRoutes", "AfterSaleRoutes", "AfterSaleDeviceRoutes", "SaleRoutes", "AssemblingRoutes",
            "ProjectRoutes", "AdminRoutes"};
    static final Gson GSON = new Gson();

    public interface Route {
        Object handle(Req r) throws Refusal;
    }

    public static class Refusal extends Exception {
        public Refusal(String msg) {
            super(msg);
        }
    }

    /** A finished envelope; a route returns one to choose its own msg. Anything else is wrapped by ok(). */
    public static final class Reply {
        final JsonObject body;

        Reply(JsonObject body) {
            this.body = body;
        }
    }

    public static class FilePart {
        public final String fileName;
        public final byte[] bytes;

        FilePart(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final Map<String, Route> routes = new HashMap<>();
    public final Store store = Store.load();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every post answered, in order, so a test can see what a screen sent. */
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String baseUrl;

    public BackendServer() {
        for (String name : MODULES) {
            Class<?> c;
            try {
                c = Class.forName(BackendServer.class.getPackage().getName() + "." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                c.getMethod("register", BackendServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(name + ".register", e);
            }
        }
    }

    /** Registers a handler; the path may be given as the API constant, with its trailing '?'. */
    public void route(String path, Route route) {
        routes.put(path.endsWith("?") ? path.substring(0, path.length() - 1) : path, route);
    }

    public static Reply ok(Object data) {
        return ok(data, "成功");
    }

    public static Reply ok(Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", OK);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return new Reply(o);
    }

    public static Refusal fail(String msg) {
        return new Refusal(msg);
    }

    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received on a path (given as the API constant or without its '?'). */
    public List<Req> received(String path) {
        String p = path.endsWith("?") ? path.substring(0, path.length() - 1) : path;
        List<Req> out = new java.util.ArrayList<>();
        for (Req r : requests) {
            if (r.path.equals(p)) out.add(r);
        }
        return out;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Keeps an upload and answers the http:// URL it is served back at, with the file's extension. */
    public String saveFile(FilePart part) {
        String name = part.fileName == null ? "" : part.fileName;
        int dot = name.lastIndexOf('.');
        String stored = (files.size() + 1) + "-" + System.nanoTime() + (dot >= 0 ? name.substring(dot) : "");
        files.put(stored, part.bytes);
        return baseUrl + "/files/" + stored;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                byte[] bytes = files.get(path.substring(7));
                if (bytes == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                sendJson(ex, 404, refusal("未知接口 " + path));
                return;
            }
            Req req = new Req(this, path);
            parse(ex, req);
            JsonObject body;
            try {
                Object result;
                synchronized (store) {
                    result = route.handle(req);
                }
                body = result instanceof Reply ? ((Reply) result).body : ok(result).body;
            } catch (Refusal r) {
                body = refusal(r.getMessage());
            }
            sendJson(ex, 200, body);
            requests.add(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, refusal("服务异常 " + e));
        } finally {
            ex.close();
        }
    }

    private static JsonObject refusal(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", REFUSED);
        o.addProperty("msg", msg);
        return o;
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(HttpExchange ex, Req req) throws IOException {
        decodeForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Multipart.parse(body, type, req.params, req.files);
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    static void decodeForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the stand-in alone on args[0] (default: a free port) and prints its URL. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer();
        System.out.println(s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
