package stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The social insurance queries of cn.a.a.insurance (EmployeeSiQuery, ResidentSiQuery, SiQueryBase):
 * https://insurance-app.example/api/{insurance,resident,card,securityCard,security}/*.htm.
 *
 * Every query answers for the logged-in account's bound person (1000 without a login, 70024
 * without a bound ID card); the card queries look the person up by the ID number and name sent
 * (70020 when they do not match). Code 2: no record for the date sent.
 *
 * Seed: data.json "insurance" {idNo: the person's enrolment} and "siCards" {idNo: card state}.
 * Employees' monthly contributions are worked out from the seed, month by month from "start" to
 * the current month of the server's clock (the current month is due, not yet paid), leaving out the
 * months of "breaks":
 *   base of a year = seed base * 1.05^(year - start year), whole yuan;
 *   person / employer rates: pension (ei) 8% / 16%, medical (mi) 2% / 8%, unemployment (ui)
 *   0.3% / 0.7%, injury (ai) 0 / 0.4%, birth (bi) 0 / 0.8%;
 *   medical personal account: + base * 2% (own part) + base * 8% * 30% (employer part) a month,
 *   minus the seed's "miSpending" (monthsAgo, amount);
 *   pension received (seed "pension": start month, monthly amount): one payment a month up to last month.
 * Residents pay once a year (seed "payments": year, person, gov); their pension account is the
 * sum of those payments with 1.5% interest a year on the balance carried forward.
 */
public final class SiQueryService {

    static final int NO_RECORD = 2;

    /** Insurance types: key of SiUserDetailInfo's maps, field suffix of SiPay, name, person and employer rate. */
    private static final String[][] TYPES = {
            {"1", "ei", "养老保险", "0.08", "0.16"},
            {"2", "ui", "失业保险", "0.003", "0.007"},
            {"3", "bi", "生育保险", "0", "0.008"},
            {"4", "ai", "工伤保险", "0", "0.004"},
            {"5", "mi", "医疗保险", "0.02", "0.08"},
    };

    private final StubServer server;

    private SiQueryService(StubServer server) {
        this.server = server;
    }

    public static void install(StubServer server) {
        SiQueryService s = new SiQueryService(server);
        String in = "/api/insurance/", re = "/api/resident/", sc = "/api/securityCard/";
        server.route(in + "siuserdetail.htm", s::baseInfo);
        server.route(in + "querysipay.htm", s::siPay);
        server.route(in + "querysipaymonth.htm", s::siPayMonth);
        server.route(in + "queryeiaccount.htm", s::eiAccount);
        server.route(in + "queryeiremuneration.htm", s::pensionReceived);
        server.route(in + "querymiaccount.htm", s::miAccount);
        server.route(in + "querybiremuneration.htm", s::births);
        server.route(in + "querybiremunerationdetail.htm", s::birthDetail);
        server.route(in + "querybirthreimbursement.htm", s::birthReimbursements);
        server.route(in + "queryinjurytreatment.htm", s::injuries);
        server.route(in + "queryinjurytreatmentdetail.htm", s::injuryDetail);
        server.route(in + "queryinjuryreimbursement.htm", s::injuryReimbursements);
        server.route(in + "queryinjurypay.htm", s::injuryPays);
        server.route(in + "queryoutofworktreatment.htm", s::unemployment);
        server.route(re + "getendowinfoperson.htm", s::residentInfo);
        server.route(re + "getendowpayperson.htm", s::residentPayYears);
        server.route(re + "getendowpaypersonbyyear.htm", s::residentPayOfYear);
        server.route(re + "getendowaccountperson.htm", s::residentAccount);
        server.route(re + "queryeiremuneration.htm", s::pensionReceived);
        server.route(re + "queryeiremunerationbyyear.htm", s::pensionReceived);
        server.route(re + "getendowpaystandardperson.htm", s::payStandard);
        server.route("/api/card/cardprogress.htm", s::cardProgress);
        server.route("/api/card/cardstatus.htm", s::cardState);
        server.route(sc + "getSignature.htm", s::cardSign);
        server.route(sc + "getSignInfo.htm", s::signInfo);
        server.route(sc + "saveSignature.htm", s::saveSignature);
        server.route(sc + "getSignInfoNew.htm", s::signInfoNew);
        server.route(sc + "saveSignatureNew.htm", s::saveSignatureNew);
        server.route("/api/security/querybindstate.htm", s::bindState);
    }

    private static Map<String, Object> ok() {
        return Json.obj("code", 0, "message", "成功");
    }

    private Map<String, Object> seed(Call call, Store.Person p) {
        return Records.of(call, "insurance", p);
    }

    // ---------------------------------------------------------------- employees

    /** The months (running numbers) with contributions: start .. current month, less the breaks. */
    private List<Integer> paidMonths(Call call, Map<String, Object> s) {
        List<Integer> months = new ArrayList<Integer>();
        if (s.get("start") == null) return months;
        int now = Records.monthIndex(Records.now(call));
        for (int m = Records.monthIndex(Records.str(s, "start")); m <= now; m++) {
            boolean gap = false;
            for (Map<String, Object> b : Records.list(s, "breaks")) {
                if (m >= Records.monthIndex(Records.str(b, "from")) && m <= Records.monthIndex(Records.str(b, "to"))) {
                    gap = true;
                }
            }
            if (!gap) months.add(m);
        }
        return months;
    }

    private static double base(Map<String, Object> s, int year) {
        int startYear = Records.yearOf(Records.monthIndex(Records.str(s, "start")));
        return Math.round(Records.num(s, "base") * Math.pow(1.05, year - startYear));
    }

    private Object baseInfo(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> s = seed(call, p);
        Map<String, Object> m = ok();
        m.put("si_id", p.siCardNo);
        m.put("name", p.name);
        personFields(call, p, s, m);
        m.put("id_type", "居民身份证");
        m.put("phone_no", p.phone);
        m.put("tel_no", p.phone);
        m.put("email", Records.str(s, "email", ""));
        m.put("ei_id", Records.str(s, "eiId", ""));
        m.put("mi_id", Records.str(s, "miId", ""));
        Map<String, Object> species = new LinkedHashMap<String, Object>();
        Map<String, Object> bases = new LinkedHashMap<String, Object>();
        List<Integer> months = paidMonths(call, s);
        boolean active = !months.isEmpty() && months.get(months.size() - 1) == Records.monthIndex(Records.now(call));
        for (String[] t : TYPES) {
            species.put(t[0], list(Json.obj("si_type", t[2], "si_org", Records.str(s, "org", ""),
                    "si_ptype", "1".equals(p.retireFlag) ? "退休" : "在职",
                    "si_state", active ? "1" : "2", "si_paystate", active ? "1" : "2")));
            bases.put(t[0], list(Json.obj("si_type", t[2],
                    "si_payperiod", (months.size() / 12) + "年" + (months.size() % 12) + "个月",
                    "si_handle", Records.str(s, "handle", ""))));
        }
        m.put("siSpeciesMap", species);
        m.put("siBaseMap", bases);
        return m;
    }

    /** Fields both base infos share: gender, birthday, age, retirement date (men 60, women 50) and the seed's. */
    private void personFields(Call call, Store.Person p, Map<String, Object> s, Map<String, Object> m) {
        String birth = p.idNo.length() == 18 ? p.idNo.substring(6, 10) + "-" + p.idNo.substring(10, 12) + "-" + p.idNo.substring(12, 14) : "";
        String gender = Records.str(s, "gender", "");
        m.put("gender", gender);
        m.put("nation", Records.str(s, "nation", ""));
        m.put("birthday", birth);
        m.put("regist_nature", Records.str(s, "registNature", ""));
        if (!birth.isEmpty()) {
            Calendar now = Records.now(call);
            int age = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
            if (now.get(Calendar.MONTH) + 1 < Integer.parseInt(birth.substring(5, 7))) age--;
            m.put("age", String.valueOf(age));
            int retireAge = "女".equals(gender) ? 50 : 60;
            m.put("retire_date", (Integer.parseInt(birth.substring(0, 4)) + retireAge) + birth.substring(4));
        }
        m.put("id_no", p.idNo);
        m.put("work_date", Records.str(s, "workDate", ""));
        m.put("education", Records.str(s, "education", ""));
        m.put("comm_addr", Records.str(s, "address", ""));
        m.put("zip_code", Records.str(s, "zip", ""));
        m.put("registloca_addr", Records.str(s, "address", ""));
    }

    private static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<Object>();
        for (Object o : items) l.add(o);
        return l;
    }

    /** querySiPay: each month of the year (default: this year), newest first; per type 1 paid, 2 due, 3 not insured. */
    private Object siPay(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> s = seed(call, p);
        int year = Records.year(call, "year", "receive_year");
        int now = Records.monthIndex(Records.now(call));
        List<Object> list = new ArrayList<Object>();
        for (int m : Records.reversed(paidMonths(call, s))) {
            if (Records.yearOf(m) != year) continue;
            Map<String, Object> r = Json.obj("sipay_yearmonth", Records.yearMonth(m));
            for (String[] t : TYPES) {
                r.put("sipay_" + t[1], m < now ? "1" : "2");
            }
            list.add(r);
        }
        Map<String, Object> out = ok();
        out.put("siPayList", list);
        return out;
    }

    /** querySiPayMonth: the contribution of each type in the month sent (pay_yearmonth). */
    private Object siPayMonth(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> s = seed(call, p);
        String ym = call.required("pay_yearmonth");
        int month = Records.monthIndex(ym);
        if (!paidMonths(call, s).contains(month)) {
            throw new Call.Fail(NO_RECORD, "该月无缴费记录");
        }
        boolean paid = month < Records.monthIndex(Records.now(call));
        double base = base(s, Records.yearOf(month));
        List<Object> list = new ArrayList<Object>();
        for (String[] t : TYPES) {
            list.add(Json.obj("status", paid ? "1" : "2", "status_val", paid ? "已实缴" : "应缴未缴",
                    "si_type", t[2], "si_org", Records.str(s, "org", ""), "base", Records.money(base),
                    "org_amount", Records.money(base * Double.parseDouble(t[4])),
                    "person_amount", Records.money(base * Double.parseDouble(t[3])),
                    "si_handle", Records.str(s, "handle", "")));
        }
        Map<String, Object> out = ok();
        out.put("siPayMonthList", list);
        return out;
    }

    /** queryOldSiAccount: the pension contributions of the year (default: this year), paid months only. */
    private Object eiAccount(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> s = seed(call, p);
        int year = Records.year(call, "year");
        int now = Records.monthIndex(Records.now(call));
        double pt = 0, ot = 0;
        List<Object> list = new ArrayList<Object>();
        for (int m : Records.reversed(paidMonths(call, s))) {
            if (Records.yearOf(m) != year || m >= now) continue;
            double b = base(s, year), pa = b * 0.08, oa = b * 0.16;
            pt += pa;
            ot += oa;
            list.add(Json.obj("pay_date", Records.yearMonth(m), "p_amount", Records.money(pa),
                    "org_amount", Records.money(oa), "social_amount", Records.money(pa + oa)));
        }
        Map<String, Object> out = ok();
        out.put("year", String.valueOf(year));
        out.put("base", s.get("start") == null ? "" : Records.money(base(s, year)));
        out.put("social_salary", Records.money(Records.num(s, "socialSalary")));
        out.put("p_total", Records.money(pt));
        out.put("org_total", Records.money(ot));
        out.put("social_total", Records.money(pt + ot));
        out.put("eiAccountList", list);
        return out;
    }

    /** queryMedicalSiAccount: the personal medical account's movements in the year and its balances. */
    private Object miAccount(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> s = seed(call, p);
        int year = Records.year(call, "year");
        Calendar cal = Records.now(call);
        int now = Records.monthIndex(cal);
        // Movements in time order: monthly credits (paid months) and the seed's spendings.
        List<Object[]> moves = new ArrayList<Object[]>();
        for (int m : paidMonths(call, s)) {
            if (m >= now) continue;
            double b = base(s, Records.yearOf(m));
            moves.add(new Object[]{m * 100 + 28, b * 0.02 + b * 0.08 * 0.3, "个人账户划入"});
        }
        for (Map<String, Object> sp : Records.list(s, "miSpending")) {
            int m = now - Records.integer(sp, "monthsAgo");
            moves.add(new Object[]{m * 100 + Records.integer(sp, "day"), -Records.num(sp, "amount"), Records.str(sp, "remark", "消费")});
        }
        moves.sort((a, b) -> Integer.compare((Integer) a[0], (Integer) b[0]));
        double balance = 0, lastYear = 0, income = 0, payment = 0;
        List<Object> list = new ArrayList<Object>();
        for (Object[] mv : moves) {
            int day = (Integer) mv[0];
            double amount = (Double) mv[1];
            int y = Records.yearOf(day / 100);
            if (y > year) break;
            balance += amount;
            if (y < year) {
                lastYear = balance;
                continue;
            }
            if (amount > 0) income += amount; else payment -= amount;
            list.add(0, Json.obj("remark", mv[2], "handle_date", Records.yearMonth(day / 100) + String.format("-%02d", day % 100),
                    "amount_change", (amount > 0 ? "+" : "") + Records.money(amount), "amount_after", Records.money(balance)));
        }
        Map<String, Object> out = ok();
        out.put("year", String.valueOf(year));
        out.put("base", s.get("start") == null ? "" : Records.money(base(s, year)));
        out.put("last_year_amount", Records.money(lastYear));
        out.put("current_amount", Records.money(balance));
        out.put("current_year_income", Records.money(income));
        out.put("current_year_payment", Records.money(payment));
        out.put("miAccountList", list);
        return out;
    }

    /**
     * Pension received (EiRemunerationInfo), for the year sent as receive_year or year (default:
     * the last year with payments); yearList: every year with payments, newest first.
     */
    private Object pensionReceived(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> pension = Records.map(seed(call, p), "pension");
        int now = Records.monthIndex(Records.now(call));
        List<String> years = new ArrayList<String>();
        int first = pension.get("start") == null ? now : Records.monthIndex(Records.str(pension, "start"));
        for (int m = first; m < now; m++) {
            String y = String.valueOf(Records.yearOf(m));
            if (!years.contains(y)) years.add(0, y);
        }
        String sent = Records.param(call, "receive_year") != null ? Records.param(call, "receive_year") : Records.param(call, "year");
        int year = sent != null || years.isEmpty() ? Records.year(call, "receive_year", "year") : Integer.parseInt(years.get(0));
        double monthly = Records.num(pension, "monthly"), total = 0;
        List<Object> list = new ArrayList<Object>();
        for (int m = now - 1; m >= first; m--) {
            if (Records.yearOf(m) != year) continue;
            total += monthly;
            list.add(Json.obj("receive_yearmonth", Records.yearMonth(m), "receive_amount", Records.money(monthly)));
        }
        Map<String, Object> out = ok();
        out.put("yearList", years);
        out.put("year", String.valueOf(year));
        out.put("receive_cumuyearmonth", String.valueOf(Math.max(0, now - first)));
        out.put("receive_state", years.isEmpty() ? "未领取" : "正常发放");
        out.put("receive_total", Records.money(total));
        out.put("eiRemunerationList", list);
        return out;
    }

    private Object births(Call call) {
        Store.Person p = Records.person(call);
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> b : Records.list(seed(call, p), "births")) {
            list.add(Json.obj("type", b.get("type"), "type_name", b.get("typeName"), "brith_date", b.get("date"), "amount", b.get("amount")));
        }
        Map<String, Object> out = ok();
        out.put("biRemunerationList", list);
        return out;
    }

    private Object birthDetail(Call call) {
        Store.Person p = Records.person(call);
        String date = call.required("birth_date");
        String type = Records.param(call, "type");
        for (Map<String, Object> b : Records.list(seed(call, p), "births")) {
            if (date.equals(b.get("date")) && (type == null || type.equals(b.get("type")))) {
                Map<String, Object> out = ok();
                out.put("org_name", b.get("org"));
                out.put("birth_mode", b.get("mode"));
                out.put("brith_date", b.get("date"));
                out.put("brith_count", b.get("count"));
                out.put("brith_stand", b.get("stand"));
                out.put("days", b.get("days"));
                out.put("total", b.get("amount"));
                return out;
            }
        }
        throw new Call.Fail(NO_RECORD, "未查询到该生育待遇记录");
    }

    private Object birthReimbursements(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> s = seed(call, p);
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> r : Records.list(s, "birthReimbursements")) {
            list.add(Json.obj("handle_date", r.get("date"), "total", r.get("total"), "check_pay", r.get("check"),
                    "op_pay", r.get("op"), "hosp_pay", r.get("hosp"), "apply_amount", r.get("apply"),
                    "birth_mode", r.get("mode"), "op_type", r.get("opType")));
        }
        Map<String, Object> out = ok();
        String gender = Records.str(s, "gender", "");
        out.put("gender", "男".equals(gender) ? "1" : "女".equals(gender) ? "2" : gender);
        out.put("birthReimbursementList", list);
        return out;
    }

    private Object injuries(Call call) {
        Store.Person p = Records.person(call);
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> i : Records.list(seed(call, p), "injuries")) {
            list.add(Json.obj("inj_date", i.get("date"), "inj_lvl_id", i.get("level"), "nurse_lvl_id", i.get("nurse")));
        }
        Map<String, Object> out = ok();
        out.put("injuryTreatmentList", list);
        return out;
    }

    private Map<String, Object> injury(Call call) {
        Store.Person p = Records.person(call);
        String date = call.required("inj_date");
        for (Map<String, Object> i : Records.list(seed(call, p), "injuries")) {
            if (date.equals(i.get("date"))) return i;
        }
        throw new Call.Fail(NO_RECORD, "未查询到该工伤记录");
    }

    private Object injuryDetail(Call call) {
        Map<String, Object> i = injury(call);
        Map<String, Object> out = ok();
        out.put("org_name", i.get("org"));
        out.put("inj_date", i.get("date"));
        out.put("inj_lel_date", i.get("levelDate"));
        out.put("nurse_lel_date", i.get("nurseDate"));
        out.put("salary", i.get("salary"));
        out.put("social_salary", i.get("socialSalary"));
        out.put("months", i.get("months"));
        out.put("denth_subsidy", Records.str(i, "deathSubsidy", "0.00"));
        out.put("injury_subsidy", i.get("injurySubsidy"));
        out.put("funeral_expense", Records.str(i, "funeral", "0.00"));
        out.put("mi_subsidy", i.get("miSubsidy"));
        return out;
    }

    private Object injuryReimbursements(Call call) {
        Map<String, Object> i = injury(call);
        double all = 0;
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> r : Records.list(i, "reimbursements")) {
            double mi = 0, total = 0;
            List<Object> miList = new ArrayList<Object>(), other = new ArrayList<Object>();
            for (Map<String, Object> e : Records.list(r, "mi")) {
                mi += Records.num(e, "amount");
                miList.add(Json.obj("type", e.get("type"), "type_name", e.get("name"), "amount", e.get("amount")));
            }
            for (Map<String, Object> e : Records.list(r, "other")) {
                total += Records.num(e, "amount");
                other.add(Json.obj("type", e.get("type"), "type_name", e.get("name"), "amount", e.get("amount")));
            }
            total += mi;
            all += Records.num(r, "actual");
            list.add(Json.obj("mi_total", Records.money(mi), "miExpensionList", miList, "otherExpensionList", other,
                    "m_start_date", r.get("start"), "m_end_date", r.get("end"), "apply_amount", r.get("apply"),
                    "actual_amount", r.get("actual"), "deduct_amount", Records.money(Records.num(r, "apply") - Records.num(r, "actual")),
                    "deduct_explain", r.get("explain"), "total", Records.money(total)));
        }
        Map<String, Object> out = ok();
        out.put("total", Records.money(all));
        out.put("injuryReimbursementList", list);
        return out;
    }

    private Object injuryPays(Call call) {
        Map<String, Object> i = injury(call);
        double all = 0;
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> r : Records.list(i, "pays")) {
            double sum = Records.num(r, "nurse") + Records.num(r, "subsidy") + Records.num(r, "ei");
            all += sum;
            list.add(Json.obj("pay_date", r.get("date"), "nurse_expension", Records.money(Records.num(r, "nurse")),
                    "subsidy", Records.money(Records.num(r, "subsidy")), "ei_amount", Records.money(Records.num(r, "ei"))));
        }
        Map<String, Object> out = ok();
        out.put("months", String.valueOf(list.size()));
        out.put("amout", Records.money(all));
        out.put("injuryPayList", list);
        return out;
    }

    /** queryLoseJobTreatmentList: remainMonth = months - months elapsed since the start, at least 0. */
    private Object unemployment(Call call) {
        Store.Person p = Records.person(call);
        int now = Records.monthIndex(Records.now(call));
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> u : Records.list(seed(call, p), "unemployment")) {
            int months = Records.integer(u, "months");
            int elapsed = now - Records.monthIndex(Records.str(u, "start"));
            list.add(Json.obj("start_date", u.get("start"), "end_date", u.get("end"), "months", String.valueOf(months),
                    "remainMonth", String.valueOf(Math.max(0, months - elapsed)), "receive_amount", Records.money(Records.num(u, "amount"))));
        }
        Map<String, Object> out = ok();
        out.put("outOfWorkTreatmentList", list);
        return out;
    }

    // ---------------------------------------------------------------- residents

    private Object residentInfo(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> s = seed(call, p);
        List<Map<String, Object>> payments = Records.list(s, "payments");
        Map<String, Object> m = ok();
        m.put("name", p.name);
        personFields(call, p, s, m);
        m.put("ei_id", Records.str(s, "eiId", ""));
        m.put("tel_no", p.phone);
        boolean retired = "1".equals(p.retireFlag);
        m.put("type", "城乡居民基本养老保险");
        m.put("state", "1");
        m.put("payment_state", retired ? "3" : "1");
        m.put("payment_year", String.valueOf(payments.size()));
        m.put("insuredate", Records.str(s, "insureDate", ""));
        m.put("start_year", payments.isEmpty() ? "" : Records.str(payments.get(0), "year"));
        m.put("issue_state", retired ? "正常发放" : "未领取");
        m.put("last_standard", payments.isEmpty() ? "" : Records.money(Records.num(payments.get(payments.size() - 1), "person")));
        m.put("account", Records.money(accountBalance(s, Integer.MAX_VALUE)));
        m.put("specialgroup", Records.str(s, "specialGroup", "无"));
        m.put("siSpeciesMap", Json.obj("1", Json.obj("si_type", "城乡居民养老保险", "si_org", Records.str(s, "handle", ""),
                "si_ptype", retired ? "待遇领取" : "参保缴费", "si_state", "1", "si_paystate", retired ? "3" : "1")));
        m.put("siBaseMap", Json.obj("1", Json.obj("si_type", "城乡居民养老保险", "account", m.get("account"),
                "payment_year", m.get("payment_year"), "insuredate", m.get("insuredate"), "specialgroup", m.get("specialgroup"),
                "last_standard", m.get("last_standard"), "start_year", m.get("start_year"), "issue_state", m.get("issue_state"))));
        return m;
    }

    /** The resident pension account at the end of the given year: payments plus 1.5% a year on the balance carried. */
    private static double accountBalance(Map<String, Object> s, int year) {
        double balance = 0;
        for (Map<String, Object> pay : Records.list(s, "payments")) {
            if (Records.integer(pay, "year") > year) break;
            balance = balance * 1.015 + Records.num(pay, "person") + Records.num(pay, "gov");
        }
        return balance;
    }

    /** querySiPay (resident): one record a paid year, newest first, paged by start/count. */
    private Object residentPayYears(Call call) {
        Store.Person p = Records.person(call);
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> pay : Records.reversed(Records.list(seed(call, p), "payments"))) {
            list.add(Json.obj("sipay_yearmonth", Records.str(pay, "year"), "sipay_ei", "1"));
        }
        Map<String, Object> out = ok();
        out.put("siPayList", Records.page(call, list));
        return out;
    }

    private Object residentPayOfYear(Call call) {
        Store.Person p = Records.person(call);
        String year = Records.param(call, "year");
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> pay : Records.list(seed(call, p), "payments")) {
            if (year != null && !year.startsWith(Records.str(pay, "year"))) continue;
            double person = Records.num(pay, "person"), gov = Records.num(pay, "gov");
            list.add(Json.obj("state", "已缴费", "total", Records.money(person + gov), "year", Records.str(pay, "year"),
                    "pay_person", Records.money(person), "pay_gov", Records.money(gov), "pay_other", "0.00", "pay_behalf", "0.00"));
        }
        Map<String, Object> out = ok();
        out.put("siPayPersons", Records.page(call, list));
        return out;
    }

    /** queryOldSiAccount (resident): the account year by year (one year when "year" is sent). */
    private Object residentAccount(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> s = seed(call, p);
        String year = Records.param(call, "year");
        String receive = Records.str(Records.map(s, "pension"), "start", "");
        receive = receive.length() >= 4 ? receive.substring(0, 4) : "";
        List<Object> list = new ArrayList<Object>();
        double balance = 0;
        for (Map<String, Object> pay : Records.list(s, "payments")) {
            double forward = balance, accrual = forward * 0.015;
            double principal = Records.num(pay, "person") + Records.num(pay, "gov");
            balance = forward + accrual + principal;
            if (year != null && !year.equals(Records.str(pay, "year"))) continue;
            list.add(0, Json.obj("total", Records.money(balance), "year", Records.str(pay, "year"),
                    "account", Records.str(s, "eiId", ""), "receive_year", receive, "ei_code", Records.str(s, "eiId", ""),
                    "account_balance", Records.money(balance), "account_forward", Records.money(forward),
                    "accrual", Records.money(accrual), "pay_principal", Records.money(principal), "state", "正常"));
        }
        Map<String, Object> out = ok();
        out.put("account", Records.money(balance));
        out.put("receive_year", receive);
        out.put("siUserAccountInfos", Records.page(call, list));
        return out;
    }

    /**
     * queryPaymentStandard: the resident contribution levels of the year (default: this year):
     * levels of 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1500, 2000, 3000, 4000, 5000 yuan a year, and the
     * government subsidy 30 yuan below 500, 60 yuan from 500 up.
     */
    private Object payStandard(Call call) {
        Records.person(call);
        int year = Records.year(call, "year");
        int[] levels = {200, 300, 400, 500, 600, 700, 800, 900, 1000, 1500, 2000, 3000, 4000, 5000};
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < levels.length; i++) {
            list.add(Json.obj("standard_level", "第" + (i + 1) + "档", "pay_standard", Records.money(levels[i]),
                    "year", String.valueOf(year), "subsidy", Records.money(levels[i] < 500 ? 30 : 60)));
        }
        Map<String, Object> out = ok();
        out.put("paymentStandards", Records.page(call, list));
        return out;
    }

    // ---------------------------------------------------------------- cards and signing

    /** The person of the ID number and name sent (under the given keys), after a login. */
    private Store.Person cardPerson(Call call, String idKey, String nameKey) {
        call.requireUser();
        Store.Person p = server.store().personByIdNo(call.required(idKey));
        if (p == null || !p.name.equals(call.required(nameKey))) {
            throw new Call.Fail(AccountService.NO_PERSON, "姓名与身份证号不符");
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> card(Call call, Store.Person p) {
        Object cards = server.store().data().get("siCards");
        Object c = cards instanceof Map ? ((Map<String, Object>) cards).get(p.idNo) : null;
        if (!(c instanceof Map)) {
            throw new Call.Fail(NO_RECORD, "未查询到社会保障卡信息");
        }
        return (Map<String, Object>) c;
    }

    private Object cardProgress(Call call) {
        Map<String, Object> c = card(call, cardPerson(call, "certNo", "userName"));
        Map<String, Object> out = ok();
        for (String k : new String[]{"status", "remarks", "applytime", "insuretime", "insureFinishtime",
                "provincetime", "citytime", "counteroffertime", "gettime"}) {
            out.put(k, Records.str(c, k, ""));
        }
        return out;
    }

    /** querySiCardState: status 0 normal, 1 abnormal (remarks say why). */
    private Object cardState(Call call) {
        Map<String, Object> c = card(call, cardPerson(call, "certNo", "userName"));
        Map<String, Object> out = ok();
        out.put("status", Records.str(c, "state", "0"));
        out.put("remarks", Records.str(c, "stateRemarks", ""));
        return out;
    }

    /** The e-card SDK's sign string for the card holder (a fresh sequence number each time). */
    private Object cardSign(Call call) {
        Store.Person p = cardPerson(call, "cardNo", "xm");
        Map<String, Object> out = ok();
        out.put("signstr", "aac002=" + p.idNo + "&aac003=" + p.name + "&signSeq=" + Long.toHexString(server.now())
                + "&channelNo=KFYBAPP");
        return out;
    }

    /**
     * The person's e-card signing state (data "eCardSigns" by ID number): issued and signed by the
     * e-card SDK's EC1006 (SmallRoutes), set by saveSignature / saveSignatureNew.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> sign(StubServer server, Store.Person p) {
        Map<String, Object> signs = (Map<String, Object>) server.store().data()
                .computeIfAbsent("eCardSigns", k -> new LinkedHashMap<String, Object>());
        return (Map<String, Object>) signs.computeIfAbsent(p.idNo, k -> Json.obj("signFlag", "0"));
    }

    private Object signInfo(Call call) {
        call.requireUser();
        Store.Person p = server.store().personByIdNo(Records.param(call, "idNo") != null ? call.param("idNo") : call.param("cardNo"));
        if (p == null || !"1".equals(sign(server, p).get("signFlag"))) {
            throw new Call.Fail(NO_RECORD, "未签发电子社保卡");
        }
        return ok();
    }

    /** saveSignature: actionType 001 signs the e-card, 003 cancels it. */
    private Object saveSignature(Call call) {
        Store.Person p = cardPerson(call, "idNo", "xm");
        Map<String, Object> s = sign(server, p);
        String action = call.required("actionType");
        s.put("signFlag", "003".equals(action) ? "0" : "1");
        for (String k : new String[]{"signLevel", "signNo", "validDate", "aab301", "signDate"}) {
            if (call.param(k) != null) s.put(k, call.param(k));
        }
        return ok();
    }

    private Object signInfoNew(Call call) {
        Store.Person p = cardPerson(call, "cardNo", "xm");
        Map<String, Object> s = sign(server, p);
        Map<String, Object> out = ok();
        out.put("cardStatus", "1");
        out.put("signFlag", s.get("signFlag"));
        out.put("signNo", Records.str(s, "signNo", ""));
        out.put("signLevel", Records.str(s, "signLevel", ""));
        out.put("signDate", Records.str(s, "signDate", ""));
        out.put("validDate", Records.str(s, "validDate", ""));
        out.put("aab301", Records.str(s, "aab301", ""));
        out.put("phone", p.phone);
        return out;
    }

    /** saveSignatureNew: sign_status BIND or UNBIND. */
    private Object saveSignatureNew(Call call) {
        Store.Person p = cardPerson(call, "idNo", "xm");
        sign(server, p).put("signFlag", "BIND".equals(call.required("sign_status")) ? "1" : "0");
        return ok();
    }

    /** isbindsocialcard: 0 when the ID card (and name) may be bound to this account. */
    private Object bindState(Call call) {
        Store.Account a = call.requireUser();
        Store.Person p = server.store().personByIdNo(call.required("id_no"));
        if (p == null || !p.name.equals(call.required("real_name"))) {
            throw new Call.Fail(AccountService.NO_PERSON, "姓名与身份证号不符");
        }
        Store.Account other = server.store().accountBoundTo(p.idNo);
        if (other != null && other != a) {
            throw new Call.Fail(AccountService.ID_TAKEN, "该身份证已被其他账号绑定");
        }
        return ok();
    }
}
