package com.talletec.aftersaleclient.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talletec.aftersaleclient.API;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.talletec.aftersaleclient.stub.BackendServer.fail;

/**
 * Stand-in endpoints of the project module: projects and their staff, attendance groups, sign records and
 * their counts, collectors and collections, patrols, publicity, resale, goods loss and activities.
 */
public class ProjectRoutes {
    static final String[] SIGN_TYPES = {"未打卡", "正常打卡", "迟到", "早退", "请假"};
    static final String[] USER_TYPES = {"", "项目管理员", "巡查员", "督导员"};

    public static void register(BackendServer s) {
        s.route(API.GET_PROJECT_SELECT, r -> r.store().list("projects"));
        s.route(API.GET_PROJECT_USER_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store().where("projectUsers", u -> Store.matches(u, "projectUserType", r.p("projectUserType"))
                    && Store.between(u, "createTime", r.p("startTime"), r.p("endTime")))) {
                String project = str(project(r.store(), str(u, "projectId")), "projectName");
                if (!project.contains(r.p("projectName").trim())) continue;
                out.add(obj("projectName", project, "fullName", str(u, "fullName"), "tel", str(u, "tel"),
                        "userTypeStr", USER_TYPES[(int) Store.num(u, "projectUserType")], "createTime", str(u, "createTime")));
            }
            return r.page(out);
        });
        s.route(API.GET_ATTENDANCE_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.store().where("attendances", a -> Store.between(a, "attendanceDate", r.p("startTime"), r.p("endTime"))
                    && (!r.has("signType") || str(a, "signType").equals(r.p("signType").trim())))) {
                JsonObject u = r.store().find("projectUsers", "userId", str(a, "userId"));
                String group = groupOf(r.store(), a);
                if (!str(u, "fullName").contains(r.p("userName").trim()) || !group.contains(r.p("groupName").trim())) continue;
                out.add(obj("userId", a.get("userId"), "userName", str(u, "fullName"), "groupName", group,
                        "signTypeStr", SIGN_TYPES[(int) Store.num(a, "signType")], "signTime", str(a, "signTime")));
            }
            return r.page(out);
        });
        s.route(API.GET_WORK_STATISTICS, r -> {
            if (r.has("projectId") && project(r.store(), r.p("projectId")) == null) throw fail("项目不存在");
            String date = day(r.i("dateStatus", 2));
            List<JsonObject> users = r.store().where("projectUsers", u -> Store.matches(u, "projectId", r.p("projectId")));
            int attend = 0, late = 0, early = 0, leave = 0;
            for (JsonObject u : users) {
                attend += signed(r.store(), u, date, "1", "2", "3") ? 1 : 0;
                late += signed(r.store(), u, date, "2") ? 1 : 0;
                early += signed(r.store(), u, date, "3") ? 1 : 0;
                leave += signed(r.store(), u, date, "4") ? 1 : 0;
            }
            return obj("projectName", str(project(r.store(), r.p("projectId")), "projectName"), "countDate", date,
                    "countUser", users.size(), "attendCountUser", attend, "lateCount", late, "leaveEarlyCount", early,
                    "askForLeave", leave, "absenteeismCount", users.size() - attend - leave);
        });
        s.route(API.GET_ATTENDANCE_BY_TYPE, r -> {
            r.required("type", "projectId");
            JsonObject p = project(r.store(), r.p("projectId"));
            if (p == null) throw fail("项目不存在");
            String date = day(2);
            String[][] kinds = {null, {"1", "2", "3"}, null, {"2"}, {"3"}};
            int type = r.i("type", 0);
            if (type < 1 || type > 4) throw fail("未知类型");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store().where("projectUsers", u -> str(u, "projectId").equals(str(p, "id")))) {
                boolean hit = type == 2 ? !signed(r.store(), u, date, "1", "2", "3", "4") : signed(r.store(), u, date, kinds[type]);
                if (!hit) continue;
                JsonObject g = null;
                for (JsonObject o : r.store().list("attendGroups")) if (members(o).contains(str(u, "userId"))) g = o;
                out.add(obj("collectUser", str(u, "fullName"), "tel", str(u, "tel"), "projectName", str(p, "projectName"),
                        "attendGroup", g == null ? "" : str(g, "attendanceGroupName")));
            }
            return out;
        });
        s.route(API.GET_LAST_SIGN_TIME, r -> {
            String date = day(r.i("dateStatus", 2));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store().list("projectUsers")) {
                JsonObject last = null;
                for (JsonObject a : signs(r.store(), str(u, "userId"), date)) {
                    if (!str(a, "signTime").isEmpty() && (last == null || str(a, "signTime").compareTo(str(last, "signTime")) > 0)) last = a;
                }
                if (last == null) continue;
                out.add(obj("userId", u.get("userId"), "fullName", str(u, "fullName"), "address", str(last, "address"),
                        "signFlagStr", SIGN_TYPES[(int) Store.num(last, "signType")], "lastSignTime", str(last, "signTime"),
                        "ruleSignTime", str(shift(r.store(), str(last, "attendanceGroupTimeId")), "clockStartTime")));
            }
            return r.page(out);
        });
        s.route(API.GET_WORK_TRACK, r -> {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject a : r.store().where("attendances", a -> !str(a, "lat").isEmpty() && inArea(r.store(), a, "regionId", r.p("lastRegionId"))
                    && Store.between(a, "attendanceDate", r.p("startTime"), r.p("endTime")))) {
                JsonObject u = r.store().find("projectUsers", "userId", str(a, "userId"));
                if (!str(u, "fullName").contains(r.p("queryMessage").trim()) && !str(u, "tel").contains(r.p("queryMessage").trim())) continue;
                latest.put(str(a, "userId"), obj("collectUserId", a.get("userId"), "collectUserName", str(u, "fullName"),
                        "address", str(a, "address"), "status", SIGN_TYPES[(int) Store.num(a, "signType")]));
            }
            return r.page(new ArrayList<>(latest.values()));
        });
        s.route(API.GET_USER_SIGN_SHIFT, r -> {
            JsonObject u = projectUser(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.store().where("attendGroups", g -> members(g).contains(str(u, "userId")))) {
                for (JsonElement t : g.getAsJsonArray("timeDtos")) {
                    JsonObject time = t.getAsJsonObject();
                    out.add(obj("attendanceGroupTime", time.get("id"), "userSignShift", str(g, "attendanceGroupName") + " "
                            + str(time, "clockStartTime") + "-" + str(time, "clockEndTime")));
                }
            }
            return out;
        });
        s.route(API.GET_USER_SIGN_LOCATION, r -> {
            r.required("attendanceGroupTimeId", "attendanceDate");
            JsonObject u = projectUser(r);
            JsonObject time = shift(r.store(), r.p("attendanceGroupTimeId"));
            if (time == null) throw fail("班次不存在");
            List<JsonObject> points = new ArrayList<>();
            for (JsonObject a : signs(r.store(), str(u, "userId"), r.p("attendanceDate").trim())) {
                if (str(a, "attendanceGroupTimeId").equals(str(time, "id")) && !str(a, "lat").isEmpty()) {
                    points.add(obj("lat", str(a, "lat"), "lng", str(a, "lng")));
                }
            }
            return obj("attendGroupUser", str(u, "fullName"), "attendanceDate", r.p("attendanceDate").trim(),
                    "attendanceTime", str(time, "clockStartTime") + "-" + str(time, "clockEndTime"), "latAndLngList", points);
        });

        s.route(API.GET_CHECK_COUNT, r -> {
            Set<String> inGroups = new LinkedHashSet<>();
            for (JsonObject g : r.store().list("attendGroups")) inGroups.addAll(members(g));
            return obj("caiJiUserCount", r.store().list("projectUsers").size(), "groupUserCount", inGroups.size(),
                    "groupRuleCount", r.store().list("attendGroups").size());
        });
        s.route(API.GET_CHECK_IN_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.store().list("attendGroups")) out.add(groupView(r.store(), g));
            return out;
        });
        s.route(API.GET_WORK_GROUP_DETAIL, r -> groupView(r.store(), group(r, "id")));
        s.route(API.ADD_WORK_GROUP, r -> {
            JsonObject g = new JsonObject();
            fillGroup(r, g);
            return r.store().add("attendGroups", g);
        });
        s.route(API.GET_WORK_GROUP_EDIT, r -> {
            JsonObject g = group(r, "id");
            fillGroup(r, g);
            return g;
        });
        s.route(API.GET_WORK_GROUP_DELETE, r -> {
            r.store().list("attendGroups").remove(group(r, "groupId"));
            return null;
        });
        s.route(API.GET_PROJECT_USER_SELECT, r -> {
            r.required("projectId");
            return userChoices(r, Collections.<String>emptyList());
        });
        s.route(API.GET_WORK_GROUP_BY_ID, r -> userChoices(r, members(group(r, "id"))));

        s.route(API.GET_MANAGEMENT_AREA_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : collectors(r, "queryMessage")) {
                JsonObject device = r.store().find("devices", "collectorId", str(c, "id"));
                out.add(obj("collectUserId", c.get("id"), "collectUserName", str(c, "fullname"), "tel", str(c, "tel"),
                        "address", str(c, "address"), "macAddress", str(device, "macaddress")));
            }
            return r.page(out);
        });
        s.route(API.GET_COLLECT_INFO_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : collectors(r, "queryMsg")) {
                for (JsonObject d : collected(r, c)) {
                    out.add(obj("fullName", str(c, "fullname"), "rubbishTypeDesc", str(d, "rubbishTypeDesc"), "weight", str(d, "weight"),
                            "point", str(d, "point"), "createTime", str(d, "createTime")));
                }
            }
            return r.page(out);
        });
        s.route(API.GET_CLASSIFICATION, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : collectors(r, "queryMsg")) {
                int[] counts = new int[3];
                double weight = 0;
                List<JsonObject> data = collected(r, c);
                for (JsonObject d : data) {
                    counts[(int) Store.num(d, "classifyStatus")]++;
                    weight += Store.num(d, "weight");
                }
                if (data.isEmpty()) continue;
                out.add(obj("fullName", str(c, "fullname"), "standardCount", counts[1], "unStandardCount", counts[0],
                        "emptyCount", counts[2], "weight", weight));
            }
            return r.page(out);
        });

        s.route(API.GET_SPOT_CHECK_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newest(r.store().where("inspections", o -> inArea(r.store(), o, "lastRegionId", r.p("lastRegionId"))
                    && Store.between(o, "createTime", r.p("startTime"), r.p("endTime"))))) {
                JsonObject c = r.store().byId("collectors", str(o, "collectUserId"));
                out.add(obj("createTime", str(o, "createTime"), "address", str(r.store().byId("areas", str(o, "lastRegionId")), "name"),
                        "isGuardStr", Store.num(o, "isGuard") == 1 ? "在岗" : "不在岗", "imgUrl", str(o, "imgUrl"),
                        "collectUserName", str(c, "fullname"), "collectUserTel", str(c, "tel"),
                        "classifyStatusStr", Store.num(o, "classifyStatus") == 1 ? "合格" : "不合格"));
            }
            return r.page(out);
        });
        s.route(API.ADD_INSPECT, r -> {
            r.required("collectUserId", "lastRegionId", "isGuard", "classifyStatus");
            if (r.store().byId("collectors", r.p("collectUserId").trim()) == null) throw fail("收集员不存在");
            area(r, "lastRegionId");
            return r.store().add("inspections", record(r, "collectUserId", "lastRegionId", "isGuard", "classifyStatus", "imgUrl", "lat", "lng"));
        });

        s.route(API.GET_PROPAGANDA_TYPE, r -> r.store().list("propagandaContents"));
        s.route(API.GET_BUILD_AND_UNIT, r -> {
            JsonObject a = area(r, "lastRegionId");
            JsonObject b = r.store().find("buildUnits", "regionId", str(a, "id"));
            return b != null ? b : obj("buildList", new int[0], "unitList", new int[0]);
        });
        s.route(API.GET_PROPAGANDA_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newest(r.store().where("propagandas", o -> inArea(r.store(), o, "lastRegionId", r.p("lastRegionId"))
                    && Store.between(o, "createTime", r.p("startTime"), r.p("endTime"))))) {
                List<String> names = new ArrayList<>();
                for (String id : str(o, "propagandaContentId").split(",")) {
                    names.add(str(r.store().find("propagandaContents", "propagandaContentId", id), "content"));
                }
                out.add(obj("regionName", str(r.store().byId("areas", str(o, "lastRegionId")), "name"),
                        "propagandaContent", String.join(",", names), "createTime", str(o, "createTime"), "imgUrl", str(o, "imgUrl")));
            }
            return r.page(out);
        });
        s.route(API.ADD_PROPAGANDA, r -> {
            r.required("lastRegionId", "propagandaType", "imgUrl", "address", "propagandaContentId", "projectId");
            if (r.p("propagandaType").equals("1")) r.required("signUrl");
            area(r, "lastRegionId");
            if (project(r.store(), r.p("projectId")) == null) throw fail("项目不存在");
            for (String id : r.p("propagandaContentId").split(",")) {
                if (r.store().find("propagandaContents", "propagandaContentId", id.trim()) == null) throw fail("宣传内容不存在");
            }
            return r.store().add("propagandas", record(r, "lastRegionId", "propagandaType", "content", "imgUrl", "signUrl", "build",
                    "unit", "address", "propagandaContentId", "projectId", "lat", "lng"));
        });

        s.route(API.GET_RUBBISH_TYPE, r -> Collections.singletonList(obj("list", r.store().list("rubbishTypes"))));
        s.route(API.ADD_RESELL, r -> {
            r.required("resellName", "actualMoney", "resellTime", "lastRegionId", "recycleResellDetailJson");
            area(r, "lastRegionId");
            JsonArray details = JsonParser.parseString(r.p("recycleResellDetailJson")).getAsJsonArray();
            if (details.size() == 0) throw fail("缺少转售物品");
            for (JsonElement e : details) {
                JsonObject d = e.getAsJsonObject();
                d.addProperty("money", String.format("%.2f", Store.num(d, "weight") * Store.num(d, "unitPrice")));
            }
            JsonObject rec = record(r, "resellName", "remark", "imgUrl", "actualMoney", "resellTime", "lastRegionId");
            rec.add("recyleResellOrderDetailList", details);
            return r.store().add("resells", rec);
        });
        s.route(API.RESELL_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newest(r.store().where("resells", o -> Store.contains(o, "resellName", r.p("resellName"))
                    && Store.between(o, "resellTime", r.p("startTime"), r.p("endTime"))))) {
                double money = 0, weight = 0;
                for (JsonElement e : o.getAsJsonArray("recyleResellOrderDetailList")) {
                    money += Store.num(e.getAsJsonObject(), "money");
                    weight += Store.num(e.getAsJsonObject(), "weight");
                }
                JsonObject v = o.deepCopy();
                v.addProperty("money", String.format("%.2f", money));
                v.addProperty("weight", String.valueOf(weight));
                v.addProperty("address", str(r.store().byId("areas", str(o, "lastRegionId")), "name"));
                out.add(v);
            }
            return r.page(out);
        });

        s.route(API.ADD_FRM_LOSS, r -> {
            r.required("json");
            JsonArray rows = JsonParser.parseString(r.p("json")).getAsJsonArray();
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                if (r.store().byId("shopPrds", str(row, "prdId")) == null) throw fail("商品不存在");
                if (Store.num(row, "changeNum") <= 0 || str(row, "imgUrl").isEmpty()) throw fail("报损信息不完整");
            }
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                row.addProperty("createTime", Store.now());
                r.store().add("breakages", row);
            }
            return null;
        });

        s.route(API.ACTIVITY_TYPE, r -> r.store().list("activityTypes"));
        s.route(API.ACTIVITY_ADD, r -> {
            r.required("localeId", "activityName", "activityType1Id", "maxJoin", "joinStartTime", "joinEndTime", "startTime",
                    "endTime", "createBy");
            area(r, "localeId");
            if (r.store().find("activityTypes", "activityTypeId", r.p("activityType1Id").trim()) == null) throw fail("活动类别不存在");
            return r.store().add("activities", record(r, "localeId", "activityName", "activityType1Id", "maxJoin", "joinStartTime",
                    "joinEndTime", "startTime", "endTime", "unjoinScore", "longitude", "latitude", "joinScore", "joinScoreId",
                    "activityInfo", "remark", "baseStr", "createBy"));
        });
    }

    /** The field as text; "" when the record or the field is missing. */
    static String str(JsonObject o, String field) {
        return o == null ? "" : Store.str(o, field);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A new record of the named params, stamped with the time it was stored. */
    static JsonObject record(Req r, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) o.addProperty(n, r.p(n));
        o.addProperty("createTime", Store.now());
        return o;
    }

    static <T> List<T> newest(List<T> list) {
        Collections.reverse(list);
        return list;
    }

    /** Today, or yesterday for dateStatus 1. */
    static String day(int dateStatus) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - (dateStatus == 1 ? 86400000L : 0)));
    }

    /** Whether the record's area is the region or lies under it; no region means all. */
    static boolean inArea(Store st, JsonObject o, String field, String regionId) {
        if (Store.isAll(regionId)) return true;
        for (JsonObject a = st.byId("areas", str(o, field)); a != null; a = st.byId("areas", str(a, "parentId"))) {
            if (str(a, "id").equals(regionId.trim())) return true;
        }
        return false;
    }

    static JsonObject area(Req r, String param) throws BackendServer.Refusal {
        r.required(param);
        JsonObject a = r.store().byId("areas", r.p(param).trim());
        if (a == null) throw fail("区域不存在");
        return a;
    }

    static JsonObject project(Store st, String id) {
        return st.byId("projects", id.trim());
    }

    static JsonObject projectUser(Req r) throws BackendServer.Refusal {
        r.required("userId");
        JsonObject u = r.store().find("projectUsers", "userId", r.p("userId").trim());
        if (u == null) throw fail("人员不存在");
        return u;
    }

    static List<JsonObject> signs(Store st, String userId, String date) {
        return st.where("attendances", a -> str(a, "userId").equals(userId) && str(a, "attendanceDate").equals(date));
    }

    static boolean signed(Store st, JsonObject u, String date, String... types) {
        for (JsonObject a : signs(st, str(u, "userId"), date)) {
            if (Arrays.asList(types).contains(str(a, "signType"))) return true;
        }
        return false;
    }

    static List<String> members(JsonObject g) {
        return str(g, "caiJiUserIds").isEmpty() ? new ArrayList<String>() : Arrays.asList(str(g, "caiJiUserIds").split(","));
    }

    static JsonObject shift(Store st, String id) {
        for (JsonObject g : st.list("attendGroups")) {
            for (JsonElement t : g.getAsJsonArray("timeDtos")) {
                if (str(t.getAsJsonObject(), "id").equals(id.trim())) return t.getAsJsonObject();
            }
        }
        return null;
    }

    static String groupOf(Store st, JsonObject sign) {
        for (JsonObject g : st.list("attendGroups")) {
            for (JsonElement t : g.getAsJsonArray("timeDtos")) {
                if (str(t.getAsJsonObject(), "id").equals(str(sign, "attendanceGroupTimeId"))) return str(g, "attendanceGroupName");
            }
        }
        return "";
    }

    static JsonObject group(Req r, String param) throws BackendServer.Refusal {
        r.required(param);
        JsonObject g = r.store().byId("attendGroups", r.p(param).trim());
        if (g == null) throw fail("考勤组不存在");
        return g;
    }

    static JsonObject groupView(Store st, JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("count", members(g).size());
        v.addProperty("projectName", str(project(st, str(g, "projectId")), "projectName"));
        v.addProperty("areaInfo", str(st.byId("areas", str(g, "lastRegionId")), "name"));
        return v;
    }

    static void fillGroup(Req r, JsonObject g) throws BackendServer.Refusal {
        r.required("attendanceGroupName", "caiJiUserIds", "groupTimeStr");
        if (r.i("projectId", 0) > 0 && project(r.store(), r.p("projectId")) == null) throw fail("项目不存在");
        if (r.i("lastRegionId", 0) > 0) area(r, "lastRegionId");
        for (String id : r.p("caiJiUserIds").split(",")) {
            if (r.store().find("projectUsers", "userId", id.trim()) == null) throw fail("人员不存在");
        }
        JsonArray times = JsonParser.parseString(r.p("groupTimeStr")).getAsJsonArray();
        if (times.size() == 0) throw fail("缺少考勤时间");
        int next = 0;
        for (JsonObject o : r.store().list("attendGroups")) {
            for (JsonElement t : o.getAsJsonArray("timeDtos")) next = Math.max(next, (int) Store.num(t.getAsJsonObject(), "id"));
        }
        JsonArray kept = g.has("timeDtos") ? g.getAsJsonArray("timeDtos") : new JsonArray();
        for (int i = 0; i < times.size(); i++) {
            times.get(i).getAsJsonObject().add("id", i < kept.size() ? kept.get(i).getAsJsonObject().get("id") : new JsonPrimitive(++next));
        }
        for (String n : new String[]{"attendanceGroupName", "clockType", "caiJiUserIds", "projectId", "lastRegionId"}) {
            g.addProperty(n, r.p(n));
        }
        g.add("timeDtos", times);
    }

    static List<JsonObject> userChoices(Req r, List<String> selected) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : r.store().where("projectUsers", u -> str(u, "projectId").equals(r.p("projectId").trim()))) {
            out.add(obj("userId", u.get("userId"), "fullName", str(u, "fullName"), "ifSelect", selected.contains(str(u, "userId"))));
        }
        return out;
    }

    /** Collectors in lastRegionId whose name (status 1), phone (status 2) or either holds the query. */
    static List<JsonObject> collectors(Req r, String query) {
        String q = r.p(query).trim();
        String status = r.p("status").trim();
        return r.store().where("collectors", c -> inArea(r.store(), c, "regionId", r.p("lastRegionId"))
                && (!status.equals("2") && str(c, "fullname").contains(q) || !status.equals("1") && str(c, "tel").contains(q)));
    }

    static List<JsonObject> collected(Req r, JsonObject collector) {
        return r.store().where("collectData", d -> str(d, "collectorId").equals(str(collector, "id"))
                && Store.between(d, "createTime", r.p("startTime"), r.p("endTime")));
    }
}
