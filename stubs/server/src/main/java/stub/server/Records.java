package stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Small helpers shared by the record services (SiQueryService, TreatmentService, SearchService...):
 * the seed's per-person records, paging by the app's start/count, money and month arithmetic on
 * the server's clock.
 */
public final class Records {

    private Records() {
    }

    /** The logged-in account's bound person (1000 without a login, 70024 without a bound ID card). */
    public static Store.Person person(Call call) {
        Store.Account a = call.requireUser();
        Store.Person p = call.server.store().boundPerson(a);
        if (p == null) {
            throw new Call.Fail(AccountService.NOT_BOUND, "未绑定身份证");
        }
        return p;
    }

    /** The person of the registry whose ID number and name the request sends under these names, or null. */
    public static Store.Person person(Call call, String idParam, String nameParam) {
        Store.Person p = call.server.store().personByIdNo(param(call, idParam));
        return p != null && p.name.equals(param(call, nameParam)) ? p : null;
    }

    /** The records of a person under a top-level key of data.json ({key: {idNo: records}}), or an empty map. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> of(Call call, String key, Store.Person p) {
        Object all = call.server.store().data().get(key);
        Object mine = all instanceof Map ? ((Map<String, Object>) all).get(p.idNo) : null;
        return mine instanceof Map ? (Map<String, Object>) mine : Json.obj();
    }

    /** A top-level list of data.json (made empty when missing, so services can add to it). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Call call, String key) {
        Map<String, Object> data = call.server.store().data();
        Object l = data.get(key);
        if (!(l instanceof List)) {
            l = new ArrayList<Object>();
            data.put(key, l);
        }
        return (List<Map<String, Object>>) l;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object l = m.get(key);
        if (!(l instanceof List)) {
            l = new ArrayList<Object>();
            m.put(key, l);
        }
        return (List<Map<String, Object>>) l;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : Json.obj();
    }

    public static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public static String str(Map<String, Object> m, String key, String dflt) {
        String v = str(m, key);
        return v == null ? dflt : v;
    }

    public static double num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v == null || String.valueOf(v).trim().isEmpty()) return 0;
        return Double.parseDouble(String.valueOf(v).trim());
    }

    public static int integer(Map<String, Object> m, String key) {
        return (int) num(m, key);
    }

    /** A request parameter, or null when absent or blank. */
    public static String param(Call call, String name) {
        String v = call.param(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** A number parameter that must be present, else code 1. */
    public static double number(Call call, String name) {
        String v = call.required(name);
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Call.Fail(1, "参数 " + name + " 不是数字");
        }
    }

    /** The page of a list by the app's start (offset) and count (page size); both blank: all. */
    public static <T> List<T> page(Call call, List<T> all) {
        int start = intParam(call, "start", 0);
        int count = intParam(call, "count", 0);
        if (start >= all.size()) return new ArrayList<T>();
        int end = count > 0 ? Math.min(all.size(), start + count) : all.size();
        return new ArrayList<T>(all.subList(Math.max(0, start), end));
    }

    public static int intParam(Call call, String name, int dflt) {
        String v = param(call, name);
        if (v == null) return dflt;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Amount as the app shows it: two decimals. */
    public static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static double round2(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The server's calendar (Beijing time), at the server's clock. */
    public static Calendar now(Call call) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTimeInMillis(call.server.now());
        return c;
    }

    /** Months as a running number (year * 12 + month - 1) for "yyyy-MM" or "yyyyMM" (and longer dates). */
    public static int monthIndex(String yearMonth) {
        String s = yearMonth.replace("-", "").replace("/", "");
        return Integer.parseInt(s.substring(0, 4)) * 12 + Integer.parseInt(s.substring(4, 6)) - 1;
    }

    public static int monthIndex(Calendar c) {
        return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
    }

    /** "yyyy-MM" of a running month number. */
    public static String yearMonth(int index) {
        return String.format("%04d-%02d", index / 12, index % 12 + 1);
    }

    public static int yearOf(int index) {
        return index / 12;
    }

    /** The list in reverse order (newest first). */
    public static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<T>(l);
        Collections.reverse(r);
        return r;
    }

    /** The year parameter under the given names (first present), or the current year. */
    public static int year(Call call, String... names) {
        for (String n : names) {
            String v = param(call, n);
            if (v != null && v.matches("\\d{4}.*")) return Integer.parseInt(v.substring(0, 4));
        }
        return now(call).get(Calendar.YEAR);
    }
}
