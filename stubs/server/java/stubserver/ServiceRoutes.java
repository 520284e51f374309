// Stand-in for the utility's HTTP server (not part of the app): maintenance requests, and the
// property office's services: communities and their rooms, tenants, apartment and move-out
// applications, vehicle and repair applications, and the user's record of them. The property
// calls carry the token login gave; the user is looked up by it.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ServiceRoutes {
    private static final DateTimeFormatter SERIAL = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    public static void register(Map<String, Handler> routes) {
        routes.put("/androidMaintenance/getMSCList", (s, p) -> s.table("maintainClasses"));
        routes.put("/androidMaintenance/getMSIList", ServiceRoutes::maintainItems);
        routes.put("/androidMaintenance/getMSRList", ServiceRoutes::maintainRecords);
        routes.put("/androidMaintenance/addMSR", ServiceRoutes::addMaintainRecord);

        routes.put("/androidProperty/getHouseId", ServiceRoutes::house);
        routes.put("/androidProperty/getEmptyRoom", ServiceRoutes::emptyRooms);
        routes.put("/androidProperty/searchVillage", ServiceRoutes::searchVillage);
        routes.put("/androidProperty/insertApartment", ServiceRoutes::insertApartment);
        routes.put("/androidProperty/getCohabitant", ServiceRoutes::cohabitants);
        routes.put("/androidProperty/deleteApartment", ServiceRoutes::deleteApartment);
        routes.put("/androidProperty/insertCar", ServiceRoutes::insertCar);
        routes.put("/androidProperty/getRepairClass", ServiceRoutes::repairClasses);
        routes.put("/androidProperty/getRepairItem", ServiceRoutes::repairItems);
        routes.put("/androidProperty/insertRepair", ServiceRoutes::insertRepair);
        routes.put("/androidProperty/getPropertyRecord", ServiceRoutes::propertyRecords);
        routes.put("/androidProperty/deletePropertyRecord", ServiceRoutes::deletePropertyRecord);
    }

    // ---------------------------------------------------------------- maintenance

    private static Object maintainItems(Store store, JSONObject p) throws StubError {
        return store.where("maintainItems", "classid", Params.number(p, "classid"));
    }

    /** The user's requests, newest first, named by class, item and the customer's house. */
    private static Object maintainRecords(Store store, JSONObject p) throws StubError {
        List<JSONObject> rows = new ArrayList<>(store.where("maintainRecords", "consumerid", Params.number(p, "consumerid")));
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("createDate")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            JSONObject v = new JSONObject(true);
            v.putAll(r);
            JSONObject c = store.find("maintainClasses", "id", r.get("classid"));
            JSONObject i = store.find("maintainItems", "id", r.get("itemid"));
            JSONObject customer = store.find("customers", "id", r.get("customerid"));
            v.put("className", c == null ? "" : c.getString("name"));
            v.put("itemName", i == null ? "" : i.getString("name"));
            v.put("substName", customer == null ? "" : customer.getString("substName"));
            v.put("house_number", customer == null ? "" : customer.getString("house_number"));
            out.add(v);
        }
        return out;
    }

    /** A request for one of the user's bound customers; it waits to be accepted (accept_flag 0). */
    private static Object addMaintainRecord(Store store, JSONObject p) throws StubError {
        int consumerid = Params.number(p, "consumerid");
        if (store.find("users", "id", consumerid) == null) {
            throw new StubError("用户不存在");
        }
        JSONObject customer = store.find("customers", "id", Params.number(p, "customerid"));
        if (customer == null) {
            throw new StubError("户号不存在");
        }
        if (!bound(store, consumerid, customer.getIntValue("id"))) {
            throw new StubError("请先绑定该户号");
        }
        JSONObject item = classItem(store, "maintainClasses", "maintainItems", Params.number(p, "classid"), Params.number(p, "itemid"));
        JSONObject r = new JSONObject(true);
        r.put("id", store.nextId("maintainRecords"));
        r.put("consumerid", consumerid);
        r.put("customerid", customer.getIntValue("id"));
        r.put("substid", customer.getIntValue("substid"));
        r.put("classid", item.getIntValue("classid"));
        r.put("itemid", item.getIntValue("id"));
        r.put("linkman", Params.text(p, "linkman"));
        r.put("telphone", Params.text(p, "telphone"));
        r.put("comments", p.getString("comments") == null ? "" : p.getString("comments"));
        r.put("createDate", System.currentTimeMillis());
        r.put("accept_flag", 0);
        r.put("accept_time", 0);
        r.put("done_flag", 0);
        r.put("done_time", 0);
        store.table("maintainRecords").add(r);
        return r;
    }

    // ---------------------------------------------------------------- property: houses and rooms

    /** The room (table "rooms") the customer lives in, as the app's property HouseModel. */
    private static Object house(Store store, JSONObject p) throws StubError {
        user(store, p);
        int customerid = Params.number(p, "customerid");
        for (JSONObject r : store.where("rooms", "customerid", customerid)) {
            if (p.get("substid") == null || r.getIntValue("substid") == Params.number(p, "substid")) {
                JSONObject v = new JSONObject(true);
                v.putAll(r);
                JSONObject customer = store.find("customers", "id", customerid);
                v.put("customerName", customer == null ? "" : customer.getString("name"));
                return v;
            }
        }
        throw new StubError("未查询到房屋信息");
    }

    /**
     * A community's rooms: noRent whole rooms waiting for a tenant, shareHouse shared rooms with a
     * free place, applyHouse the two together (what can be applied for).
     */
    private static Object emptyRooms(Store store, JSONObject p) throws StubError {
        user(store, p);
        JSONObject v = village(store, Params.number(p, "substid"));
        int whole = freeRooms(store, v.getIntValue("substid"), 0).size();
        int shared = freeRooms(store, v.getIntValue("substid"), 1).size();
        JSONObject out = new JSONObject(true);
        out.put("applyHouse", whole + shared);
        out.put("noRent", whole);
        out.put("shareHouse", shared);
        return out;
    }

    /** Communities whose name or address holds the text; every community for empty text. */
    private static Object searchVillage(Store store, JSONObject p) throws StubError {
        user(store, p);
        String text = p.getString("searchText") == null ? "" : p.getString("searchText").trim();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : store.table("villages")) {
            if (text.isEmpty() || v.getString("substname").contains(text) || v.getString("address").contains(text)) {
                out.add(v);
            }
        }
        return out;
    }

    /** The people living in a room (table "cohabitants"), as the app's CohabitantModel2. */
    private static Object cohabitants(Store store, JSONObject p) throws StubError {
        user(store, p);
        int houseid = Params.number(p, "houseid");
        if (store.find("rooms", "id", houseid) == null) {
            throw new StubError("房屋不存在");
        }
        return store.where("cohabitants", "houseid", houseid);
    }

    // ---------------------------------------------------------------- property: applications

    /**
     * Applies for a room in a community: rentType 0 a whole room, 1 a place in a shared room; one
     * of that kind must be free. One application waiting per ID card.
     */
    private static Object insertApartment(Store store, JSONObject p) throws StubError {
        JSONObject user = user(store, p);
        JSONObject village = village(store, Params.number(p, "substid"));
        int rentType = Params.number(p, "rentType") == 1 ? 1 : 0;
        String name = Params.text(p, "name");
        String phone = Params.text(p, "telephone");
        String idcard = Params.text(p, "idcard");
        int sex = Params.number(p, "sex", -1);
        List<String> people = people(p);
        if (freeRooms(store, village.getIntValue("substid"), rentType).isEmpty()) {
            throw new StubError(rentType == 0 ? "该小区暂无可申请的整租房间" : "该小区暂无可申请的合租房间");
        }
        for (JSONObject r : store.where("propertyRecords", "kind", 0)) {
            if (idcard.equals(r.getString("idcard")) && r.getIntValue("done_flag") != 1) {
                throw new StubError("您已提交过公寓申请，请等待审核");
            }
        }
        JSONObject r = record(store, user, 0, village.getIntValue("substid"));
        r.put("houseName", "");
        r.put("address", village.getString("address"));
        r.put("housetype", Params.number(p, "housetype", 0));
        r.put("rentType", rentType);
        r.put("name", name);
        r.put("sex", sex);
        r.put("telephone", phone);
        r.put("idcard", idcard);
        r.put("comments", p.getString("comments") == null ? "" : p.getString("comments"));
        r.put("person_num", people.size() + 1);
        putPeople(r, people);
        r.put("done_flag", 0);
        store.table("propertyRecords").add(r);
        return null;
    }

    /**
     * Applies to move out of a room; the applicant, and the people moving with him, must live
     * there. One such application waiting per room and ID card.
     */
    private static Object deleteApartment(Store store, JSONObject p) throws StubError {
        JSONObject user = user(store, p);
        JSONObject room = store.find("rooms", "id", Params.number(p, "houseid"));
        if (room == null) {
            throw new StubError("房屋不存在");
        }
        String name = Params.text(p, "name");
        String phone = Params.text(p, "telephone");
        String idcard = Params.text(p, "idcard");
        List<JSONObject> living = store.where("cohabitants", "houseid", room.getIntValue("id"));
        if (!living.isEmpty() && findPerson(living, "idcard", idcard) == null) {
            throw new StubError("填写信息与入住信息不符，请检查后重新提交");
        }
        List<String> people = new ArrayList<>();
        Object items = p.get("personItems");
        if (items instanceof JSONArray) {
            for (Object o : (JSONArray) items) {
                JSONObject person = (JSONObject) o;
                if (findPerson(living, "id", person.get("id")) == null) {
                    throw new StubError("同住人" + person.getString("person_name") + "不在该房屋入住信息中");
                }
                people.add(person.getString("person_name"));
            }
        }
        for (JSONObject r : store.where("propertyRecords", "houseid", room.getIntValue("id"))) {
            if (r.getIntValue("kind") == 1 && idcard.equals(r.getString("idcard")) && r.getIntValue("done_flag") != 1) {
                throw new StubError("您已提交过退宿申请，请等待审核");
            }
        }
        JSONObject village = store.find("villages", "substid", room.get("substid"));
        JSONObject r = record(store, user, 1, room.getIntValue("substid"));
        r.put("houseid", room.getIntValue("id"));
        r.put("houseName", room.getString("name"));
        r.put("address", village == null ? "" : village.getString("address"));
        r.put("name", name);
        r.put("sex", Params.number(p, "sex", -1));
        r.put("telephone", phone);
        r.put("idcard", idcard);
        r.put("person_num", people.size() + 1);
        putPeople(r, people);
        r.put("done_flag", 0);
        store.table("propertyRecords").add(r);
        return null;
    }

    /** A parking application for a customer; a plate may have one application waiting or passed. */
    private static Object insertCar(Store store, JSONObject p) throws StubError {
        JSONObject user = user(store, p);
        JSONObject customer = store.find("customers", "id", Params.number(p, "customerid"));
        if (customer == null) {
            throw new StubError("户号不存在");
        }
        String number = Params.text(p, "number").toUpperCase();
        for (JSONObject r : store.where("propertyRecords", "kind", 2)) {
            if (number.equals(r.getString("number")) && r.getIntValue("state") != 2) {
                throw new StubError("该车牌已提交过申请");
            }
        }
        JSONObject r = record(store, user, 2, customer.getIntValue("substid"));
        r.put("customerid", customer.getIntValue("id"));
        r.put("houseName", customer.getString("house_number"));
        r.put("address", customer.getString("address"));
        r.put("ownername", Params.text(p, "ownername"));
        r.put("linkman", Params.text(p, "ownername"));
        r.put("number", number);
        r.put("model", Params.text(p, "model"));
        r.put("colar", Params.number(p, "colar"));
        r.put("telephone", Params.text(p, "telephone"));
        r.put("readme", p.getString("readme") == null ? "" : p.getString("readme"));
        r.put("state", 0);
        store.table("propertyRecords").add(r);
        return null;
    }

    /** Repair classes of the community (substid 0 = every community). */
    private static Object repairClasses(Store store, JSONObject p) throws StubError {
        user(store, p);
        int substid = Params.number(p, "substid");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : store.table("repairClasses")) {
            if (c.getIntValue("substid") == 0 || c.getIntValue("substid") == substid) {
                out.add(c);
            }
        }
        return out;
    }

    private static Object repairItems(Store store, JSONObject p) throws StubError {
        user(store, p);
        return store.where("repairItems", "classid", Params.number(p, "classid"));
    }

    /** A repair request; it waits for the office to accept it (accept_flag 0). */
    private static Object insertRepair(Store store, JSONObject p) throws StubError {
        JSONObject user = user(store, p);
        JSONObject customer = store.find("customers", "id", Params.number(p, "customerid"));
        if (customer == null) {
            throw new StubError("户号不存在");
        }
        JSONObject cls = store.find("repairClasses", "id", Params.number(p, "classid"));
        if (cls == null || cls.getIntValue("substid") != 0 && cls.getIntValue("substid") != customer.getIntValue("substid")) {
            throw new StubError("维修类型不存在");
        }
        JSONObject item = classItem(store, "repairClasses", "repairItems", cls.getIntValue("id"), Params.number(p, "itemid"));
        JSONObject r = record(store, user, 3, customer.getIntValue("substid"));
        r.put("customerid", customer.getIntValue("id"));
        r.put("houseName", customer.getString("house_number"));
        r.put("address", customer.getString("address"));
        r.put("classid", cls.getIntValue("id"));
        r.put("className", cls.getString("name"));
        r.put("itemid", item.getIntValue("id"));
        r.put("itemName", item.getString("name"));
        r.put("name", cls.getString("name"));
        r.put("linkman", Params.text(p, "linkman"));
        r.put("telephone", Params.text(p, "telephone"));
        r.put("comments", p.getString("comments") == null ? "" : p.getString("comments"));
        r.put("accept_flag", 0);
        r.put("done_flag", 0);
        store.table("propertyRecords").add(r);
        return null;
    }

    // ---------------------------------------------------------------- property: the user's record

    /** type 0 apartment, 1 move-out, 2 vehicle, 3 repair; newest first, `row` (10) a page. */
    private static Object propertyRecords(Store store, JSONObject p) throws StubError {
        JSONObject user = user(store, p);
        int kind = Params.number(p, "type");
        int page = Math.max(1, Params.number(p, "page", 1));
        int row = Math.max(1, Params.number(p, "row", 10));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : store.where("propertyRecords", "consumerid", user.getIntValue("id"))) {
            if (r.getIntValue("kind") == kind) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("create_date")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (int i = (page - 1) * row; i < Math.min(rows.size(), page * row); i++) {
            JSONObject v = new JSONObject(true);
            v.putAll(rows.get(i));
            JSONObject village = store.find("villages", "substid", v.get("substid"));
            v.put("substName", village == null ? "" : village.getString("substname"));
            out.add(v);
        }
        return out;
    }

    /** Withdraws one of the user's applications while the office has not acted on it. */
    private static Object deletePropertyRecord(Store store, JSONObject p) throws StubError {
        JSONObject user = user(store, p);
        int kind = Params.number(p, "type");
        String serial = Params.text(p, "searial_number");
        JSONObject found = null;
        for (JSONObject r : store.where("propertyRecords", "searial_number", serial)) {
            if (r.getIntValue("kind") == kind && r.getIntValue("consumerid") == user.getIntValue("id")
                    && (p.get("create_date") == null || p.getString("create_date").equals(r.getString("create_date")))) {
                found = r;
            }
        }
        if (found == null) {
            throw new StubError("申请记录不存在");
        }
        boolean acted = kind == 2 ? found.getIntValue("state") != 0
                : kind == 3 ? found.getIntValue("done_flag") == 1 || found.getIntValue("accept_flag") != 0
                : found.getIntValue("done_flag") == 1;
        if (acted) {
            throw new StubError("该申请已处理，无法撤销");
        }
        store.table("propertyRecords").remove(found);
        return null;
    }

    // ----------------------------------------------------------------

    /** The signed-in user, by the token that login gave. */
    private static JSONObject user(Store store, JSONObject p) throws StubError {
        String token = p.getString("token");
        JSONObject user = token == null || token.isBlank() ? null : store.find("users", "token", token);
        if (user == null) {
            throw new StubError("登录已失效，请重新登录");
        }
        return user;
    }

    private static JSONObject village(Store store, int substid) throws StubError {
        JSONObject v = store.find("villages", "substid", substid);
        if (v == null) {
            throw new StubError("小区不存在");
        }
        return v;
    }

    /** Rooms of a community open to application: kind 0 whole rooms to let, 1 shared rooms with a free place. */
    private static List<JSONObject> freeRooms(Store store, int substid, int kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : store.where("rooms", "substid", substid)) {
            boolean shared = r.getIntValue("roomType") == 1;
            if (kind == 0 && !shared && r.getIntValue("rentState") == 0) {
                out.add(r);
            }
            if (kind == 1 && shared && store.where("cohabitants", "houseid", r.getIntValue("id")).size() < r.getIntValue("rentFullNumber")) {
                out.add(r);
            }
        }
        return out;
    }

    /** The item, checked to belong to the class. */
    private static JSONObject classItem(Store store, String classes, String items, int classid, int itemid) throws StubError {
        if (store.find(classes, "id", classid) == null) {
            throw new StubError("维修类型不存在");
        }
        JSONObject item = store.find(items, "id", itemid);
        if (item == null || item.getIntValue("classid") != classid) {
            throw new StubError("维修项目不存在");
        }
        return item;
    }

    private static boolean bound(Store store, int consumerid, int customerid) {
        for (JSONObject b : store.where("bindings", "consumerid", consumerid)) {
            if (b.getIntValue("customerid") == customerid) {
                return true;
            }
        }
        return false;
    }

    /** The names of the cohabitants sent in personItems (a list, or "" for none). */
    private static List<String> people(JSONObject p) throws StubError {
        List<String> out = new ArrayList<>();
        Object items = p.get("personItems");
        if (items instanceof JSONArray) {
            for (Object o : (JSONArray) items) {
                out.add(Params.text((JSONObject) o, "person_name"));
            }
        }
        return out;
    }

    private static void putPeople(JSONObject r, List<String> people) {
        for (int i = 0; i < 3; i++) {
            r.put("person_name" + (i + 1), i < people.size() ? people.get(i) : "");
        }
    }

    private static JSONObject findPerson(List<JSONObject> people, String field, Object value) {
        for (JSONObject c : people) {
            if (value != null && String.valueOf(value).equals(c.getString(field))) {
                return c;
            }
        }
        return null;
    }

    /** A new record of the user's, with its serial number and time. */
    private static JSONObject record(Store store, JSONObject user, int kind, int substid) {
        LocalDateTime now = LocalDateTime.now(ZoneId.systemDefault());
        JSONObject r = new JSONObject(true);
        int id = store.nextId("propertyRecords");
        r.put("id", id);
        r.put("kind", kind);
        r.put("searial_number", now.format(SERIAL) + String.format("%04d", id));
        r.put("consumerid", user.getIntValue("id"));
        r.put("substid", substid);
        r.put("create_date", now.format(ApplianceRoutes.TIME));
        return r;
    }
}
