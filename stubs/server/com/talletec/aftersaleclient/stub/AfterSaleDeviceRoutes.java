package com.talletec.aftersaleclient.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talletec.aftersaleclient.stub.BackendServer.fail;
import static com.talletec.aftersaleclient.stub.Store.str;

/**
 * Stand-in endpoints of the after-sale device and record screens: devices (screens), their swaps and
 * warnings, cars, collectors, journals, trainings and evaluations.
 */
public class AfterSaleDeviceRoutes {
    static final String DEVICES = "devices", LOGS = "deviceLogs", CARS = "cars", COLLECTORS = "collectors",
            JOURNALS = "journals", TRAININGS = "trainings", EVALUATIONS = "evaluations";

    public static void register(BackendServer s) {
        s.route("/equipment/macLsit?", r -> r.page(r.store().where(DEVICES, d -> Store.contains(d, "macaddress", r.p("macaddress"))
                && inArea(r.store(), d, "regionId", r.p("lastRegionId")) && Store.contains(d, "collectorName", r.p("collector")))));
        s.route("/equipment/equipIsXSArea?", r -> {
            JsonObject d = r.store().find(DEVICES, "macaddress", r.p("macAddress").trim());
            return d != null && str(d, "xsArea").equals("true");
        });
        s.route("/equipment/getMacNum?", r -> {
            r.required("caijiUserId", "regionId");
            for (JsonObject d : r.store().where(DEVICES, d -> str(d, "collectorId").equals(r.p("caijiUserId").trim()))) {
                if (inArea(r.store(), d, "regionId", r.p("regionId"))) return str(d, "macaddress");
            }
            throw fail("该收集员在此地区没有设备");
        });
        s.route("/equipment/updateMacNum?", r -> {
            r.required("macaddressOld", "macaddressNew", "operatorId");
            JsonObject d = device(r, r.p("macaddressOld"));
            if (r.store().find(DEVICES, "macaddress", r.p("macaddressNew").trim()) != null) throw fail("新设备编号已存在");
            d.addProperty("macaddress", r.p("macaddressNew").trim());
            if (r.has("tel")) d.addProperty("tel", r.p("tel"));
            d.addProperty("operatorName", r.p("operatorName"));
            return null;
        });
        s.route("/equipment/addEquipment?", r -> {
            r.required("macaddress");
            if (r.store().find(DEVICES, "macaddress", r.p("macaddress").trim()) != null) throw fail("设备已存在");
            JsonObject d = new JsonObject();
            d.addProperty("macaddress", r.p("macaddress").trim());
            d.addProperty("regionId", r.i("regionId", 0));
            d.addProperty("address", areaName(r.store(), r.p("regionId")));
            d.addProperty("xsArea", false);
            d.addProperty("createTime", Store.now());
            return r.store().add(DEVICES, d);
        });
        s.route("/equipment/equipMentDetail?", r -> {
            r.required("macaddress");
            String mac = r.p("macaddress").trim();
            JsonObject d = r.store().find(DEVICES, "macaddress", mac);
            JsonObject car = r.store().find(CARS, "produceNumEquip", mac);
            if (car == null) car = r.store().find(CARS, "produceNumCar", mac);
            if (d == null && car == null) throw fail("设备不存在");
            JsonObject o = new JsonObject();
            o.addProperty("macaddress", mac);
            o.addProperty("address", str(d != null ? d : car, "address"));
            o.addProperty("tel", d != null ? str(d, "tel") : str(car, "contactTel"));
            o.addProperty("createTime", d != null ? str(d, "createTime") : str(car, "outDate"));
            String[][] fromCar = {{"orderId", "orderNumber"}, {"saleId", "salesNo"}, {"motorNum", "motorNum"}, {"frameNum", "frameNum"},
                    {"supplier", "supplier"}, {"motorModel", "motorModel"}, {"saleName", "salesperson"}};
            for (String[] f : fromCar) o.addProperty(f[0], car == null ? "" : str(car, f[1]));
            o.addProperty("repireRecord", r.store().where(CoreRoutes.REPAIRS, m -> mac.equals(str(m, "machineid"))).size());
            return o;
        });
        s.route("/equipment/equipmentState?", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.store().where(DEVICES, d -> !str(d, "message").isEmpty() && Store.contains(d, "macaddress", r.p("macaddress"))
                    && inArea(r.store(), d, "regionId", r.p("lastAreaid")))) {
                JsonObject w = new JsonObject();
                for (String f : new String[]{"macaddress", "message", "address"}) w.addProperty(f, str(d, f));
                out.add(w);
            }
            return out;
        });
        s.route("/equipment/equipmentStateLog?", r -> {
            r.required("macAddress");
            device(r, r.p("macAddress"));
            return newestFirst(r.store().where(LOGS, l -> str(l, "macaddress").equals(r.p("macAddress").trim())
                    && Store.between(l, "createTime", r.p("startTime"), r.p("endTime"))));
        });

        s.route("/machineorder/list?", r -> r.page(r.store().where(CARS, c -> Store.contains(c, "salesNo", r.p("salesNo"))
                && inArea(r.store(), c, "lastAreaId", r.p("regionId")) && Store.between(c, "outDate", r.p("queryTimeBegin"), r.p("queryTimeEnd")))));
        s.route("/machineorder/add?", r -> {
            r.required("type", "address");
            JsonObject c = new JsonObject();
            c.addProperty("createTime", Store.now());
            return r.store().add(CARS, putCar(r, c));
        });
        s.route("/machineorder/edit?", r -> {
            r.required("id", "type", "address");
            JsonObject c = r.store().byId(CARS, r.p("id").trim());
            if (c == null) throw fail("车辆不存在");
            return putCar(r, c);
        });
        s.route("/equipment/saleList?", r -> {
            r.required("saleId");
            return r.page(r.store().where(CARS, c -> str(c, "salesNo").equals(r.p("saleId").trim())
                    && inArea(r.store(), c, "lastAreaId", r.p("regionId"))
                    && Store.between(c, "outDate", r.p("outDateBegin"), r.p("outDataEnd"))));
        });
        s.route("/equipment/orderList?", r -> {
            r.required("orderId");
            Map<String, JsonObject> sales = new LinkedHashMap<>();
            for (JsonObject c : r.store().where(CARS, c -> str(c, "orderNumber").equals(r.p("orderId").trim())
                    && Store.contains(c, "salesNo", r.p("saleId")) && inArea(r.store(), c, "lastAreaId", r.p("regionId"))
                    && Store.between(c, "createTime", r.p("createTimeBegin"), r.p("createTimeEnd")))) {
                JsonObject o = new JsonObject();
                o.addProperty("saleId", str(c, "salesNo"));
                o.addProperty("address", str(c, "address"));
                o.addProperty("createtime", str(c, "createTime"));
                sales.putIfAbsent(str(c, "salesNo"), o);
            }
            return r.page(new ArrayList<>(sales.values()));
        });

        s.route("/common/caijiuser?", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store().where(COLLECTORS, c -> inArea(r.store(), c, "regionId", r.p("regionId")))) {
                out.add(Store.without(c, "pwd"));
            }
            return out;
        });
        s.route("/equipment/addCaijiUser?", r -> {
            r.required("address", "regionId", "collectorName", "collectorTel", "pwd");
            if (r.store().byId("areas", r.p("regionId").trim()) == null) throw fail("区域不存在");
            if (r.store().find(COLLECTORS, "tel", r.p("collectorTel").trim()) != null) throw fail("该电话已注册收集员");
            JsonObject c = new JsonObject();
            c.addProperty("fullname", r.p("collectorName"));
            c.addProperty("tel", r.p("collectorTel").trim());
            c.addProperty("regionId", r.i("regionId", 0));
            for (String f : new String[]{"address", "userName", "addUser", "sex", "pwd"}) c.addProperty(f, r.p(f));
            return Store.without(r.store().add(COLLECTORS, c), "pwd");
        });

        s.route("/log/addLog?", r -> {
            r.required("logContents", "mileage", "money", "logContentsTomorr");
            JsonObject u = CoreRoutes.user(r);
            JsonObject j = record(r, "deptId", "imgList", "lat", "lut", "logContents", "mileage", "money", "logContentsTomorr");
            j.addProperty("userName", str(u, "userName"));
            j.addProperty("remark", "");
            return r.store().add(JOURNALS, j);
        });
        s.route("/log/logList?", r -> {
            boolean own = r.p("userStatus").equals("2");
            return r.page(newestFirst(r.store().where(JOURNALS, j -> (own ? str(j, "userId").equals(r.p("userId").trim())
                    : Store.matches(j, "userName", r.p("username"))) && Store.between(j, "createTime", r.p("queryTimeBegin"), r.p("queryTimeEnd")))));
        });
        s.route("/log/logDetail?", r -> byId(r, JOURNALS, "日志不存在"));

        s.route("/train/addtrain?", r -> {
            r.required("lastAreaId", "trainContent");
            JsonObject u = CoreRoutes.user(r);
            if (r.store().byId("areas", r.p("lastAreaId").trim()) == null) throw fail("区域不存在");
            JsonObject t = record(r, "lastAreaId", "imgList", "lat", "lut", "trainContent", "theme");
            t.addProperty("userName", str(u, "userName"));
            t.addProperty("address", areaName(r.store(), r.p("lastAreaId")));
            return r.store().add(TRAININGS, t);
        });
        s.route("/train/trainlist?", r -> r.page(newestFirst(r.store().where(TRAININGS, t -> inArea(r.store(), t, "lastAreaId", r.p("lastAreaId"))
                && Store.between(t, "createTime", r.p("queryTimeBegin"), r.p("queryTimeEnd"))))));
        s.route("/train/traindetails?", r -> byId(r, TRAININGS, "培训记录不存在"));

        s.route("/evaluation/addevaluation?", r -> {
            r.required("repireId", "visitTime", "isEvaluate", "evaluationId");
            JsonObject rep = r.store().byId(CoreRoutes.REPAIRS, r.p("repireId").trim());
            if (rep == null) throw fail("维修记录不存在");
            if (r.store().find(EVALUATIONS, "repireId", r.p("repireId").trim()) != null) throw fail("该维修记录已评价");
            JsonObject e = new JsonObject();
            for (String f : new String[]{"repireId", "repPersonName", "evaluationName", "evaluationId", "advice", "visitTime", "problemTypeName"}) {
                e.addProperty(f, r.p(f));
            }
            for (String f : new String[]{"attitude", "repair", "isAttitude", "attitudeManner", "isManner", "isEvaluate"}) {
                e.addProperty(f, r.i(f, 0));
            }
            e.addProperty("userId", str(rep, "userId"));
            e.addProperty("areaName", areaName(r.store(), str(rep, "areaId")));
            e.addProperty("caijiUserName", str(rep, "caijiUserName"));
            e.addProperty("caijiUserTel", str(rep, "caijiTel"));
            return r.store().add(EVALUATIONS, e);
        });
        s.route("/evaluation/evaluationList?", r -> r.page(newestFirst(r.store().where(EVALUATIONS, e -> Store.matches(e, "userId", r.p("repireUserId"))
                && Store.between(e, "visitTime", r.p("queryTimeBegin"), r.p("queryTimeEnd"))))));
    }

    /** A record of the sent fields, with the sender's userId and the time it was made. */
    static JsonObject record(Req r, String... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.i("userId", 0));
        for (String f : fields) o.addProperty(f, r.p(f));
        o.addProperty("createTime", Store.now());
        return o;
    }

    static JsonObject putCar(Req r, JsonObject c) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String k = e.getKey();
            if (k.equals("time") || k.equals("sign") || k.equals("id") || k.endsWith("Old")) continue;
            c.addProperty(k, e.getValue());
        }
        c.addProperty("village", r.p("address"));
        return c;
    }

    static JsonObject device(Req r, String mac) throws BackendServer.Refusal {
        JsonObject d = r.store().find(DEVICES, "macaddress", mac.trim());
        if (d == null) throw fail("设备不存在");
        return d;
    }

    static JsonObject byId(Req r, String collection, String unknown) throws BackendServer.Refusal {
        r.required("id");
        JsonObject o = r.store().byId(collection, r.p("id").trim());
        if (o == null) throw fail(unknown);
        return o;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime").isEmpty() ? str(o, "visitTime") : str(o, "createTime")).reversed());
        return list;
    }

    static String areaName(Store st, String id) {
        JsonObject a = st.byId("areas", id.trim());
        return a == null ? "" : str(a, "name");
    }

    /** The record's area is the filter's area or lies below it; a filter of "", 0 or -1 takes all. */
    static boolean inArea(Store st, JsonObject o, String field, String filter) {
        if (Store.isAll(filter)) return true;
        for (JsonObject a = st.byId("areas", str(o, field)); a != null; a = st.byId("areas", str(a, "parentId"))) {
            if (str(a, "id").equals(filter.trim())) return true;
        }
        return false;
    }
}
