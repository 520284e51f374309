// Stand-in for the utility's HTTP server (not part of the app): customers (household accounts)
// and the home page. Finds customers, binds, renames and unbinds them for a user, lists meters
// with their figures worked out from the readings, and answers adverts, alarms and notices.
// Binding needs a code checked for the customer's telephone first, as the app's screen does.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HomeRoutes {
    public static void register(Map<String, Handler> routes) {
        routes.put("/androidHomeNumber/queryBindpage", HomeRoutes::boundCustomers);
        routes.put("/androidHomeNumber/getCustomerInfo", HomeRoutes::findCustomers);
        routes.put("/androidHomeNumber/bindCustomer", HomeRoutes::bind);
        routes.put("/androidHomeNumber/deleteBind", HomeRoutes::unbind);
        routes.put("/androidHomeNumber/updateNameByid", HomeRoutes::rename);
        routes.put("/androidHomeNumber/getMeterByCustomerID", HomeRoutes::meters);
        routes.put("/androidAdvertisement/getAdvertisementList", HomeRoutes::adverts);
        routes.put("/androidTaskProblemRecords/getTprList", HomeRoutes::alarms);
        routes.put("/androidNotice/getNoticeListBySubstid", HomeRoutes::notices);
        routes.put("/androidConnectMsg/reloadPara", HomeRoutes::reload);
    }

    private static Object boundCustomers(Store store, JSONObject p) throws StubError {
        int consumerid = Params.number(p, "consumerid");
        List<JSONObject> bindings = new ArrayList<>(store.where("bindings", "consumerid", consumerid));
        bindings.sort(Comparator.comparingInt(b -> b.getIntValue("groupno")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : bindings) {
            JSONObject customer = store.find("customers", "code", b.get("customer_code"));
            if (customer == null) {
                continue;
            }
            JSONObject c = new JSONObject(true);
            c.putAll(customer);
            c.put("consumerGroupName", b.get("groupName"));
            c.put("groupno", b.get("groupno"));
            out.add(c);
        }
        return out;
    }

    /** queryType 4 = by telephone, 5 = by customer code, 6 = by meter number. */
    private static Object findCustomers(Store store, JSONObject p) throws StubError {
        int type = Params.number(p, "queryType");
        String data = Params.text(p, "queryData");
        switch (type) {
            case 4:
                return store.where("customers", "telephone", data);
            case 5:
                return store.where("customers", "code", data);
            case 6:
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject m : store.where("meters", "meterNumber", data)) {
                    JSONObject c = store.find("customers", "id", m.get("customerid"));
                    if (c != null && !out.contains(c)) {
                        out.add(c);
                    }
                }
                return out;
            default:
                throw new StubError("不支持的查询方式");
        }
    }

    private static Object bind(Store store, JSONObject p) throws StubError {
        int consumerid = Params.number(p, "consumerid");
        String groupName = Params.text(p, "groupName");
        String code = Params.text(p, "customer_code");
        if (store.find("users", "id", consumerid) == null) {
            throw new StubError("用户不存在");
        }
        JSONObject customer = store.find("customers", "code", code);
        if (customer == null) {
            throw new StubError("户号不存在");
        }
        for (JSONObject b : store.where("bindings", "consumerid", consumerid)) {
            if (code.equals(b.getString("customer_code"))) {
                throw new StubError("该户号已绑定");
            }
        }
        AccountRoutes.takeChecked(store, customer.getString("telephone"));
        JSONObject b = new JSONObject(true);
        int id = store.nextId("bindings");
        b.put("id", id);
        b.put("consumerid", consumerid);
        b.put("customerid", customer.get("id"));
        b.put("customer_code", code);
        b.put("groupno", id);
        b.put("groupName", groupName);
        store.table("bindings").add(b);
        return b;
    }

    private static JSONObject binding(Store store, JSONObject p) throws StubError {
        int consumerid = Params.number(p, "consumerid");
        int groupno = Params.number(p, "groupno");
        for (JSONObject b : store.where("bindings", "consumerid", consumerid)) {
            if (b.getIntValue("groupno") == groupno) {
                return b;
            }
        }
        throw new StubError("未找到该绑定");
    }

    private static Object unbind(Store store, JSONObject p) throws StubError {
        store.table("bindings").remove(binding(store, p));
        return null;
    }

    private static Object rename(Store store, JSONObject p) throws StubError {
        JSONObject b = binding(store, p);
        b.put("groupName", Params.text(p, "name"));
        return null;
    }

    private static Object meters(Store store, JSONObject p) throws StubError {
        int customerid = Params.number(p, "customerid");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.where("meters", "customerid", customerid)) {
            out.add(Readings.meterView(store, m));
        }
        return out;
    }

    private static Object adverts(Store store, JSONObject p) {
        String today = Readings.today().toString();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : store.where("adverts", "pubflag", 1)) {
            String invalid = a.getString("invalidDate");
            if (invalid == null || invalid.isEmpty() || invalid.compareTo(today) >= 0) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparingInt(a -> a.getIntValue("orders")));
        return out;
    }

    private static Object alarms(Store store, JSONObject p) throws StubError {
        int customerid = Params.number(p, "customerid");
        List<JSONObject> out = new ArrayList<>(store.where("alarms", "customerid", customerid));
        out.sort(Comparator.comparing((JSONObject a) -> a.getString("createDate")).reversed());
        return out;
    }

    /** Notices grouped as {sys, subst, company}: all system ones, the community's, its company's. */
    private static Object notices(Store store, JSONObject p) throws StubError {
        int substid = Params.number(p, "substid");
        int apptype = Params.number(p, "apptype", 1);
        JSONObject subst = store.find("substations", "id", substid);
        Object companyid = subst == null ? null : subst.get("companyid");
        List<JSONObject> sys = new ArrayList<>();
        List<JSONObject> own = new ArrayList<>();
        List<JSONObject> company = new ArrayList<>();
        for (JSONObject n : store.table("notices")) {
            if (n.get("apptype") != null && n.getIntValue("apptype") != apptype) {
                continue;
            }
            int type = n.getIntValue("noticeType");
            if (type == 0) {
                sys.add(n);
            } else if (type == 1 && n.getIntValue("substid") == substid) {
                own.add(n);
            } else if (type == 2 && companyid != null && String.valueOf(companyid).equals(n.getString("companyid"))) {
                company.add(n);
            }
        }
        Comparator<JSONObject> newestFirst = Comparator.comparing((JSONObject n) -> n.getString("createDate")).reversed();
        sys.sort(newestFirst);
        own.sort(newestFirst);
        company.sort(newestFirst);
        JSONObject out = new JSONObject(true);
        out.put("sys", sys);
        out.put("subst", own);
        out.put("company", company);
        return out;
    }

    /** Records a request to reload a customer's data on the devices. */
    private static Object reload(Store store, JSONObject p) throws StubError {
        String code = Params.text(p, "code");
        String table = Params.text(p, "tablename");
        if ("customer".equals(table) && store.find("customers", "code", code) == null) {
            throw new StubError("户号不存在");
        }
        JSONObject r = new JSONObject(true);
        r.put("id", store.nextId("reload_requests"));
        r.put("code", code);
        r.put("tablename", table);
        r.put("createDate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        store.table("reload_requests").add(r);
        return null;
    }
}
