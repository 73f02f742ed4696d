package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loans and the certificate-mailing service of cn.a.a.loan.LoanQuery
 * (http://insurance.example/mobile/{employment,zcsyjfw}/*.htm).
 *
 * personalpettyloan: the logged-in person's own petty loans (1000 / 70024). getloanbatchmap and
 * getloanlist: the public list of loans granted, by batch (publicity; no login): the batches by
 * year, and a batch's loans of one month (yearMonth; blank: all) with the batch's months, paged by
 * start/count. checkZxsyjfw: code 0 while the account has not asked for the certificate to be
 * mailed, 10 once it has; addZxsyjfw records the request (pmid: the person's social insurance
 * number, area, address and phone required; a second request: 10).
 * Seed: data.json "personalLoans" {idNo: [PersonalLoanInfo fields]}, "loanBatches" [{batchId,
 * year, batchDesc}], "publicLoans" [PublicLoanInfo fields with batchId and yearMonth].
 */
public final class LoanService {

    private final StubServer server;
    /** Mailing requests by account user id. */
    private final Map<String, Map<String, Object>> mailings = new LinkedHashMap<String, Map<String, Object>>();

    private LoanService(StubServer server) {
        this.server = server;
    }

    public static void install(StubServer server) {
        LoanService s = new LoanService(server);
        server.route("/mobile/employment/personalpettyloan.htm", s::personalLoans);
        server.route("/mobile/employment/getloanbatchmap.htm", s::batches);
        server.route("/mobile/employment/getloanlist.htm", s::publicLoans);
        server.route("/mobile/zcsyjfw/checkZxsyjfw.htm", s::checkMailing);
        server.route("/mobile/zcsyjfw/addZxsyjfw.htm", s::addMailing);
    }

    private static Map<String, Object> ok() {
        return Json.obj("code", 0, "message", "成功");
    }

    @SuppressWarnings("unchecked")
    private Object personalLoans(Call call) {
        Store.Person p = Records.person(call);
        Object l = Records.map(server.store().data(), "personalLoans").get(p.idNo);
        Map<String, Object> m = ok();
        m.put("loan_list", l instanceof List ? l : new ArrayList<Object>());
        return m;
    }

    private Object batches(Call call) {
        Map<String, Object> byYear = new LinkedHashMap<String, Object>();
        for (Map<String, Object> b : Records.list(call, "loanBatches")) {
            Records.list(byYear, Records.str(b, "year")).add(Json.obj("batchId", b.get("batchId"), "batchDesc", b.get("batchDesc")));
        }
        Map<String, Object> m = ok();
        m.put("bacthMap", byYear);
        return m;
    }

    private Object publicLoans(Call call) {
        String batch = call.required("batchId");
        String month = Records.param(call, "yearMonth");
        List<String> months = new ArrayList<String>();
        List<Object> loans = new ArrayList<Object>();
        for (Map<String, Object> l : Records.list(call, "publicLoans")) {
            if (!batch.equals(l.get("batchId"))) continue;
            String ym = Records.str(l, "yearMonth");
            if (!months.contains(ym)) months.add(ym);
            if (month != null && !month.equals(ym)) continue;
            Map<String, Object> shown = new LinkedHashMap<String, Object>(l);
            shown.remove("batchId");
            shown.remove("yearMonth");
            loans.add(shown);
        }
        months.sort(null);
        Map<String, Object> m = ok();
        m.put("yearMonthList", months);
        m.put("loanList", Records.page(call, loans));
        return m;
    }

    private Object checkMailing(Call call) {
        Store.Account a = call.requireUser();
        if (mailings.containsKey(a.userId)) {
            throw new Call.Fail(10, "您的申请已提交，如果您符合邮寄条件，我们的工作人员将尽快为您处理");
        }
        return ok();
    }

    private Object addMailing(Call call) {
        Store.Account a = call.requireUser();
        Store.Person p = Records.person(call);
        if (!call.required("pmid").equals(p.siCardNo)) {
            throw new Call.Fail(AccountService.NO_PERSON, "社会保障号与本人不符");
        }
        if (mailings.containsKey(a.userId)) {
            throw new Call.Fail(10, "您已提交过邮寄申请");
        }
        mailings.put(a.userId, Json.obj("area", call.required("area"), "address", call.required("deliveryaddress"),
                "phone", call.required("phones"), "examinee", call.param("examineename")));
        return ok();
    }
}
