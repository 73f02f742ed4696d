package stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Flexible-employment pension contributions of cn.a.a.pay.PayQuery
 * (http://insurance.example/mobile/einsurance/*.htm): may the person pay, the months due, the
 * contribution bases, payment notes (create, detail, records of a year, count unpaid, cancel) and
 * the goods info handed to the pay gateway.
 *
 * Needs a login with a bound ID card (1000 / 70024); a person without a flexible-employment
 * registration (data.json "flexiblePay" {idNo: {areacode, orgcode, areaname, arrearsMonths: how
 * many months before the current one are still unpaid}}) gets code 6. Months: this year's
 * months up to the current one plus the arrears before them; state 2 paid, 3 due, 1 in an unpaid
 * note. Contribution = base * 20% a month; the four bases the screen offers are 60%, 100%,
 * 200% and 300% of the region's average monthly wage (data.json wageStats, latest year). A note is 21 (unpaid) until
 * paid, 30 when cancelled. Nothing here pays a note: the pay gateway's result (clientpayresp) is
 * asked for and, with no confirmed payment, the note stays unpaid (code 5).
 * Other codes: 7 the note is not unpaid (cannot be cancelled or paid), 8 months not due or not
 * consecutive, 9 base outside the limits, 2 no such note.
 */
public final class FlexiblePayService {

    static final String UNPAID = "21", PAID = "20", CANCELLED = "30";
    private static final double RATE = 0.2;
    private static final double[] LEVELS = {0.6, 1.0, 2.0, 3.0};

    private final StubServer server;
    /** Notes by ID number, in creation order. */
    private final Map<String, List<Map<String, Object>>> notes = new LinkedHashMap<String, List<Map<String, Object>>>();
    private int next = 1;

    private FlexiblePayService(StubServer server) {
        this.server = server;
    }

    public static void install(StubServer server) {
        FlexiblePayService s = new FlexiblePayService(server);
        String b = "/mobile/einsurance/";
        server.route(b + "judgepay.htm", s::canPay);
        server.route(b + "qmonths.htm", s::months);
        server.route(b + "qpaynotebasicmoney.htm", s::bases);
        server.route(b + "addpaynote.htm", s::addNote);
        server.route(b + "qpaynotedetail.htm", s::noteDetail);
        server.route(b + "qpaynoterecords.htm", s::records);
        server.route(b + "cancelpaynote.htm", s::cancel);
        server.route(b + "qnopaynotenum.htm", s::unpaidCount);
        server.route(b + "clientpay.htm", s::goodsInfo);
        server.route(b + "clientpayresp.htm", s::payResult);
    }

    private static Map<String, Object> ok() {
        return Json.obj("code", 0, "message", "成功");
    }

    private static class Payer {
        Store.Person person;
        Map<String, Object> reg;
    }

    @SuppressWarnings("unchecked")
    private Payer payer(Call call) {
        Payer p = new Payer();
        p.person = Records.person(call);
        Object reg = Records.map(server.store().data(), "flexiblePay").get(p.person.idNo);
        if (!(reg instanceof Map)) {
            throw new Call.Fail(6, "您不是灵活就业参保人员，无法在线缴费");
        }
        p.reg = (Map<String, Object>) reg;
        return p;
    }

    private List<Map<String, Object>> notesOf(Payer p) {
        return notes.computeIfAbsent(p.person.idNo, k -> new ArrayList<Map<String, Object>>());
    }

    /** The payable months (running numbers) in order: this year's to now, and the arrears before. */
    private static List<Integer> dueMonths(Call call, Payer p) {
        int now = Records.monthIndex(Records.now(call));
        int first = Math.min(now - now % 12, now - Records.integer(p.reg, "arrearsMonths"));
        List<Integer> l = new ArrayList<Integer>();
        for (int m = first; m <= now; m++) l.add(m);
        return l;
    }

    /** State of a month: 2 paid, 1 in an unpaid note (with its id), 3 due. */
    private String[] state(Call call, Payer p, int month) {
        for (Map<String, Object> n : notesOf(p)) {
            if (Records.list(n, "months").contains(Records.yearMonth(month)) && !CANCELLED.equals(n.get("state"))) {
                return new String[]{PAID.equals(n.get("state")) ? "2" : "1", Records.str(n, "collbillid")};
            }
        }
        int now = Records.monthIndex(Records.now(call));
        boolean arrears = month >= now - Records.integer(p.reg, "arrearsMonths");
        return new String[]{arrears ? "3" : "2", ""};
    }

    private Object canPay(Call call) {
        payer(call);
        return ok();
    }

    private Object months(Call call) {
        Payer p = payer(call);
        List<Object> months = new ArrayList<Object>();
        for (int m : dueMonths(call, p)) {
            String[] s = state(call, p, m);
            months.add(Json.obj("yearmonth", Records.yearMonth(m), "state", s[0], "collbillid", s[1]));
        }
        Map<String, Object> category = Json.obj("categoryname", "企业职工基本养老保险（灵活就业）", "categorytype", "110",
                "categoryentrylist", months, "areacode", Records.str(p.reg, "areacode"), "orgcode", Records.str(p.reg, "orgcode"));
        List<Object> list = new ArrayList<Object>();
        list.add(category);
        Map<String, Object> m = ok();
        m.put("categorylist", list);
        return m;
    }

    @SuppressWarnings("unchecked")
    private double wage(Call call, String areacode) {
        Object years = Records.map(server.store().data(), "wageStats").get(areacode);
        double wage = 0;
        int best = 0;
        if (years instanceof List) {
            for (Map<String, Object> y : (List<Map<String, Object>>) years) {
                if (Records.integer(y, "year") > best) {
                    best = Records.integer(y, "year");
                    wage = Records.num(y, "avgMonthlyWage");
                }
            }
        }
        if (wage == 0) throw new Call.Fail(SiQueryService.NO_RECORD, "暂无该地区的缴费基数");
        return wage;
    }

    private Object bases(Call call) {
        Payer p = payer(call);
        String area = Records.param(call, "areacode") != null ? call.param("areacode") : Records.str(p.reg, "areacode");
        double wage = wage(call, area);
        List<Object> levels = new ArrayList<Object>();
        for (double l : LEVELS) {
            levels.add(Json.obj("collratio", String.valueOf(RATE), "money", String.valueOf(Math.round(wage * l)),
                    "desc", Math.round(l * 100) + "%档，月缴" + Records.money(Math.round(wage * l) * RATE) + "元"));
        }
        Map<String, Object> m = ok();
        m.put("collratio", String.valueOf(RATE));
        m.put("pnbasicmoneyentrylist", levels);
        m.put("socialsalary", Records.money(wage));
        m.put("prompt", "缴费基数可在社会平均工资的60%至300%之间选择");
        m.put("maxmoney", String.valueOf(Math.round(wage * 3)));
        m.put("minmoney", String.valueOf(Math.round(wage * 0.6)));
        return m;
    }

    /** addPayApplyNote: months (comma list of yyyy-MM, consecutive, all due), basemoney within the limits. */
    private Object addNote(Call call) {
        Payer p = payer(call);
        List<Integer> months = new ArrayList<Integer>();
        for (String s : call.required("months").split(",")) {
            if (!s.trim().isEmpty()) months.add(Records.monthIndex(s.trim()));
        }
        months.sort(null);
        for (int i = 0; i < months.size(); i++) {
            if (!dueMonths(call, p).contains(months.get(i)) || !"3".equals(state(call, p, months.get(i))[0])
                    || (i > 0 && months.get(i) != months.get(i - 1) + 1)) {
                throw new Call.Fail(8, "所选月份不可缴费或不连续");
            }
        }
        double base = Records.number(call, "basemoney");
        double wage = wage(call, Records.str(p.reg, "areacode"));
        if (base < Math.round(wage * 0.6) || base > Math.round(wage * 3)) {
            throw new Call.Fail(9, "缴费基数超出范围");
        }
        Calendar now = Records.now(call);
        String id = String.format("CB%tY%04d", now, next), serial = String.format("SN%tY%tm%td%04d", now, now, now, next);
        next++;
        List<String> ym = new ArrayList<String>();
        for (int m : months) ym.add(Records.yearMonth(m));
        Map<String, Object> n = Json.obj("collbillid", id, "serial", serial, "state", UNPAID, "months", ym,
                "base", base, "amount", base * RATE * months.size(), "created", String.format("%tF %<tT", now),
                "year", now.get(Calendar.YEAR), "cancelled", "");
        notesOf(p).add(n);
        Map<String, Object> m = ok();
        m.put("collbillid", id);
        return m;
    }

    private Map<String, Object> note(Payer p, String key, String value) {
        for (Map<String, Object> n : notesOf(p)) {
            if (value.equals(n.get(key))) return n;
        }
        throw new Call.Fail(SiQueryService.NO_RECORD, "未查询到该缴费单");
    }

    private static String stateName(Object state) {
        return UNPAID.equals(state) ? "待缴费" : PAID.equals(state) ? "已缴费" : "已撤销";
    }

    private Object noteDetail(Call call) {
        Payer p = payer(call);
        Map<String, Object> n = note(p, "collbillid", call.required("collbillid"));
        Map<String, Object> m = ok();
        m.put("canceltime", n.get("cancelled"));
        m.put("collbillid", n.get("collbillid"));
        m.put("collbillstatid", Integer.parseInt(Records.str(n, "state")));
        m.put("collamt", Records.money(Records.num(n, "amount")));
        m.put("orgcoll", "0.00");
        m.put("selfcoll", Records.money(Records.num(n, "amount")));
        m.put("collbase", Records.money(Records.num(n, "base")));
        m.put("collmon", String.join(",", stringList(n)));
        m.put("collmoncnt", String.valueOf(stringList(n).size()));
        m.put("pname", p.person.name);
        m.put("pcertno", p.person.idNo);
        m.put("misubname", Records.str(p.reg, "areaname"));
        m.put("pcorp", "灵活就业人员");
        m.put("collsicatname", "企业职工基本养老保险（灵活就业）");
        m.put("serial", n.get("serial"));
        m.put("payedamt", PAID.equals(n.get("state")) ? Records.money(Records.num(n, "amount")) : "0.00");
        m.put("payflagid", PAID.equals(n.get("state")) ? "1" : "0");
        m.put("cretime", n.get("created"));
        List<Object> types = new ArrayList<Object>();
        types.add(Json.obj("paytypeid", "1", "paytypename", "医保钱包"));
        m.put("paytypelist", types);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<String> stringList(Map<String, Object> n) {
        return (List<String>) (List<?>) Records.list(n, "months");
    }

    /** queryPayRecordList: the notes made in the year (default: this year), newest first. */
    private Object records(Call call) {
        Payer p = payer(call);
        int year = Records.year(call, "year");
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> n : Records.reversed(notesOf(p))) {
            if (Records.integer(n, "year") != year) continue;
            list.add(Json.obj("serial", n.get("serial"), "pid", p.person.idNo, "collmonthcnt", String.valueOf(stringList(n).size()),
                    "collbase", Records.money(Records.num(n, "base")), "collamt", Records.money(Records.num(n, "amount")),
                    "crttime", n.get("created"), "collbillstatid", n.get("state"), "collbillid", n.get("collbillid"),
                    "generalstatusname", stateName(n.get("state")), "collbillstatname", stateName(n.get("state")),
                    "collmonth", String.join(",", stringList(n))));
        }
        Map<String, Object> m = ok();
        m.put("recordinfoentrylist", list);
        m.put("recordcount", String.valueOf(list.size()));
        return m;
    }

    private Object cancel(Call call) {
        Payer p = payer(call);
        Map<String, Object> n = note(p, "serial", call.required("serial"));
        if (!UNPAID.equals(n.get("state"))) {
            throw new Call.Fail(7, "该缴费单不是待缴费状态");
        }
        n.put("state", CANCELLED);
        n.put("cancelled", String.format("%tF %<tT", Records.now(call)));
        return ok();
    }

    private Object unpaidCount(Call call) {
        Payer p = payer(call);
        int year = Records.year(call, "year");
        int count = 0;
        for (Map<String, Object> n : notesOf(p)) {
            if (Records.integer(n, "year") == year && UNPAID.equals(n.get("state"))) count++;
        }
        Map<String, Object> m = ok();
        m.put("nopaynum", String.valueOf(count));
        return m;
    }

    /** clickPayForGoodsInfo: the order the pay gateway is asked to collect (the note's id), valid 30 minutes. */
    private Object goodsInfo(Call call) {
        Payer p = payer(call);
        Map<String, Object> n = note(p, "collbillid", call.required("collbillid"));
        if (!UNPAID.equals(n.get("state"))) {
            throw new Call.Fail(7, "该缴费单不是待缴费状态");
        }
        Map<String, Object> m = ok();
        m.put("orderid", n.get("collbillid"));
        m.put("amount", Records.money(Records.num(n, "amount")));
        m.put("gooddes", "灵活就业养老保险缴费 " + String.join(",", stringList(n)));
        m.put("callbackurl", "http://insurance.example/mobile/einsurance/clientpayresp.htm");
        m.put("workapactid", Records.str(p.reg, "orgcode"));
        m.put("transbusitype", "01");
        m.put("transsecbusitype", "0101");
        m.put("merorderexpire", 30 * 60);
        return m;
    }

    /** paySuccessCallBack: the gateway has confirmed no payment, so the note stays unpaid. */
    private Object payResult(Call call) {
        Payer p = payer(call);
        Map<String, Object> n = note(p, "collbillid", call.required("collbillid"));
        if (PAID.equals(n.get("state"))) {
            return ok();
        }
        throw new Call.Fail(5, "未收到支付结果，缴费单仍为待缴费");
    }
}
