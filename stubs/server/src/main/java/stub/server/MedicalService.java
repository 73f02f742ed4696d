package stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The medical records of cn.talrolor.core.treatment.impl.HttpTreatmentGateway
 * (https://medical.example/service/{treatment,statistics,assistant,personal}/*.htm): the logged-in
 * person's visits, their charges by class and item, the year's cost statistics and rankings,
 * work-injury filings and the evaluations of visits (1000 without a login, 70024 without a bound
 * ID card, 2 no such record).
 *
 * Seed: data.json "treatments" {idNo: {visits, evals, injuryRecords}}. A visit's money is worked
 * out from its charge items (amount = price * count on each day):
 *   self-paid = items with reimb 1; class-B share = 10% of items with reimb 3;
 *   covered (base_amount) = amount - self-paid; fund = max(0, covered - class-B share - payLine) * ratio;
 *   personal = amount - fund, paid from the personal account for outpatient (2) and pharmacy (4)
 *   visits, in cash otherwise.
 * Charge classes (the costtype dictionary ids) belong to the cost type of their first digit
 * (1 drugs, 2 diagnosis and treatment, 3 materials, 9 other).
 */
public final class MedicalService {

    private static final String[] TYPE_NAMES = {"", "住院", "门诊", "重症慢病", "药店购药"};

    private final StubServer server;
    private int nextId = 1;

    private MedicalService(StubServer server) {
        this.server = server;
    }

    public static void install(StubServer server) {
        MedicalService s = new MedicalService(server);
        String t = "/service/treatment/", st = "/service/statistics/";
        server.route(t + "treatment.htm", s::visits);
        server.route(t + "treatdetail.htm", s::visitDetail);
        server.route(t + "treatchargelist.htm", s::chargeClasses);
        server.route(t + "treatchargelistdetail.htm", s::chargeItems);
        server.route(t + "treatchargeitemlist.htm", s::itemCharges);
        server.route(t + "treatchargeitemdetail.htm", s::itemCharges);
        server.route(st + "coststat.htm", s::costStats);
        server.route(st + "paytyperank.htm", s::payTypeRank);
        server.route(st + "costtyperank.htm", s::costTypeRank);
        server.route(st + "treattyperank.htm", s::treatTypeRank);
        server.route("/service/assistant/queryinjuryrecord.htm", s::injuryRecords);
        server.route("/service/assistant/queryinjuryrecorddetail.htm", s::injuryRecordDetail);
        server.route("/service/assistant/savebsquickinjuryrec.htm", s::addInjuryRecord);
        server.route("/service/personal/myeval.htm", s::evaluations);
        server.route("/service/personal/evaldetail.htm", s::evaluationDetail);
        server.route("/service/personal/saveeval.htm", s::saveEvaluation);
    }

    private static Map<String, Object> ok() {
        return Json.obj("code", 0, "message", "成功");
    }

    /** A visit worked out: its seed, date, money and charges. */
    private static class Visit {
        Map<String, Object> seed;
        Calendar date;
        double amount, self, classb, fund, account, cash, exam;
        /** Per cost type (1, 2, 3, 9). */
        Map<String, Double> byCost = new LinkedHashMap<String, Double>();

        String id() {
            return Records.str(seed, "id");
        }

        String type() {
            return Records.str(seed, "type");
        }

        int year() {
            return date.get(Calendar.YEAR);
        }
    }

    static String day(Calendar c) {
        return String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The date monthsAgo months before the current month, on the given day. */
    static Calendar date(Call call, Map<String, Object> m) {
        Calendar c = Records.now(call);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -Records.integer(m, "monthsAgo"));
        c.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(28, Records.integer(m, "day"))));
        return c;
    }

    private static String costType(String cls) {
        return cls == null || cls.isEmpty() ? "9" : cls.substring(0, 1);
    }

    private static double itemAmount(Map<String, Object> item) {
        double n = 0;
        for (Object c : Records.list(item, "counts")) n += ((Number) c).doubleValue();
        return n * Records.num(item, "price");
    }

    private Visit visit(Call call, Map<String, Object> seed) {
        Visit v = new Visit();
        v.seed = seed;
        v.date = date(call, seed);
        for (Map<String, Object> item : Records.list(seed, "items")) {
            double a = itemAmount(item);
            v.amount += a;
            String reimb = Records.str(item, "reimb", "2");
            if ("1".equals(reimb)) v.self += a;
            if ("3".equals(reimb)) v.classb += a * 0.1;
            if ("21".equals(Records.str(item, "cls"))) v.exam += a;
            String ct = costType(Records.str(item, "cls"));
            v.byCost.put(ct, (v.byCost.containsKey(ct) ? v.byCost.get(ct) : 0) + a);
        }
        double covered = v.amount - v.self;
        v.fund = Math.max(0, covered - v.classb - Records.num(seed, "payLine")) * Records.num(seed, "ratio");
        double personal = v.amount - v.fund;
        boolean byAccount = "2".equals(v.type()) || "4".equals(v.type());
        v.account = byAccount ? personal : 0;
        v.cash = personal - v.account;
        return v;
    }

    private Map<String, Object> mine(Call call) {
        return Records.of(call, "treatments", Records.person(call));
    }

    private List<Visit> visits(Call call, Map<String, Object> mine) {
        List<Visit> l = new ArrayList<Visit>();
        for (Map<String, Object> seed : Records.list(mine, "visits")) l.add(visit(call, seed));
        l.sort((a, b) -> b.date.compareTo(a.date));
        return l;
    }

    private Visit visit(Call call, Map<String, Object> mine, String id) {
        for (Visit v : visits(call, mine)) {
            if (v.id().equals(id)) return v;
        }
        throw new Call.Fail(SiQueryService.NO_RECORD, "未查询到该就诊记录");
    }

    private Map<String, Object> record(Visit v) {
        Map<String, Object> s = v.seed;
        String type = v.type();
        Calendar out = (Calendar) v.date.clone();
        out.add(Calendar.DAY_OF_MONTH, Math.max(0, Records.integer(s, "days") - 1));
        Map<String, Object> m = Json.obj("image", "", "treat_date", day(v.date),
                "entr_date", "1".equals(type) ? day(v.date) : "", "disch_date", "1".equals(type) ? day(out) : "",
                "hosp", s.get("hosp"), "department", s.get("department"), "doctor", s.get("doctor"),
                "treat_type", type, "treat_type_name", TYPE_NAMES[Integer.parseInt(type)], "treatment_id", v.id(),
                "amount", Records.money(v.amount), "diag_amount", Records.money(v.byCost.getOrDefault("2", 0.0) - v.exam),
                "exam_amount", Records.money(v.exam), "other_amount", Records.money(v.amount - v.byCost.getOrDefault("2", 0.0)),
                "personal_amount", Records.money(v.amount - v.fund), "account_amount", Records.money(v.account),
                "fund_amount", Records.money(v.fund), "serious_amount", "0.00",
                "base_amount", Records.money(v.amount - v.self), "classb_pay", Records.money(v.classb),
                "classb_personal_pay", Records.money(v.classb), "big_self_pay", Records.money(v.self),
                "pay_line", Records.money(Records.num(s, "payLine")), "cs_superbig", "0.00",
                "personal_cash", Records.money(v.cash), "cs_subsidy", "0.00", "long_distance_flg", "0");
        String diag = Records.str(s, "diag", ""), diagId = Records.str(s, "diagId", "");
        if ("1".equals(type)) {
            m.put("inp_in_diag_id", diagId);
            m.put("inp_in_diag_name", diag);
            m.put("inp_out_diag_id", diagId);
            m.put("inp_out_diag_name", diag);
        } else if ("3".equals(type)) {
            m.put("ous_diag_id", diagId);
            m.put("ous_diag_name", diag);
        } else {
            m.put("oup_diag_id", diagId);
            m.put("oup_diag_name", diag);
        }
        return m;
    }

    /** queryVisitRecords: treatment_type (blank: all); treatment_sort 2 by amount, else newest first; paged. */
    private Object visits(Call call) {
        String type = Records.param(call, "treatment_type");
        List<Visit> l = visits(call, mine(call));
        l.removeIf(v -> type != null && !type.equals(v.type()));
        if ("2".equals(Records.param(call, "treatment_sort"))) {
            l.sort((a, b) -> Double.compare(b.amount, a.amount));
        }
        List<Object> out = new ArrayList<Object>();
        for (Visit v : Records.page(call, l)) out.add(record(v));
        Map<String, Object> m = ok();
        m.put("vistRecordList", out);
        return m;
    }

    private Object visitDetail(Call call) {
        Map<String, Object> m = record(visit(call, mine(call), call.required("treatment_id")));
        m.putAll(ok());
        return m;
    }

    @SuppressWarnings("unchecked")
    private String className(String cls) {
        for (Object group : Records.map(Records.map(server.store().data(), "dicts"), "costtype").values()) {
            for (Map<String, Object> it : (List<Map<String, Object>>) group) {
                if (cls.equals(it.get("dict_id"))) return Records.str(it, "disp_name");
            }
        }
        return cls;
    }

    /** queryChargeDetails: the visit's charges by charge class (pay_type: the class id). */
    private Object chargeClasses(Call call) {
        Visit v = visit(call, mine(call), call.required("treatment_id"));
        Map<String, double[]> byClass = new LinkedHashMap<String, double[]>();
        double[] all = new double[3];
        for (Map<String, Object> item : Records.list(v.seed, "items")) {
            String cls = Records.str(item, "cls");
            double[] t = byClass.computeIfAbsent(cls, k -> new double[3]);
            double a = itemAmount(item);
            String reimb = Records.str(item, "reimb", "2");
            double[] add = {a, "3".equals(reimb) ? a * 0.1 : 0, "1".equals(reimb) ? a : 0};
            for (int i = 0; i < 3; i++) {
                t[i] += add[i];
                all[i] += add[i];
            }
        }
        List<Object> list = new ArrayList<Object>();
        for (Map.Entry<String, double[]> e : byClass.entrySet()) {
            list.add(Json.obj("pay_type", e.getKey(), "pay_type_name", className(e.getKey()), "total_pay", Records.money(e.getValue()[0]),
                    "classb_pay", Records.money(e.getValue()[1]), "self_pay", Records.money(e.getValue()[2])));
        }
        Map<String, Object> m = ok();
        m.put("pay_type_name", "合计");
        m.put("total_pay", Records.money(all[0]));
        m.put("classb_pay", Records.money(all[1]));
        m.put("self_pay", Records.money(all[2]));
        m.put("chargeDetailList", Records.page(call, list));
        return m;
    }

    /**
     * queryChargeDetail: the visit's items, by charge_type (class id), charge_filter (reimb 1, 2,
     * 3), charge_name (contains), charge_date (charged that day); charge_sort 1 highest amount
     * first, else as billed; paged; total_record and total_cost of all that match.
     */
    private Object chargeItems(Call call) {
        Visit v = visit(call, mine(call), call.required("treatment_id"));
        String cls = Records.param(call, "charge_type"), reimb = Records.param(call, "charge_filter");
        String name = Records.param(call, "charge_name"), date = Records.param(call, "charge_date");
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        double total = 0;
        for (Map<String, Object> item : Records.list(v.seed, "items")) {
            if (cls != null && !cls.equals(item.get("cls"))) continue;
            if (reimb != null && !reimb.equals(item.get("reimb"))) continue;
            if (name != null && !Records.str(item, "name", "").contains(name)) continue;
            if (date != null && !chargedOn(v, item, date)) continue;
            double a = itemAmount(item);
            total += a;
            l.add(Json.obj("itemId", item.get("id"), "itemName", item.get("name"), "amount", Records.money(a),
                    "itemType", className(Records.str(item, "cls"))));
        }
        if ("1".equals(Records.param(call, "charge_sort"))) {
            l.sort((a, b) -> Double.compare(Double.parseDouble((String) b.get("amount")), Double.parseDouble((String) a.get("amount"))));
        }
        Map<String, Object> m = ok();
        m.put("total_record", String.valueOf(l.size()));
        m.put("total_cost", Records.money(total));
        m.put("chargeItemStatList", Records.page(call, l));
        return m;
    }

    private static List<Object[]> charges(Visit v, Map<String, Object> item) {
        List<Object[]> l = new ArrayList<Object[]>();
        List<?> counts = Records.list(item, "counts");
        for (int i = 0; i < counts.size(); i++) {
            int n = ((Number) counts.get(i)).intValue();
            if (n == 0) continue;
            Calendar c = (Calendar) v.date.clone();
            c.add(Calendar.DAY_OF_MONTH, i);
            l.add(new Object[]{day(c), n});
        }
        return l;
    }

    private static boolean chargedOn(Visit v, Map<String, Object> item, String date) {
        for (Object[] c : charges(v, item)) {
            if (c[0].equals(date)) return true;
        }
        return false;
    }

    /** queryChargeItems / queryChargeItemDetail: an item's charges day by day and its split. */
    private Object itemCharges(Call call) {
        Visit v = visit(call, mine(call), call.required("treatment_id"));
        String id = call.required("item_id");
        for (Map<String, Object> item : Records.list(v.seed, "items")) {
            if (!id.equals(item.get("id"))) continue;
            double a = itemAmount(item), price = Records.num(item, "price");
            String reimb = Records.str(item, "reimb", "2");
            List<Object> list = new ArrayList<Object>();
            for (Object[] c : charges(v, item)) {
                list.add(Json.obj("chargeDate", c[0], "count", String.valueOf(c[1]), "amount", Records.money(price * (Integer) c[1])));
            }
            Map<String, Object> m = ok();
            m.put("total_amount", Records.money(a));
            m.put("base_amount", Records.money("1".equals(reimb) ? 0 : a));
            m.put("classb_pay", Records.money("3".equals(reimb) ? a * 0.1 : 0));
            m.put("self_pay", Records.money("1".equals(reimb) ? a : 0));
            m.put("chargeItemList", Records.page(call, list));
            return m;
        }
        throw new Call.Fail(SiQueryService.NO_RECORD, "未查询到该收费项目");
    }

    private List<Visit> ofYear(Call call, Map<String, Object> mine) {
        int year = Records.year(call, "stat_year");
        List<Visit> l = visits(call, mine);
        l.removeIf(v -> v.year() != year);
        return l;
    }

    /**
     * queryCostStatistics: three stats of the year (stat_year): 1 by payer (cash, personal
     * account, fund, supplementary), 2 by cost type (drugs, diagnosis and treatment, materials,
     * other), 3 by visit type (2 outpatient, 4 pharmacy, 3 serious chronic disease, 1 inpatient).
     */
    private Object costStats(Call call) {
        double total = 0;
        double[] pay = new double[4], cost = new double[4], treat = new double[4];
        for (Visit v : ofYear(call, mine(call))) {
            total += v.amount;
            pay[0] += v.cash;
            pay[1] += v.account;
            pay[2] += v.fund;
            cost[0] += v.byCost.getOrDefault("1", 0.0);
            cost[1] += v.byCost.getOrDefault("2", 0.0);
            cost[2] += v.byCost.getOrDefault("3", 0.0);
            cost[3] += v.byCost.getOrDefault("9", 0.0);
            int slot = "1".equals(v.type()) ? 3 : "3".equals(v.type()) ? 2 : "4".equals(v.type()) ? 1 : 0;
            treat[slot] += v.amount;
        }
        List<Object> list = new ArrayList<Object>();
        double[][] groups = {pay, cost, treat};
        for (int i = 0; i < 3; i++) {
            list.add(Json.obj("total_amount", Records.money(total), "stat_type", String.valueOf(i + 1),
                    "stat_amount1", Records.money(groups[i][0]), "stat_amount2", Records.money(groups[i][1]),
                    "stat_amount3", Records.money(groups[i][2]), "stat_amount4", Records.money(groups[i][3])));
        }
        Map<String, Object> m = ok();
        m.put("costStatList", list);
        return m;
    }

    /** The part of a visit paid by payer 1 cash, 2 personal account, 3 fund, 4 supplementary. */
    private static double paid(Visit v, String payType) {
        return "1".equals(payType) ? v.cash : "2".equals(payType) ? v.account : "3".equals(payType) ? v.fund : 0;
    }

    /** payTypeRank: the year's visits the payer paid for, highest payment first; paged. */
    private Object payTypeRank(Call call) {
        String payType = call.required("pay_type");
        List<Visit> l = ofYear(call, mine(call));
        l.removeIf(v -> paid(v, payType) <= 0);
        l.sort((a, b) -> Double.compare(paid(b, payType), paid(a, payType)));
        List<Object> out = new ArrayList<Object>();
        for (Visit v : Records.page(call, l)) {
            out.add(Json.obj("treat_date", day(v.date), "hosp_name", v.seed.get("hosp"), "treat_type", TYPE_NAMES[Integer.parseInt(v.type())],
                    "is_remote", "0", "treat_cost", Records.money(v.amount), "pay_amount", Records.money(paid(v, payType))));
        }
        Map<String, Object> m = ok();
        m.put("payTypeRankList", out);
        return m;
    }

    /**
     * costTypeRank: the year's (and stat_month's, yyyy-MM) charge items of cost_type, of class
     * cost_class and reimbursement reimb_type when sent, summed by item name, highest first; paged.
     */
    private Object costTypeRank(Call call) {
        String type = Records.param(call, "cost_type"), cls = Records.param(call, "cost_class");
        String reimb = Records.param(call, "reimb_type"), month = Records.param(call, "stat_month");
        Map<String, Object[]> byName = new LinkedHashMap<String, Object[]>();
        double total = 0;
        for (Visit v : ofYear(call, mine(call))) {
            if (month != null && month.length() >= 7 && !day(v.date).startsWith(month.substring(0, 7))) continue;
            for (Map<String, Object> item : Records.list(v.seed, "items")) {
                String c = Records.str(item, "cls", "");
                if (type != null && !type.equals(costType(c))) continue;
                if (cls != null && !cls.equals(c)) continue;
                if (reimb != null && !reimb.equals(item.get("reimb"))) continue;
                Object[] r = byName.computeIfAbsent(Records.str(item, "name"), k -> new Object[]{0.0, item.get("reimb")});
                r[0] = (Double) r[0] + itemAmount(item);
                total += itemAmount(item);
            }
        }
        List<Map.Entry<String, Object[]>> l = new ArrayList<Map.Entry<String, Object[]>>(byName.entrySet());
        l.sort((a, b) -> Double.compare((Double) b.getValue()[0], (Double) a.getValue()[0]));
        List<Object> out = new ArrayList<Object>();
        for (Map.Entry<String, Object[]> e : Records.page(call, l)) {
            out.add(Json.obj("item_name", e.getKey(), "item_cost", Records.money((Double) e.getValue()[0]), "reimb_type", e.getValue()[1]));
        }
        Map<String, Object> m = ok();
        m.put("total_cost", Records.money(total));
        m.put("costTypeRankList", out);
        return m;
    }

    /** treatTypeRank: the year's visits of treat_type (blank: all), costliest first; paged. */
    private Object treatTypeRank(Call call) {
        String type = Records.param(call, "treat_type");
        List<Visit> l = ofYear(call, mine(call));
        l.removeIf(v -> type != null && !type.equals(v.type()));
        l.sort((a, b) -> Double.compare(b.amount, a.amount));
        List<Object> out = new ArrayList<Object>();
        for (Visit v : Records.page(call, l)) {
            out.add(Json.obj("treat_date", day(v.date), "treat_type", TYPE_NAMES[Integer.parseInt(v.type())],
                    "diag_name", v.seed.get("diag"), "treat_cost", Records.money(v.amount)));
        }
        Map<String, Object> m = ok();
        m.put("treatTypeRankList", out);
        return m;
    }

    // ---------------------------------------------------------------- work-injury filings

    /** The person's filings, kept in the seed map (new ones are added there). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> filings(Call call, Store.Person p) {
        Map<String, Object> all = (Map<String, Object>) server.store().data().computeIfAbsent("treatments", k -> new LinkedHashMap<String, Object>());
        Map<String, Object> mine = (Map<String, Object>) all.computeIfAbsent(p.idNo, k -> new LinkedHashMap<String, Object>());
        return Records.list(mine, "injuryRecords");
    }

    /** queryInjuryRecords: newest first; paged. */
    private Object injuryRecords(Call call) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> r : Records.reversed(filings(call, Records.person(call)))) {
            out.add(Json.obj("inj_name", r.get("inj_name"), "rec_id", r.get("rec_id"), "inj_rec_stat_id", r.get("inj_rec_stat_id"),
                    "inj_time", r.get("inj_time"), "inj_type_id", r.get("inj_type_id")));
        }
        Map<String, Object> m = ok();
        m.put("injuryRecordList", Records.page(call, out));
        return m;
    }

    private Object injuryRecordDetail(Call call) {
        Store.Person p = Records.person(call);
        String id = call.required("rec_id");
        for (Map<String, Object> r : filings(call, p)) {
            if (!id.equals(r.get("rec_id"))) continue;
            Map<String, Object> m = ok();
            m.putAll(r);
            m.put("p_mi_id", Records.str(Records.of(call, "insurance", p), "miId", ""));
            m.put("p_id_no", p.idNo);
            m.put("p_gend_id", p.idNo.length() == 18 && (p.idNo.charAt(16) - '0') % 2 == 1 ? "1" : "2");
            m.put("p_age", p.idNo.length() == 18 ? String.valueOf(Records.now(call).get(Calendar.YEAR) - Integer.parseInt(p.idNo.substring(6, 10))) : "");
            m.put("spot_image_ids", ids(r.get("spot_image_ids")));
            m.put("p_id_image_ids", ids(r.get("p_id_image_ids")));
            return m;
        }
        throw new Call.Fail(SiQueryService.NO_RECORD, "未查询到该备案记录");
    }

    private static List<String> ids(Object joined) {
        List<String> l = new ArrayList<String>();
        if (joined != null) {
            for (String s : String.valueOf(joined).split(",")) {
                if (!s.trim().isEmpty()) l.add(s.trim());
            }
        }
        return l;
    }

    /** addInjuryRecord: files a record (state 1, submitted); company, name, time and place are required. */
    private Object addInjuryRecord(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("rec_id", "R" + Records.now(call).get(Calendar.YEAR) + String.format("%04d", nextId++));
        for (String k : new String[]{"ent_name", "inj_name", "inj_time", "inj_addr"}) r.put(k, call.required(k));
        for (String k : new String[]{"hosp_name", "inj_posi_id", "inj_process", "handler", "phone", "spot_image_ids", "p_id_image_ids"}) {
            r.put(k, call.param(k) == null ? "" : call.param(k));
        }
        r.put("inj_type_id", "1");
        r.put("inj_rec_stat_id", "1");
        filings(call, p).add(r);
        Map<String, Object> m = ok();
        m.put("message", "提交成功");
        return m;
    }

    // ---------------------------------------------------------------- evaluations

    /** An evaluation of the visit, or null. */
    private static Map<String, Object> evalOf(Map<String, Object> mine, String treatmentId) {
        for (Map<String, Object> e : Records.list(mine, "evals")) {
            if (treatmentId.equals(e.get("treatment"))) return e;
        }
        return null;
    }

    /** The login's eval_count: the person's visits (pharmacy purchases aside) not yet evaluated. */
    static int toEvaluate(Store store, Store.Person p) {
        Map<String, Object> mine = Records.map(Records.map(store.data(), "treatments"), p.idNo);
        int n = 0;
        for (Map<String, Object> v : Records.list(mine, "visits")) {
            if (!"4".equals(Records.str(v, "type")) && evalOf(mine, Records.str(v, "id")) == null) n++;
        }
        return n;
    }

    /** queryMyEvaluations: type 0 the hospital visits still to evaluate, 1 those evaluated; paged. */
    private Object evaluations(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> mine = Records.of(call, "treatments", p);
        boolean done = "1".equals(Records.param(call, "type"));
        List<Object> out = new ArrayList<Object>();
        for (Visit v : visits(call, mine)) {
            if ("4".equals(v.type())) continue;
            Map<String, Object> e = evalOf(mine, v.id());
            if (done != (e != null)) continue;
            Map<String, Object> row = Json.obj("eval_id", e == null ? "" : e.get("evalId"), "treatment_id", v.id(),
                    "treat_date", day(v.date), "hosp", v.seed.get("hosp"), "diagnosis", v.seed.get("diag"),
                    "treat_cost", Records.money(v.amount), "user_id", call.requireUser().userId, "user_name", p.name,
                    "images", new ArrayList<Object>());
            if (e != null) {
                row.put("grade", e.get("grade"));
                row.put("content", e.get("content"));
                row.put("check_state", "1");
                row.put("eval_mode", "1");
                row.put("eval_date", e.get("date") != null ? e.get("date") : day(date(call, e)));
            }
            out.add(row);
        }
        Map<String, Object> m = ok();
        m.put("myEvalList", Records.page(call, out));
        return m;
    }

    private Object evaluationDetail(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> mine = Records.of(call, "treatments", p);
        Visit v = visit(call, mine, call.required("treatment_id"));
        Map<String, Object> e = evalOf(mine, v.id());
        Map<String, Object> m = ok();
        m.put("eval_id", e == null ? "" : e.get("evalId"));
        m.put("hosp", v.seed.get("hosp"));
        m.put("treatment_id", v.id());
        m.put("treat_date", day(v.date));
        m.put("diagnosis", v.seed.get("diag"));
        m.put("treat_cost", Records.money(v.amount));
        m.put("images", new ArrayList<Object>());
        if (e != null) {
            for (String k : new String[]{"envi", "prof", "serv", "wait", "cost"}) m.put(k + "_score", Records.str(e, k));
            m.put("grade", e.get("grade"));
            m.put("content", e.get("content"));
        }
        return m;
    }

    /**
     * submitMyEvaluation: evaluates a visit once (a second time: code 3); the evaluation also
     * shows on the hospital's page (SearchService's hospital detail), under the masked name.
     */
    private Object saveEvaluation(Call call) {
        Store.Person p = Records.person(call);
        Map<String, Object> mine = Records.of(call, "treatments", p);
        Visit v = visit(call, mine, call.required("treatment_id"));
        if (evalOf(mine, v.id()) != null) {
            throw new Call.Fail(3, "该次就诊已评价");
        }
        String today = day(Records.now(call));
        Map<String, Object> e = Json.obj("evalId", "E" + v.id().substring(1), "treatment", v.id(), "grade", call.required("grade"),
                "content", call.param("content") == null ? "" : call.param("content"), "date", today);
        for (String k : new String[]{"envi", "prof", "serv", "wait", "cost"}) {
            e.put(k, Records.param(call, k + "_score"));
        }
        Records.list(mine, "evals").add(e);
        Map<String, Object> h = null;
        for (Map<String, Object> x : Records.list(call, "hospitals")) {
            if (x.get("hosp_name").equals(v.seed.get("hosp"))) h = x;
        }
        if (h != null) {
            Map<String, Object> shown = new LinkedHashMap<String, Object>(e);
            shown.put("username", p.name.substring(0, 1) + "*");
            shown.put("eval_time", today);
            Records.list(h, "evaluations").add(shown);
        }
        Map<String, Object> m = ok();
        m.put("message", "评价成功");
        return m;
    }
}
