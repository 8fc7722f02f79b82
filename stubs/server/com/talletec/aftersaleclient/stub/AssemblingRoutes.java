package com.talletec.aftersaleclient.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletec.aftersaleclient.API;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.talletec.aftersaleclient.stub.BackendServer.fail;
import static com.talletec.aftersaleclient.stub.Store.contains;
import static com.talletec.aftersaleclient.stub.Store.matches;
import static com.talletec.aftersaleclient.stub.Store.str;

/**
 * Stand-in endpoints of the assembling module: assembly orders (with their MAC rows), their parts
 * and problems with feedback, and the home installations that follow shipping. An installation
 * shares its order's assembleStatus.
 */
public class AssemblingRoutes {
    static final String ORDERS = "assembleOrders", PARTS = "assembleParts", QUESTIONS = "assembleQuestions",
            INSTALLS = "assembleInstalls";
    static final Map<String, String> STATUS = new HashMap<>();
    static final String[] ORDER_FIELDS = {"equipNo", "assembleNo", "jslContractNo", "productNo", "productName",
            "productImgUrl", "assembleUserId", "assembleUserName", "assembleUserTel"};

    static {
        String[] names = {"10", "待分配", "20", "待装配", "30", "已装配待确认", "40", "已确认待发货", "50", "已发货待上门安装",
                "60", "已分配待安装", "70", "已安装待审核", "100", "安装合格", "99", "已作废"};
        for (int i = 0; i < names.length; i += 2) STATUS.put(names[i], names[i + 1]);
    }

    public static void register(BackendServer s) {
        s.route(API.GET_COUNT_ASSEMBLE, r -> {
            Store st = r.store();
            JsonObject d = new JsonObject();
            d.addProperty("assembleAssign", count(st.list(ORDERS), "assembleStatus", "10"));
            d.addProperty("noAssemble", count(st.list(ORDERS), "assembleStatus", "20"));
            d.addProperty("assembleConfirm", count(st.list(ORDERS), "assembleStatus", "30"));
            List<JsonObject> installs = installRows(st, o -> true);
            d.addProperty("deliveryAssign", count(installs, "assembleStatus", "50"));
            d.addProperty("assignInstall", count(installs, "assembleStatus", "60"));
            d.addProperty("installNoAudit", notAudit(installs));
            d.addProperty("notFeedback", count(st.list(QUESTIONS), "isFeedback", "0"));
            d.addProperty("notSolve", count(st.list(QUESTIONS), "isSolve", "0"));
            return d;
        });
        s.route(API.GET_ASSEMBLING_LIST, r -> r.page(orders(r)));
        s.route(API.COUNT_ASSEMBLE_QUESTION, r -> {
            List<JsonObject> list = orders(r);
            JsonObject d = new JsonObject();
            d.addProperty("notAssign", count(list, "assembleStatus", "10"));
            d.addProperty("notAssemble", count(list, "assembleStatus", "20"));
            d.addProperty("notConfirm", count(list, "assembleStatus", "30"));
            return d;
        });
        s.route(API.GET_ASSEMBLE_INFO, r -> {
            JsonObject d = Store.without(order(r), "assembleStatus");
            d.add("assembleQuestions", BackendServer.GSON.toJsonTree(questionsOf(r.store(), str(d, "orderDetailId"))));
            return d;
        });
        s.route(API.EDIT_ASSEMBLE, r -> {
            JsonObject o = order(r);
            o.addProperty("remark", r.p("remark"));
            o.addProperty("assembleImgUrl", r.p("assembleImgUrl"));
            if (r.has("macListJson")) {
                JsonArray macs = JsonParser.parseString(r.p("macListJson")).getAsJsonArray();
                int next = 1;
                for (JsonObject x : r.store().list(ORDERS)) {
                    for (JsonElement m : x.getAsJsonArray("assembleMacList")) next = Math.max(next, (int) Store.num(m.getAsJsonObject(), "assembleMacId") + 1);
                }
                for (JsonElement m : macs) {
                    JsonObject mac = m.getAsJsonObject();
                    mac.add("orderDetailId", o.get("orderDetailId"));
                    if (Store.num(mac, "assembleMacId") <= 0) mac.addProperty("assembleMacId", next++);
                }
                o.add("assembleMacList", macs);
            }
            addQuestions(r, o);
            if (str(o, "assembleStatus").equals("20")) o.addProperty("assembleStatus", 30);
            return BackendServer.ok(null, "修改装配成功");
        });
        s.route(API.GET_ORDER_DETAIL_QUESTION, r -> questionsOf(r.store(), str(order(r), "orderDetailId")));
        s.route(API.ADD_ASSEMBLE_QUESTION, r -> {
            r.required("questionListJson");
            if (addQuestions(r, order(r)) == 0) throw fail("请输入问题描述");
            return BackendServer.ok(null, "添加成功");
        });

        s.route(API.GET_ASSEMBLE_PARTS_LIST, r -> {
            String id = str(order(r), "orderDetailId");
            String q = r.p("queryMsg");
            List<JsonObject> list = r.store().where(PARTS, p -> str(p, "orderDetailId").equals(id)
                    && (contains(p, "partName", q) || contains(p, "partNumber", q) || contains(p, "partModel", q)));
            list.sort((a, b) -> Double.compare(Store.num(a, "sort"), Store.num(b, "sort")));
            return r.page(list);
        });
        s.route(API.ADD_ASSEMBLE_PARTS, r -> {
            r.required("sort", "numb", "vehiclesOfferId", "orderDetailId");
            JsonObject o = order(r);
            JsonObject offer = r.store().byId("offers", r.p("vehiclesOfferId").trim());
            if (offer == null) throw fail("配件不存在");
            JsonObject p = new JsonObject();
            p.add("orderDetailId", o.get("orderDetailId"));
            p.add("vehiclesOfferId", offer.get("id"));
            p.addProperty("partNumber", str(offer, "number"));
            p.addProperty("partName", str(offer, "name"));
            p.addProperty("partModel", str(offer, "model"));
            p.addProperty("numb", r.i("numb", 0));
            p.addProperty("sort", r.i("sort", 0));
            p.addProperty("remark", r.p("remark"));
            r.store().add(PARTS, "orderPartsId", p);
            return BackendServer.ok(null, "配件添加成功");
        });
        s.route(API.DELETE_ASSEMBLE_PARTS, r -> {
            r.required("orderPartsId");
            JsonObject p = r.store().find(PARTS, "orderPartsId", r.p("orderPartsId").trim());
            if (p == null) throw fail("配件不存在");
            r.store().list(PARTS).remove(p);
            return BackendServer.ok(null, "删除成功");
        });

        s.route(API.GET_ASSEMBLE_QUESTION_LIST, r -> list(r.page(questionRows(r))));
        s.route(API.ASSEMBLE_QUESTION_COUNT, r -> {
            List<JsonObject> rows = questionRows(r);
            JsonObject d = new JsonObject();
            d.addProperty("notSolve", count(rows, "isSolve", "0"));
            d.addProperty("notFeedback", count(rows, "isFeedback", "0"));
            return d;
        });
        s.route(API.FEED_BACK_QUESTION, r -> {
            r.required("questionId", "solveUserId", "solveTime", "solveContent", "isSolve");
            JsonObject q = question(r);
            JsonObject u = r.store().find("users", "userId", r.p("solveUserId").trim());
            if (u == null) throw fail("解决人不存在");
            q.addProperty("isFeedback", "1");
            q.addProperty("isSolve", r.p("isSolve").equals("1") ? "1" : "0");
            q.add("solveUserId", u.get("userId"));
            q.addProperty("solveUser", str(u, "userName"));
            q.addProperty("solveUserTel", str(u, "tel"));
            for (String f : new String[]{"solveTime", "solveContent", "solveUrl"}) q.addProperty(f, r.p(f));
            return BackendServer.ok(null, "反馈成功");
        });
        s.route(API.VIEW_FEED_BACK, r -> {
            JsonObject q = question(r);
            if (!str(q, "isFeedback").equals("1")) throw fail("该问题尚未反馈");
            JsonObject d = new JsonObject();
            for (String f : new String[]{"questionId", "solveContent", "solveTime", "solveUrl", "solveUser", "solveUserTel"}) d.add(f, q.get(f));
            d.addProperty("isSolve", str(q, "isSolve").equals("1"));
            return d;
        });
        s.route(API.GET_QUESTION_PART_RECORD, r -> {
            String id = str(question(r), "orderDetailId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : r.store().where(PARTS, p -> str(p, "orderDetailId").equals(id))) {
                JsonObject c = Store.without(p, "numb");
                c.add("beforeNumb", p.get("numb"));
                rows.add(c);
            }
            return list(r.page(rows));
        });

        s.route(API.GET_ASSEMBLE_INSTALL_LIST, r -> list(r.page(installs(r))));
        s.route(API.COUNT_ASSEMBLE_LIST, r -> {
            List<JsonObject> rows = installs(r);
            JsonObject d = new JsonObject();
            d.addProperty("notAssign", count(rows, "assembleStatus", "50"));
            d.addProperty("notInstall", count(rows, "assembleStatus", "60"));
            d.addProperty("notAudit", notAudit(rows));
            return d;
        });
        s.route(API.GET_INSTALL_CONDITION, r -> {
            JsonObject i = install(r);
            JsonObject d = i.getAsJsonObject("condition").deepCopy();
            d.add("address", i.get("address"));
            return d;
        });
        s.route(API.ADD_ASSIGN_USER, r -> {
            r.required("installUserId");
            JsonObject i = install(r);
            JsonObject o = orderOf(r.store(), i);
            if (!str(o, "assembleStatus").equals("50")) throw fail("该订单不是待分配状态");
            JsonObject u = r.store().find("users", "userId", r.p("installUserId").trim());
            if (u == null) throw fail("安装人不存在");
            i.add("installUserId", u.get("userId"));
            i.addProperty("installUserName", str(u, "userName"));
            i.addProperty("installUserTel", str(u, "tel"));
            o.addProperty("assembleStatus", 60);
            return BackendServer.ok(null, "分配成功");
        });
        s.route(API.ADD_INSTALL, r -> {
            r.required("installTime");
            JsonObject i = install(r);
            JsonObject o = orderOf(r.store(), i);
            if (!str(o, "assembleStatus").equals("60")) throw fail("该订单不是待安装状态");
            for (String f : new String[]{"installTime", "remark", "imgUrl", "lat", "lng"}) i.addProperty(f, r.p(f));
            if (!Store.isAll(r.p("lastRegionId"))) i.addProperty("lastRegionId", r.i("lastRegionId", 0));
            i.addProperty("isInstall", true);
            i.addProperty("auditStatus", "1");
            o.addProperty("assembleStatus", 70);
            return BackendServer.ok(null, "添加成功");
        });
        s.route(API.EDIT_AUDIT_STATUS, r -> {
            r.required("auditStatus");
            JsonObject i = install(r);
            JsonObject o = orderOf(r.store(), i);
            String audit = r.p("auditStatus").trim();
            if (!audit.equals("2") && !audit.equals("3")) throw fail("评定结果有误");
            if (!str(o, "assembleStatus").equals("70")) throw fail("该订单不是待审核状态");
            i.addProperty("auditStatus", audit);
            i.addProperty("auditRemark", r.p("remark"));
            if (audit.equals("2")) o.addProperty("assembleStatus", 100);
            return BackendServer.ok(null, "评定成功");
        });
    }

    static JsonObject list(List<JsonObject> page) {
        JsonObject d = new JsonObject();
        d.add("list", BackendServer.GSON.toJsonTree(page));
        return d;
    }

    static int count(List<JsonObject> list, String field, String value) {
        int n = 0;
        for (JsonObject o : list) if (str(o, field).equals(value)) n++;
        return n;
    }

    static int notAudit(List<JsonObject> installs) {
        int n = 0;
        for (JsonObject o : installs) if (str(o, "assembleStatus").equals("70") && str(o, "auditStatus").equals("1")) n++;
        return n;
    }

    /** A yes/no filter where "-1" or empty means all and "0" is a value. */
    static boolean flag(JsonObject o, String field, String value) {
        return value.isEmpty() || value.equals("-1") || str(o, field).equals(value);
    }

    /** True when the area is regionId or lies under it; an empty or 0 regionId takes every area. */
    static boolean inArea(Store st, JsonObject o, String regionId) {
        if (Store.isAll(regionId)) return true;
        for (JsonObject a = st.byId("areas", str(o, "lastRegionId")); a != null; a = st.byId("areas", str(a, "parentId"))) {
            if (str(a, "id").equals(regionId.trim())) return true;
        }
        return false;
    }

    static JsonObject order(Req r) throws BackendServer.Refusal {
        r.required("orderDetailId");
        JsonObject o = r.store().find(ORDERS, "orderDetailId", r.p("orderDetailId").trim());
        if (o == null) throw fail("派工单不存在");
        return o;
    }

    static JsonObject orderOf(Store st, JsonObject rec) {
        return st.find(ORDERS, "orderDetailId", str(rec, "orderDetailId"));
    }

    static List<JsonObject> orders(Req r) {
        String name = r.p("queryName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store().where(ORDERS, o -> contains(o, "equipNo", r.p("equipNo"))
                && contains(o, "productName", r.p("productName")) && matches(o, "assembleStatus", r.p("assembleStatus"))
                && inArea(r.store(), o, r.p("lastRegionId")) && Store.between(o, "applyTime", r.p("startTime"), r.p("endTime"))
                && (contains(o, "customerName", name) || contains(o, "applyUserName", name) || contains(o, "assembleUserName", name)))) {
            JsonObject c = Store.without(o, "remark", "assembleImgUrl", "assembleMacList");
            c.addProperty("assembleStatusDesc", STATUS.get(str(o, "assembleStatus")));
            out.add(c);
        }
        return out;
    }

    static JsonObject question(Req r) throws BackendServer.Refusal {
        r.required("questionId");
        JsonObject q = r.store().find(QUESTIONS, "questionId", r.p("questionId").trim());
        if (q == null) throw fail("问题不存在");
        return q;
    }

    static List<JsonObject> questionsOf(Store st, String orderDetailId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.where(QUESTIONS, q -> str(q, "orderDetailId").equals(orderDetailId))) {
            JsonObject c = new JsonObject();
            for (String f : new String[]{"orderDetailId", "questionContent", "questionId"}) c.add(f, q.get(f));
            out.add(c);
        }
        return out;
    }

    /** Stores the new, non-empty problems of questionListJson under the order; returns how many. */
    static int addQuestions(Req r, JsonObject o) {
        if (!r.has("questionListJson")) return 0;
        int n = 0;
        for (JsonElement e : JsonParser.parseString(r.p("questionListJson")).getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "isOld").equals("true") || str(q, "questionContent").trim().isEmpty()) continue;
            JsonObject rec = new JsonObject();
            rec.add("orderDetailId", o.get("orderDetailId"));
            rec.addProperty("questionContent", str(q, "questionContent"));
            rec.addProperty("isFeedback", "0");
            rec.addProperty("isSolve", "0");
            rec.addProperty("createTime", Store.now());
            r.store().add(QUESTIONS, "questionId", rec);
            n++;
        }
        return n;
    }

    static List<JsonObject> questionRows(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : r.store().list(QUESTIONS)) {
            JsonObject c = joinOrder(r.store(), q);
            if (contains(c, "assembleNo", r.p("assembleNo")) && matches(c, "assembleUserId", r.p("assembleUserId"))
                    && contains(c, "equipNo", r.p("equipNo")) && contains(c, "productName", r.p("productName"))
                    && contains(c, "productNo", r.p("productNo")) && contains(c, "jslContractNo", r.p("jslContractNo"))
                    && flag(c, "isFeedback", r.p("isFeedback").trim()) && flag(c, "isSolve", r.p("isSolve").trim())) {
                out.add(c);
            }
        }
        return out;
    }

    /** The record with its order's product fields and status added. */
    static JsonObject joinOrder(Store st, JsonObject rec) {
        JsonObject o = orderOf(st, rec);
        JsonObject c = rec.deepCopy();
        for (String f : ORDER_FIELDS) c.add(f, o.get(f));
        c.addProperty("assembleStatus", str(o, "assembleStatus"));
        c.addProperty("assembleStatusStr", STATUS.get(str(o, "assembleStatus")));
        return c;
    }

    static JsonObject install(Req r) throws BackendServer.Refusal {
        r.required("installId");
        JsonObject i = r.store().find(INSTALLS, "installId", r.p("installId").trim());
        if (i == null) throw fail("安装单不存在");
        return i;
    }

    static List<JsonObject> installRows(Store st, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : st.list(INSTALLS)) {
            JsonObject c = joinOrder(st, Store.without(i, "condition"));
            if (test.test(c)) out.add(c);
        }
        return out;
    }

    static List<JsonObject> installs(Req r) {
        String invalid = r.p("isInvalid").trim(), installed = r.p("installStatus").trim();
        return installRows(r.store(), c -> contains(c, "equipNo", r.p("equipNo"))
                && contains(c, "jslContractNo", r.p("jslContractNo")) && matches(c, "installUserId", r.p("installUserId"))
                && inArea(r.store(), c, r.p("lastRegionId"))
                && Store.between(c, "planInstallTime", r.p("startPlanInstallTime"), r.p("endPlanInstallTime"))
                && matches(c, "assembleStatus", r.p("assembleStatus")) && matches(c, "auditStatus", r.p("auditStatus"))
                && (Store.isAll(invalid) || str(c, "isInvalid").equals(String.valueOf(invalid.equals("1"))))
                && (Store.isAll(installed) || str(c, "isInstall").equals(String.valueOf(installed.equals("1")))));
    }
}
