// Stand-in for the utility's HTTP server (not part of the app): payments and query data. Records
// an order and its pay records as unpaid (success_flag 0; nothing here ever settles it), answers
// orders and paid records by user, meter and date, and works out houses' fee states, bills,
// month and day figures, reports and multi-meter figures from the stored readings.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PayRoutes {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    public static void register(Map<String, Handler> routes) {
        routes.put("/androidPayRecord/getPayTypeBySubstid", PayRoutes::payType);
        routes.put("/androidPayRecord/insertPayRecord", PayRoutes::insertOrder);
        routes.put("/androidPayRecord/getByWaterno", PayRoutes::order);
        routes.put("/androidPayRecord/getByConsumerid", PayRoutes::userRecords);
        routes.put("/androidQueryData/getHouseByConsumerId", PayRoutes::house);
        routes.put("/androidQueryData/getPayRecord", PayRoutes::meterRecords);
        routes.put("/androidQueryData/getBillRecord", PayRoutes::bills);
        routes.put("/androidQueryData/getConsumeStat", PayRoutes::consumeStat);
        routes.put("/androidQueryData/getDayEnergyData_Mpid", PayRoutes::dayChart);
        routes.put("/androidQueryData/getApplianceMonData", PayRoutes::applianceMonth);
        routes.put("/androidQueryData/getEnergyDataByMpid", PayRoutes::report);
        routes.put("/androidQueryData/getMultMeter", PayRoutes::multMeters);
        routes.put("/androidQueryData/getMultMeterLine", PayRoutes::multMeterLine);
    }

    /** Bit mask of the community's online payment: 1 = Alipay, 2 = WeChat, 0 = none. */
    private static Object payType(Store store, JSONObject p) throws StubError {
        return substation(store, Params.number(p, "substid")).getIntValue("payType");
    }

    private static JSONObject substation(Store store, int substid) throws StubError {
        JSONObject s = store.find("substations", "id", substid);
        if (s == null) {
            throw new StubError("小区不存在");
        }
        return s;
    }

    private static JSONObject meter(Store store, Object mpid) throws StubError {
        JSONObject m = store.find("meters", "mpid", mpid);
        if (m == null) {
            throw new StubError("表计不存在");
        }
        return m;
    }

    /**
     * Creates an unpaid order and one unpaid pay record per item, and answers AiPayOrderModel:
     * status 1, the order number and the text the payment SDK is given.
     */
    private static Object insertOrder(Store store, JSONObject p) throws StubError {
        int consumerid = Params.number(p, "consumerid");
        int payType = Params.number(p, "payType");
        long payMoney = Params.number(p, "payMoney");
        if (store.find("users", "id", consumerid) == null) {
            throw new StubError("用户不存在");
        }
        if (payType != 1 && payType != 2) {
            throw new StubError("不支持的支付方式");
        }
        int substid = Params.number(p, "substid");
        if ((substation(store, substid).getIntValue("payType") >> (payType - 1) & 1) == 0) {
            throw new StubError("该小区暂不支持该支付方式");
        }
        Object raw = p.get("prParams");
        JSONArray items = raw instanceof JSONArray ? (JSONArray) raw : JSONArray.parseArray(Params.text(p, "prParams"));
        if (items == null || items.isEmpty()) {
            throw new StubError("请选择缴费项");
        }
        JSONObject bill = null;
        if (p.get("billId") != null) {
            bill = store.find("bills", "id", Params.number(p, "billId"));
            if (bill == null) {
                throw new StubError("账单不存在");
            }
            if (bill.getIntValue("offaccount_flag") != 0) {
                throw new StubError("该账单已缴");
            }
        }
        long sum = 0;
        List<JSONObject> records = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            int type = Params.number(item, "type");
            long money = Params.number(item, "payMoney");
            if (money < 0) {
                throw new StubError("缴费金额有误");
            }
            JSONObject customer = store.find("customers", "code", Params.text(item, "customerCode"));
            if (customer == null) {
                throw new StubError("户号不存在");
            }
            Object mpid = bill != null && type == bill.getIntValue("type") ? bill.get("mpid") : item.get("mpid");
            if (type == 0 || type == 1 || type == 2) {
                JSONObject m = meter(store, mpid);
                if (m.getIntValue("metertype") != type || m.getIntValue("customerid") != customer.getIntValue("id")) {
                    throw new StubError("表计与户号不符");
                }
            } else if (type == 10 || type == 20 || type == 30) {
                JSONObject h = store.find("houses", "id", mpid);
                if (h == null || h.getIntValue("customerid") != customer.getIntValue("id")) {
                    throw new StubError("房屋与户号不符");
                }
            } else {
                throw new StubError("不支持的缴费项");
            }
            JSONObject r = new JSONObject(true);
            r.put("mpid", mpid);
            r.put("customerid", customer.get("id"));
            r.put("customer_code", customer.get("code"));
            r.put("type", type);
            r.put("pay_money", money);
            r.put("heatType", item.getIntValue("heatType"));
            r.put("periods", item.getIntValue("periods"));
            r.put("customerName", customer.get("name"));
            r.put("cgroupName", customer.get("substName"));
            records.add(r);
            sum += money;
        }
        if (sum != payMoney || payMoney <= 0) {
            throw new StubError("缴费金额有误");
        }
        int orderId = store.nextId("pay_orders");
        String waterno = "ET" + LocalDateTime.now().format(STAMP) + String.format("%06d", orderId);
        long now = Instant.now().getEpochSecond();
        JSONObject order = new JSONObject(true);
        order.put("id", orderId);
        order.put("waterno", waterno);
        order.put("consumerid", consumerid);
        order.put("substid", substid);
        order.put("payType", payType);
        order.put("payMoney", payMoney);
        order.put("billId", bill == null ? null : bill.get("id"));
        order.put("create_date", now);
        order.put("success_flag", 0);
        store.table("pay_orders").add(order);
        for (JSONObject r : records) {
            r.put("id", store.nextId("pay_records"));
            r.put("waterno", waterno);
            r.put("consumerid", consumerid);
            r.put("pay_type", payType);
            r.put("pay_date", now);
            r.put("billId", order.get("billId"));
            r.put("success_flag", 0);
            store.table("pay_records").add(r);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("status", 1);
        answer.put("error", "");
        answer.put("payWaterno", waterno);
        answer.put("data", payType == 1 ? aliPayText(waterno, payMoney) : weChatPayText(waterno));
        return answer;
    }

    /** The order text Alipay's SDK is given. */
    private static String aliPayText(String waterno, long cents) {
        // The app_id is fixed and the text carries no sign, sign_type, timestamp or biz_content
        // fields. A genuine Alipay app order string is signed with the merchant's key and holds
        // the amount inside biz_content.
        return "app_id=stubserver&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + waterno
                + "&total_amount=" + String.format("%.2f", cents / 100.0) + "&subject=energy";
    }

    /** The WeChat pay request as the app parses it into PayReq ("package" copied by hand). */
    private static String weChatPayText(String waterno) {
        JSONObject req = new JSONObject(true);
        req.put("appId", "stubserver");
        req.put("partnerId", "stubserver");
        req.put("prepayId", "wx" + waterno);
        req.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timeStamp", String.valueOf(Instant.now().getEpochSecond()));
        req.put("package", "Sign=WXPay");
        // appId and partnerId are fixed, and the sign is the uppercase MD5 of this object's own
        // JSON text. WeChat Pay instead signs the sorted key=value pairs, joined by &, with the
        // merchant's API key appended.
        req.put("sign", md5(req.toJSONString()));
        return req.toJSONString();
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PayResultModel of an order: success_flag 0 while unpaid, -1 when no such order. */
    private static Object order(Store store, JSONObject p) throws StubError {
        String waterno = Params.text(p, "waterno");
        JSONObject order = store.find("pay_orders", "waterno", waterno);
        JSONObject out = new JSONObject(true);
        out.put("waterno", waterno);
        out.put("pay_money", order == null ? null : String.valueOf(order.get("payMoney")));
        out.put("success_flag", order == null ? -1 : order.getIntValue("success_flag"));
        return out;
    }

    /** Paid records only, newest first. */
    private static List<JSONObject> paid(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            if (r.getIntValue("success_flag") == 1) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("pay_date"))
                .thenComparingInt(r -> r.getIntValue("id")).reversed());
        return out;
    }

    /** The user's paid records, newest first, page (from 1) of row records. */
    private static Object userRecords(Store store, JSONObject p) throws StubError {
        int consumerid = Params.number(p, "consumerid");
        int page = Math.max(1, Params.number(p, "page", 1));
        int row = Math.max(1, Params.number(p, "row", 10));
        List<JSONObject> all = paid(store.where("pay_records", "consumerid", consumerid));
        int from = Math.min(all.size(), (page - 1) * row);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + row)));
    }

    /** Paid records of one meter (or house, for fee types 10/20/30) and type, newest first. */
    private static Object meterRecords(Store store, JSONObject p) throws StubError {
        String mpid = Params.text(p, "mpid");
        int type = Params.number(p, "type");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : paid(store.where("pay_records", "mpid", mpid))) {
            if (r.getIntValue("type") == type) {
                out.add(r);
            }
        }
        return out;
    }

    private static Object bills(Store store, JSONObject p) throws StubError {
        int mpid = meter(store, Params.text(p, "mpid")).getIntValue("mpid");
        Readings.ensure(store);
        List<JSONObject> out = new ArrayList<>(store.where("bills", "mpid", mpid));
        out.sort(Comparator.comparingLong((JSONObject b) -> b.getLongValue("create_date")).reversed());
        return out;
    }

    /**
     * The customer's house as HouseModel; the heating period (in_heating_flag, heating_begdate)
     * and the paid states of property and management fees follow from today's date.
     */
    private static Object house(Store store, JSONObject p) throws StubError {
        int customerid = Params.number(p, "customerid");
        JSONObject h = store.find("houses", "customerid", customerid);
        if (h == null) {
            return null;
        }
        LocalDate today = Readings.today();
        JSONObject out = new JSONObject(true);
        out.putAll(h);
        if (h.get("heating_begin") != null) {
            MonthDay begin = MonthDay.parse("--" + h.getString("heating_begin"));
            MonthDay end = MonthDay.parse("--" + h.getString("heating_end"));
            LocalDate start = begin.atYear(today.getYear());
            if (start.isAfter(today)) {
                start = start.minusYears(1);
            }
            LocalDate stop = end.atYear(start.getYear());
            if (stop.isBefore(start)) {
                stop = stop.plusYears(1);
            }
            out.put("heating_begdate", start.toString());
            out.put("in_heating_flag", today.isAfter(stop) ? 0 : 1);
        }
        out.put("property_status", paidUntil(h.getString("property_expire_date"), today));
        out.put("manager_status", paidUntil(h.getString("manager_expire_date"), today));
        return out;
    }

    private static int paidUntil(String expire, LocalDate today) {
        return expire != null && expire.length() >= 10 && expire.substring(0, 10).compareTo(today.toString()) >= 0 ? 1 : 0;
    }

    /**
     * A year's spending of the customer: elec, water, gas = cost of the meters' readings (cents),
     * heatingMoney = paid heating (cents), propertyMoney = paid property fees (yuan, as the screen
     * shows it).
     */
    private static Object consumeStat(Store store, JSONObject p) throws StubError {
        int customerid = Params.number(p, "customerid");
        String year = Params.text(p, "time").substring(0, 4);
        LocalDate from = LocalDate.parse(year + "-01-01");
        LocalDate to = LocalDate.parse(year + "-12-31");
        double[] money = new double[3];
        for (JSONObject m : store.where("meters", "customerid", customerid)) {
            int type = m.getIntValue("metertype");
            if (type <= 2) {
                money[type] += Readings.cost(store, type, Readings.usage(Readings.between(store, m.getIntValue("mpid"), from, to)));
            }
        }
        long heating = 0;
        long property = 0;
        for (JSONObject r : paid(store.where("pay_records", "customerid", customerid))) {
            LocalDate day = Instant.ofEpochSecond(r.getLongValue("pay_date")).atZone(ZoneId.systemDefault()).toLocalDate();
            if (day.getYear() != from.getYear()) {
                continue;
            }
            if (r.getIntValue("type") == 20) {
                heating += r.getLongValue("pay_money");
            } else if (r.getIntValue("type") == 10) {
                property += r.getLongValue("pay_money");
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("elec", money[0]);
        out.put("water", money[1]);
        out.put("gas", money[2]);
        out.put("heatingMoney", (double) heating);
        out.put("propertyMoney", property / 100.0);
        return out;
    }

    /** A month of one meter: total, last month's total, and the daily amounts as JSON text. */
    private static Object dayChart(Store store, JSONObject p) throws StubError {
        int mpid = meter(store, Params.text(p, "mpid")).getIntValue("mpid");
        YearMonth ym = Readings.month(Params.text(p, "time"));
        YearMonth last = ym.minusMonths(1);
        JSONObject out = new JSONObject(true);
        out.put("energy_z", Readings.usage(Readings.between(store, mpid, ym.atDay(1), ym.atEndOfMonth())));
        out.put("energy_lastMon", Readings.usage(Readings.between(store, mpid, last.atDay(1), last.atEndOfMonth())));
        out.put("chart", JSONArray.toJSONString(Readings.daily(store, mpid, ym)));
        return out;
    }

    /**
     * The customer's electricity of the month split among its appliances (table "appliances") by
     * rated power.
     */
    private static Object applianceMonth(Store store, JSONObject p) throws StubError {
        String code = Params.text(p, "customer_code");
        YearMonth ym = Readings.month(Params.text(p, "time"));
        JSONObject customer = store.find("customers", "code", code);
        if (customer == null) {
            throw new StubError("户号不存在");
        }
        double total = 0;
        for (JSONObject m : store.where("meters", "customerid", customer.get("id"))) {
            if (m.getIntValue("metertype") == 0) {
                total += Readings.usage(Readings.between(store, m.getIntValue("mpid"), ym.atDay(1), ym.atEndOfMonth()));
            }
        }
        List<JSONObject> appliances = store.where("appliances", "customer_code", code);
        double power = 0;
        for (JSONObject a : appliances) {
            power += a.getDoubleValue("ratedPower");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : appliances) {
            double share = power > 0 ? a.getDoubleValue("ratedPower") / power : 1.0 / appliances.size();
            JSONObject o = new JSONObject(true);
            o.put("applianceName", a.get("name"));
            o.put("applianceType", a.getIntValue("type"));
            o.put("dl", Readings.round2(total * share));
            out.add(o);
        }
        return out;
    }

    /** Readings of a meter between two days: first and last reading and the amount between. */
    private static Object report(Store store, JSONObject p) throws StubError {
        JSONObject m = meter(store, Params.text(p, "mpid"));
        LocalDate from = Readings.day(Params.text(p, "startDate"));
        LocalDate to = Readings.day(Params.text(p, "endDate"));
        if (to.isBefore(from)) {
            throw new StubError("结束日期早于开始日期");
        }
        List<JSONObject> rows = Readings.between(store, m.getIntValue("mpid"), from, to);
        if (rows.isEmpty()) {
            throw new StubError("该时间段没有数据");
        }
        double start = Readings.round2(rows.get(0).getDoubleValue("bd") - rows.get(0).getDoubleValue("dl"));
        double end = rows.get(rows.size() - 1).getDoubleValue("bd");
        JSONObject out = new JSONObject(true);
        out.put("meterName", m.get("name"));
        out.put("startBd", start);
        out.put("endBd", end);
        out.put("dl", Readings.round2(end - start));
        List<JSONObject> list = new ArrayList<>();
        list.add(out);
        return list;
    }

    /** The meters of a multi-meter account as MultMeterModel, with the month's amount. */
    private static Object multMeters(Store store, JSONObject p) throws StubError {
        int account = Params.number(p, "multiaccountId");
        if (store.find("multiaccounts", "id", account) == null) {
            throw new StubError("多表账户不存在");
        }
        YearMonth ym = Readings.month(p.get("time") == null ? Readings.today().toString().substring(0, 7) : Params.text(p, "time"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.where("meters", "multiaccountId", account)) {
            double usage = Readings.usage(Readings.between(store, m.getIntValue("mpid"), ym.atDay(1), ym.atEndOfMonth()));
            JSONObject o = new JSONObject(true);
            o.put("device_id", m.getIntValue("mpid"));
            o.put("device_name", m.get("name"));
            o.put("device_code", m.get("meterNumber"));
            o.put("fee_date", ym.toString());
            o.put("dl_zy", String.format("%.2f", usage));
            o.put("fee_dl_z", usage);
            o.put("meterType", m.getIntValue("metertype"));
            out.add(o);
        }
        if (out.isEmpty()) {
            throw new StubError("该多表账户下没有表计");
        }
        return out;
    }

    /**
     * Daily amounts of the chosen meters (ids "3,7") in a month, as the line chart's ChartEntity:
     * xData = day labels, yData = one series a meter. The screen's meterType is not needed.
     */
    private static Object multMeterLine(Store store, JSONObject p) throws StubError {
        String ids = Params.text(p, "ids");
        YearMonth ym = Readings.month(Params.text(p, "time"));
        List<String> xData = new ArrayList<>();
        for (int day = 1; day <= ym.lengthOfMonth(); day++) {
            xData.add(String.format("%02d", day));
        }
        List<JSONObject> yData = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.isBlank()) {
                continue;
            }
            JSONObject m = meter(store, id.trim());
            JSONObject y = new JSONObject(true);
            y.put("name", m.get("name"));
            y.put("yType", 0);
            y.put("data", Readings.daily(store, m.getIntValue("mpid"), ym));
            yData.add(y);
        }
        if (yData.isEmpty()) {
            throw new StubError("未选择表计");
        }
        JSONObject out = new JSONObject(true);
        out.put("xData", xData);
        out.put("yData", yData);
        return out;
    }
}
