// Stand-in for the utility's HTTP server (not part of the app): the meters' daily readings and
// the figures worked out from them (month totals, costs, balances, monthly bills).
// Readings are made when first needed from each meter's seed rule ("base" daily amount, "start_bd"
// first reading) for the DAYS days before today and for today itself (its reading so far), so that
// even on the 1st of a month the month has a reading; the amount of a day depends only on the date
// and the meter. Today is the machine's date, or the system property stubserver.today (yyyy-MM-dd).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class Readings {
    static final int DAYS = 120;

    private Readings() {
    }

    static LocalDate today() {
        String t = System.getProperty("stubserver.today");
        return t == null ? LocalDate.now() : LocalDate.parse(t);
    }

    static void ensure(Store store) {
        List<JSONObject> made = store.table("readings_made");
        if (!made.isEmpty()) {
            return;
        }
        made.add(new JSONObject());
        List<JSONObject> readings = store.table("readings");
        LocalDate start = today().minusDays(DAYS);
        LocalDate end = today();
        int id = 1;
        for (JSONObject m : store.table("meters")) {
            if (!m.containsKey("base")) {
                continue;
            }
            int mpid = m.getIntValue("mpid");
            double base = m.getDoubleValue("base");
            double bd = m.getDoubleValue("start_bd");
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                long e = d.toEpochDay();
                double dl = round2(base * (1 + 0.25 * Math.sin(0.9 * e + mpid) + 0.1 * Math.cos(0.37 * e)));
                bd = round2(bd + dl);
                JSONObject r = new JSONObject(true);
                r.put("id", id++);
                r.put("mpid", mpid);
                r.put("date", d.toString());
                r.put("dl", dl);
                r.put("bd", bd);
                readings.add(r);
            }
        }
        makeBills(store);
    }

    /** One bill a whole month for each post-paid meter; all but the latest bill are settled. */
    private static void makeBills(Store store) {
        List<JSONObject> bills = store.table("bills");
        YearMonth current = YearMonth.from(today());
        for (JSONObject m : store.table("meters")) {
            int type = m.getIntValue("metertype");
            if (m.getIntValue("price_type") != 1 || type > 2) {
                continue;
            }
            int mpid = m.getIntValue("mpid");
            List<JSONObject> all = of(store, mpid);
            if (all.isEmpty()) {
                continue;
            }
            LocalDate first = LocalDate.parse(all.get(0).getString("date"));
            YearMonth ym = YearMonth.from(first);
            if (first.getDayOfMonth() != 1) {
                ym = ym.plusMonths(1);
            }
            JSONObject last = null;
            for (; ym.isBefore(current); ym = ym.plusMonths(1)) {
                List<JSONObject> rows = between(store, mpid, ym.atDay(1), ym.atEndOfMonth());
                if (rows.isEmpty()) {
                    continue;
                }
                double usage = usage(rows);
                JSONObject b = new JSONObject(true);
                b.put("id", store.nextId("bills"));
                b.put("mpid", mpid);
                b.put("type", type);
                b.put("previous_bd_z", round2(rows.get(0).getDoubleValue("bd") - rows.get(0).getDoubleValue("dl")));
                b.put("present_bd_z", rows.get(rows.size() - 1).getDoubleValue("bd"));
                b.put("present_dl_z", usage);
                b.put("money", cost(store, type, usage));
                b.put("latefee", 0);
                b.put("create_date", epochSecond(ym.plusMonths(1).atDay(1)));
                b.put("offaccount_flag", 1);
                b.put("offaccount_date", ym.plusMonths(1).atDay(10).toString());
                bills.add(b);
                last = b;
            }
            if (last != null) {
                last.put("offaccount_flag", 0);
                last.put("offaccount_date", "");
            }
        }
    }

    /** The meter's readings, oldest first. */
    static List<JSONObject> of(Store store, int mpid) {
        ensure(store);
        return store.where("readings", "mpid", mpid);
    }

    /** The meter's readings from one day to another, both included. */
    static List<JSONObject> between(Store store, int mpid, LocalDate from, LocalDate to) {
        List<JSONObject> out = new ArrayList<>();
        String a = from.toString();
        String b = to.toString();
        for (JSONObject r : of(store, mpid)) {
            String d = r.getString("date");
            if (d.compareTo(a) >= 0 && d.compareTo(b) <= 0) {
                out.add(r);
            }
        }
        return out;
    }

    static double usage(List<JSONObject> rows) {
        double sum = 0;
        for (JSONObject r : rows) {
            sum += r.getDoubleValue("dl");
        }
        return round2(sum);
    }

    /** Daily amounts of a month, one a day (0 where there is no reading). */
    static List<Double> daily(Store store, int mpid, YearMonth ym) {
        List<Double> out = new ArrayList<>();
        List<JSONObject> rows = between(store, mpid, ym.atDay(1), ym.atEndOfMonth());
        for (int day = 1; day <= ym.lengthOfMonth(); day++) {
            String date = ym.atDay(day).toString();
            double v = 0;
            for (JSONObject r : rows) {
                if (date.equals(r.getString("date"))) {
                    v = r.getDoubleValue("dl");
                }
            }
            out.add(v);
        }
        return out;
    }

    /** Cost in cents of an amount of a meter kind, at the kind's price (cents a unit). */
    static long cost(Store store, int metertype, double usage) {
        JSONObject price = store.find("prices", "metertype", metertype);
        return price == null ? 0 : Math.round(usage * price.getDoubleValue("price"));
    }

    /** The meter as MeterModel: month cost so far, average daily cost, balance. */
    static JSONObject meterView(Store store, JSONObject m) {
        int mpid = m.getIntValue("mpid");
        int type = m.getIntValue("metertype");
        LocalDate today = today();
        List<JSONObject> all = of(store, mpid);
        long month = cost(store, type, usage(between(store, mpid, today.withDayOfMonth(1), today)));
        List<JSONObject> week = all.subList(Math.max(0, all.size() - 7), all.size());
        long day = week.isEmpty() ? 0 : Math.round((double) cost(store, type, usage(week)) / week.size());
        long remain;
        if (m.getIntValue("price_type") == 0) {
            long paid = 0;
            for (JSONObject p : store.where("pay_records", "mpid", mpid)) {
                if (p.getIntValue("type") == type && p.getIntValue("success_flag") == 1) {
                    paid += p.getLongValue("pay_money");
                }
            }
            remain = m.getLongValue("credit") + paid - cost(store, type, usage(all));
        } else {
            long owed = 0;
            for (JSONObject b : store.where("bills", "mpid", mpid)) {
                if (b.getIntValue("offaccount_flag") == 0) {
                    owed += b.getLongValue("money") + b.getLongValue("latefee");
                }
            }
            remain = -(owed + month);
        }
        JSONObject out = new JSONObject(true);
        out.put("mpid", mpid);
        out.put("customerid", m.get("customerid"));
        out.put("meterNumber", m.get("meterNumber"));
        out.put("name", m.get("name"));
        out.put("metertype", type);
        out.put("price_type", m.getIntValue("price_type"));
        out.put("remain_money", remain);
        out.put("day_money", day);
        out.put("bill_money", month);
        out.put("fee_money", 0);
        return out;
    }

    /** A month given as yyyy-MM or yyyyMM. */
    static YearMonth month(String text) throws StubError {
        try {
            String t = text.trim();
            if (t.length() == 6) {
                t = t.substring(0, 4) + "-" + t.substring(4);
            }
            return YearMonth.parse(t);
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            throw new StubError("月份格式有误: " + text);
        }
    }

    /** A day given as yyyyMMdd or yyyy-MM-dd. */
    static LocalDate day(String text) throws StubError {
        try {
            String t = text.trim();
            if (t.length() == 8) {
                t = t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6);
            }
            return LocalDate.parse(t);
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            throw new StubError("日期格式有误: " + text);
        }
    }

    static long epochSecond(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
