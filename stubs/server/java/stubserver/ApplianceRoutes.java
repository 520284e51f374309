// Stand-in for the utility's HTTP server (not part of the app): appliances, sockets, brands and
// models, load-control times, the protocol dictionary and temperature/humidity meters, each kept
// per customer code. Socket commands are recorded in table "deviceCommands" and answered, since
// the real server passes them on to the sockets.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplianceRoutes {
    private static final String PROTOCOL = "通信协议";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(Map<String, Handler> routes) {
        routes.put("/androidIntelligenceAppliance/getApplianceSocketPage", ApplianceRoutes::applianceList);
        routes.put("/androidIntelligenceAppliance/getBrandList", ApplianceRoutes::brandList);
        routes.put("/androidIntelligenceAppliance/getModelList", ApplianceRoutes::modelList);
        routes.put("/androidIntelligenceAppliance/insertRecord", ApplianceRoutes::insertAppliance);
        routes.put("/androidIntelligenceAppliance/updateById", ApplianceRoutes::updateAppliance);
        routes.put("/androidIntelligenceAppliance/deleteById", ApplianceRoutes::deleteAppliance);
        routes.put("/androidIntelligenceAppliance/listAppliance", ApplianceRoutes::socketList);
        routes.put("/androidSocket/insertRecord", ApplianceRoutes::bindSocket);
        routes.put("/androidSocket/deleteById", ApplianceRoutes::unbindSocket);
        routes.put("/androidSocket/socketCnki", ApplianceRoutes::connectSocket);
        routes.put("/androidSocket/getById", ApplianceRoutes::getSocket);
        routes.put("/androidAgcTime/getAgcTimeList", ApplianceRoutes::agcTimeList);
        routes.put("/diction/getByTypeName", ApplianceRoutes::dictionByTypeName);
        routes.put("/androidTempHumi/getTempHumiList", ApplianceRoutes::tempHumiList);
        routes.put("/androidTempHumi/addTempHumi", ApplianceRoutes::addTempHumi);
        routes.put("/androidTempHumi/updateTempHumi", ApplianceRoutes::updateTempHumi);
        routes.put("/androidTempHumi/deleteTempHumi", ApplianceRoutes::deleteTempHumi);
    }

    // ---------------------------------------------------------------- appliances

    /** Every appliance of the customer, with its socket's code and state. */
    private static Object applianceList(Store store, JSONObject p) throws StubError {
        String code = customerCode(store, p);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : store.where("appliances", "customer_code", code)) {
            out.add(applianceView(store, a));
        }
        return out;
    }

    private static Object brandList(Store store, JSONObject p) {
        return p.get("type") == null ? store.table("brands") : store.where("brands", "type", p.get("type"));
    }

    private static Object modelList(Store store, JSONObject p) throws StubError {
        return store.where("models", "brandid", Params.number(p, "brandid"));
    }

    /** `appliance` (and `socket`, when given) arrive as JSON text inside param. */
    private static Object insertAppliance(Store store, JSONObject p) throws StubError {
        JSONObject in = subObject(p, "appliance");
        if (in == null) {
            throw new StubError("缺少家电信息");
        }
        String code = customerCode(store, in);
        String name = Params.text(in, "name");
        int type = Params.number(in, "type");
        if (type < 1 || type > 5) {
            throw new StubError("家电类型不正确");
        }
        JSONObject brand = store.find("brands", "id", Params.number(in, "brandid"));
        if (brand == null || brand.getIntValue("type") != type) {
            throw new StubError("品牌不存在");
        }
        JSONObject model = store.find("models", "id", Params.number(in, "modelid"));
        if (model == null || model.getIntValue("brandid") != brand.getIntValue("id")) {
            throw new StubError("型号不存在");
        }
        JSONObject socketIn = subObject(p, "socket");
        if (socketIn != null) {
            checkSocketFree(store, Params.text(socketIn, "code"));
        }
        JSONObject a = new JSONObject(true);
        a.put("id", store.nextId("appliances"));
        a.put("customer_code", code);
        a.put("name", name);
        a.put("type", type);
        a.put("site", in.getString("site") == null ? "" : in.getString("site"));
        a.put("brandid", brand.getIntValue("id"));
        a.put("modelid", model.getIntValue("id"));
        a.put("energyLabel", energyLabel(in));
        a.put("ratedPower", power(in));
        putLoadControl(store, a, in);
        store.table("appliances").add(a);
        if (socketIn != null) {
            addSocket(store, code, a.getIntValue("id"), socketIn);
        }
        return applianceView(store, a);
    }

    /** Changes only the fields sent; a `socket` object updates that socket's protocol and address. */
    private static Object updateAppliance(Store store, JSONObject p) throws StubError {
        JSONObject a = store.find("appliances", "id", Params.number(p, "id"));
        if (a == null) {
            throw new StubError("家电不存在");
        }
        String name = p.containsKey("name") ? Params.text(p, "name") : a.getString("name");
        int level = p.containsKey("energy_label") ? energyLabel(p) : a.getIntValue("energyLabel");
        double power = p.containsKey("rated_power") ? power(p) : a.getDoubleValue("ratedPower");
        JSONObject socketIn = subObject(p, "socket");
        JSONObject socket = null;
        int protocol = 0;
        int addr = 0;
        String area = null;
        if (socketIn != null) {
            socket = store.find("sockets", "id", Params.number(socketIn, "id"));
            if (socket == null || socket.getIntValue("applianceid") != a.getIntValue("id")) {
                throw new StubError("插座不存在");
            }
            protocol = checkProtocol(store, Params.number(socketIn, "protocol", socket.getIntValue("protocol")));
            addr = Params.number(socketIn, "addr");
            area = areaCode(socketIn);
        }
        if (p.containsKey("agc_flag")) {
            putLoadControl(store, a, p);
        }
        a.put("name", name);
        a.put("energyLabel", level);
        a.put("ratedPower", power);
        if (socket != null) {
            socket.put("protocol", protocol);
            socket.put("addr", addr);
            socket.put("areaCode", area);
        }
        return applianceView(store, a);
    }

    /** Refused while a scene still uses the appliance; its socket goes with it. */
    private static Object deleteAppliance(Store store, JSONObject p) throws StubError {
        int id = Params.number(p, "applianceid");
        JSONObject a = store.find("appliances", "id", id);
        if (a == null) {
            throw new StubError("家电不存在");
        }
        List<JSONObject> uses = store.where("sceneExecutes", "applianceid", id);
        if (!uses.isEmpty()) {
            throw new StubError("该家电已在场景「" + sceneName(store, uses.get(0)) + "」中使用，请先修改场景");
        }
        for (JSONObject c : store.where("sceneConditions", "cond_mpid", id)) {
            if (c.getIntValue("cond_type") == 1) {
                throw new StubError("该家电已在场景「" + sceneName(store, c) + "」中使用，请先修改场景");
            }
        }
        store.table("sockets").removeAll(store.where("sockets", "applianceid", id));
        store.table("appliances").remove(a);
        return null;
    }

    // ---------------------------------------------------------------- sockets

    /** The customer's sockets. */
    private static Object socketList(Store store, JSONObject p) throws StubError {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : store.where("sockets", "customer_code", customerCode(store, p))) {
            out.add(socketView(s));
        }
        return out;
    }

    private static Object bindSocket(Store store, JSONObject p) throws StubError {
        String code = customerCode(store, p);
        JSONObject a = store.find("appliances", "id", Params.number(p, "applianceid"));
        if (a == null || !code.equals(a.getString("customer_code"))) {
            throw new StubError("家电不存在");
        }
        if (store.find("sockets", "applianceid", a.getIntValue("id")) != null) {
            throw new StubError("该家电已绑定插座");
        }
        checkSocketFree(store, Params.text(p, "code"));
        return socketView(addSocket(store, code, a.getIntValue("id"), p));
    }

    private static Object unbindSocket(Store store, JSONObject p) throws StubError {
        JSONObject s = store.find("sockets", "id", Params.number(p, "id"));
        String code = p.getString("customer_code");
        if (s == null || (code != null && !code.equals(s.getString("customer_code")))) {
            throw new StubError("插座不存在");
        }
        store.table("sockets").remove(s);
        return null;
    }

    /** Asks the socket to report in: the command is recorded and the socket's state answered. */
    private static Object connectSocket(Store store, JSONObject p) throws StubError {
        JSONObject s = p.get("id") != null ? store.find("sockets", "id", p.get("id"))
                : store.find("sockets", "code", Params.text(p, "code"));
        if (s == null) {
            throw new StubError("插座不存在");
        }
        recordCommand(store, s, "connect", 0, 0);
        return socketView(s);
    }

    private static Object getSocket(Store store, JSONObject p) throws StubError {
        JSONObject s = store.find("sockets", "id", Params.number(p, "id"));
        if (s == null) {
            throw new StubError("插座不存在");
        }
        return socketView(s);
    }

    // ---------------------------------------------------------------- lookups

    /** The load-control time slots in use. */
    private static Object agcTimeList(Store store, JSONObject p) {
        return store.where("agcTimes", "useFlag", 1);
    }

    private static Object dictionByTypeName(Store store, JSONObject p) throws StubError {
        return store.where("dictions", "typename", Params.text(p, "typename"));
    }

    // ---------------------------------------------------------------- temperature/humidity meters

    /** The customer's meters; `type` (0 temperature, 1 humidity), when sent, narrows the list. */
    private static Object tempHumiList(Store store, JSONObject p) throws StubError {
        String code = customerCode(store, p);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.where("tempHumis", "customer_code", code)) {
            if (p.get("type") == null || t.getIntValue("type") == Params.number(p, "type")) {
                out.add(t);
            }
        }
        return out;
    }

    private static Object addTempHumi(Store store, JSONObject p) throws StubError {
        String code = customerCode(store, p);
        JSONObject t = new JSONObject(true);
        t.put("id", store.nextId("tempHumis"));
        t.put("customer_code", code);
        fillTempHumi(store, t, p);
        store.table("tempHumis").add(t);
        return t;
    }

    private static Object updateTempHumi(Store store, JSONObject p) throws StubError {
        JSONObject t = store.find("tempHumis", "id", Params.number(p, "id"));
        String code = customerCode(store, p);
        if (t == null || !code.equals(t.getString("customer_code"))) {
            throw new StubError("计量仪不存在");
        }
        fillTempHumi(store, t, p);
        return t;
    }

    /** Refused while a scene condition still reads the meter. */
    private static Object deleteTempHumi(Store store, JSONObject p) throws StubError {
        int id = Params.number(p, "id");
        JSONObject t = store.find("tempHumis", "id", id);
        if (t == null) {
            throw new StubError("计量仪不存在");
        }
        for (JSONObject c : store.where("sceneConditions", "cond_mpid", id)) {
            if (c.getIntValue("cond_type") == 0 && c.getIntValue("control_mode") == 1) {
                throw new StubError("该计量仪已在场景「" + sceneName(store, c) + "」中使用，请先修改场景");
            }
        }
        store.table("tempHumis").remove(t);
        return null;
    }

    private static void fillTempHumi(Store store, JSONObject t, JSONObject p) throws StubError {
        String name = Params.text(p, "name");
        int type = Params.number(p, "type");
        if (type != 0 && type != 1) {
            throw new StubError("计量仪类型不正确");
        }
        String area = areaCode(p);
        int addr = Params.number(p, "addr");
        int protocol = Params.number(p, "protocol");
        checkProtocol(store, protocol);
        for (JSONObject other : store.where("tempHumis", "area_code", area)) {
            if (other != t && other.getIntValue("addr") == addr) {
                throw new StubError("该终端地址已被使用");
            }
        }
        t.put("name", name);
        t.put("type", type);
        t.put("protocol", protocol);
        t.put("addr", addr);
        t.put("area_code", area);
    }

    // ---------------------------------------------------------------- shared with the scene routes

    /** The customer code sent in param; refused when missing or unknown. */
    static String customerCode(Store store, JSONObject p) throws StubError {
        Object code = p.get("customer_code");
        if (code == null || String.valueOf(code).isBlank()) {
            throw new StubError("请先选择户号");
        }
        if (store.find("customers", "code", code) == null) {
            throw new StubError("户号不存在");
        }
        return String.valueOf(code);
    }

    /** An appliance row as the app's ApplianceModel, joined with its socket (socketid -1 = none). */
    static JSONObject applianceView(Store store, JSONObject a) {
        JSONObject out = new JSONObject(true);
        out.putAll(a);
        JSONObject s = store.find("sockets", "applianceid", a.getIntValue("id"));
        if (s == null) {
            out.put("socketid", -1);
            out.put("socketName", "");
            out.put("code", "");
            out.put("STATUS", 4);
            out.put("protocol", 0);
            out.put("addr", 0);
            out.put("area_code", "");
        } else {
            out.put("socketid", s.getIntValue("id"));
            out.put("socketName", s.getString("name"));
            out.put("code", s.getString("code"));
            out.put("STATUS", socketState(s));
            out.put("protocol", s.getIntValue("protocol"));
            out.put("addr", s.getIntValue("addr"));
            out.put("area_code", s.getString("areaCode"));
        }
        return out;
    }

    /** The appliance list's socket state: 0 off, 1 on, 3 offline. */
    static int socketState(JSONObject s) {
        return s.getIntValue("status") == 2 ? 3 : s.getIntValue("switch_state");
    }

    /** Records a command for a socket; a later run of the socket's gateway would carry it out. */
    static JSONObject recordCommand(Store store, JSONObject socket, String command, int delay, int sceneId) {
        JSONObject c = new JSONObject(true);
        c.put("id", store.nextId("deviceCommands"));
        c.put("customer_code", socket.getString("customer_code"));
        c.put("socketid", socket.getIntValue("id"));
        c.put("socket_code", socket.getString("code"));
        c.put("applianceid", socket.getIntValue("applianceid"));
        c.put("command", command);
        c.put("delay_time", delay);
        c.put("scene_id", sceneId);
        c.put("create_date", LocalDateTime.now().format(TIME));
        store.table("deviceCommands").add(c);
        return c;
    }

    private static JSONObject socketView(JSONObject s) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"id", "customer_code", "applianceid", "name", "areaCode", "protocol", "addr", "code", "status"}) {
            out.put(key, s.get(key));
        }
        return out;
    }

    private static JSONObject addSocket(Store store, String customerCode, int applianceId, JSONObject in) throws StubError {
        String code = Params.text(in, "code");
        areaAndAddr(in);
        JSONObject s = new JSONObject(true);
        s.put("id", store.nextId("sockets"));
        s.put("customer_code", customerCode);
        s.put("applianceid", applianceId);
        s.put("name", in.getString("name") == null || in.getString("name").isBlank() ? code : in.getString("name"));
        s.put("code", code);
        s.put("protocol", checkProtocol(store, Params.number(in, "protocol")));
        s.put("addr", Params.number(in, "addr"));
        s.put("areaCode", areaCode(in));
        s.put("status", 1);
        s.put("switch_state", 0);
        store.table("sockets").add(s);
        return s;
    }

    /** A protocol number must be one of the "通信协议" dictionary values. */
    private static int checkProtocol(Store store, int protocol) throws StubError {
        for (JSONObject d : store.where("dictions", "typename", PROTOCOL)) {
            if (d.getIntValue("value") == protocol) {
                return protocol;
            }
        }
        throw new StubError("通信协议不正确");
    }

    private static void checkSocketFree(Store store, String code) throws StubError {
        if (store.find("sockets", "code", code) != null) {
            throw new StubError("该插座已被绑定");
        }
    }

    private static void areaAndAddr(JSONObject in) throws StubError {
        areaCode(in);
        Params.number(in, "addr");
    }

    /** The socket's area code, sent as area_code by some screens and areaCode by others. */
    private static String areaCode(JSONObject in) throws StubError {
        if (in.get("area_code") != null && !in.getString("area_code").isBlank()) {
            return in.getString("area_code").trim();
        }
        if (in.get("areaCode") != null && !in.getString("areaCode").isBlank()) {
            return in.getString("areaCode").trim();
        }
        throw new StubError("行政编码不能为空");
    }

    private static int energyLabel(JSONObject in) throws StubError {
        int level = Params.number(in, "energy_label", 0);
        if (level < 0 || level > 5) {
            throw new StubError("能效等级不正确");
        }
        return level;
    }

    private static double power(JSONObject in) throws StubError {
        Object v = in.get("rated_power");
        double power;
        try {
            power = v == null ? 0 : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new StubError("额定功率不正确");
        }
        if (power < 0) {
            throw new StubError("额定功率不正确");
        }
        return power;
    }

    /** Load control on (agc_flag 1) needs one of the time slots in use. */
    private static void putLoadControl(Store store, JSONObject a, JSONObject in) throws StubError {
        int flag = Params.number(in, "agc_flag", 0);
        int effect = Params.number(in, "effect_time", 0);
        int expire = Params.number(in, "expire_time", 0);
        if (flag == 1) {
            boolean known = false;
            for (JSONObject t : store.where("agcTimes", "useFlag", 1)) {
                known |= t.getIntValue("effectTime") == effect && t.getIntValue("expireTime") == expire;
            }
            if (!known) {
                throw new StubError("调控时间不可用");
            }
        }
        a.put("agc_flag", flag == 1 ? 1 : 0);
        a.put("effect_time", effect);
        a.put("expire_time", expire);
    }

    /** A field holding an object, or JSON text of one; null when absent or empty. */
    static JSONObject subObject(JSONObject p, String key) throws StubError {
        Object v = p.get(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v == null || String.valueOf(v).isBlank()) {
            return null;
        }
        try {
            return JSON.parseObject(String.valueOf(v));
        } catch (RuntimeException e) {
            throw new StubError("参数 " + key + " 格式不正确");
        }
    }

    private static String sceneName(Store store, JSONObject row) {
        JSONObject scene = store.find("scenes", "id", row.get("scene_id"));
        return scene == null ? "" : scene.getString("name");
    }
}
