package com.talletec.aftersaleclient.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.talletec.aftersaleclient.stub.BackendServer.fail;
import static com.talletec.aftersaleclient.stub.Store.num;
import static com.talletec.aftersaleclient.stub.Store.str;

/**
 * Stand-in endpoints of the core screens that follow the home screen: short videos (随手拍), check-ins and
 * tracks, the start point, product data and the voided-invoice list. Registered from CoreRoutes.
 * Check-ins carry no userId: they belong to the user whose login was reported last (UPDATE_LOGIN_STATUS).
 */
public class CoreUserRoutes {

    public static void register(BackendServer s) {
        s.route("/casuallpat/casuallPatList?", r -> {
            r.required("userId");
            return r.page(newestFirst(r.store().where("shortVideos", o -> Store.matches(o, "userId", r.p("userId"))
                    && Store.between(o, "createTime", r.p("queryTimeBegin"), r.p("queryTimeEnd"))), "createTime"));
        });
        s.route("/casuallpat/insert?", r -> {
            r.required("content", "url");
            JsonObject o = new JsonObject();
            o.add("userId", CoreRoutes.user(r).get("userId"));
            o.addProperty("content", r.p("content"));
            o.addProperty("url", r.p("url"));
            o.addProperty("createTime", Store.now());
            return BackendServer.ok(r.store().add("shortVideos", o), "发布成功");
        });
        s.route("/user/addLocation?", r -> {
            r.required("id", "lat", "lut");
            JsonObject u = user(r.store(), r.p("id"));
            u.addProperty("lat", r.d("lat", 0));
            u.addProperty("lut", r.d("lut", 0));
            return BackendServer.ok(null, "常用位置添加成功");
        });
        s.route("/outOffice/addOutOffice?", r -> {
            r.required("lat", "lng", "mileage", "imgpath");
            List<JsonObject> sessions = r.store().list("sessions");
            if (sessions.isEmpty()) throw fail("未登录");
            JsonObject o = new JsonObject();
            o.addProperty("userId", str(sessions.get(sessions.size() - 1), "userId"));
            for (String k : new String[]{"address", "remark", "mileage", "lat", "lng", "imgpath"}) o.addProperty(k, r.p(k));
            o.addProperty("createTime", Store.now());
            return BackendServer.ok(r.store().add("outOffices", o), "打卡成功");
        });
        s.route("/recRep/saleDistance?", r -> {
            Store st = r.store();
            Map<String, JsonObject> rows = new TreeMap<>();
            List<JsonObject> all = new ArrayList<>(st.list(CoreRoutes.REPAIRS));
            all.addAll(st.list("outOffices"));
            for (JsonObject o : all) {
                if (Store.matches(o, "userId", r.p("userId")) && Store.between(o, timeField(o), r.p("queryTimeBegin"), r.p("queryTimeEnd"))) {
                    String day = str(o, timeField(o)).substring(0, 10);
                    rows.computeIfAbsent(day + "|" + str(o, "userId"), k -> row(st, str(o, "userId"), day));
                }
            }
            List<JsonObject> list = newestFirst(new ArrayList<>(rows.values()), "createTime");
            double km = 0;
            int count = 0;
            for (JsonObject row : list) {
                km += num(row, "distance");
                count += (int) num(row, "num");
            }
            JsonObject data = new JsonObject();
            data.addProperty("num", Math.round(km * 100) / 100.0);
            data.addProperty("count", count);
            data.add("saleDistanceList", BackendServer.GSON.toJsonTree(r.page(list)));
            return data;
        });
        s.route("/recRep/saleDistanceEvery?", r -> {
            if (r.params.containsKey("date")) {
                r.required("userId", "date");
                return checkIns(r.store(), str(user(r.store(), r.p("userId")), "userId"), r.p("date").trim());
            }
            r.required("id", "queryTime");
            return points(r.store(), str(user(r.store(), r.p("id")), "userId"), r.p("queryTime").trim());
        });
        s.route("/productMater/getProductList?", r -> r.page(r.store().where("products",
                o -> Store.contains(o, "productName", r.p("productName")) && Store.contains(o, "productAliasName", r.p("productAliasName"))
                        && Store.matches(o, "productType", r.p("productType")))));
        s.route("/productMater/getProductDetail?", r -> {
            JsonObject p = product(r).deepCopy();
            p.addProperty("productTypDesc", str(p, "productTypeDesc"));
            return p;
        });
        s.route("/productMater/getProductPartsList?", r -> {
            String id = str(product(r), "productId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject part : r.store().where("productParts", o -> str(o, "productId").equals(id))) {
                JsonObject offer = r.store().byId("offers", str(part, "vehiclesOfferId"));
                if (offer == null) continue;
                JsonObject o = part.deepCopy();
                o.addProperty("partsNumber", str(offer, "number"));
                o.addProperty("partsName", str(offer, "name"));
                o.addProperty("partsSpecification", str(offer, "specification"));
                o.addProperty("partsModel", str(offer, "model"));
                out.add(o);
            }
            return out;
        });
        s.route("/invoiceInvalid/getInvoiceInvalidList?", r -> r.page(newestFirst(r.store().where("invoiceInvalids",
                o -> Store.matches(o, "userId", r.p("userId")) && Store.matches(o, "status", r.p("status"))
                        && Store.between(o, "createTime", r.p("startTime"), r.p("endTime"))), "createTime")));
    }

    static JsonObject user(Store st, String userId) throws BackendServer.Refusal {
        JsonObject u = st.find("users", "userId", userId.trim());
        if (u == null) throw fail("用户不存在");
        return u;
    }

    static JsonObject product(Req r) throws BackendServer.Refusal {
        r.required("productId");
        JsonObject p = r.store().find("products", "productId", r.p("productId").trim());
        if (p == null) throw fail("成品不存在");
        return p;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list, String field) {
        list.sort((a, b) -> str(b, field).compareTo(str(a, field)));
        return list;
    }

    /** Repairs are dated by repDate, check-ins by createTime. */
    static String timeField(JsonObject o) {
        return o.has("repDate") ? "repDate" : "createTime";
    }

    static List<JsonObject> checkIns(Store st, String userId, String day) {
        List<JsonObject> list = st.where("outOffices", o -> str(o, "userId").equals(userId) && str(o, "createTime").startsWith(day));
        list.sort((a, b) -> str(a, "createTime").compareTo(str(b, "createTime")));
        return list;
    }

    /** One day's route: the start point, then the day's repairs and check-ins by time, each with the km from the one before. */
    static List<JsonObject> points(Store st, String userId, String day) {
        List<JsonObject> events = st.where(CoreRoutes.REPAIRS, o -> str(o, "userId").equals(userId)
                && str(o, "repDate").startsWith(day) && o.has("lat"));
        events.addAll(checkIns(st, userId, day));
        events.sort((a, b) -> str(a, timeField(a)).compareTo(str(b, timeField(b))));
        JsonObject u = st.find("users", "userId", userId);
        if (u != null && u.has("lat")) events.add(0, u);
        List<JsonObject> out = new ArrayList<>();
        JsonObject prev = null;
        for (JsonObject o : events) {
            boolean repair = o.has("repDate");
            JsonObject p = new JsonObject();
            p.addProperty("lat", num(o, "lat"));
            p.addProperty("lut", num(o, o.has("lut") ? "lut" : "lng"));
            p.addProperty("locationType", o == u ? 0 : repair ? 1 : 2);
            p.addProperty("address", o == u ? "常用起点" : str(o, "address"));
            p.addProperty("repDate", o == u ? "" : str(o, timeField(o)));
            p.addProperty("problemDesc", str(o, repair ? "problemDesc" : "remark"));
            p.addProperty("deviceType", str(o, "deviceType"));
            p.addProperty("distance", String.format("%.2f", prev == null ? 0 : km(prev, p)));
            p.addProperty("unit", "km");
            out.add(p);
            prev = p;
        }
        return out;
    }

    static JsonObject row(Store st, String userId, String day) {
        JsonObject u = st.find("users", "userId", userId);
        List<JsonObject> checks = checkIns(st, userId, day);
        double km = 0;
        for (JsonObject p : points(st, userId, day)) km += num(p, "distance");
        JsonObject row = new JsonObject();
        row.addProperty("createTime", day);
        row.addProperty("userId", Integer.parseInt(userId));
        row.addProperty("username", str(u, "userName"));
        row.addProperty("num", String.valueOf(st.where(CoreRoutes.REPAIRS, o -> str(o, "userId").equals(userId)
                && str(o, "repDate").startsWith(day)).size()));
        row.addProperty("mileage", checks.isEmpty() ? "0" : str(checks.get(checks.size() - 1), "mileage"));
        row.addProperty("distance", String.format("%.2f", km));
        return row;
    }

    static double km(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(num(a, "lat")), la2 = Math.toRadians(num(b, "lat"));
        double dLa = la2 - la1, dLo = Math.toRadians(num(b, "lut") - num(a, "lut"));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
