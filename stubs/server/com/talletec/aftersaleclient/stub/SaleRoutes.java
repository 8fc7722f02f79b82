package com.talletec.aftersaleclient.stub;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.talletec.aftersaleclient.stub.BackendServer.fail;
import static com.talletec.aftersaleclient.stub.Store.contains;
import static com.talletec.aftersaleclient.stub.Store.str;

/**
 * Stand-in endpoints of the sale module: the sale home's totals, contracts, return money, deliveries,
 * company customers (tax records), personal customers, sale projects, shipping documents, visits and
 * their reviews. Records carry a regionId; an area filter takes the area and everything below it.
 */
public class SaleRoutes {
    static final String CONTRACTS = "contracts", RECEIVED = "receivedRecords", DELIVERIES = "deliveries",
            DELIVER_ITEMS = "deliverItems", TAXES = "taxes", CLIENTS = "clients", PROJECTS = "saleProjects",
            DOCS = "shippingDocs", VISITS = "visits", REVIEWS = "visitReviews";
    static final String[] PROJECT_STATES = {"", "待操作", "合同申请", "完成", "作废"};

    public static void register(BackendServer s) {
        s.route(API.GET_WORK_PLAN_LIST_INDEX, r -> newest(r.store().list("workPlans"), "workTime"));
        s.route(API.GET_MONEY_BACK_COUNT_INDEX, r -> {
            r.required("type");
            Calendar c = Calendar.getInstance();
            if (r.i("type", 1) == 2) c.add(Calendar.DATE, -1);
            String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            int[] sums = new int[4];
            for (JsonObject o : r.store().where(RECEIVED, o -> str(o, "createTime").startsWith(day))) {
                int type = (int) Store.num(o, "resourceType");
                if (type >= 1 && type <= 3) sums[type - 1] += Store.num(o, "amount");
            }
            JsonObject d = new JsonObject();
            d.addProperty("flowMoneyCount", sums[0]);
            d.addProperty("serviceMoneyCount", sums[1]);
            d.addProperty("warrantyDepositCount", sums[2]);
            d.addProperty("totalAmount", sums[0] + sums[1] + sums[2]);
            return d;
        });
        s.route(API.GET_CONTRACT_LIST_INDEX, r -> r.page(newest(r.store().list(CONTRACTS), "applyTime")));
        s.route(API.GET_CONTRACT_LIST, r -> {
            r.required("changerId");
            String q = r.p("queryMsg");
            // The list shows 100 as 完成, and its status filter sends 199 for 完成.
            String status = r.p("contractStatus").trim().equals("199") ? "100" : r.p("contractStatus");
            return r.page(newest(r.store().where(CONTRACTS, o -> str(o, "changerId").equals(r.p("changerId").trim())
                    && Store.matches(o, "applyType", r.p("applyType")) && Store.matches(o, "contractStatus", status)
                    && (contains(o, "contractName", q) || contains(o, "customerName", q) || contains(o, "jslContractNo", q))
                    && Store.between(o, "applyTime", r.p("startTime"), r.p("endTime"))), "applyTime"));
        });
        s.route(API.GET_CONTRACT_DETAILS, r -> {
            r.required("contractId");
            JsonObject c = r.store().find(CONTRACTS, "contractId", r.p("contractId").trim());
            if (c == null) throw fail("合同不存在");
            return c;
        });
        s.route(API.GET_RECEIVED_LIST, r -> {
            r.required("changerId");
            List<JsonObject> l = newest(r.store().where(RECEIVED, o -> str(o, "changerId").equals(r.p("changerId").trim())), "createTime");
            return r.has("pageNum") ? r.page(l) : l;
        });
        s.route(API.GET_DELIVER_LIST, r -> {
            r.required("changerId");
            String q = r.p("contractName");
            return r.page(newest(r.store().where(DELIVERIES, o -> str(o, "changerId").equals(r.p("changerId").trim())
                    && (contains(o, "contractName", q) || contains(o, "xsContractNo", q))
                    && Store.between(o, "createTime", r.p("startTime"), r.p("endTime"))), "createTime"));
        });
        s.route(API.GET_DELIVER_DETAIL, r -> {
            r.required("deliverId");
            String id = r.p("deliverId").trim();
            if (r.store().find(DELIVERIES, "deliverId", id) == null) throw fail("发货单不存在");
            return r.page(r.store().where(DELIVER_ITEMS, o -> str(o, "deliverId").equals(id)));
        });
        registerCustomers(s);
        registerProjectsDocsVisits(s);
    }

    static void registerCustomers(BackendServer s) {
        s.route(API.GET_BILL_LIST, r -> {
            if (r.has("taxId")) {
                JsonObject t = r.store().byId(TAXES, r.p("taxId").trim());
                if (t == null) throw fail("客户不存在");
                List<JsonObject> one = new ArrayList<>();
                one.add(t);
                return one;
            }
            String q = r.p("queryMessage"), area = r.has("lastRegionId") ? r.p("lastRegionId") : r.p("lastAreaId");
            return r.page(r.store().where(TAXES, o -> (contains(o, "customerName", q) || contains(o, "phone", q)
                    || contains(o, "corporateName", q)) && contains(o, "corporateName", r.p("corporateName"))
                    && inArea(r.store(), o, area)));
        });
        s.route(API.ADD_BILL, r -> {
            r.required("companyName");
            r.store().add(TAXES, fillTax(r, new JsonObject()));
            return BackendServer.ok(null, "添加成功");
        });
        s.route(API.UPDATE_BILL, r -> {
            r.required("id", "companyName");
            JsonObject t = r.store().byId(TAXES, r.p("id").trim());
            if (t == null) throw fail("客户不存在");
            return BackendServer.ok(fillTax(r, t), "修改成功");
        });
        s.route(API.GET_CLIENT_LIST, r -> {
            String q = r.p("queryMessage");
            return r.page(r.store().where(CLIENTS, o -> (contains(o, "clientName", q) || contains(o, "clientTel", q)
                    || contains(o, "companyName", q)) && contains(o, "companyName", r.p("companyName"))
                    && inArea(r.store(), o, r.p("lastRegionId"))));
        });
        s.route(API.ADD_CLIENT, r -> {
            r.required("companyName", "clientName", "clientTel", "address");
            r.store().add(CLIENTS, "clientId", fillClient(r, new JsonObject()));
            return BackendServer.ok(null, "添加成功");
        });
        s.route(API.EDIT_CLIENT, r -> {
            r.required("companyName", "clientName", "clientTel", "address");
            JsonObject c = fillClient(r, client(r));
            JsonObject bill = new JsonObject();
            bill.add("id", c.get("clientId"));
            bill.addProperty("corporateName", str(c, "companyName"));
            bill.addProperty("customerName", str(c, "clientName"));
            bill.addProperty("phone", str(c, "clientTel"));
            bill.addProperty("address", str(c, "regionDesc"));
            bill.addProperty("detailAddress", str(c, "address"));
            bill.addProperty("remark", str(c, "remark"));
            return BackendServer.ok(bill, "修改成功");
        });
        s.route(API.DELETE_CLIENT, r -> {
            r.store().list(CLIENTS).remove(client(r));
            return BackendServer.ok(null, "删除成功");
        });
    }

    static void registerProjectsDocsVisits(BackendServer s) {
        s.route(API.GET_SALE_PROJECT_LIST, r -> r.page(newest(r.store().where(PROJECTS, o -> Store.matches(o, "status", r.p("status"))
                && contains(o, "projectName", r.p("projectName")) && contains(o, "customerName", r.p("customerName"))), "createTime")));
        s.route(API.ADD_SALE_PROJECT, r -> {
            r.required("taxId", "projectName", "dutyUser");
            JsonObject p = new JsonObject();
            p.addProperty("createTime", Store.now());
            r.store().add(PROJECTS, fillProject(r, p, r.has("status") ? r.p("status") : "1"));
            return BackendServer.ok(null, "添加成功");
        });
        s.route(API.UPDATE_PROJECT_LIST, r -> {
            r.required("id", "taxId", "projectName", "dutyUser", "status");
            JsonObject p = r.store().byId(PROJECTS, r.p("id").trim());
            if (p == null) throw fail("项目不存在");
            fillProject(r, p, r.p("status"));
            return BackendServer.ok(null, "修改成功");
        });
        s.route(API.GET_DOC_LIST, r -> {
            String q = r.p("appQueryMsg");
            return r.page(newest(r.store().where(DOCS, o -> (contains(o, "xsContractNo", q) || contains(o, "jslContractNo", q)
                    || contains(o, "customerName", q)) && Store.between(o, "deliverDate", r.p("startTime"), r.p("endTime"))), "deliverDate"));
        });
        s.route(API.DOC_UPLOAD, r -> {
            r.required("contractId", "contractDeliverId");
            BackendServer.FilePart f = r.file("file");
            if (f == null) throw fail("缺少文件 file");
            List<JsonObject> docs = r.store().where(DOCS, o -> str(o, "deliverId").equals(r.p("contractDeliverId").trim())
                    && str(o, "contractId").equals(r.p("contractId").trim()));
            if (docs.isEmpty()) throw fail("发货单不存在");
            docs.get(0).addProperty("fileUrl", r.server.saveFile(f));
            return BackendServer.ok(null, "上传成功");
        });
        s.route(API.GET_VISIT_LIST, r -> {
            String q = r.p("queryMessage");
            return r.page(newest(r.store().where(VISITS, o -> (contains(o, "customerName", q) || contains(o, "corporateName", q)
                    || contains(o, "tel", q)) && inArea(r.store(), o, r.p("lastRegionId"))
                    && Store.between(o, "createTime", r.p("startTime"), r.p("endTime"))), "createTime"));
        });
        s.route(API.ADD_VISIT, r -> {
            r.required("taxId", "remark");
            JsonObject c = r.store().find(CLIENTS, "clientId", r.p("taxId").trim());
            if (c == null) throw fail("客户不存在");
            JsonObject v = new JsonObject();
            v.add("taxId", c.get("clientId"));
            v.addProperty("customerName", str(c, "clientName"));
            v.addProperty("corporateName", str(c, "companyName"));
            v.addProperty("tel", str(c, "clientTel"));
            v.addProperty("areaName", str(c, "regionDesc"));
            v.addProperty("address", str(c, "address"));
            v.add("regionId", c.get("regionId"));
            v.addProperty("remark", r.p("remark"));
            v.addProperty("imgUrl", r.p("imgUrl"));
            v.addProperty("userName", sessionUserName(r.store()));
            v.addProperty("createTime", Store.now());
            r.store().add(VISITS, v);
            return BackendServer.ok(null, "添加成功");
        });
        s.route(API.GET_VISIT_REVIEW_LIST, r -> {
            String id = str(visit(r), "id");
            return r.store().where(REVIEWS, o -> str(o, "visitId").equals(id));
        });
        s.route(API.ADD_VISIT_REVIEW, r -> {
            r.required("reviewContent");
            JsonObject review = new JsonObject();
            review.add("visitId", visit(r).get("id"));
            review.addProperty("reviewContent", r.p("reviewContent"));
            review.addProperty("reviewUserName", sessionUserName(r.store()));
            review.addProperty("createTime", Store.now());
            r.store().add(REVIEWS, review);
            return BackendServer.ok(null, "添加成功");
        });
    }

    /** Sent names to the names BillBean reads: companyName, tel, address (detail), lastRegionId (region text). */
    static JsonObject fillTax(Req r, JsonObject t) {
        String[][] names = {{"companyName", "corporateName"}, {"tel", "phone"}, {"customerName", "customerName"},
                {"address", "detailAddress"}, {"remark", "remark"}, {"taxNumber", "dutyNum"}, {"bankName", "bankName"},
                {"bankNum", "bankNum"}};
        for (String[] n : names) {
            if (r.params.containsKey(n[0])) t.addProperty(n[1], r.p(n[0]));
        }
        return region(r, t, "address");
    }

    static JsonObject fillClient(Req r, JsonObject c) {
        for (String n : new String[]{"companyName", "clientName", "clientTel", "address", "remark"}) {
            c.addProperty(n, r.p(n));
        }
        return region(r, c, "regionDesc");
    }

    static JsonObject fillProject(Req r, JsonObject p, String status) throws BackendServer.Refusal {
        JsonObject tax = r.store().byId(TAXES, r.p("taxId").trim());
        if (tax == null) throw fail("公司不存在");
        JsonObject user = r.store().find("users", "userId", r.p("dutyUser").trim());
        if (user == null) throw fail("负责人不存在");
        int st = status.trim().matches("\\d+") ? Integer.parseInt(status.trim()) : 0;
        if (st < 1 || st >= PROJECT_STATES.length) throw fail("状态有误");
        p.add("taxId", tax.get("id"));
        p.addProperty("companyName", str(tax, "corporateName"));
        p.addProperty("customerName", str(tax, "customerName"));
        p.addProperty("tel", str(tax, "phone"));
        if (!p.has("address")) p.addProperty("address", str(tax, "address"));
        for (String n : new String[]{"projectName", "projectMoney", "projectRemark"}) {
            p.addProperty(n, r.p(n));
        }
        p.addProperty("status", st);
        p.addProperty("statusStr", PROJECT_STATES[st]);
        p.add("dutyUser", user.get("userId"));
        p.addProperty("dutyUserName", str(user, "userName"));
        return region(r, p, "address");
    }

    /** A picked lastRegionId sets regionId and writes the area's full name into the given field. */
    static JsonObject region(Req r, JsonObject o, String field) {
        if (r.i("lastRegionId", 0) > 0) {
            o.addProperty("regionId", r.i("lastRegionId", 0));
            String name = "";
            for (JsonObject a = r.store().byId("areas", r.p("lastRegionId").trim()); a != null; a = r.store().byId("areas", str(a, "parentId"))) {
                name = str(a, "name") + name;
            }
            o.addProperty(field, name);
        }
        return o;
    }

    static boolean inArea(Store st, JsonObject o, String areaId) {
        if (Store.isAll(areaId)) return true;
        for (JsonObject a = st.byId("areas", str(o, "regionId")); a != null; a = st.byId("areas", str(a, "parentId"))) {
            if (str(a, "id").equals(areaId.trim())) return true;
        }
        return false;
    }

    static JsonObject client(Req r) throws BackendServer.Refusal {
        r.required("clientId");
        JsonObject c = r.store().find(CLIENTS, "clientId", r.p("clientId").trim());
        if (c == null) throw fail("客户不存在");
        return c;
    }

    static JsonObject visit(Req r) throws BackendServer.Refusal {
        r.required("visitId");
        JsonObject v = r.store().byId(VISITS, r.p("visitId").trim());
        if (v == null) throw fail("拜访记录不存在");
        return v;
    }

    /** The name of the user who signed in last (the app sends no user with visits and reviews). */
    static String sessionUserName(Store st) {
        List<JsonObject> sessions = st.list("sessions");
        JsonObject u = sessions.isEmpty() ? null : st.find("users", "userId", str(sessions.get(sessions.size() - 1), "userId"));
        return u == null ? "" : str(u, "userName");
    }

    static List<JsonObject> newest(List<JsonObject> list, String field) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((a, b) -> str(b, field).compareTo(str(a, field)));
        return out;
    }
}
