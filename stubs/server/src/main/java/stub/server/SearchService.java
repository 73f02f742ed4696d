package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The lookups of cn.talrolor.core.search.impl.ApiServiceImpl (http://insurance.example/app/...):
 * dictionaries, hospitals / pharmacies / service agencies filtered by name, district, level,
 * category, distance (from the longitude/latitude sent) and paged by start/count, hospital detail
 * and evaluations, knowledge documents and their labels, the insurance catalogue, the newcomer
 * guide, the home banner and the home icons (each account's own apps and recent apps), and the
 * chronic-disease approvals of an ID number.
 *
 * Public lookups need no login; the home icons are per account when a login is there (a new
 * account, or no login, gets the icons marked "mine"). Code 2: no such record.
 *
 * Seed (data.json): dicts, hospitals, pharmacies, agencies, docs, docLabels, drugCatalogue,
 * guides, banners, appIcons, chronicDiseases.
 */
public final class SearchService {

    private final StubServer server;
    /** Own apps (link_url in order) and recent apps by account user id. */
    private final Map<String, List<String>> mine = new LinkedHashMap<String, List<String>>();
    private final Map<String, List<String>> recent = new LinkedHashMap<String, List<String>>();

    private SearchService(StubServer server) {
        this.server = server;
    }

    public static void install(StubServer server) {
        SearchService s = new SearchService(server);
        server.route("/app/common/dict.htm", s::dictionary);
        server.route("/app/assistant/queryhosp.htm", s::hospitals);
        server.route("/app/assistant/hospdetail.htm", s::hospitalDetail);
        server.route("/app/assistant/hospeval.htm", s::hospitalEvaluations);
        server.route("/app/assistant/querypharm.htm", s::pharmacies);
        server.route("/app/assistant/queryhandle.htm", s::agencies);
        server.route("/app/firstpage/queryfirstpageimgs.htm", s::banners);
        server.route("/app/document/queryfirstpagedocs.htm", s::firstPageDocs);
        server.route("/app/document/querydocsbylabel.htm", s::docsByLabel);
        server.route("/app/document/getdoclabeldeflist.htm", s::docLabels);
        server.route("/app/micat/search.htm", s::catalogue);
        server.route("/app/micat/detail.htm", s::catalogueDetail);
        server.route("/app/guide/getguidelist.htm", s::guides);
        server.route("/app/appicon/queryAppIcon.htm", s::appIcons);
        server.route("/app/appicon/saveMyIcon.htm", s::saveMyIcons);
        server.route("/app/appicon/saveUsedIcon.htm", s::saveUsedIcon);
        server.route("/app/security/queryChronicDiseaseList.htm", s::chronicDiseases);
        server.route("/service/security/queryChronicDiseaseList.htm", s::chronicDiseases);
    }

    private static Map<String, Object> ok() {
        return Json.obj("code", 0, "message", "成功");
    }

    /** getDictionary: dict_name and dict_inputval are comma lists taken pairwise (a missing value is ""). */
    @SuppressWarnings("unchecked")
    private Object dictionary(Call call) {
        String[] names = call.required("dict_name").split(",");
        String[] values = (call.param("dict_inputval") == null ? "" : call.param("dict_inputval")).split(",", -1);
        Map<String, Object> tables = Records.map(server.store().data(), "dicts");
        Map<String, Object> dicts = new LinkedHashMap<String, Object>();
        for (int i = 0; i < names.length; i++) {
            String name = names[i].trim();
            String value = i < values.length ? values[i].trim() : "";
            Object items = Records.map(tables, name).get(value);
            List<Object> out = new ArrayList<Object>();
            if (items instanceof List) {
                for (Map<String, Object> it : (List<Map<String, Object>>) items) {
                    out.add(Json.obj("dict_id", it.get("dict_id"), "disp_name", it.get("disp_name"), "child", new ArrayList<Object>()));
                }
            }
            dicts.put(name, out);
        }
        Map<String, Object> m = ok();
        m.put("dicts", dicts);
        return m;
    }

    /** Metres between two points (haversine), or -1 when the request sent no location. */
    private static double distance(Call call, Map<String, Object> place) {
        try {
            double lng = Double.parseDouble(call.param("longitude")), lat = Double.parseDouble(call.param("latitude"));
            double plng = Records.num(place, "longitude"), plat = Records.num(place, "latitude");
            double dLat = Math.toRadians(plat - lat), dLng = Math.toRadians(plng - lng);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(plat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * The places of a seed list matching the common filters: name (contains), district (a district
     * code; the city's 410200 is all), dist_limit in km (1, 3, 5, 10; 999 or none: no limit, and
     * only with a location), each as a copy with its distance in metres.
     */
    private List<Map<String, Object>> places(Call call, String key, String nameKey, String nameParam) {
        String name = Records.param(call, nameParam);
        String district = Records.param(call, "district");
        String limit = Records.param(call, "dist_limit");
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : Records.list(call, key)) {
            if (name != null && !Records.str(p, nameKey, "").contains(name)) continue;
            if (district != null && !"410200".equals(district) && !district.equals(p.get("district"))) continue;
            double d = distance(call, p);
            if (limit != null && !"999".equals(limit) && d >= 0 && limit.matches("\\d+")
                    && d > Integer.parseInt(limit) * 1000) continue;
            Map<String, Object> copy = new LinkedHashMap<String, Object>(p);
            copy.remove("evaluations");
            copy.put("distance", d < 0 ? "" : String.valueOf(Math.round(d)));
            out.add(copy);
        }
        return out;
    }

    private static void byDistance(List<Map<String, Object>> l) {
        l.sort(Comparator.comparingDouble(p -> p.get("distance").toString().isEmpty() ? Double.MAX_VALUE
                : Double.parseDouble(p.get("distance").toString())));
    }

    /**
     * findHospital: also level, ent_cat_id, qual (1: designated for remote settlement); order 1 nearest, 2 best rated, 3 highest
     * level. The rows carry the names of their level and district, as the list shows them.
     */
    private Object hospitals(Call call) {
        List<Map<String, Object>> l = places(call, "hospitals", "hosp_name", "hosp_name");
        String level = Records.param(call, "level"), cat = Records.param(call, "ent_cat_id"), qual = Records.param(call, "qual");
        l.removeIf(h -> (level != null && !level.equals(h.get("level"))) || (cat != null && !cat.equals(h.get("ent_cat_id")))
                || (qual != null && !qual.equals(h.get("qual"))));
        String order = Records.param(call, "order");
        if ("2".equals(order)) {
            l.sort((a, b) -> Double.compare(Records.num(b, "grade"), Records.num(a, "grade")));
        } else if ("3".equals(order)) {
            l.sort(Comparator.comparingInt(h -> Records.integer(h, "level")));
        } else {
            byDistance(l);
        }
        for (Map<String, Object> h : l) {
            h.put("evCnt", String.valueOf(Records.list(hospital(call, Records.str(h, "hosp_id")), "evaluations").size()));
            h.put("level", dictName("hosplevel", "", h.get("level")));
            h.put("district", dictName("distict", "410200", h.get("district")));
        }
        Map<String, Object> m = ok();
        m.put("hosplist", Records.page(call, l));
        return m;
    }

    /** The name of a code in a dictionary of data.json "dicts" (under its parent code), else the code. */
    @SuppressWarnings("unchecked")
    private String dictName(String dict, String parent, Object code) {
        Object items = Records.map(Records.map(server.store().data(), "dicts"), dict).get(parent);
        for (Map<String, Object> it : items instanceof List ? (List<Map<String, Object>>) items : new ArrayList<Map<String, Object>>()) {
            if (String.valueOf(code).equals(it.get("dict_id"))) return Records.str(it, "disp_name");
        }
        return code == null ? null : String.valueOf(code);
    }

    private Map<String, Object> hospital(Call call, String id) {
        for (Map<String, Object> h : Records.list(call, "hospitals")) {
            if (h.get("hosp_id").equals(id)) return h;
        }
        throw new Call.Fail(SiQueryService.NO_RECORD, "未查询到该医院");
    }

    private static List<Object> evaluations(List<Map<String, Object>> evals) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> e : Records.reversed(evals)) {
            out.add(Json.obj("grade", e.get("grade"), "username", e.get("username"), "content", e.get("content"),
                    "eval_time", e.get("eval_time"), "images", new ArrayList<Object>()));
        }
        return out;
    }

    /** findHospitalDetail (the level by name): the scores are the averages of the hospital's evaluations, newest three shown. */
    private Object hospitalDetail(Call call) {
        Map<String, Object> h = hospital(call, call.required("hosp_id"));
        List<Map<String, Object>> evals = Records.list(h, "evaluations");
        Map<String, Object> m = ok();
        for (String k : new String[]{"hosp_id", "hosp_name", "grade", "level", "address", "phone1", "phone2", "phone3",
                "longitude", "latitude", "image", "pay_line"}) {
            m.put(k, h.get(k));
        }
        m.put("level", dictName("hosplevel", "", h.get("level")));
        for (String k : new String[]{"prof", "serv", "envi", "cost", "wait"}) {
            double sum = 0;
            for (Map<String, Object> e : evals) sum += Records.num(e, k);
            m.put(k + "_score", evals.isEmpty() ? "0.0" : String.format("%.1f", sum / evals.size()));
        }
        m.put("eval_count", String.valueOf(evals.size()));
        List<Object> all = evaluations(evals);
        m.put("evallist", all.subList(0, Math.min(3, all.size())));
        return m;
    }

    private Object hospitalEvaluations(Call call) {
        Map<String, Object> h = hospital(call, call.required("hosp_id"));
        Map<String, Object> m = ok();
        m.put("hospEvaluationList", Records.page(call, evaluations(Records.list(h, "evaluations"))));
        return m;
    }

    /** findDrugShop: name, district, distance; nearest first. */
    private Object pharmacies(Call call) {
        List<Map<String, Object>> l = places(call, "pharmacies", "pharm_name", "pharm_name");
        byDistance(l);
        Map<String, Object> m = ok();
        m.put("pharmacylist", Records.page(call, l));
        return m;
    }

    /** findAgencies: name, district, distance, handle_type (the code; answered by its name); nearest first. */
    private Object agencies(Call call) {
        List<Map<String, Object>> l = places(call, "agencies", "handle_name", "handle_name");
        String type = Records.param(call, "handle_type");
        l.removeIf(a -> type != null && !type.equals(a.get("handle_type")));
        for (Map<String, Object> a : l) a.put("handle_type", dictName("handletype", "", a.get("handle_type")));
        byDistance(l);
        Map<String, Object> m = ok();
        m.put("handleList", Records.page(call, l));
        return m;
    }

    /** getFirstPageList: the banner pictures in page order. */
    private Object banners(Call call) {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>(Records.list(call, "banners"));
        l.sort(Comparator.comparing(b -> Records.str(b, "page_num", "")));
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> b : l) {
            out.add(Json.obj("image_id", b.get("image_id"), "page_num", b.get("page_num"), "url", b.get("url")));
        }
        Map<String, Object> m = ok();
        m.put("sysFirstPageList", out);
        return m;
    }

    private static Map<String, Object> doc(Map<String, Object> d, Map<String, String> labelNames) {
        List<Object> names = new ArrayList<Object>();
        for (Object id : Records.list(d, "labels")) {
            if (labelNames.containsKey(String.valueOf(id))) names.add(labelNames.get(String.valueOf(id)));
        }
        return Json.obj("doc_ss_id", d.get("doc_ss_id"), "title", d.get("title"), "pub_time", d.get("pub_time"),
                "content", d.get("content"), "labelNameList", names);
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> labelNames(Call call) {
        Map<String, String> names = new LinkedHashMap<String, String>();
        for (Object group : Records.map(server.store().data(), "docLabels").values()) {
            for (Map<String, Object> l : (List<Map<String, Object>>) group) {
                names.put(Records.str(l, "labelId"), Records.str(l, "labelName"));
            }
        }
        return names;
    }

    private Object firstPageDocs(Call call) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> d : Records.list(call, "docs")) {
            if (Boolean.TRUE.equals(d.get("firstPage"))) out.add(doc(d, labelNames(call)));
        }
        Map<String, Object> m = ok();
        m.put("docs", Records.page(call, out));
        return m;
    }

    /** getKnowLedgeByLable: documents carrying every label id of docLabelId (comma list) whose title contains title. */
    private Object docsByLabel(Call call) {
        String ids = Records.param(call, "docLabelId");
        String title = Records.param(call, "title");
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> d : Records.list(call, "docs")) {
            boolean match = title == null || Records.str(d, "title", "").contains(title);
            if (ids != null) {
                for (String id : ids.split(",")) {
                    if (!id.trim().isEmpty() && !Records.list(d, "labels").contains(id.trim())) match = false;
                }
            }
            if (match) out.add(doc(d, labelNames(call)));
        }
        Map<String, Object> m = ok();
        m.put("docs", Records.page(call, out));
        return m;
    }

    /** getKnowledgeFilter: the label groups named by docDefType (comma list). */
    @SuppressWarnings("unchecked")
    private Object docLabels(Call call) {
        Map<String, Object> groups = Records.map(server.store().data(), "docLabels");
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (String type : call.required("docDefType").split(",")) {
            List<Object> labels = new ArrayList<Object>();
            Object g = groups.get(type.trim());
            if (g instanceof List) {
                for (Map<String, Object> l : (List<Map<String, Object>>) g) {
                    labels.add(Json.obj("labelId", l.get("labelId"), "labelName", l.get("labelName"), "isChecked", false));
                }
            }
            out.put(type.trim(), labels);
        }
        Map<String, Object> m = ok();
        m.put("labelListMap", out);
        return m;
    }

    /** getCatalogueList: catalogue type miCatTypeId; searchname in the name, English name or code. */
    private Object catalogue(Call call) {
        String type = Records.param(call, "miCatTypeId");
        String q = Records.param(call, "searchname");
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> c : Records.list(call, "drugCatalogue")) {
            if (type != null && !type.equals(c.get("mi_cat_type_id"))) continue;
            if (q != null && !(Records.str(c, "mi_item_name", "").contains(q) || Records.str(c, "mi_item_code", "").contains(q)
                    || Records.str(c, "en_name", "").toLowerCase().contains(q.toLowerCase()))) continue;
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            for (String k : new String[]{"doc_id", "mi_chrg_type_value", "mi_item_name", "mi_item_code", "mi_item_lvl_id",
                    "mi_item_lvl_value", "pre_drug_flag", "pre_drug_flag_value", "drug_type_id", "drug_type_value", "drug_form",
                    "mi_chrg_type_id"}) {
                item.put(k, c.get(k));
            }
            out.add(item);
        }
        Map<String, Object> m = ok();
        m.put("miCatInfoList", Records.page(call, out));
        return m;
    }

    private Object catalogueDetail(Call call) {
        String id = call.required("docId");
        for (Map<String, Object> c : Records.list(call, "drugCatalogue")) {
            if (id.equals(c.get("doc_id"))) {
                Map<String, Object> m = ok();
                m.putAll(c);
                return m;
            }
        }
        throw new Call.Fail(SiQueryService.NO_RECORD, "未查询到该目录项");
    }

    /** getNewcomerGuideList: titles containing keyword. */
    private Object guides(Call call) {
        String q = Records.param(call, "keyword");
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> g : Records.list(call, "guides")) {
            if (q == null || Records.str(g, "title", "").contains(q)) out.add(Json.obj("guideId", g.get("guideId"), "title", g.get("title")));
        }
        Map<String, Object> m = ok();
        m.put("guideList", Records.page(call, out));
        return m;
    }

    private String user(Call call) {
        Sessions.Session s = call.session();
        return s == null || s.account == null ? null : s.account.userId;
    }

    private Map<String, Object> icon(Map<String, Object> i, int order, boolean added) {
        String id = Records.str(i, "link_url");
        return Json.obj("id", "I" + id, "name", i.get("name"), "icon_type", "1", "icon_url", "", "order_num", order,
                "enter_time", "", "link_url", id, "enabled_flag", "1", "city_id", "01", "isAdd", added, "buchong", false);
    }

    private List<String> mineOf(Call call, String user) {
        List<String> l = user == null ? null : mine.get(user);
        if (l == null) {
            l = new ArrayList<String>();
            for (Map<String, Object> i : Records.list(call, "appIcons")) {
                if (Boolean.TRUE.equals(i.get("mine"))) l.add(Records.str(i, "link_url"));
            }
        }
        return l;
    }

    /** getHomeIcon: own apps (in the order saved), hot apps, each group's apps and the recent apps. */
    private Object appIcons(Call call) {
        String user = user(call);
        List<String> own = mineOf(call, user);
        List<String> used = user == null || !recent.containsKey(user) ? new ArrayList<String>() : recent.get(user);
        Map<String, Object> m = ok();
        List<Object> wdyy = new ArrayList<Object>(), rmgn = new ArrayList<Object>(), zjsy = new ArrayList<Object>();
        Map<String, List<Object>> groups = new LinkedHashMap<String, List<Object>>();
        for (String g : new String[]{"ybcc", "ybjf", "bmjb", "yyfw"}) groups.put(g, new ArrayList<Object>());
        List<Map<String, Object>> all = Records.list(call, "appIcons");
        for (String id : own) {
            for (Map<String, Object> i : all) {
                if (id.equals(i.get("link_url"))) wdyy.add(icon(i, wdyy.size() + 1, true));
            }
        }
        for (String id : used) {
            for (Map<String, Object> i : all) {
                if (id.equals(i.get("link_url"))) zjsy.add(icon(i, zjsy.size() + 1, own.contains(id)));
            }
        }
        for (Map<String, Object> i : all) {
            boolean added = own.contains(Records.str(i, "link_url"));
            if (Boolean.TRUE.equals(i.get("hot"))) rmgn.add(icon(i, rmgn.size() + 1, added));
            List<Object> g = groups.get(Records.str(i, "group"));
            if (g != null) g.add(icon(i, g.size() + 1, added));
        }
        m.put("wdyylist", wdyy);
        m.put("rmgnlist", rmgn);
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) m.put(g.getKey() + "list", g.getValue());
        m.put("zjsylist", zjsy);
        return m;
    }

    /** saveHomeIcon: data is a JSON list of {city_id, icon_id, order_num}; an empty icon_id saves no apps. */
    @SuppressWarnings("unchecked")
    private Object saveMyIcons(Call call) {
        Store.Account a = call.requireUser();
        Object data = Json.parse(call.required("data"));
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        if (data instanceof List) {
            for (Object o : (List<Object>) data) {
                if (o instanceof Map && !Records.str((Map<String, Object>) o, "icon_id", "").isEmpty()) items.add((Map<String, Object>) o);
            }
        }
        items.sort(Comparator.comparingInt(i -> Records.integer(i, "order_num")));
        List<String> ids = new ArrayList<String>();
        for (Map<String, Object> i : items) ids.add(Records.str(i, "icon_id"));
        mine.put(a.userId, ids);
        return appIcons(call);
    }

    /** saveUsedIcon: icon_id goes first in the recent apps (eight kept); a tap without login is not kept. */
    private Object saveUsedIcon(Call call) {
        String user = user(call);
        String id = call.required("icon_id");
        if (user == null) {
            return appIcons(call);
        }
        List<String> l = recent.get(user);
        if (l == null) {
            l = new ArrayList<String>();
            recent.put(user, l);
        }
        l.remove(id);
        l.add(0, id);
        while (l.size() > 8) l.remove(l.size() - 1);
        return appIcons(call);
    }

    /** The chronic-disease approvals of cardNo; the list goes as a JSON string, as the app reads it. */
    @SuppressWarnings("unchecked")
    private Object chronicDiseases(Call call) {
        String id = call.required("cardNo");
        Object l = Records.map(server.store().data(), "chronicDiseases").get(id.toUpperCase());
        Map<String, Object> m = ok();
        m.put("list", Json.write(l instanceof List ? l : new ArrayList<Object>()));
        return m;
    }
}
