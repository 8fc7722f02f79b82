package com.talletec.aftersaleclient.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static com.talletec.aftersaleclient.stub.BackendServer.fail;
import static com.talletec.aftersaleclient.stub.Store.str;

/** Stand-in endpoints of the core screens: login, login status, password, news, uploads and the pickers. */
public class CoreRoutes {
    /** Repair records (after-sale module); UPDATE_LOGIN_STATUS counts them by userId and sums repMoney. */
    public static final String REPAIRS = "repairs";

    public static void register(BackendServer s) {
        s.route("/api/login?", r -> {
            r.required("tel", "password");
            JsonObject u = r.store().find("users", "tel", r.p("tel").trim());
            if (u == null) throw fail("账号不存在");
            if (!str(u, "password").equals(r.p("password"))) throw fail("密码错误");
            return BackendServer.ok(Store.without(u, "password"), "登录成功");
        });
        s.route("/api/updateLoginStatus?", r -> {
            JsonObject u = user(r);
            JsonObject session = new JsonObject();
            session.addProperty("userId", str(u, "userId"));
            session.addProperty("clientId", r.p("clientId"));
            session.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            session.addProperty("loginTime", Store.now());
            r.store().add("sessions", session);
            List<JsonObject> mine = r.store().where(REPAIRS, o -> str(o, "userId").equals(str(u, "userId")));
            JsonObject data = new JsonObject();
            data.addProperty("token", str(session, "token"));
            data.addProperty("countRep", String.valueOf(mine.size()));
            data.addProperty("singleMoney", money(mine));
            data.addProperty("allMoney", money(r.store().list(REPAIRS)));
            return data;
        });
        s.route("/user/modifyPassWord?", r -> {
            r.required("userId", "oldPassword", "newPassword");
            JsonObject u = user(r);
            if (!str(u, "password").equals(r.p("oldPassword"))) throw fail("旧密码错误");
            u.addProperty("password", r.p("newPassword"));
            return BackendServer.ok(null, "密码修改成功");
        });
        s.route("/news/getNewList?", r -> {
            List<JsonObject> news = new ArrayList<>(r.store().list("news"));
            news.sort((a, b) -> Double.compare(Store.num(b, "createtime"), Store.num(a, "createtime")));
            return r.page(news);
        });
        s.route("/news/getNewDetail", r -> {
            String id = r.has("newsId") ? r.p("newsId") : r.p("id");
            if (id.trim().isEmpty()) throw fail("缺少参数 newsId");
            JsonObject n = r.store().byId("news", id.trim());
            if (n == null) throw fail("资讯不存在");
            return n;
        });
        s.route("/common/postfile", r -> {
            BackendServer.FilePart f = r.file("file1");
            if (f == null) throw fail("缺少文件 file1");
            return r.server.saveFile(f);
        });
        s.route("/user/uploadUserImg?", r -> {
            JsonObject u = user(r);
            BackendServer.FilePart f = r.file("file");
            String url = f != null ? r.server.saveFile(f) : r.p("userImg");
            if (url.isEmpty()) throw fail("缺少参数 userImg");
            u.addProperty("userImg", url);
            return Store.without(u, "password");
        });
        s.route("/common/getAreaRelationship?", CoreRoutes::areas);
        s.route("/user/pageRepUser?", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store().where("users", u -> Store.contains(u, "userName", r.p("userName")))) {
                out.add(serverman(u));
            }
            return r.page(out);
        });
        s.route("/common/getProblemTypeList?", r -> r.store().where("problems", o -> Store.matches(o, "macType", r.p("id"))));
        s.route("/common/equipmentType?", r -> r.store().where("macTypes", o -> Store.matches(o, "parentId", r.p("parentId"))));
        s.route("/equipType/list?", r -> r.store().where("equipTypes",
                o -> Store.matches(o, "secondProductTypeId", r.p("secondProductTypeId"))));
        s.route("/common/getSupplier?", r -> r.store().where("suppliers", o -> Store.matches(o, "macType", r.p("id"))));
        s.route("/common/vehiclemodel?", r -> {
            List<String> names = new ArrayList<>();
            for (JsonObject o : r.store().list("vehicleModels")) names.add(str(o, "name"));
            return names;
        });
        s.route("/reimbursementRecord/reimbursementTypeSelect?", r -> r.store().list("reimbursementTypes"));
        s.route("/shopprdRecord/getShopPrdType?", r -> r.store().list("shopPrdTypes"));
        s.route("/shopprdRecord/getShopPrdByClassId?", r -> {
            r.required("classId");
            return r.store().where("shopPrds", o -> str(o, "classId").equals(r.p("classId").trim()));
        });
        s.route("/canteenusertakearea/userSelectList?", r -> {
            List<JsonObject> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (JsonObject a : r.store().where("cleanerAreas", a -> Store.matches(a, "checkType", r.p("checkType")))) {
                JsonObject u = r.store().find("users", "userId", str(a, "userId"));
                if (u != null && seen.add(str(u, "userId"))) out.add(serverman(u));
            }
            return out;
        });
        s.route("/canteenusertakearea/userAreaList?", r -> {
            r.required("userId");
            return r.store().where("cleanerAreas", a -> Store.matches(a, "checkType", r.p("checkType"))
                    && str(a, "userId").equals(r.p("userId").trim()));
        });
        s.route("/vehiclesOffer/vehiclesOfferList?", r -> r.page(r.store().where("offers",
                o -> Store.contains(o, "name", r.p("name")) || Store.contains(o, "number", r.p("name")))));
        CoreUserRoutes.register(s);
    }

    /** GET_AREA: children of id ("" = top) with ifNext below the given level; with classType, id is a userId and the answer is that user's area. */
    static Object areas(Req r) throws BackendServer.Refusal {
        Store st = r.store();
        List<JsonObject> found;
        if (r.has("classType")) {
            JsonObject u = st.find("users", "userId", r.p("id").trim());
            if (u == null) throw fail("用户不存在");
            found = st.where("areas", a -> str(a, "id").equals(str(u, "areaId")));
        } else {
            String parent = r.has("id") ? r.p("id").trim() : "0";
            if (!parent.equals("0") && st.byId("areas", parent) == null) throw fail("区域不存在");
            found = st.where("areas", a -> str(a, "parentId").equals(parent));
        }
        int level = r.i("level", Integer.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : found) {
            JsonObject c = a.deepCopy();
            boolean next = Store.num(a, "level") < level
                    && !st.where("areas", b -> str(b, "parentId").equals(str(a, "id"))).isEmpty();
            c.addProperty("ifNext", next ? "1" : "0");
            out.add(c);
        }
        return out;
    }

    /** The user named by the userId param; refused when missing or unknown. */
    public static JsonObject user(Req r) throws BackendServer.Refusal {
        r.required("userId");
        JsonObject u = r.store().find("users", "userId", r.p("userId").trim());
        if (u == null) throw fail("用户不存在");
        return u;
    }

    public static JsonObject serverman(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("userId", u.get("userId"));
        o.addProperty("userName", str(u, "userName"));
        o.addProperty("tel", str(u, "tel"));
        return o;
    }

    static String money(List<JsonObject> records) {
        double sum = 0;
        for (JsonObject o : records) sum += Store.num(o, "repMoney");
        return String.format("%.2f", sum);
    }
}
