package com.talletec.aftersaleclient.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static com.talletec.aftersaleclient.stub.BackendServer.fail;
import static com.talletec.aftersaleclient.stub.Store.str;

/**
 * Stand-in endpoints of the administration screens (canteen checks, damage reports) and of invoice
 * applications and their voiding (the company tax records are SaleRoutes'). Requests carry no token: the
 * signed-in user is the one whose login status (UPDATE_LOGIN_STATUS) was posted last; approvers are listed
 * in flowUsers.
 */
public class AdminRoutes {
    static final String CHECKS = "canteenChecks", INVOICES = AfterSaleRoutes.BILLS, INVALIDS = "invoiceInvalids";
    /**
     * Indexed by an application's type code (1 to 4); index 0 is never written by state.
     */
    static final String[] STATES = {"", "流转中", "已开发票（已完成）", "已驳回", "已作废"};
    /**
     * saveInvoice copies only those of these fields that the request actually sent, so an edit
     * keeps the old value of any field it omits.
     */
    static final String[] INVOICE_FIELDS = {"payWay", "invoiceType", "imgUrl", "pdfUrl", "bankName", "bankNum", "email",
            "orderContent", "invoicingUnit", "repireNumber", "money", "repId", "orderId", "saleId"};

    public static void register(BackendServer s) {
        s.route("/canteencheck/list?", r -> {
            List<JsonObject> found = r.store().where(CHECKS, o -> Store.matches(o, "type", r.p("type"))
                    && Store.matches(o, "userId", r.p("userId"))
                    && Store.between(o, "checkTime", r.p("checkStartTime"), r.p("checkEndTime")));
            // Newest first, by comparing the stored time strings as text.
            found.sort((a, b) -> str(b, "checkTime").compareTo(str(a, "checkTime")));
            List<JsonObject> out = new ArrayList<>();
            // The area rows are left out of list items and only come back from checkDetail.
            for (JsonObject o : r.page(found)) out.add(Store.without(o, "areaList"));
            return out;
        });
        s.route("/canteencheck/checkDetail?", r -> {
            r.required("canteenCheckId");
            JsonObject o = r.store().find(CHECKS, "canteenCheckId", r.p("canteenCheckId").trim());
            if (o == null) throw fail("抽查记录不存在");
            return o;
        });
        s.route("/canteencheck/add?", r -> {
            r.required("type", "userId");
            // A food check may come without a cleaner (userId 0) and without areaListStr.
            JsonObject cleaner = r.store().find("users", "userId", r.p("userId").trim());
            if (cleaner == null && !Store.isAll(r.p("userId"))) throw fail("清洁员不存在");
            JsonArray areas = new JsonArray();
            for (JsonElement e : r.has("areaListStr") ? rows(r.p("areaListStr")) : new JsonArray()) {
                // The client's areaName becomes the row's parentName and its projectName becomes
                // the row's areaName.
                JsonObject a = e.getAsJsonObject(), row = new JsonObject();
                row.addProperty("parentName", str(a, "areaName"));
                row.addProperty("areaName", str(a, "projectName"));
                row.addProperty("imgUrls", str(a, "imgUrls"));
                row.addProperty("checkResult", (int) Store.num(a, "checkResult"));
                areas.add(row);
            }
            JsonObject checker = current(r.store()), c = new JsonObject();
            c.addProperty("type", r.i("type", 1));
            // Any type other than 1, including a missing one (which defaults to 1 only for the
            // check above), is labelled a food check.
            c.addProperty("typeStr", r.i("type", 1) == 1 ? "卫生抽查" : "食品抽查");
            c.addProperty("checkerName", checker == null ? "" : str(checker, "userName"));
            c.addProperty("userId", cleaner == null ? 0 : cleaner.get("userId").getAsInt());
            c.addProperty("userName", cleaner == null ? "" : str(cleaner, "userName"));
            c.addProperty("checkTime", Store.now());
            c.addProperty("checkTimeStr", Store.now());
            c.addProperty("remark", r.p("remark"));
            c.add("areaList", areas);
            r.store().add(CHECKS, "canteenCheckId", c);
            return BackendServer.ok(null, "添加成功");
        });
        s.route("/canteenbroken/add?", r -> {
            r.required("goodsName");
            JsonObject b = new JsonObject();
            for (String k : new String[]{"goodsName", "borkenNum", "remark", "imgUrls"}) b.addProperty(k, r.p(k));
            b.addProperty("createTime", Store.now());
            // The report is stored exactly as posted, with no lookup of the goods.
            r.store().add("canteenBroken", b);
            return BackendServer.ok(null, "上报成功");
        });

        s.route("/invoice/checkFlowUser?", r -> flowUser(r.store()));
        s.route("/invoice/repireInvoiceList?", r -> {
            // Both default to -1, which disables that filter; a type of 0 disables it too because
            // of the type <= 0 test.
            int asked = r.i("type", -1), money = r.i("moneyStatus", -1);
            // the approver's sheet sends 2 审核中, 3 通过, 4 驳回 for the states 1, 2, 3
            int type = asked > 1 && flowUser(r.store()) ? asked - 1 : asked;
            List<JsonObject> out = r.store().where(INVOICES, o -> (type <= 0 || Store.num(o, "type") == type)
                    && (money < 0 || Store.num(o, "moneyStatus") == money) && Store.matches(o, "userId", r.p("userId"))
                    && Store.between(o, "createTime", r.p("startTime"), r.p("endTime")));
            out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            return r.page(out);
        });
        s.route("/invoice/repireInvoiceDetails?", r -> {
            // The flags are put on a deep copy, so they are worked out on every call and never
            // saved into the store.
            JsonObject o = invoice(r, "id"), d = o.deepCopy();
            d.addProperty("checkFLowUser", flowUser(r.store()) && Store.num(o, "type") == 1);
            d.addProperty("addInvoiceInvalid", voidable(r.store(), o));
            return d;
        });
        s.route("/invoice/alertStatus?", r -> {
            JsonObject o = invoice(r, "id");
            // The application is looked up before type is checked, so an unknown id fails first.
            r.required("type");
            if (Store.num(o, "type") != 1) throw fail("该申请已处理");
            boolean agree = r.i("type", 0) == 1;
            // Agreeing moves the application to 2 and clears the refusal text; refusing moves it
            // to 3 and stores message.
            state(o, agree ? 2 : 3);
            o.addProperty("rebutContent", agree ? "" : r.p("message"));
            return BackendServer.ok(null, agree ? "已同意" : "已驳回");
        });
        s.route("/invoice/insertRepireInvoice?", r -> {
            JsonObject u = current(r.store()), o = new JsonObject();
            // With no session, Gson stores userId as JSON null and repName as an empty string.
            o.add("userId", u == null ? null : u.get("userId"));
            o.addProperty("repName", u == null ? "" : str(u, "userName"));
            o.addProperty("createTime", Store.now());
            o.addProperty("moneyStatus", 0);
            saveInvoice(r, o);
            r.store().add(INVOICES, o);
            return BackendServer.ok(null, "添加成功");
        });
        s.route("/invoice/editRepireInvoice?", r -> {
            // Editing runs through saveInvoice, so a refused application goes back to 流转中 with its
            // refusal text cleared.
            saveInvoice(r, invoice(r, "id"));
            return BackendServer.ok(null, "修改成功");
        });
        s.route("/invoiceInvalid/addInvoiceInvalid?", r -> {
            JsonObject o = invoice(r, "repireInvoiceId");
            r.required("invalidContent");
            if (!voidable(r.store(), o)) throw fail("该发票不能作废");
            JsonObject v = new JsonObject();
            // The voiding record copies the invoice's owner, amount and company at the time of the
            // request, so later edits of the invoice do not reach it.
            v.add("repireInvoiceId", o.get("id"));
            v.add("userId", o.get("userId"));
            v.addProperty("userName", str(o, "repName"));
            for (String k : new String[]{"money", "companyName", "taxNum", "payWay"}) v.add(k, o.get(k));
            v.addProperty("invalidContent", r.p("invalidContent"));
            v.addProperty("createTime", Store.now());
            v.addProperty("status", 1);
            v.addProperty("statusStr", STATES[1]);
            r.store().add(INVALIDS, v);
            return BackendServer.ok(null, "提交成功");
        });
    }

    /**
     * Any text that is not a JSON array becomes a refusal rather than a server error.
     */
    static JsonArray rows(String json) throws BackendServer.Refusal {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("areaListStr 格式错误");
        }
    }

    /** The signed-in user, or null before any login status was posted. */
    static JsonObject current(Store st) {
        List<JsonObject> sessions = st.list("sessions");
        // Only the newest session counts, so a later login replaces the user for every route.
        return sessions.isEmpty() ? null : st.find("users", "userId", str(sessions.get(sessions.size() - 1), "userId"));
    }

    static boolean flowUser(Store st) {
        JsonObject u = current(st);
        return u != null && st.find("flowUsers", "userId", str(u, "userId")) != null;
    }

    /** A finished invoice can be voided unless a voiding of it is pending or done (3 = refused). */
    static boolean voidable(Store st, JsonObject o) {
        // Records are matched by comparing their ids as strings; a refused voiding (status 3) does
        // not block another attempt.
        return Store.num(o, "type") == 2 && st.where(INVALIDS, v -> str(v, "repireInvoiceId").equals(str(o, "id"))
                && Store.num(v, "status") != 3).isEmpty();
    }

    static JsonObject invoice(Req r, String param) throws BackendServer.Refusal {
        r.required(param);
        JsonObject o = r.store().byId(INVOICES, r.p(param).trim());
        if (o == null) throw fail("发票申请不存在");
        return o;
    }

    /**
     * Any type outside 0 to 4 would overrun STATES.
     */
    static void state(JsonObject o, int type) {
        o.addProperty("type", type);
        o.addProperty("flowStatus", type);
        o.addProperty("statusStr", STATES[type]);
    }

    /** Fills an application from the form (add or edit), with the company of taxId; it goes back to 流转中. */
    static void saveInvoice(Req r, JsonObject o) throws BackendServer.Refusal {
        // These seven are required on edit as well as on add, so an edit must send the whole form.
        r.required("payWay", "invoiceType", "imgUrl", "email", "invoicingUnit", "repireNumber", "money");
        for (String f : INVOICE_FIELDS) {
            if (r.params.containsKey(f)) o.addProperty(f, r.p(f));
        }
        // A taxId that Store.isAll accepts takes its company fields from an empty object instead
        // of failing.
        JsonObject tax = Store.isAll(r.p("taxId")) ? new JsonObject() : r.store().byId(SaleRoutes.TAXES, r.p("taxId").trim());
        if (tax == null) throw fail("开票信息不存在");
        // Stored as a number through r.i with a default of 0, whatever text was sent.
        o.addProperty("taxId", r.i("taxId", 0));
        o.addProperty("companyName", str(tax, "corporateName"));
        o.addProperty("taxNum", str(tax, "dutyNum"));
        o.addProperty("address", str(tax, "address"));
        o.addProperty("tel", str(tax, "phone"));
        o.addProperty("rebutContent", "");
        state(o, 1);
    }
}
