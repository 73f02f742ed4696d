package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The employment records of cn.a.a.employ.EmploymentQueryService
 * (http://service.example/app/employment/*.htm): the logged-in person's employment / unemployment
 * registration, employment assistance, public-welfare post, training tests (newest first) and file
 * agency (1000 without a login, 70024 without a bound ID card, 2 when the person has no such record).
 * Seed: data.json "employment" {idNo: {register, assistance, publicPost, trainTests, fileAgency}},
 * each in the fields of its value object.
 */
public final class EmploymentService {

    private EmploymentService() {
    }

    public static void install(StubServer server) {
        EmploymentService s = new EmploymentService();
        String b = "/app/employment/";
        server.route(b + "registerquery.htm", c -> s.record(c, "register", "未查询到就业失业登记信息"));
        server.route(b + "assistancequery.htm", c -> s.record(c, "assistance", "未查询到就业援助信息"));
        server.route(b + "publicwelfarepostquery.htm", c -> s.record(c, "publicPost", "未查询到公益性岗位信息"));
        server.route(b + "fileagentquery.htm", c -> s.record(c, "fileAgency", "未查询到档案托管信息"));
        server.route(b + "trainingtest.htm", s::trainTests);
    }

    private Object record(Call call, String key, String none) {
        Map<String, Object> r = Records.map(Records.of(call, "employment", Records.person(call)), key);
        if (r.isEmpty()) {
            throw new Call.Fail(SiQueryService.NO_RECORD, none);
        }
        Map<String, Object> m = Json.obj("code", 0, "message", "成功");
        m.putAll(r);
        return m;
    }

    private Object trainTests(Call call) {
        List<Map<String, Object>> tests = new ArrayList<Map<String, Object>>(
                Records.list(Records.of(call, "employment", Records.person(call)), "trainTests"));
        tests.sort((a, b) -> Records.str(b, "test_time", "").compareTo(Records.str(a, "test_time", "")));
        Map<String, Object> m = Json.obj("code", 0, "message", "成功");
        m.put("training_test_list", tests);
        return m;
    }
}
