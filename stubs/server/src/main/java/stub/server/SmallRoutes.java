package stub.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Paths of the small modules:
 * <ul>
 * <li>app update (http://update-server.example/autoupd-server/autoupd/*): checkver.htm compares the
 * app's version code with the latest release and answers its md5, size and download url
 * (download/*.apk); countDown.htm counts finished downloads.</li>
 * <li>face-check platform (http://{auth-server,face-api,face.server}.example:8081/face/*.action, form
 * field "params" = JSON): existPerson (state of a person: 0 unknown, 1 may check, 2 appeal,
 * 3 checked this year), checkPerson (a readable JPEG/PNG picture of a person who may check passes;
 * anything else counts a failure), logList (the person's checks), getVersion (apkLink of a newer
 * face app, "" when none).</li>
 * <li>pharmacy (https://api.pharmacy-service.example:11443/pharmacies-api/*): index/getIndexInfo.htm
 * (store front page), drug/fulltextsearch.htm (drug search with keywords, priceSort 1 high-low /
 * 2 low-high / 3 sales, pageNO, pageSize; configId or prSowId keeps the drugs of that front page
 * entry or sale block) and drug/getDrugInfo.htm (one drug by drugDsId, with its store), from
 * stubs/server/pharmacy.json.</li>
 * <li>photo upload (http://app.customer.example/api/common/uploadimage.htm, multipart "image"):
 * keeps the picture and answers its file_id.</li>
 * </ul>
 */
public final class SmallRoutes {

    private static final Map<StubServer, SmallRoutes> INSTANCES = new HashMap<StubServer, SmallRoutes>();

    /** The latest release of the app. */
    private int latestVersionCode = 2;
    private String latestVersionName = "1.1";
    private byte[] latestApk;
    private int finishedDownloads;

    /** Face-check state by ID number (a person of the registry not listed here may check: 1). */
    private final Map<String, Integer> faceStates = new HashMap<String, Integer>();
    private final Map<String, Integer> faceFails = new HashMap<String, Integer>();
    private final Map<String, List<Map<String, Object>>> faceLogs = new HashMap<String, List<Map<String, Object>>>();
    /** The latest face app version name. */
    private String faceAppVersion = "1.0";

    private final Map<String, Object> pharmacy;
    private final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
    private final StubServer server;

    @SuppressWarnings("unchecked")
    private SmallRoutes(StubServer server) throws Exception {
        this.server = server;
        Path file = Paths.get(System.getProperty("stub.server.pharmacy.data", "stubs/server/pharmacy.json"));
        pharmacy = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        setLatestRelease(latestVersionCode, latestVersionName);
    }

    public static void install(StubServer server) {
        final SmallRoutes s;
        try {
            s = new SmallRoutes(server);
        } catch (Exception e) {
            throw new IllegalStateException("small routes: " + e, e);
        }
        synchronized (INSTANCES) {
            INSTANCES.put(server, s);
        }
        server.route("/autoupd-server/autoupd/checkver.htm", s::checkVersion);
        server.route("/autoupd-server/autoupd/countDown.htm", s::countDown);
        server.route("/face/existPerson.action", s::existPerson);
        server.route("/face/checkPerson.action", s::checkPerson);
        server.route("/face/logList.action", s::logList);
        server.route("/face/getVersion.action", s::faceAppVersion);
        server.route("/pharmacies-api/index/getIndexInfo.htm", s::indexInfo);
        server.route("/pharmacies-api/drug/fulltextsearch.htm", s::searchDrugs);
        server.route("/pharmacies-api/drug/getDrugInfo.htm", s::drugInfo);
        server.route("/api/common/uploadimage.htm", s::uploadImage);
    }

    /** The routes installed on a server (for tests that set the server's state). */
    public static SmallRoutes of(StubServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    // ---------------------------------------------------------------- update

    /** Publishes a release: its package is made of the version's bytes, its md5 is computed. */
    public synchronized void setLatestRelease(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 48 * 1024) {
            sb.append("ebao release ").append(versionCode).append(' ').append(versionName).append('\n');
        }
        latestApk = sb.toString().getBytes(StandardCharsets.UTF_8);
        server.route("/autoupd-server/download/ebao-" + versionCode + ".apk", call -> {
            call.setContentType("application/vnd.android.package-archive");
            return latestApk;
        });
    }

    public synchronized int finishedDownloads() {
        return finishedDownloads;
    }

    private synchronized Object checkVersion(Call call) throws Exception {
        int version = Integer.parseInt(call.required("version"));
        boolean newer = latestVersionCode > version;
        Map<String, Object> m = Json.obj("code", "0", "message", newer ? "有新版本" : "已是最新版本");
        m.put("md5", md5(latestApk));
        m.put("is_compel", "0");
        m.put("need_upd", newer ? "1" : "0");
        m.put("url", "http://update-server.example/autoupd-server/download/ebao-" + latestVersionCode + ".apk");
        m.put("version", String.valueOf(latestVersionCode));
        m.put("app_info", "修复已知问题，提升稳定性");
        m.put("size", String.format(Locale.US, "%.2fM", latestApk.length / 1024f / 1024f));
        m.put("ver_name", latestVersionName);
        m.put("channel", call.param("channel") == null ? "" : call.param("channel"));
        return m;
    }

    private synchronized Object countDown(Call call) {
        call.required("version");
        finishedDownloads++;
        return Json.obj("code", "0", "message", "ok");
    }

    private static String md5(byte[] data) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    // ---------------------------------------------------------------- face check

    public synchronized void setFaceState(String idNo, int state) {
        faceStates.put(idNo, state);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> params(Call call) {
        Object p = Json.parse(call.required("params"));
        if (!(p instanceof Map)) throw new Call.Fail(1, "params");
        return (Map<String, Object>) p;
    }

    private Store.Person person(Map<String, Object> p, boolean checkName) {
        Object id = p.get("id");
        Store.Person person = id == null ? null : server.store().personByIdNo(id.toString());
        if (person != null && checkName && p.get("name") != null && !person.name.equals(p.get("name"))) {
            return null;
        }
        return person;
    }

    private int state(Store.Person person) {
        if (person == null) return 0;
        Integer s = faceStates.get(person.idNo);
        return s == null ? 1 : s;
    }

    private static int issueType(Store.Person person) {
        Object t = person == null ? null : person.raw.get("issueType");
        return t == null ? 1 : Integer.parseInt(t.toString());
    }

    private synchronized Object existPerson(Call call) {
        Store.Person person = person(params(call), true);
        return Json.obj("exist", state(person), "issueType", issueType(person), "illegal", false);
    }

    @SuppressWarnings("unchecked")
    private synchronized Object checkPerson(Call call) {
        Map<String, Object> p = params(call);
        Store.Person person = person(p, false);
        int state = state(person);
        Map<String, Object> m = Json.obj("exist", state, "issueType", issueType(person));
        if (state != 1) {
            m.put("result", 0);
            m.put("failTime", person == null ? 0 : fails(person));
            return m;
        }
        Object imgs = p.get("imgList");
        byte[] picture = imgs instanceof List && !((List<Object>) imgs).isEmpty()
                ? decode(String.valueOf(((List<Object>) imgs).get(0))) : new byte[0];
        boolean pass = isPicture(picture);
        int fails = fails(person);
        if (pass) {
            faceStates.put(person.idNo, 3);
        } else {
            fails++;
            faceFails.put(person.idNo, fails);
        }
        String sim = pass ? "100" : "0";
        log(person.idNo, pass ? 1 : 2, sim, p.get("type"));
        m.put("result", pass ? 1 : 0);
        m.put("failTime", fails);
        m.put("sim", sim);
        return m;
    }

    private int fails(Store.Person person) {
        Integer f = faceFails.get(person.idNo);
        return f == null ? 0 : f;
    }

    private static byte[] decode(String base64) {
        try {
            return java.util.Base64.getDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private static boolean isPicture(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }

    private void log(String idNo, int status, String sim, Object type) {
        List<Map<String, Object>> logs = faceLogs.get(idNo);
        if (logs == null) {
            logs = new ArrayList<Map<String, Object>>();
            faceLogs.put(idNo, logs);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(server.now()));
        Map<String, Object> entry = Json.obj("status", status, "timeStr", time, "sim", Integer.parseInt(sim));
        // the app's device types: 1 pc, 2 kiosk, 3 counter, 4 iOS, 5 Android (the face app sends 5)
        entry.put("type", type == null ? 5 : Integer.parseInt(type.toString()));
        logs.add(entry);
    }

    private synchronized Object logList(Call call) {
        Object id = params(call).get("id");
        List<Map<String, Object>> logs = id == null ? null : faceLogs.get(id.toString());
        return logs == null ? new ArrayList<Object>() : new ArrayList<Object>(logs);
    }

    private synchronized Object faceAppVersion(Call call) {
        Object version = params(call).get("version");
        boolean older = version != null && compareVersions(version.toString(), faceAppVersion) < 0;
        return Json.obj("apkLink", older ? "http://auth-server.example:8081/face/download/HNFaceidentification.apk" : "");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parseOrZero(x[i]) : 0, v = i < y.length ? parseOrZero(y[i]) : 0;
            if (u != v) return u < v ? -1 : 1;
        }
        return 0;
    }

    private static int parseOrZero(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- pharmacy

    @SuppressWarnings("unchecked")
    private synchronized Object indexInfo(Call call) {
        Map<String, Object> index = new LinkedHashMap<String, Object>((Map<String, Object>) pharmacy.get("index"));
        List<Object> sales = new ArrayList<Object>();
        for (Object o : (List<Object>) index.remove("salesConfigList")) {
            Map<String, Object> block = new LinkedHashMap<String, Object>((Map<String, Object>) o);
            List<Object> drugs = new ArrayList<Object>();
            for (Object id : (List<Object>) block.remove("drugDs")) {
                Map<String, Object> d = drug(id.toString());
                if (d != null) drugs.add(d);
            }
            block.put("drugDsList", drugs);
            sales.add(block);
        }
        index.put("salesConfigList", sales);
        return Json.obj("code", 1, "message", "成功", "data", index);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> drug(String id) {
        for (Object o : (List<Object>) pharmacy.get("drugs")) {
            Map<String, Object> d = (Map<String, Object>) o;
            if (id.equals(d.get("drugDsId"))) return d;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private synchronized Object searchDrugs(Call call) {
        String keywords = call.param("keywords");
        List<Object> entry = entryDrugs(call.param("configId"), call.param("prSowId"));
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Object o : (List<Object>) pharmacy.get("drugs")) {
            Map<String, Object> d = (Map<String, Object>) o;
            if (entry != null && !entry.contains(d.get("drugDsId"))) continue;
            if (keywords == null || keywords.isEmpty() || d.get("drugName").toString().contains(keywords)) {
                found.add(d);
            }
        }
        String sort = call.param("priceSort");
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(d -> Double.parseDouble(d.get("price").toString()));
        if ("1".equals(sort)) {
            found.sort(byPrice.reversed());
        } else if ("2".equals(sort)) {
            found.sort(byPrice);
        } else if ("3".equals(sort)) {
            found.sort(Comparator.comparingLong((Map<String, Object> d) -> ((Number) d.get("sales")).longValue()).reversed());
        }
        int page = Math.max(1, parseOrZero(call.param("pageNO") == null ? "1" : call.param("pageNO")));
        int size = parseOrZero(call.param("pageSize") == null ? "10" : call.param("pageSize"));
        if (size <= 0) size = 10;
        int from = Math.min(found.size(), (page - 1) * size);
        List<Object> pageRows = new ArrayList<Object>(found.subList(from, Math.min(found.size(), from + size)));
        return Json.obj("code", 1, "message", "成功", "data", pageRows);
    }

    /**
     * The drug ids of the front page entry named by configId (category, special, scrolling or
     * recommend entry) or else by prSowId (sale block): none for an unknown entry, null when
     * neither is given.
     */
    @SuppressWarnings("unchecked")
    private List<Object> entryDrugs(String configId, String prSowId) {
        String key = configId != null && !configId.isEmpty() ? "configId" : "prSowId";
        String id = "configId".equals(key) ? configId : prSowId;
        if (id == null || id.isEmpty()) return null;
        for (Object list : ((Map<String, Object>) pharmacy.get("index")).values()) {
            for (Object o : (List<Object>) list) {
                Map<String, Object> e = (Map<String, Object>) o;
                if (id.equals(e.get(key)) && e.get("drugDs") != null) return (List<Object>) e.get("drugDs");
            }
        }
        return Collections.emptyList();
    }

    private synchronized Object drugInfo(Call call) {
        String id = call.param("drugDsId");
        Map<String, Object> d = id == null ? null : drug(id);
        if (d == null) {
            throw new Call.Fail(0, "没有该药品");
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>(d);
        m.put("drugStoreName", pharmacy.get("drugStoreName"));
        return Json.obj("code", 1, "message", "成功", "data", m);
    }

    // ---------------------------------------------------------------- upload

    private synchronized Object uploadImage(Call call) {
        byte[] image = call.file("image");
        if (image == null || image.length == 0) {
            throw new Call.Fail(1, "没有图片");
        }
        String id = "F" + (uploads.size() + 1);
        uploads.put(id, image);
        return Json.obj("code", 0, "message", "上传成功", "file_id", id);
    }

    public synchronized List<String> uploadedIds() {
        return Collections.unmodifiableList(new ArrayList<String>(uploads.keySet()));
    }
}
