/*
 * install reads the seed JSON once and rewrites its relative "today" values in place. It registers
 * the same handlers under both base paths, so one instance and one state serve both. A booking is
 * appended to the orders list, numbered from nextOrder, and takes one from its slot's remain count
 * in the seed map. Cancelling or timing out gives that one back. Timeouts run on no timer:
 * ordersOf cancels an overdue unpaid booking whenever that person's bookings are read. Outpatient
 * payment only sets and removes merOrderId on a seed group and never changes its trade state.
 */
package stub.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The palm-hospital service the module com.ralvafen.hosplibrary posts to
 * (https://{api.hospital,app.hosp-api,api.hosp-service}.example:10443/palmhosp-api/..., and
 * /palmhosperyuan-api/... for hospital "01"): hospitals, departments, doctors and their slots,
 * appointments (SMS-checked phone, booking, cancel, pay), outpatient items to pay and paid ones,
 * exam and test reports, hospital stays and their daily fees.
 *
 * Answers have the module's shape {status, message, timestamp, data}; status 1 is success, 403 a
 * missing or ended login (the module then tells the host app and closes). The caller is the person
 * bound to the account whose session the "token" parameter names ("T" + session id, the userToken
 * of the account service). Seed: stubs/server/hospital.json (-Dstub.server.hospital.data). Slots are
 * dated from the server's today; bookings, cancellations and payments live in memory.
 */
public final class HospitalService {

    public static final String[] BASES = {"/palmhosp-api", "/palmhosperyuan-api"};
    /** Minutes an online-paid booking waits for its payment before it is cancelled. */
    public static final int LOCK_MINUTES = 15;
    public static final String SMS_TYPE = "4";

    private static final String[] STATE_NAMES = {"", "待支付", "已预约", "", "已就诊", "退费中", "已取消", "支付中"};
    private static final String[] AMPM = {"--", "上午", "下午", "全天", "中午", "晚上", "早上"};

    private final StubServer server;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
    private int nextOrder = 1;
    private int nextPay = 1;

    private HospitalService(StubServer server, Map<String, Object> data) {
        this.server = server;
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public static void install(StubServer server) throws IOException {
        Path file = Paths.get(System.getProperty("stub.server.hospital.data", "stubs/server/hospital.json"));
        Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        HospitalService s = new HospitalService(server, data);
        s.resolveDates(data);
        for (String base : BASES) {
            server.route(base + "/hospital/queryHospitalList", s::hospitals);
            server.route(base + "/hospital/queryPageHospitalInfo", s::index);
            server.route(base + "/hospital/queryDeptList", s::depts);
            server.route(base + "/hospital/queryScheduleByDept", s::scheduleByDept);
            server.route(base + "/hospital/queryScheduleBySpecDay", s::scheduleByDay);
            server.route(base + "/hospital/queryScheduleByDoctorPage", s::doctorPage);
            server.route(base + "/hospital/queryMaxDys", s::maxDays);
            server.route(base + "/hospital/getHospPayType", s::payTypes);
            server.route(base + "/data/synAllData", s::sync);
            server.route(base + "/security/smscoderequest", s::sendSms);
            server.route(base + "/security/checksmscode", s::checkSms);
            server.route(base + "/regorder/doOrderSubmit", s::submitOrder);
            server.route(base + "/regorder/queryRecordList", s::orderList);
            server.route(base + "/regorder/queryRecordInfoByOrderId", s::orderDetail);
            server.route(base + "/regorder/cancleOrder", s::cancelOrder);
            server.route(base + "/regorder/pay", s::payOrder);
            server.route(base + "/regorder/payreturn", s::payOrderReturn);
            server.route(base + "/regorder/queryMedicalMember", s::visitedHospitals);
            server.route(base + "/prescription/getOupReadyToPay", s::unpaid);
            server.route(base + "/prescription/oupPayedList", s::paidList);
            server.route(base + "/prescription/queryPrescriptionInfo", s::prescriptionDetail);
            server.route(base + "/prescription/queryCheckInfo", s::checkDetail);
            server.route(base + "/prescription/oupPay", s::payItems);
            server.route(base + "/prescription/unpPayreturn", s::payItemsReturn);
            server.route(base + "/hospitalInfo/getHospitalInspection.htm", c -> s.exams(c, "out"));
            server.route(base + "/hospitalInfo/getZyExamineReportList.htm", c -> s.exams(c, "in"));
            server.route(base + "/hospitalInfo/getTestsReportList.htm", c -> s.tests(c, "out"));
            server.route(base + "/hospitalInfo/getZyTestsReportList.htm", c -> s.tests(c, "in"));
            server.route(base + "/hospitalInfo/getHospitalInfo.htm", s::stays);
            server.route(base + "/hospitalInfo/getHospitalDigest.htm", s::stayDigest);
            server.route(base + "/hospitalInfo/getHospitalDetail.htm", s::stayDayFees);
            server.route(base + "/hospitalInfo/getHospitalDetailList.htm", s::stayDayItems);
        }
    }

    // ---- helpers ----

    /** Seed dates written "today", "today-2" or "today+1" become yyyy-MM-dd dates from the server's today. */
    @SuppressWarnings("unchecked")
    private void resolveDates(Object node) {
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                Object v = e.getValue();
                if (v instanceof String && ((String) v).matches("today([+-]\\d+)?")) {
                    String n = ((String) v).substring(5);
                    e.setValue(today().plusDays(n.isEmpty() ? 0 : Long.parseLong(n.replace("+", ""))).toString());
                } else {
                    resolveDates(v);
                }
            }
        } else if (node instanceof List) {
            for (Object o : (List<Object>) node) resolveDates(o);
        }
    }

    private Map<String, Object> ok(Object data) {
        Map<String, Object> m = Json.obj("status", 1, "message", "成功", "timestamp", server.now());
        if (data != null) m.put("data", data);
        return m;
    }

    private static Call.Fail fail(int status, String message) {
        Call.Fail f = new Call.Fail(status, message);
        f.body.remove("code");
        f.body.put("status", status);
        return f;
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<Map<String, Object>>();
    }

    private static Map<String, Object> copy(Map<String, Object> m, String... keys) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        for (String k : keys) r.put(k, m.get(k) == null ? "" : m.get(k));
        return r;
    }

    private LocalDate today() {
        return Instant.ofEpochMilli(server.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The person bound to the account of the session the token names; 403 when there is none. */
    private Store.Person person(Call call) {
        String token = call.param("token");
        Sessions.Session s = token != null && token.startsWith("T") ? server.sessions().find(token.substring(1)) : null;
        if (s == null || s.account == null) {
            throw fail(403, "登录失效，请重新登录");
        }
        Store.Person p = server.store().boundPerson(s.account);
        if (p == null) {
            throw fail(0, "请先绑定身份证");
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> records(Store.Person p) {
        Map<String, Object> patients = (Map<String, Object>) data.get("patients");
        Object r = patients == null ? null : patients.get(p.idNo);
        return r instanceof Map ? (Map<String, Object>) r : new LinkedHashMap<String, Object>();
    }

    private List<Map<String, Object>> hospitalList() {
        return list(data, "hospitals");
    }

    private Map<String, Object> hospital(String hospId) {
        for (Map<String, Object> h : hospitalList()) {
            if (str(h, "hospId").equals(hospId)) return h;
        }
        throw fail(0, "医院不存在");
    }

    private static Map<String, Object> findDept(List<Map<String, Object>> depts, String deptId) {
        for (Map<String, Object> d : depts) {
            if (str(d, "deptId").equals(deptId)) return d;
            Map<String, Object> c = findDept(list(d, "children"), deptId);
            if (c != null) return c;
        }
        return null;
    }

    private Map<String, Object> doctor(Map<String, Object> hosp, String doctorId) {
        for (Map<String, Object> d : list(hosp, "doctors")) {
            if (str(d, "doctorId").equals(doctorId)) return d;
        }
        throw fail(0, "医生不存在");
    }

    private static int remain(Map<String, Object> slot) {
        return ((Number) slot.get("remain")).intValue();
    }

    /** A slot as the module's ScheduleDetailListInfo, dated from today. */
    private Map<String, Object> slot(Map<String, Object> s) {
        LocalDate date = today().plusDays(((Number) s.get("day")).longValue());
        int ampm = Integer.parseInt(str(s, "ampmType"));
        String week = "周" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1);
        String status = "1".equals(str(s, "status")) ? "1" : remain(s) > 0 ? "0" : "2";
        Map<String, Object> m = copy(s, "scheduleId", "ampmType", "numberTypeId", "numberType", "regfee");
        m.put("outDate", date.toString());
        m.put("weekDay", week);
        m.put("dateWeekAmPm", date.toString().substring(5) + " " + week + " " + AMPM[ampm]);
        m.put("outStatus", status);
        m.put("numberRemaNum", String.valueOf(remain(s)));
        return m;
    }

    private Map<String, Object> doctorInfo(Map<String, Object> d) {
        Map<String, Object> m = copy(d, "doctorId", "doctorName", "pGendId", "doctorLvl", "betterFor", "doctorType");
        int left = 0;
        for (Map<String, Object> s : list(d, "slots")) {
            if (!"1".equals(str(s, "status"))) left += remain(s);
        }
        m.put("regtNum", "剩余号源：" + left);
        m.put("image_id", "");
        return m;
    }

    private static int intParam(Call call, String name, int dflt) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static <T> List<T> page(List<T> all, int start, int count) {
        int from = Math.min(Math.max(start, 0), all.size());
        int to = count > 0 ? Math.min(from + count, all.size()) : all.size();
        return new ArrayList<T>(all.subList(from, to));
    }

    // ---- hospitals, departments, doctors ----

    /** start: the rows already shown. */
    private Object hospitals(Call call) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> h : hospitalList()) {
            Map<String, Object> m = copy(h, "hospId", "hospName", "shortName", "hospTierName", "hospCatName", "hospMajorDet");
            m.put("imageId", "");
            m.put("desHospFlag", Boolean.TRUE.equals(h.get("desHospFlag")));
            out.add(m);
        }
        return ok(page(out, intParam(call, "start", 0), intParam(call, "count", 0)));
    }

    private Object index(Call call) {
        Store.Person p = person(call);
        Map<String, Object> h = hospital(call.required("hospId"));
        Map<String, Object> base = copy(h, "hospId", "hospName", "hospTierName", "hospCatName", "addrDet", "phone1", "phone2", "phone3");
        base.put("imageId", "");
        base.put("hosPositionList", java.util.Collections.singletonList(
                copy(h, "hospName", "addrDet", "phone1", "phone2", "phone3", "latitude", "longitude")));
        List<Object> functions = new ArrayList<Object>();
        int i = 0;
        for (Object name : (List<?>) h.get("functions")) {
            functions.add(Json.obj("ogFcmenuId", "F" + (++i), "ogFcmenuName", name, "imageUrl", ""));
        }
        List<Object> experts = new ArrayList<Object>();
        for (Map<String, Object> d : list(h, "doctors")) {
            if (Boolean.TRUE.equals(d.get("expert"))) {
                experts.add(Json.obj("ogFcmenuId", d.get("doctorId"), "ogFcmenuName", d.get("doctorName"), "dispFlag", ""));
            }
        }
        List<Object> menus = new ArrayList<Object>();
        menus.add(Json.obj("ogFcmenuName", "医院信息"));
        menus.add(Json.obj("ogFcmenuName", "医院功能", "childFcMenulist", functions));
        menus.add(Json.obj("ogFcmenuName", "医院专家", "childFcMenulist", experts));
        List<Map<String, Object>> latest = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : ordersOf(p)) {
            if (str(o, "hospId").equals(str(h, "hospId")) && latest.size() < 3) latest.add(o);
        }
        return ok(Json.obj("ogHospBase", base, "fcMenulist", menus, "orderList", latest));
    }

    private Object depts(Call call) {
        Map<String, Object> h = hospital(call.required("hospId"));
        return ok(deptTree(h, list(h, "depts"), true));
    }

    /** Top departments always carry a child list; a sub-department without children has none (it is booked itself). */
    private List<Object> deptTree(Map<String, Object> h, List<Map<String, Object>> depts, boolean top) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> d : depts) {
            Map<String, Object> m = copy(d, "deptId", "deptName", "deptAddrDet");
            m.put("hospId", h.get("hospId"));
            m.put("hospName", h.get("hospName"));
            List<Object> children = deptTree(h, list(d, "children"), false);
            if (top || !children.isEmpty()) m.put("childrenDepts", children);
            out.add(m);
        }
        return out;
    }

    private List<Map<String, Object>> doctorsOf(Map<String, Object> h, String deptId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> d : list(h, "doctors")) {
            if (str(d, "deptId").equals(deptId)) out.add(d);
        }
        return out;
    }

    private Object scheduleByDept(Call call) {
        Map<String, Object> h = hospital(call.required("hospId"));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> d : doctorsOf(h, call.required("deptId"))) {
            Map<String, Object> m = doctorInfo(d);
            boolean open = false, full = true;
            for (Map<String, Object> s : list(d, "slots")) {
                if (!"1".equals(str(s, "status"))) {
                    open = true;
                    if (remain(s) > 0) full = false;
                }
            }
            m.put("outStatus", !open ? "1" : full ? "2" : "0");
            out.add(m);
        }
        return ok(page(out, intParam(call, "start", 0), intParam(call, "count", 0)));
    }

    private Object scheduleByDay(Call call) {
        Map<String, Object> h = hospital(call.required("hospId"));
        String date = call.required("scheduleDate");
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> d : doctorsOf(h, call.required("deptId"))) {
            List<Object> slots = new ArrayList<Object>();
            for (Map<String, Object> s : list(d, "slots")) {
                Map<String, Object> m = slot(s);
                if (date.equals(m.get("outDate"))) slots.add(m);
            }
            if (!slots.isEmpty()) {
                Map<String, Object> m = doctorInfo(d);
                m.put("scheduleInfoDtoList", slots);
                out.add(m);
            }
        }
        return ok(page(out, intParam(call, "start", 0), intParam(call, "count", 0)));
    }

    private Object doctorPage(Call call) {
        Map<String, Object> h = hospital(call.required("hospId"));
        Map<String, Object> d = doctor(h, call.required("doctorId"));
        Map<String, Object> m = doctorInfo(d);
        List<Object> slots = new ArrayList<Object>();
        for (Map<String, Object> s : list(d, "slots")) slots.add(slot(s));
        m.put("scheduleInfoDtoList", slots);
        return ok(m);
    }

    private Object maxDays(Call call) {
        return ok(Json.obj("regtMaxDays", str(hospital(call.required("hospId")), "maxDays")));
    }

    private Object payTypes(Call call) {
        List<Object> out = new ArrayList<Object>();
        for (Object t : (List<?>) hospital(call.required("hospId")).get("payTypes")) {
            out.add(Json.obj("payTypeId", t, "validFlag", "1"));
        }
        return ok(out);
    }

    private Object sync(Call call) {
        person(call);
        return ok(null);
    }

    // ---- appointments ----

    private Object sendSms(Call call) {
        String phone = call.required("phoneNo");
        if (!phone.matches("1\\d{10}")) throw fail(0, "手机号码格式不正确");
        server.sms().send(phone, SMS_TYPE, server.now());
        // The module keeps this cookie for the code check (ByteArrayRequest, tag SendSmsCode).
        call.sessionOrNew();
        return ok(null);
    }

    private Object checkSms(Call call) {
        String phone = call.required("phoneNo");
        switch (server.sms().check(phone, call.param("verifyCode"), SMS_TYPE, server.now())) {
            case OK:
                return ok(null);
            case EXPIRED:
                throw fail(0, "验证码已过期，请重新获取");
            case NONE:
                throw fail(0, "请先获取验证码");
            default:
                throw fail(0, "验证码错误");
        }
    }

    /** The person's bookings, newest first; unpaid ones past their lock time are cancelled. */
    private List<Map<String, Object>> ordersOf(Store.Person p) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if (!p.idNo.equalsIgnoreCase(str(o, "pCertNo"))) continue;
            if ("1".equals(o.get("regtStatId")) && Long.parseLong(str(o, "lockTime")) < server.now()) {
                setState(o, "6");
                o.put("hint", "超时未支付，已自动取消");
                releaseSlot(o);
            }
            out.add(o);
        }
        return out;
    }

    private Map<String, Object> order(Call call) {
        Store.Person p = person(call);
        String id = call.required("regtOrdId");
        for (Map<String, Object> o : ordersOf(p)) {
            if (str(o, "regtOrdId").equals(id)) return o;
        }
        throw fail(0, "订单不存在");
    }

    private static void setState(Map<String, Object> o, String state) {
        o.put("regtStatId", state);
        o.put("regtStatName", STATE_NAMES[Integer.parseInt(state)]);
    }

    private Map<String, Object> slotOf(Map<String, Object> o) {
        Map<String, Object> d = doctor(hospital(str(o, "hospId")), str(o, "drId"));
        for (Map<String, Object> s : list(d, "slots")) {
            if (str(s, "scheduleId").equals(str(o, "scheduleId"))) return s;
        }
        return null;
    }

    private void releaseSlot(Map<String, Object> o) {
        Map<String, Object> s = slotOf(o);
        if (s != null) s.put("remain", remain(s) + 1);
    }

    private Object submitOrder(Call call) {
        Store.Person p = person(call);
        String phone = call.required("phone");
        if (!server.sms().consumeVerified(phone, SMS_TYPE, server.now())) {
            throw fail(0, "手机号未通过短信验证");
        }
        Map<String, Object> h = hospital(call.required("hospId"));
        Map<String, Object> d = doctor(h, call.required("doctorId"));
        String scheduleId = call.required("resourceId");
        Map<String, Object> s = null;
        for (Map<String, Object> x : list(d, "slots")) {
            if (str(x, "scheduleId").equals(scheduleId)) s = x;
        }
        if (s == null) throw fail(0, "号源不存在");
        if ("1".equals(str(s, "status"))) throw fail(0, "医生停诊");
        if (remain(s) <= 0) throw fail(0, "号源已约满");
        for (Map<String, Object> o : ordersOf(p)) {
            String st = str(o, "regtStatId");
            if (scheduleId.equals(o.get("scheduleId")) && (st.equals("1") || st.equals("2"))) {
                throw fail(0, "您已预约该号源，请勿重复预约");
            }
        }
        s.put("remain", remain(s) - 1);
        Map<String, Object> slot = slot(s);
        Map<String, Object> dept = findDept(list(h, "depts"), str(d, "deptId"));
        boolean atHospital = "3".equals(call.param("payMethod"));
        long now = server.now();
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("regtOrdId", String.format("R%06d", nextOrder++));
        o.put("pName", p.name);
        o.put("phone", phone);
        o.put("pCertNo", p.idNo);
        o.put("orderTime", String.valueOf(now));
        o.put("lockTime", String.valueOf(atHospital ? now : now + LOCK_MINUTES * 60000L));
        o.put("payTypeId", atHospital ? "3" : "2");
        o.put("payTypeName", atHospital ? "院内支付" : "线上支付");
        o.put("payFlagId", "0");
        o.put("payFlagName", "未支付");
        setState(o, atHospital ? "2" : "1");
        o.put("regtSeq", String.valueOf(10 - remain(s)));
        o.put("admSeq", "");
        o.put("regtDate", String.valueOf(millis(LocalDate.parse(str(slot, "outDate")))));
        o.put("ampmType", AMPM[Integer.parseInt(str(s, "ampmType"))]);
        o.put("timeInterval", "");
        o.put("hospId", h.get("hospId"));
        o.put("deptId", d.get("deptId"));
        o.put("drId", d.get("doctorId"));
        o.put("hospName", h.get("hospName"));
        o.put("deptName", dept == null ? "" : dept.get("deptName"));
        o.put("drName", d.get("doctorName"));
        o.put("deptAddrDet", dept == null ? "" : dept.get("deptAddrDet"));
        o.put("drLvl", d.get("doctorLvl"));
        o.put("regtAmt", str(s, "regfee"));
        o.put("remark", "");
        o.put("hint", atHospital ? "请于就诊当日到挂号窗口缴费取号" : "请在" + LOCK_MINUTES + "分钟内完成支付");
        o.put("scheduleId", scheduleId);
        orders.add(o);
        return ok(payData(o));
    }

    private Map<String, Object> payData(Map<String, Object> o) {
        return Json.obj("orderId", o.get("regtOrdId"), "amount", o.get("regtAmt"), "goodDes", "挂号费-" + o.get("drName"),
                "callbackUrl", "https://api.hospital.example:10443/palmhosp-api/regorder/notify", "workSpActId", "WS0001",
                "transBusiType", "2", "merOrderExpire", LOCK_MINUTES * 60);
    }

    private Object orderList(Call call) {
        Store.Person p = person(call);
        String hospId = call.param("hospId");
        String state = call.param("stateId");
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : ordersOf(p)) {
            if (hospId != null && !hospId.isEmpty() && !hospId.equals(o.get("hospId"))) continue;
            if (state != null && !state.isEmpty() && !state.equals(o.get("regtStatId"))) continue;
            out.add(o);
        }
        return ok(page(out, intParam(call, "start", 0), intParam(call, "count", 0)));
    }

    private Object orderDetail(Call call) {
        return ok(order(call));
    }

    private Object cancelOrder(Call call) {
        Map<String, Object> o = order(call);
        String st = str(o, "regtStatId");
        if (!st.equals("1") && !st.equals("2")) {
            throw fail(0, "当前状态不能取消");
        }
        if (Long.parseLong(str(o, "regtDate")) <= millis(today())) {
            throw fail(0, "就诊当日不能取消");
        }
        setState(o, "6");
        o.put("hint", "订单已取消");
        releaseSlot(o);
        return ok(null);
    }

    private Object payOrder(Call call) {
        Map<String, Object> o = order(call);
        if (!"1".equals(o.get("regtStatId"))) throw fail(0, "订单不是待支付状态");
        return ok(payData(o));
    }

    /** The payment gateway has no record of a payment for the stand-in, so the booking stays unpaid. */
    private Object payOrderReturn(Call call) {
        order(call);
        return ok(null);
    }

    private Object visitedHospitals(Call call) {
        Store.Person p = person(call);
        List<Object> out = new ArrayList<Object>();
        List<String> seen = new ArrayList<String>();
        for (Map<String, Object> o : ordersOf(p)) {
            String id = str(o, "hospId");
            if (!seen.contains(id)) {
                seen.add(id);
                out.add(Json.obj("hospId", id, "hospName", o.get("hospName")));
            }
        }
        return ok(out);
    }

    // ---- outpatient payment ----

    private List<Map<String, Object>> groups(Store.Person p, String kind) {
        return list(records(p), kind);
    }

    private Map<String, Object> group(Store.Person p, String groupId) {
        for (String kind : new String[]{"unpaid", "paid"}) {
            for (Map<String, Object> g : groups(p, kind)) {
                if (str(g, "groupId").equals(groupId)) return g;
            }
        }
        throw fail(0, "项目不存在");
    }

    private static String tradeState(Map<String, Object> g) {
        String t = str(g, "tradeStatId");
        return t.isEmpty() ? "0" : t;
    }

    private static Map<String, Object> groupRow(Map<String, Object> g) {
        Map<String, Object> m = copy(g, "groupId", "presGroupId", "presGroupName", "applyTime", "drName", "drLvl", "deptName",
                "costTypeId", "costTypeName", "exeDeptName");
        m.put("amount", total(g));
        return m;
    }

    private static String total(Map<String, Object> g) {
        double sum = 0;
        for (Map<String, Object> i : list(g, "items")) sum += Double.parseDouble(str(i, "amount"));
        return String.format("%.2f", sum);
    }

    /** Groups by visit (treatment date and department), in the order of the list. */
    private static List<Object> byVisit(List<Map<String, Object>> rows, List<Map<String, Object>> sources) {
        Map<String, Map<String, Object>> visits = new LinkedHashMap<String, Map<String, Object>>();
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> src = sources.get(i);
            String key = str(src, "treatmentDate") + "/" + str(src, "deptName");
            Map<String, Object> v = visits.get(key);
            if (v == null) {
                v = Json.obj("treatmentDate", src.get("treatmentDate"), "deptName", src.get("deptName"),
                        "groupList", new ArrayList<Object>());
                visits.put(key, v);
            }
            @SuppressWarnings("unchecked")
            List<Object> l = (List<Object>) v.get("groupList");
            l.add(rows.get(i));
        }
        return new ArrayList<Object>(visits.values());
    }

    private Object unpaid(Call call) {
        Store.Person p = person(call);
        String hospId = call.param("hospId");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(), src = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : groups(p, "unpaid")) {
            if (!"0".equals(tradeState(g)) || (hospId != null && !hospId.equals(g.get("hospId")))) continue;
            rows.add(groupRow(g));
            src.add(g);
        }
        return ok(byVisit(rows, src));
    }

    private Object paidList(Call call) {
        Store.Person p = person(call);
        String hospId = call.param("hospId"), cost = call.param("costTypeId"), year = call.param("year"),
                trade = call.param("tradeStatId");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(), src = new ArrayList<Map<String, Object>>();
        for (String kind : new String[]{"unpaid", "paid"}) {
            for (Map<String, Object> g : groups(p, kind)) {
                String t = tradeState(g);
                if (t.equals("0")) continue;
                if (hospId != null && !hospId.isEmpty() && !hospId.equals(g.get("hospId"))) continue;
                if (cost != null && !cost.isEmpty() && !cost.equals(g.get("costTypeId"))) continue;
                if (year != null && !year.isEmpty() && !str(g, "treatmentDate").startsWith(year)) continue;
                if (trade != null && !trade.isEmpty() && !trade.equals(t)) continue;
                Map<String, Object> m = groupRow(g);
                m.put("hospName", hospital(str(g, "hospId")).get("hospName"));
                m.put("tradeStatId", t);
                m.put("opayOrdId", str(g, "merOrderId"));
                m.put("amount", Double.parseDouble(total(g)));
                rows.add(m);
                src.add(g);
            }
        }
        return ok(byVisit(rows, src));
    }

    /** The person's sex and age (by the year of birth, on the server's today) from the 18-digit ID number, under these keys. */
    private Map<String, Object> sexAndAge(Store.Person p, Map<String, Object> m, String sexKey, String ageKey) {
        m.put(sexKey, p.idNo.length() == 18 && (p.idNo.charAt(16) - '0') % 2 == 0 ? "女" : "男");
        m.put(ageKey, p.idNo.length() == 18 ? String.valueOf(today().getYear() - Integer.parseInt(p.idNo.substring(6, 10))) : "");
        return m;
    }

    private Map<String, Object> detailHead(Store.Person p, Map<String, Object> g) {
        Map<String, Object> m = copy(g, "presGroupId", "presGroupName", "groupId", "deptName", "exeDeptName", "hisTreatmentId",
                "prediagName", "treatmentDate");
        m.put("doctorName", g.get("drName"));
        m.put("patientName", p.name);
        sexAndAge(p, m, "patientGend", "patientAge");
        m.put("userId", p.siCardNo);
        m.put("groupAmount", Double.parseDouble(total(g)));
        return m;
    }

    private Object prescriptionDetail(Call call) {
        Store.Person p = person(call);
        Map<String, Object> g = group(p, call.required("groupId"));
        Map<String, Object> head = detailHead(p, g);
        head.put("applyTime", LocalDate.parse(str(g, "treatmentDate")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return ok(Json.obj("payTypeId", g.get("payTypeId") == null ? 0 : g.get("payTypeId"),
                "tradeStatId", Integer.parseInt(tradeState(g)), "opayPresGroup", head, "list", list(g, "items")));
    }

    private Object checkDetail(Call call) {
        Store.Person p = person(call);
        Map<String, Object> g = group(p, call.required("groupId"));
        Map<String, Object> m = detailHead(p, g);
        m.put("applyTime", g.get("applyTime"));
        m.put("payTypeId", g.get("payTypeId") == null ? 0 : g.get("payTypeId"));
        m.put("tradeStatId", Integer.parseInt(tradeState(g)));
        List<Object> items = new ArrayList<Object>();
        for (Map<String, Object> i : list(g, "items")) {
            Map<String, Object> c = new LinkedHashMap<String, Object>(i);
            c.put("exeDeptName", g.get("exeDeptName"));
            items.add(c);
        }
        m.put("checkList", items);
        return ok(m);
    }

    /** Opens a payment for an unpaid group: 35001 when the hospital no longer lists it as payable. */
    private Object payItems(Call call) {
        Store.Person p = person(call);
        Map<String, Object> g = group(p, call.required("groupId"));
        if (!"0".equals(tradeState(g))) {
            Map<String, Object> m = ok(null);
            m.put("status", 35001);
            m.put("message", "该项目已不是待交费状态");
            return m;
        }
        g.put("merOrderId", String.format("OP%06d", nextPay++));
        return ok(Json.obj("merOrderId", g.get("merOrderId"), "totalPayMoney", total(g), "goodsDesc", g.get("presGroupName"),
                "callbackUrl", "https://api.hospital.example:10443/palmhosp-api/prescription/notify", "workSpActId", "WS0001",
                "transBusiType", "3", "transSecBusiType", "301001", "merOrderExpire", "900", "buySelf", "1",
                "orderExtendInfo", "", "userId", p.siCardNo));
    }

    /** No payment ever reaches the stand-in's gateway: the open payment is dropped and the group stays unpaid. */
    private Object payItemsReturn(Call call) {
        Store.Person p = person(call);
        String orderId = call.required("opayOrdId");
        for (Map<String, Object> g : groups(p, "unpaid")) {
            if (orderId.equals(g.get("merOrderId"))) {
                g.remove("merOrderId");
                return Json.obj("status", 1, "message", "未支付", "timestamp", server.now(), "tradeStatId", Integer.parseInt(tradeState(g)));
            }
        }
        throw fail(0, "支付订单不存在");
    }

    // ---- reports and hospital stays ----

    private static boolean inYear(Map<String, Object> r, String key, String year) {
        return year == null || year.isEmpty() || str(r, key).startsWith(year);
    }

    /** A row of the hospital the call names in inhospitalid (any case); without one, every row. */
    private static boolean ofAskedHospital(Map<String, Object> r, Call call) {
        String id = call.param("inhospitalid");
        return id == null || id.isEmpty() || id.equalsIgnoreCase(str(r, "hospId"));
    }

    private Object exams(Call call, String kind) {
        Store.Person p = person(call);
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> r : list(records(p), "exams")) {
            if (kind.equals(r.get("kind")) && ofAskedHospital(r, call) && inYear(r, "treatmentdate", call.param("year")))
                out.add(sexAndAge(p, new LinkedHashMap<String, Object>(r), "patientgend", "patientage"));
        }
        return ok(out);
    }

    private Object tests(Call call, String kind) {
        Store.Person p = person(call);
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> r : list(records(p), "tests")) {
            if (kind.equals(r.get("kind")) && ofAskedHospital(r, call) && inYear(r, "treatmentdate", call.param("year")))
                out.add(sexAndAge(p, new LinkedHashMap<String, Object>(r), "patientgend", "patientage"));
        }
        return ok(out);
    }

    private Map<String, Object> stayRow(Store.Person p, Map<String, Object> s) {
        Map<String, Object> m = sexAndAge(p, copy(s, "inhospid", "medrecid", "zyzt", "deptname", "inpatientarea", "bed", "respdoctorname",
                "respnursename", "inhospdate", "outhospdate", "inhospdeposit", "patientname", "tczf"), "patientgend", "patientage");
        double all = 0;
        for (Map<String, Object> i : list(s, "items")) all += Double.parseDouble(str(i, "amount"));
        m.put("allamount", String.format("%.2f", all));
        m.put("inhospdepositbalance", String.format("%.2f", Double.parseDouble(str(s, "inhospdeposit")) - all));
        m.put("outhospid", s.get("inhospid"));
        return m;
    }

    /** zyzt 0: the current stay; 1: stays ended in the given year. */
    private Object stays(Call call) {
        Store.Person p = person(call);
        String zyzt = call.param("zyzt");
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> s : list(records(p), "stays")) {
            if (zyzt != null && !zyzt.isEmpty() && !zyzt.equals(s.get("zyzt"))) continue;
            if (!ofAskedHospital(s, call) || !inYear(s, "inhospdate", call.param("year"))) continue;
            out.add(stayRow(p, s));
        }
        return ok(out);
    }

    private Map<String, Object> stay(Store.Person p, Call call, String inhospid) {
        Map<String, Object> s = stay(p, call, inhospid, null);
        if (s == null) throw fail(0, "无住院记录");
        return s;
    }

    /**
     * Among the asked hospital's stays, the one of inhospid; without one, the stay the day falls in (an
     * ongoing one runs on), without a day the current one; null if none.
     */
    private Map<String, Object> stay(Store.Person p, Call call, String inhospid, String day) {
        List<Map<String, Object>> stays = list(records(p), "stays");
        for (Map<String, Object> s : stays) {
            if (!ofAskedHospital(s, call)) continue;
            if (inhospid != null && !inhospid.isEmpty() ? inhospid.equals(s.get("inhospid"))
                    : day != null && !day.isEmpty() ? during(s, day) : "0".equals(s.get("zyzt"))) return s;
        }
        return null;
    }

    private static boolean during(Map<String, Object> stay, String day) {
        String out = str(stay, "outhospdate");
        return day.compareTo(str(stay, "inhospdate")) >= 0 && (out.isEmpty() || day.compareTo(out) <= 0);
    }

    private Object stayDigest(Call call) {
        Store.Person p = person(call);
        Map<String, Object> s = stay(p, call, call.required("inhospid"));
        Map<String, Object> m = sexAndAge(p, copy(s, "medrecid", "inhospdate", "outhospdate", "patientname",
                "inhospway", "inhospdiag", "outhospdiag", "othdiag", "outhospway", "inhospselfpay"), "patientgend", "patientage");
        m.put("inhospdept", s.get("deptname"));
        double all = 0;
        for (Map<String, Object> i : list(s, "items")) all += Double.parseDouble(str(i, "amount"));
        m.put("inhosppaycost", String.format("%.2f", all));
        return ok(m);
    }

    private static boolean inRange(Map<String, Object> item, String from, String to) {
        String day = str(item, "itemtime");
        return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    /**
     * The asked hospital's stay (inhospid, else the one begtime falls in, else the current one) with its
     * fees summed by fee type over begtime..endtime (by default the day of admission); no data if it has none.
     */
    private Object stayDayFees(Call call) {
        Store.Person p = person(call);
        String from = call.param("begtime"), to = call.param("endtime");
        String inhospid = call.param("inhospid");
        Map<String, Object> s = stay(p, call, inhospid, from);
        if (s == null && inhospid != null && !inhospid.isEmpty()) throw fail(0, "无住院记录");
        if (s == null) return ok(null); // the asked hospital has no such stay: the screen shows its empty view
        if (from == null || from.isEmpty()) from = to = str(s, "inhospdate");
        Map<String, Map<String, Object>> byType = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> i : list(s, "items")) {
            if (!inRange(i, from, to)) continue;
            Map<String, Object> t = byType.get(str(i, "itemfeetypeid"));
            if (t == null) {
                t = Json.obj("itemfeetypeid", i.get("itemfeetypeid"), "itemfeetype", i.get("itemfeetype"), "amount", "0.00");
                byType.put(str(i, "itemfeetypeid"), t);
            }
            t.put("amount", String.format("%.2f", Double.parseDouble(str(t, "amount")) + Double.parseDouble(str(i, "amount"))));
        }
        Map<String, Object> m = stayRow(p, s);
        m.put("list", new ArrayList<Object>(byType.values()));
        return ok(m);
    }

    private Object stayDayItems(Call call) {
        Store.Person p = person(call);
        Map<String, Object> s = stay(p, call, call.required("inhospid"));
        String from = call.required("begtime"), to = call.required("endtime"), type = call.param("itemfeetype");
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> i : list(s, "items")) {
            if (!inRange(i, from, to)) continue;
            if (type != null && !type.isEmpty() && !type.equals(i.get("itemfeetype"))) continue;
            Map<String, Object> m = new LinkedHashMap<String, Object>(i);
            m.put("inhospid", s.get("inhospid"));
            m.put("certno", p.idNo);
            out.add(m);
        }
        return ok(out);
    }
}
