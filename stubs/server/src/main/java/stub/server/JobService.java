package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The job market of cn.a.a.resource.JobQuery (http://insurance.example/mobile/resource/*.htm):
 * job posts searched by keywords (job or company name), industry (hangye), job type ids (jobtype,
 * comma list; a category's id also finds the posts of its child positions), salary band (xinzi;
 * 9 or blank: any), district name (diqu), days since posting (update; 0 or blank: any) and
 * distance in km from lng/lat (dis; 0 or blank: any), paged by start/count, nearest first when a
 * location is sent; a post and a company by id; job fairs and the companies at one (zphid,
 * paged); the filter tables. Public: no login. Code 2: no such record.
 * Seed: data.json "jobCompanies", "jobPosts" (posted: days ago), "jobFairs" (days from today),
 * "jobTables" (industries, salaries, cities, jobTypes, publishRanges, districts).
 */
public final class JobService {

    private JobService() {
    }

    public static void install(StubServer server) {
        JobService s = new JobService();
        String b = "/mobile/resource/";
        server.route(b + "queryjob.htm", s::jobs);
        server.route(b + "queryjoblist.htm", s::jobs);
        server.route(b + "queryjobinfo.htm", s::job);
        server.route(b + "querycompanyinfo.htm", s::company);
        server.route(b + "queryjobfair.htm", s::fairs);
        server.route(b + "queryzphcompany.htm", s::fairCompanies);
        server.route(b + "queryjobtable.htm", s::jobTypes);
        server.route(b + "queryindustrytable.htm", c -> s.table(c, "industries", "industryInfos"));
        server.route(b + "querysalarytable.htm", c -> s.table(c, "salaries", "salaryInfos"));
        server.route(b + "querycitytable.htm", c -> s.table(c, "cities", "cityInfos"));
        server.route(b + "querycondition.htm", s::condition);
    }

    private static Map<String, Object> ok() {
        return Json.obj("code", 0, "message", "成功");
    }

    private static Map<String, Object> byId(Call call, String key, String idKey, String id) {
        for (Map<String, Object> m : Records.list(call, key)) {
            if (id.equals(m.get(idKey))) return m;
        }
        throw new Call.Fail(SiQueryService.NO_RECORD, "未查询到该记录");
    }

    private static String date(Call call, int days) {
        Calendar c = Records.now(call);
        c.add(Calendar.DAY_OF_MONTH, days);
        return String.format("%tF", c);
    }

    /** Km between the sent lng/lat and a place, or -1 without a location. */
    private static double km(Call call, Map<String, Object> place) {
        try {
            double lng = Double.parseDouble(call.param("lng")), lat = Double.parseDouble(call.param("lat"));
            double dLat = Math.toRadians(Records.num(place, "lat") - lat), dLng = Math.toRadians(Records.num(place, "lng") - lng);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(Records.num(place, "lat"))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean any(String v) {
        return v == null || "0".equals(v) || "9".equals(v) || "全部".equals(v);
    }

    private Map<String, Object> post(Call call, Map<String, Object> p) {
        Map<String, Object> c = byId(call, "jobCompanies", "unit_id", Records.str(p, "unit_id"));
        Map<String, Object> j = new LinkedHashMap<String, Object>(p);
        j.remove("posted");
        j.put("company_name", c.get("unit_name"));
        j.put("unit_name", c.get("unit_name"));
        j.put("gz_explain", p.get("job_name"));
        j.put("address", c.get("com_address"));
        j.put("pub_time", date(call, -Records.integer(p, "posted")));
        j.put("reflushtime", j.get("pub_time"));
        j.put("phonenum", c.get("com_phonenum"));
        j.put("contract_name", c.get("com_phonename"));
        double d = km(call, p);
        j.put("distance", d < 0 ? "" : String.format("%.1f", d));
        return j;
    }

    private Object jobs(Call call) {
        String kw = Records.param(call, "keywords"), industry = Records.param(call, "hangye"), types = Records.param(call, "jobtype");
        String salary = Records.param(call, "xinzi"), district = Records.param(call, "diqu"), update = Records.param(call, "update");
        String dis = Records.param(call, "dis");
        List<String> codes = types == null ? null : typeCodes(call, types);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : Records.list(call, "jobPosts")) {
            Map<String, Object> j = post(call, p);
            Map<String, Object> c = byId(call, "jobCompanies", "unit_id", Records.str(p, "unit_id"));
            if (kw != null && !(Records.str(j, "job_name", "").contains(kw) || Records.str(j, "company_name", "").contains(kw))) continue;
            if (!any(industry) && !industry.equals(c.get("industry_id"))) continue;
            if (codes != null && !codes.contains(Records.str(p, "job_code"))) continue;
            if (!any(salary) && !salary.equals(p.get("salary_code"))) continue;
            if (!any(district) && !district.equals(p.get("district"))) continue;
            if (!any(update) && update.matches("\\d+") && Records.integer(p, "posted") > Integer.parseInt(update)) continue;
            double d = km(call, p);
            if (!any(dis) && dis.matches("\\d+") && d >= 0 && d > Integer.parseInt(dis)) continue;
            out.add(j);
        }
        if (Records.param(call, "lng") != null) {
            out.sort((a, b) -> Double.compare(a.get("distance").toString().isEmpty() ? 1e9 : Double.parseDouble(a.get("distance").toString()),
                    b.get("distance").toString().isEmpty() ? 1e9 : Double.parseDouble(b.get("distance").toString())));
        }
        Map<String, Object> m = ok();
        m.put("count", String.valueOf(out.size()));
        m.put("jobList", Records.page(call, out));
        return m;
    }

    /** The chosen job type ids, a category's with the codes of its child positions. */
    @SuppressWarnings("unchecked")
    private List<String> typeCodes(Call call, String types) {
        List<String> ids = Arrays.asList(types.split(","));
        List<String> codes = new ArrayList<String>(ids);
        for (Object t : tableOf(call, "jobTypes")) {
            Map<String, Object> type = (Map<String, Object>) t;
            if (!ids.contains(Records.str(type, "positionID", ""))) continue;
            for (Map<String, Object> child : Records.list(type, "childPositions")) {
                codes.add(Records.str(child, "positionID", ""));
            }
        }
        return codes;
    }

    private Object job(Call call) {
        Map<String, Object> m = post(call, byId(call, "jobPosts", "zp_post_id", call.required("id")));
        m.putAll(ok());
        return m;
    }

    private Object company(Call call) {
        Map<String, Object> m = ok();
        m.putAll(byId(call, "jobCompanies", "unit_id", call.required("id")));
        return m;
    }

    /** Job fairs from today on, soonest first; meetStatus 1 today, 0 to come. */
    private Object fairs(Call call) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>(Records.list(call, "jobFairs"));
        l.removeIf(f -> Records.integer(f, "inDays") < 0);
        l.sort((a, b) -> Integer.compare(Records.integer(a, "inDays"), Records.integer(b, "inDays")));
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> f : l) {
            Map<String, Object> shown = new LinkedHashMap<String, Object>(f);
            shown.remove("inDays");
            shown.remove("companies");
            shown.put("startTime", date(call, Records.integer(f, "inDays")) + " 09:00");
            shown.put("showtime", date(call, Records.integer(f, "inDays")));
            shown.put("meetStatus", Records.integer(f, "inDays") == 0 ? "1" : "0");
            out.add(shown);
        }
        Map<String, Object> m = ok();
        m.put("jfList", Records.page(call, out));
        return m;
    }

    private Object fairCompanies(Call call) {
        Map<String, Object> f = byId(call, "jobFairs", "zphId", call.required("zphid"));
        List<Object> out = new ArrayList<Object>();
        for (Object id : Records.list(f, "companies")) {
            Map<String, Object> c = byId(call, "jobCompanies", "unit_id", String.valueOf(id));
            out.add(Json.obj("zhpId", f.get("zphId"), "zhpName", f.get("zphTheme"), "twCode", "T" + (out.size() + 1),
                    "chdName", f.get("zphAddress"), "unitCode", c.get("unit_id"), "unitName", c.get("unit_name")));
        }
        Map<String, Object> m = ok();
        m.put("jfCompanyList", Records.page(call, out));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> tableOf(Call call, String name) {
        Object t = Records.map(call.server.store().data(), "jobTables").get(name);
        return t instanceof List ? (List<Object>) t : new ArrayList<Object>();
    }

    private Object table(Call call, String name, String field) {
        Map<String, Object> m = ok();
        m.put(field, tableOf(call, name));
        return m;
    }

    private Object jobTypes(Call call) {
        Map<String, Object> m = ok();
        m.put("mList", tableOf(call, "jobTypes"));
        return m;
    }

    private Object condition(Call call) {
        Map<String, Object> m = ok();
        m.put("cityInfos", tableOf(call, "cities"));
        m.put("salaryInfos", tableOf(call, "salaries"));
        m.put("industryInfos", tableOf(call, "industries"));
        m.put("filterDateObjs", tableOf(call, "publishRanges"));
        m.put("dictrictObjs", tableOf(call, "districts"));
        return m;
    }
}
