package com.talletec.aftersaleclient.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talletec.aftersaleclient.stub.BackendServer.fail;
import static com.talletec.aftersaleclient.stub.CoreRoutes.REPAIRS;
import static com.talletec.aftersaleclient.stub.Store.str;

/**
 * Stand-in endpoints of the after-sale service screens: home work, repair records and their
 * summary, repair orders (receipts), dispatched work orders, the user's parts and their movements.
 */
public class AfterSaleRoutes {
    /** Invoices applied for a repair (field repId): a repair with one counts as invoiced. */
    public static final String BILLS = "repireInvoices";
    static final String DISPATCHES = "dispatches";
    static final String USER_PARTS = "userParts";
    static final String TURNOVER = "partsTurnover";
    static final String[] COMPANIES = {"示例单位一", "示例单位二"};
    static final String[] ADD_FIELDS = {"problemType", "machineid", "repMoney", "repName", "repImg", "state", "isInvoice",
            "deviceType", "equipType", "supplieId", "lat", "lut", "caijiTel", "caijiAdmin", "caijiUserId", "caijiUserName",
            "problemDesc", "orderId"};

    public static void register(BackendServer s) {
        s.route("/index/repireIndex?", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newest(r.store().where(REPAIRS, o -> Store.num(o, "state") == 0))) {
                JsonObject w = new JsonObject();
                w.add("id", o.get("id"));
                w.addProperty("userName", str(o, "repName"));
                w.addProperty("problemDesc", str(o, "problemDesc"));
                w.addProperty("createTime", str(o, "repDate"));
                w.addProperty("address", areaName(r.store(), str(o, "areaId")));
                w.addProperty("imgUrl", str(o, "problemPic").split("\\|")[0]);
                out.add(w);
            }
            return out;
        });
        s.route("/recRep/pageList?", r -> {
            List<JsonObject> all = repairs(r);
            JsonArray rows = new JsonArray();
            for (JsonObject o : r.page(all)) rows.add(maintain(r.store(), o));
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("rows", rows);
            return data;
        });
        s.route("/recRep/getRepireOrderList?", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : repairs(r)) {
                if (str(o, "signImg").isEmpty()) continue;
                o.addProperty("printCount", (int) Store.num(o, "printCount") + 1);
                out.add(order(o));
            }
            return out;
        });
        s.route("/recRep/getRepRecDetail?", r -> maintain(r.store(), repair(r, "id")));
        s.route("/recRep/getRepireOrderInfo?", r -> order(repair(r, "repId")));
        s.route("/recRep/sumOfPerInfo?", r -> {
            JsonObject u = CoreRoutes.user(r);
            boolean all = "1".equals(r.p("ifAll"));
            List<JsonObject> found = r.store().where(REPAIRS, o -> (all || str(o, "userId").equals(str(u, "userId")))
                    && Store.matches(o, "deviceType", r.p("deviceType")) && str(o, "repDate").startsWith(r.p("queryTime").trim()));
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject o : found) counts.merge(str(o, "problemType"), 1, Integer::sum);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject p = r.store().byId("problems", e.getKey());
                JsonObject g = new JsonObject();
                g.addProperty("problemTypeDesc", p == null ? "其他" : str(p, "problemTypeDesc"));
                g.addProperty("cout", String.valueOf(e.getValue()));
                list.add(g);
            }
            if (r.i("orderBy", 0) == 1) list.sort((a, b) -> Double.compare(Store.num(b, "cout"), Store.num(a, "cout")));
            JsonObject data = new JsonObject();
            data.addProperty("countAll", found.size());
            data.add("list", BackendServer.GSON.toJsonTree(list));
            return data;
        });
        s.route("/common/caijiAdmin?", r -> {
            r.required("regionId");
            String region = r.p("regionId").trim();
            if (r.store().byId("areas", region) == null) throw fail("区域不存在");
            for (JsonObject u : r.store().where("users", u -> "1".equals(str(u, "userStatus")))) {
                if (inArea(r.store(), region, str(u, "areaId"))) return str(u, "userName");
            }
            return "";
        });
        s.route("/recRep/addRepire?", AfterSaleRoutes::addRepair);
        s.route("/receipt/addRepireReceipt?", r -> {
            r.required("repId", "clientName", "clientTel", "customerName", "signImg", "score", "companyId");
            JsonObject o = repair(r, "repId");
            for (String f : new String[]{"clientName", "clientTel", "customerName", "signImg"}) o.addProperty(f, r.p(f));
            o.addProperty("score", r.i("score", 0));
            o.addProperty("invoicingUnit", COMPANIES[r.i("companyId", 1) == 2 ? 1 : 0]);
            return BackendServer.ok(null, "提交成功");
        });
        s.route("/workOrder/workList?", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.store().where(DISPATCHES, d -> Store.matches(d, "userId", r.p("userId"))
                    && inArea(r.store(), str(d, "lastAreaId"), r.p("lastAreaId")))) {
                JsonObject c = d.deepCopy();
                JsonObject u = r.store().find("users", "userId", str(d, "userId"));
                c.addProperty("userName", u == null ? "" : str(u, "userName"));
                out.add(c);
            }
            return r.page(out);
        });
        s.route("/vehiclesOffer/vehiclesOfferUser?", r -> {
            JsonObject u = CoreRoutes.user(r);
            double low = r.d("moneyLow", 0), high = r.d("moneyHigh", Double.MAX_VALUE);
            return r.page(r.store().where(USER_PARTS, o -> str(o, "userId").equals(str(u, "userId"))
                    && (Store.contains(o, "name", r.p("vehicleName")) || Store.contains(o, "number", r.p("vehicleName")))
                    && Store.num(o, "price") >= low && Store.num(o, "price") <= high));
        });
        s.route("/vehiclesOffer/getUserFittingOperateRecordList?", r -> {
            JsonObject u = CoreRoutes.user(r);
            return r.page(newest(r.store().where(TURNOVER, o -> str(o, "userId").equals(str(u, "userId"))
                    && Store.contains(o, "vehiclesName", r.p("vehicleName")))));
        });
    }

    /** ADD_WORK: stores the repair, takes the parts used out of the user's stock and closes its work order. */
    static Object addRepair(Req r) throws BackendServer.Refusal {
        JsonObject u = CoreRoutes.user(r);
        r.required("problemType", "machineid", "problemDesc", "caijiUserName", "state", "isInvoice");
        Store st = r.store();
        JsonObject dispatch = st.byId(DISPATCHES, r.p("orderId").trim());
        if (r.has("orderId") && dispatch == null) throw fail("工单不存在");
        JsonObject o = new JsonObject();
        for (String f : ADD_FIELDS) o.addProperty(f, r.p(f));
        o.addProperty("userId", str(u, "userId"));
        if (r.has("lastAreaId")) o.addProperty("areaId", r.p("lastAreaId"));
        o.addProperty("problemPic", r.p("imgList").replaceAll("\\|$", ""));
        o.addProperty("repDate", Store.now());
        JsonArray fittings = r.has("userFittingJson") ? JsonParser.parseString(r.p("userFittingJson")).getAsJsonArray() : new JsonArray();
        for (JsonElement e : fittings) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("vehiclesName", str(f, "name"));
            JsonObject part = st.byId(USER_PARTS, str(f, "id"));
            if (part == null || !str(part, "userId").equals(str(u, "userId"))) continue;
            int used = (int) (Store.num(f, "reuseNum") + Store.num(f, "depletionNum"));
            part.addProperty("num", (int) Store.num(part, "num") - used);
            JsonObject t = new JsonObject();
            t.addProperty("userId", str(u, "userId"));
            t.addProperty("vehiclesName", str(part, "name"));
            t.addProperty("fullName", str(u, "userName"));
            t.addProperty("createTime", Store.now());
            t.addProperty("operateTypeDesc", "维修使用");
            t.addProperty("num", used);
            st.add(TURNOVER, t);
        }
        o.add("repireFittings", fittings);
        st.add(REPAIRS, o);
        if (dispatch != null) dispatch.addProperty("status", "已处理");
        return BackendServer.ok(o.get("id"), "添加成功");
    }

    /** The repairs that MAINTAIN_LIST's filters select (also used for the print list), newest first. */
    static List<JsonObject> repairs(Req r) {
        Store st = r.store();
        int pay = r.i("ifPay", 0), invoice = r.i("invoiceStatus", 0);
        return newest(st.where(REPAIRS, o -> Store.between(o, "repDate", r.p("startTime"), r.p("endTime"))
                && Store.matches(o, "problemType", r.p("problemType")) && Store.matches(o, "userId", r.p("repUserId"))
                && inArea(st, str(o, "areaId"), r.p("areaId")) && Store.matches(o, "machineid", r.p("macaddress"))
                && (pay == 0 || (pay == 1) == (Store.num(o, "repMoney") > 0))
                && (invoice == 0 || (invoice == 3 ? !"1".equals(str(o, "isInvoice"))
                : "1".equals(str(o, "isInvoice")) && (st.find(BILLS, "repId", str(o, "id")) != null) == (invoice == 2)))));
    }

    static JsonObject repair(Req r, String param) throws BackendServer.Refusal {
        r.required(param);
        JsonObject o = r.store().byId(REPAIRS, r.p(param).trim());
        if (o == null) throw fail("维修记录不存在");
        return o;
    }

    /** A repair as the Maintain bean reads it. */
    static JsonObject maintain(Store st, JsonObject o) {
        JsonObject m = o.deepCopy();
        JsonObject problem = st.byId("problems", str(o, "problemType"));
        JsonObject type = st.byId("macTypes", str(o, "deviceType"));
        JsonObject supplier = st.byId("suppliers", str(o, "supplieId"));
        JsonObject bill = st.find(BILLS, "repId", str(o, "id"));
        String money = str(o, "repMoney");
        m.addProperty("areaName", areaName(st, str(o, "areaId")));
        m.addProperty("problemTypeDesc", problem == null ? "" : str(problem, "problemTypeDesc"));
        m.addProperty("problemTypeName", str(m, "problemTypeDesc"));
        m.addProperty("status", Store.num(o, "state") == 1 ? "已完成" : "未完成");
        m.addProperty("repPersonName", str(o, "repName"));
        m.addProperty("payMoney", money.isEmpty() ? "0" : money);
        m.addProperty("finishTime", str(o, "repDate"));
        m.addProperty("deviceType", type == null ? "" : str(type, "equipmentName"));
        m.addProperty("supplie", supplier == null ? "" : str(supplier, "supplierName"));
        m.addProperty("caijiUserTel", str(o, "caijiTel"));
        m.addProperty("machineId", str(o, "machineid"));
        // type (a return visit exists) and the visit's answers come from the repair's evaluation.
        JsonObject visit = st.find(AfterSaleDeviceRoutes.EVALUATIONS, "repireId", str(o, "id"));
        m.addProperty("type", visit != null);
        if (visit != null) {
            for (String f : new String[]{"visitTime", "advice", "attitude", "isAttitude", "repair", "isManner", "attitudeManner", "isEvaluate"}) {
                m.add(f, visit.get(f));
            }
        }
        m.addProperty("repireInvoiceType", bill != null);
        m.addProperty("repireInvoiceId", bill == null ? 0 : (int) Store.num(bill, "id"));
        if (!m.has("repireFittings")) m.add("repireFittings", new JsonArray());
        return m;
    }

    /** A repair's receipt as RepairOrderBean reads it. */
    static JsonObject order(JsonObject o) {
        JsonObject b = new JsonObject();
        b.add("repId", o.get("id"));
        b.addProperty("repireNumber", String.format("WX%06d", (int) Store.num(o, "id")));
        for (String f : new String[]{"repMoney", "isInvoice", "customerName", "clientName", "clientTel", "repName", "repDate",
                "signImg", "invoicingUnit"}) {
            b.addProperty(f, str(o, f));
        }
        b.addProperty("score", (int) Store.num(o, "score"));
        JsonArray parts = new JsonArray();
        JsonElement fittings = o.get("repireFittings");
        for (JsonElement e : fittings == null ? new JsonArray() : fittings.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject(), p = new JsonObject();
            int n = (int) (Store.num(f, "reuseNum") + Store.num(f, "depletionNum"));
            p.addProperty("vehiclesNumber", str(f, "number"));
            p.addProperty("vehiclesName", str(f, "name"));
            p.addProperty("num", n);
            p.addProperty("unitPrice", str(f, "price"));
            p.addProperty("totalPrice", String.format("%.2f", Store.num(f, "price") * n));
            parts.add(p);
        }
        b.add("repireVehicleList", parts);
        return b;
    }

    /** Whether area id lies in the area named by filter (itself or below it); an "all" filter holds for any. */
    static boolean inArea(Store st, String id, String filter) {
        if (Store.isAll(filter)) return true;
        for (JsonObject a = st.byId("areas", id); a != null; a = st.byId("areas", str(a, "parentId"))) {
            if (str(a, "id").equals(filter.trim())) return true;
        }
        return false;
    }

    static String areaName(Store st, String id) {
        JsonObject a = st.byId("areas", id);
        return a == null ? "" : str(a, "name");
    }

    /** Latest first, by repDate (repairs) or createTime. */
    static List<JsonObject> newest(List<JsonObject> list) {
        list.sort((a, b) -> date(b).compareTo(date(a)));
        return list;
    }

    static String date(JsonObject o) {
        return str(o, o.has("repDate") ? "repDate" : "createTime");
    }
}
