// Stand-in for the utility's HTTP server (not part of the app): scenes of a customer (manual and
// automatic), their conditions and actions, the scene templates and the scene log. Running a
// scene records a command for each socket it switches (table "deviceCommands") and a log row,
// then answers, since the real server passes the commands on to the sockets.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SceneRoutes {
    private static final String[] CONDITION_FIELDS = {"cond_datano", "cond_type", "cond_mpid", "day_of_week",
            "control_time", "effect_time", "scene_mode", "control_mode", "cond_devtype", "cond_val",
            "cond_operator", "temphumi_type", "expire_time"};

    public static void register(Map<String, Handler> routes) {
        routes.put("/androidScene/getSceneAndAppTypeList", SceneRoutes::sceneList);
        routes.put("/androidScene/getSceneById", SceneRoutes::sceneById);
        routes.put("/androidScene/getSceneTemplList", SceneRoutes::templateList);
        routes.put("/androidScene/addScene", SceneRoutes::addScene);
        routes.put("/androidScene/updateSceneCondExec", SceneRoutes::updateScene);
        routes.put("/androidScene/deleteScene", SceneRoutes::deleteScene);
        routes.put("/androidScene/getApplianceList", SceneRoutes::applianceList);
        routes.put("/androidScene/getApplAndSocketIdByCustCode", SceneRoutes::socketApplianceList);
        routes.put("/androidScene/runScene", SceneRoutes::runScene);
        routes.put("/androidSceneLog/getSceneLogList", SceneRoutes::logList);
        routes.put("/androidSceneLog/deleteSceneLog", SceneRoutes::deleteLogs);
    }

    /** scene_mode 0 manual, 1 automatic, anything else every scene of the customer. */
    private static Object sceneList(Store store, JSONObject p) throws StubError {
        String code = ApplianceRoutes.customerCode(store, p);
        int mode = Params.number(p, "scene_mode", -1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : store.where("scenes", "customer_code", code)) {
            if ((mode != 0 && mode != 1) || s.getIntValue("scene_mode") == mode) {
                JSONObject v = new JSONObject(true);
                for (String key : new String[]{"id", "name", "type", "useflag", "scene_mode", "display_mode"}) {
                    v.put(key, s.get(key));
                }
                List<Integer> types = new ArrayList<>();
                for (JSONObject e : executes(store, s.getIntValue("id"))) {
                    JSONObject a = store.find("appliances", "id", e.get("applianceid"));
                    if (e.getIntValue("action_type") == 0 && a != null) {
                        types.add(a.getIntValue("type"));
                    }
                }
                v.put("appType", types);
                out.add(v);
            }
        }
        return out;
    }

    /**
     * A scene, or a template (their ids start at 9001). display_mode 0 answers the actions grouped
     * into devices switched on and off plus the notice; any other display_mode one row an action.
     */
    private static Object sceneById(Store store, JSONObject p) throws StubError {
        int id = Params.number(p, "id");
        JSONObject s = store.find("scenes", "id", id);
        List<JSONObject> conditions;
        List<JSONObject> actions;
        if (s != null) {
            conditions = store.where("sceneConditions", "scene_id", id);
            actions = executes(store, id);
        } else {
            s = store.find("sceneTemplates", "id", id);
            if (s == null) {
                throw new StubError("场景不存在");
            }
            conditions = new ArrayList<>();
            JSONArray kept = s.getJSONArray("sceneConditions");
            for (int i = 0; kept != null && i < kept.size(); i++) {
                conditions.add(kept.getJSONObject(i));
            }
            actions = new ArrayList<>();
        }
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"id", "name", "type", "scene_mode", "customer_code", "cond_mode", "useflag", "display_mode"}) {
            out.put(key, s.get(key));
        }
        List<JSONObject> condViews = new ArrayList<>();
        for (JSONObject c : conditions) {
            condViews.add(conditionView(store, id, c));
        }
        out.put("sceneConditions", condViews);
        List<JSONObject> execViews = new ArrayList<>();
        if (s.getIntValue("display_mode") == 0) {
            List<JSONObject> on = new ArrayList<>();
            List<JSONObject> off = new ArrayList<>();
            String notice = "";
            for (JSONObject e : actions) {
                JSONObject a = store.find("appliances", "id", e.get("applianceid"));
                if (e.getIntValue("action_type") == 0 && a != null) {
                    (e.getIntValue("control_action") == 1 ? on : off).add(ApplianceRoutes.applianceView(store, a));
                } else if (e.getIntValue("action_type") == 2 && notice.isEmpty()) {
                    notice = e.getString("notice_content");
                }
            }
            if (!on.isEmpty() || !off.isEmpty() || !notice.isEmpty()) {
                JSONObject group = new JSONObject(true);
                group.put("notice_content", notice);
                group.put("control_action_on", on);
                group.put("control_action_off", off);
                execViews.add(group);
            }
        } else {
            for (JSONObject e : actions) {
                JSONObject v = new JSONObject(true);
                for (String key : new String[]{"scene_id", "action_type", "control_action", "delay_time", "applianceid", "notice_content"}) {
                    v.put(key, e.get(key));
                }
                JSONObject a = store.find("appliances", "id", e.get("applianceid"));
                v.put("appliance_name", a == null ? "" : a.getString("name"));
                if (e.getIntValue("action_type") == 0 && a != null) {
                    List<JSONObject> one = new ArrayList<>();
                    one.add(ApplianceRoutes.applianceView(store, a));
                    v.put("applianceList", one);
                }
                execViews.add(v);
            }
        }
        out.put("sceneExecutes", execViews);
        return out;
    }

    private static Object templateList(Store store, JSONObject p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.table("sceneTemplates")) {
            JSONObject v = new JSONObject(true);
            for (String key : new String[]{"id", "name", "imagefile", "describe_", "scene_mode", "action_mode", "display_mode"}) {
                v.put(key, t.get(key));
            }
            out.add(v);
        }
        return out;
    }

    private static Object addScene(Store store, JSONObject p) throws StubError {
        JSONObject s = new JSONObject(true);
        s.put("id", store.nextId("scenes"));
        save(store, s, p);
        store.table("scenes").add(s);
        return sceneById(store, new JSONObject().fluentPut("id", s.get("id")));
    }

    /** Replaces the scene's name, modes, conditions and actions. */
    private static Object updateScene(Store store, JSONObject p) throws StubError {
        JSONObject s = store.find("scenes", "id", Params.number(p, "id"));
        if (s == null) {
            throw new StubError("场景不存在");
        }
        save(store, s, p);
        return sceneById(store, new JSONObject().fluentPut("id", s.get("id")));
    }

    private static Object deleteScene(Store store, JSONObject p) throws StubError {
        int id = Params.number(p, "id");
        JSONObject s = store.find("scenes", "id", id);
        if (s == null) {
            throw new StubError("场景不存在");
        }
        store.table("sceneConditions").removeAll(store.where("sceneConditions", "scene_id", id));
        store.table("sceneExecutes").removeAll(store.where("sceneExecutes", "scene_id", id));
        store.table("scenes").remove(s);
        return null;
    }

    /** Every appliance of the customer, for actions. */
    private static Object applianceList(Store store, JSONObject p) throws StubError {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : store.where("appliances", "customer_code", ApplianceRoutes.customerCode(store, p))) {
            out.add(ApplianceRoutes.applianceView(store, a));
        }
        return out;
    }

    /** The customer's appliances that have a socket, whose state a condition can watch. */
    private static Object socketApplianceList(Store store, JSONObject p) throws StubError {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : store.where("appliances", "customer_code", ApplianceRoutes.customerCode(store, p))) {
            if (store.find("sockets", "applianceid", a.getIntValue("id")) != null) {
                out.add(ApplianceRoutes.applianceView(store, a));
            }
        }
        return out;
    }

    /**
     * A manual scene runs now: each device action records an on/off command for the appliance's
     * socket (with the delay so far) and sets the socket's state; a notice is recorded in
     * "sceneNotices". An automatic scene is switched on or off by `useflag`. Either way a log row
     * is written; a device without a socket or with its socket offline makes the run fail.
     */
    private static Object runScene(Store store, JSONObject p) throws StubError {
        JSONObject s = store.find("scenes", "id", Params.number(p, "id"));
        if (s == null) {
            throw new StubError("场景不存在");
        }
        int sceneId = s.getIntValue("id");
        if (s.getIntValue("scene_mode") == 1) {
            int flag = Params.number(p, "useflag", s.getIntValue("useflag") == 1 ? 0 : 1) == 1 ? 1 : 0;
            s.put("useflag", flag);
            log(store, s, "「" + s.getString("name") + "」" + (flag == 1 ? "已开启" : "已关闭"), 1);
            return null;
        }
        int delay = 0;
        int failed = 0;
        for (JSONObject e : executes(store, sceneId)) {
            switch (e.getIntValue("action_type")) {
                case 0: {
                    JSONObject socket = store.find("sockets", "applianceid", e.get("applianceid"));
                    if (socket == null || socket.getIntValue("status") == 2) {
                        failed++;
                    } else {
                        int on = e.getIntValue("control_action") == 1 ? 1 : 0;
                        ApplianceRoutes.recordCommand(store, socket, on == 1 ? "on" : "off", delay, sceneId);
                        socket.put("switch_state", on);
                    }
                    break;
                }
                case 1:
                    delay += e.getIntValue("delay_time");
                    break;
                case 2: {
                    JSONObject n = new JSONObject(true);
                    n.put("id", store.nextId("sceneNotices"));
                    n.put("customer_code", s.getString("customer_code"));
                    n.put("scene_id", sceneId);
                    n.put("content", e.getString("notice_content"));
                    n.put("delay_time", delay);
                    n.put("create_date", LocalDateTime.now().format(ApplianceRoutes.TIME));
                    store.table("sceneNotices").add(n);
                    break;
                }
                default:
                    break;
            }
        }
        if (failed > 0) {
            log(store, s, "执行「" + s.getString("name") + "」，" + failed + "个设备未响应", 0);
            throw new StubError(failed + "个设备离线或未绑定插座，场景未完全执行");
        }
        log(store, s, "执行「" + s.getString("name") + "」", 1);
        return null;
    }

    /** The customer's log, newest day first, each day's rows newest first. */
    private static Object logList(Store store, JSONObject p) throws StubError {
        List<JSONObject> rows = new ArrayList<>(store.where("sceneLogs", "customer_code", ApplianceRoutes.customerCode(store, p)));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("ymd") + " " + r.getString("hms")).reversed());
        Map<String, List<JSONObject>> days = new LinkedHashMap<>();
        for (JSONObject r : rows) {
            JSONObject v = new JSONObject(true);
            v.put("name", r.getString("name"));
            v.put("hms", r.getString("hms"));
            v.put("success_flag", r.getIntValue("success_flag"));
            days.computeIfAbsent(r.getString("ymd"), k -> new ArrayList<>()).add(v);
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> d : days.entrySet()) {
            JSONObject day = new JSONObject(true);
            day.put("ymd", d.getKey());
            day.put("logList", d.getValue());
            out.add(day);
        }
        return out;
    }

    private static Object deleteLogs(Store store, JSONObject p) throws StubError {
        String code = ApplianceRoutes.customerCode(store, p);
        store.table("sceneLogs").removeAll(store.where("sceneLogs", "customer_code", code));
        return null;
    }

    // ----------------------------------------------------------------

    /** Checks the request and writes it into the scene row and its condition and action rows. */
    private static void save(Store store, JSONObject s, JSONObject p) throws StubError {
        String code = ApplianceRoutes.customerCode(store, p);
        if (s.containsKey("customer_code") && !code.equals(s.getString("customer_code"))) {
            throw new StubError("场景不存在");
        }
        String name = Params.text(p, "name");
        for (JSONObject other : store.where("scenes", "customer_code", code)) {
            if (other != s && name.equals(other.getString("name"))) {
                throw new StubError("场景名称已存在");
            }
        }
        int sceneMode = Params.number(p, "scene_mode", 0) == 1 ? 1 : 0;
        List<JSONObject> conditions = new ArrayList<>();
        JSONArray condIn = p.get("sceneConditions") instanceof JSONArray ? p.getJSONArray("sceneConditions") : new JSONArray();
        if (sceneMode == 1) {
            for (int i = 0; i < condIn.size(); i++) {
                if (Params.number(condIn.getJSONObject(i), "scene_mode", 1) != 0) {
                    conditions.add(checkCondition(store, code, condIn.getJSONObject(i)));
                }
            }
            if (conditions.isEmpty()) {
                throw new StubError("请添加触发条件");
            }
        }
        List<JSONObject> actions = new ArrayList<>();
        JSONArray execIn = p.get("sceneExecutes") instanceof JSONArray ? p.getJSONArray("sceneExecutes") : new JSONArray();
        for (int i = 0; i < execIn.size(); i++) {
            JSONObject e = execIn.getJSONObject(i);
            int type = Params.number(e, "action_type", -1);
            if (type == 0) {
                List<Integer> ids = new ArrayList<>();
                if (Params.number(e, "applianceid", 0) > 0) {
                    ids.add(Params.number(e, "applianceid"));
                } else if (e.get("applianceList") instanceof JSONArray) {
                    for (Object a : e.getJSONArray("applianceList")) {
                        ids.add(Params.number((JSONObject) a, "id"));
                    }
                }
                for (int id : ids) {
                    JSONObject a = store.find("appliances", "id", id);
                    if (a == null || !code.equals(a.getString("customer_code"))) {
                        throw new StubError("设备不存在");
                    }
                    for (JSONObject other : actions) {
                        if (other.getIntValue("action_type") == 0 && other.getIntValue("applianceid") == id) {
                            throw new StubError("同一设备不允许选择两种状态");
                        }
                    }
                    actions.add(action(0, Params.number(e, "control_action") == 1 ? 1 : 0, 0, id, ""));
                }
            } else if (type == 1) {
                int delay = Params.number(e, "delay_time", 0);
                if (delay <= 0) {
                    throw new StubError("延时时间不正确");
                }
                actions.add(action(1, -1, delay, 0, ""));
            } else if (type == 2) {
                actions.add(action(2, -1, 0, 0, Params.text(e, "notice_content")));
            }
        }
        boolean device = false;
        for (JSONObject a : actions) {
            device |= a.getIntValue("action_type") == 0;
        }
        if (!device) {
            throw new StubError("请选择设备");
        }

        int id = s.getIntValue("id");
        s.put("customer_code", code);
        s.put("name", name);
        s.put("type", Params.number(p, "type", 0));
        s.put("useflag", Params.number(p, "useflag", 1) == 1 ? 1 : 0);
        s.put("scene_mode", sceneMode);
        s.put("cond_mode", Params.number(p, "cond_mode", 0) == 1 ? 1 : 0);
        s.put("display_mode", Params.number(p, "display_mode", 1));
        s.put("action_mode", Params.number(p, "action_mode", -1));
        store.table("sceneConditions").removeAll(store.where("sceneConditions", "scene_id", id));
        store.table("sceneExecutes").removeAll(store.where("sceneExecutes", "scene_id", id));
        for (JSONObject c : conditions) {
            c.put("id", store.nextId("sceneConditions"));
            c.put("scene_id", id);
            store.table("sceneConditions").add(c);
        }
        int seq = 0;
        for (JSONObject a : actions) {
            a.put("id", store.nextId("sceneExecutes"));
            a.put("scene_id", id);
            a.put("seq", seq++);
            store.table("sceneExecutes").add(a);
        }
    }

    /** A timed condition (control_mode 0) or a watched socket/meter (control_mode 1) of the customer. */
    private static JSONObject checkCondition(Store store, String code, JSONObject in) throws StubError {
        JSONObject c = new JSONObject(true);
        for (String key : CONDITION_FIELDS) {
            c.put(key, in.get(key));
        }
        int controlMode = Params.number(in, "control_mode");
        if (controlMode == 0) {
            int time = Params.number(in, "control_time");
            if (time < 0 || time / 100 > 23 || time % 100 > 59) {
                throw new StubError("定时时间不正确");
            }
            int days = Params.number(in, "day_of_week", 127);
            if (days < 1 || days > 127) {
                throw new StubError("重复周期不正确");
            }
        } else {
            int type = Params.number(in, "cond_type");
            int mpid = Params.number(in, "cond_mpid");
            if (type == 1) {
                JSONObject a = store.find("appliances", "id", mpid);
                if (a == null || !code.equals(a.getString("customer_code")) || store.find("sockets", "applianceid", mpid) == null) {
                    throw new StubError("条件设备不存在");
                }
            } else {
                JSONObject t = store.find("tempHumis", "id", mpid);
                if (t == null || !code.equals(t.getString("customer_code"))) {
                    throw new StubError("条件计量仪不存在");
                }
                int op = Params.number(in, "cond_operator");
                if (op < 0 || op > 2) {
                    throw new StubError("条件操作不正确");
                }
            }
        }
        c.put("scene_mode", 1);
        return c;
    }

    private static JSONObject action(int type, int control, int delay, int applianceId, String notice) {
        JSONObject a = new JSONObject(true);
        a.put("action_type", type);
        a.put("control_action", control);
        a.put("delay_time", delay);
        a.put("applianceid", applianceId);
        a.put("notice_content", notice);
        return a;
    }

    /** A condition as the app's ConditionModel, naming the appliance or meter it watches. */
    private static JSONObject conditionView(Store store, int sceneId, JSONObject c) {
        JSONObject v = new JSONObject(true);
        v.put("scene_id", sceneId);
        for (String key : CONDITION_FIELDS) {
            if (c.get(key) != null) {
                v.put(key, c.get(key));
            }
        }
        String applianceName = "";
        String meterName = "";
        if (c.getIntValue("control_mode") == 1) {
            if (c.getIntValue("cond_type") == 1) {
                JSONObject a = store.find("appliances", "id", c.get("cond_mpid"));
                applianceName = a == null ? "" : a.getString("name");
            } else {
                JSONObject t = store.find("tempHumis", "id", c.get("cond_mpid"));
                meterName = t == null ? "" : t.getString("name");
            }
        }
        v.put("appliance_name", applianceName);
        v.put("temphumi_name", meterName);
        return v;
    }

    private static List<JSONObject> executes(Store store, int sceneId) {
        List<JSONObject> rows = new ArrayList<>(store.where("sceneExecutes", "scene_id", sceneId));
        rows.sort(Comparator.comparingInt(r -> r.getIntValue("seq")));
        return rows;
    }

    private static void log(Store store, JSONObject scene, String text, int success) {
        LocalDateTime now = LocalDateTime.now();
        JSONObject r = new JSONObject(true);
        r.put("id", store.nextId("sceneLogs"));
        r.put("customer_code", scene.getString("customer_code"));
        r.put("scene_id", scene.getIntValue("id"));
        r.put("name", text);
        r.put("ymd", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        r.put("hms", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        r.put("success_flag", success);
        store.table("sceneLogs").add(r);
    }
}
