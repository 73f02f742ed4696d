package stub.server;

import java.util.List;
import java.util.Map;

/**
 * The benefit calculators of cn.talrolor.core.calculator.impl.CalculatorImpl
 * (http://api.service.example/mobile/calculator/*.htm). No login needed; a missing or non-numeric
 * input is code 1. Plain formulas (amounts rounded to fen):
 * <ul>
 * <li>querylastssargsalary (regn_id, year; blank: the latest year): the region's wage figures of
 * data.json "wageStats": local_salary = average monthly wage, contry_income = per-capita
 * disposable income a year, standard (unemployment benefit a month) = minimum wage * 90%,
 * contribution base limits up = 300% and down = 60% of the average monthly wage (whole yuan).</li>
 * <li>eipaycalculate (type, base): pension contributions a month; type 1 employee: person 8%,
 * employer 16%; type 0 self-employed: 8% to the personal account (p_amout) and 12% pooled
 * (org_amount).</li>
 * <li>birthoperatsubcalculate (birth_week_type, standard): pay_days = the days of the week type in
 * the calculator dictionary FP_WEEK_ID (15, 30, 42), amout = standard / 30 * pay_days.</li>
 * <li>biremunerationcalculate (child_num, birth_stand, dystocia_flg): pay_days = 98, + 15 for a
 * difficult birth (dystocia_flg "true"), + 15 for each further child; amout = birth_stand / 30 * pay_days.</li>
 * <li>injtreatmentcalculate (local_salary, contry_income, salary, inj_lvl_id 1-10, nurse_lvl_id
 * 0-3, deadFlg): inj_months = 27, 25, 23, 21, 18, 16, 13, 11, 9, 7 for levels 1 to 10, inj_subsidy
 * = salary * inj_months; inj_remuneration (a month, levels 1-6) = salary * 90, 85, 80, 75, 70,
 * 60%; me_months (levels 5-10) = 12, 10, 8, 6, 4, 2, me_subsidy = local_salary * me_months;
 * nurse_amount (a month) = local_salary * 50, 40, 30% for nurse levels 1, 2, 3; dead_subsidy (deadFlg
 * true) = contry_income * 20.</li>
 * <li>outofworktreatmentcalculate (pay_months, standard): months = 0 below 12 months paid, 12 below
 * 60, 18 below 120, else 24; amount = months * standard.</li>
 * </ul>
 */
public final class CalculatorService {

    private static final int[] INJ_MONTHS = {27, 25, 23, 21, 18, 16, 13, 11, 9, 7};
    private static final double[] INJ_RATES = {0.9, 0.85, 0.8, 0.75, 0.7, 0.6};
    private static final int[] ME_MONTHS = {12, 10, 8, 6, 4, 2};
    private static final double[] NURSE_RATES = {0, 0.5, 0.4, 0.3};

    private CalculatorService() {
    }

    public static void install(StubServer server) {
        CalculatorService s = new CalculatorService();
        String b = "/mobile/calculator/";
        server.route(b + "querylastssargsalary.htm", s::wageFigures);
        server.route(b + "eipaycalculate.htm", s::pension);
        server.route(b + "birthoperatsubcalculate.htm", s::birthOperation);
        server.route(b + "biremunerationcalculate.htm", s::maternity);
        server.route(b + "injtreatmentcalculate.htm", s::workInjury);
        server.route(b + "outofworktreatmentcalculate.htm", s::unemployment);
    }

    private static Map<String, Object> ok() {
        return Json.obj("code", 0, "message", "成功");
    }

    @SuppressWarnings("unchecked")
    private Object wageFigures(Call call) {
        Object years = Records.map(call.server.store().data(), "wageStats").get(call.required("regn_id"));
        int year = Records.year(call, "year");
        Map<String, Object> found = null;
        if (years instanceof List) {
            for (Map<String, Object> y : (List<Map<String, Object>>) years) {
                int yy = Records.integer(y, "year");
                if (yy <= year && (found == null || yy > Records.integer(found, "year"))) found = y;
            }
        }
        if (found == null) {
            throw new Call.Fail(SiQueryService.NO_RECORD, "暂无该地区的社平工资数据");
        }
        double wage = Records.num(found, "avgMonthlyWage");
        Map<String, Object> m = ok();
        m.put("local_salary", Records.money(wage));
        m.put("contry_income", Records.money(Records.num(found, "disposableIncome")));
        m.put("standard", Records.money(Records.num(found, "minWage") * 0.9));
        m.put("up", String.valueOf(Math.round(wage * 3)));
        m.put("down", String.valueOf(Math.round(wage * 0.6)));
        return m;
    }

    private Object pension(Call call) {
        double base = Records.number(call, "base");
        boolean employee = !"0".equals(call.param("type"));
        Map<String, Object> m = ok();
        m.put("p_amout", Records.money(base * 0.08));
        m.put("org_amount", Records.money(base * (employee ? 0.16 : 0.12)));
        return m;
    }

    @SuppressWarnings("unchecked")
    private Object birthOperation(Call call) {
        String week = call.required("birth_week_type");
        double standard = Records.number(call, "standard");
        Object weeks = Records.map(Records.map(call.server.store().data(), "dicts"), "calculator").get("FP_WEEK_ID");
        if (weeks instanceof List) {
            for (Map<String, Object> w : (List<Map<String, Object>>) weeks) {
                if (week.equals(w.get("dict_id"))) {
                    int days = Records.integer(w, "days");
                    Map<String, Object> m = ok();
                    m.put("pay_days", String.valueOf(days));
                    m.put("amout", Records.money(standard / 30 * days));
                    return m;
                }
            }
        }
        throw new Call.Fail(1, "孕周类型不正确");
    }

    private Object maternity(Call call) {
        double stand = Records.number(call, "birth_stand");
        int children = Math.max(1, (int) Records.number(call, "child_num"));
        int days = 98 + ("true".equals(call.param("dystocia_flg")) ? 15 : 0) + 15 * (children - 1);
        Map<String, Object> m = ok();
        m.put("pay_days", String.valueOf(days));
        m.put("amout", Records.money(stand / 30 * days));
        return m;
    }

    private Object workInjury(Call call) {
        double local = Records.number(call, "local_salary");
        double income = Records.number(call, "contry_income");
        boolean dead = "true".equals(call.param("deadFlg")) || "1".equals(call.param("deadFlg"));
        Map<String, Object> m = ok();
        m.put("local_salary", Records.money(local));
        m.put("contry_income", Records.money(income));
        if (dead) {
            m.put("dead_subsidy", Records.money(income * 20));
            return m;
        }
        double salary = Records.number(call, "salary");
        int level = (int) Records.number(call, "inj_lvl_id");
        if (level < 1 || level > 10) {
            throw new Call.Fail(1, "伤残等级应为1至10级");
        }
        int nurse = Math.max(0, Math.min(3, Records.intParam(call, "nurse_lvl_id", 0)));
        int injMonths = INJ_MONTHS[level - 1];
        int meMonths = level >= 5 ? ME_MONTHS[level - 5] : 0;
        m.put("inj_months", String.valueOf(injMonths));
        m.put("inj_subsidy", Records.money(salary * injMonths));
        m.put("inj_remuneration", Records.money(level <= 6 ? salary * INJ_RATES[level - 1] : 0));
        m.put("me_months", String.valueOf(meMonths));
        m.put("me_subsidy", Records.money(local * meMonths));
        m.put("nurse_amount", Records.money(local * NURSE_RATES[nurse]));
        m.put("dead_subsidy", "0.00");
        return m;
    }

    private Object unemployment(Call call) {
        int paid = (int) Records.number(call, "pay_months");
        double standard = Records.number(call, "standard");
        int months = paid < 12 ? 0 : paid < 60 ? 12 : paid < 120 ? 18 : 24;
        Map<String, Object> m = ok();
        m.put("months", String.valueOf(months));
        m.put("amount", Records.money(months * standard));
        return m;
    }
}
