/*
 * Answers the requests of several small outside services for a StubServer: install builds one
 * SmallRoutes per server from pharmacy.json and the store's data.json, keeps it for of(), and
 * routes each path to a handler, most of which read and update the instance's in-memory release,
 * face-check, upload and e-card key state.
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Paths of the small modules:
 * <ul>
 * <li>app update (http://update-server.example/autoupd-server/autoupd/*): checkver.htm compares the
 * app's version code with the latest release and answers its md5, size and download url
 * (download/*.apk); countDown.htm counts finished downloads.</li>
 * <li>face-check platform (http://{auth-server,face-api,face.server}.example:8081/face/*.action, form
 * field "params" = JSON): existPerson (state of a person: 0 unknown, 1 may check, 2 appeal,
 * 3 checked this year; the seed's faceState, else 1; issueType the seed's, else 1), checkPerson
 * (a readable JPEG/PNG picture of a person who may check passes;
 * anything else counts a failure), logList (the person's checks), getVersion (apkLink of the face
 * app of data.json "faceApp" when the version sent is older, "" when not; the link is served).</li>
 * <li>pharmacy (https://api.pharmacy-service.example:11443/pharmacies-api/*): index/getIndexInfo.htm
 * (store front page), drug/fulltextsearch.htm (drug search with keywords, priceSort 1 high-low /
 * 2 low-high / 3 sales, pageNO, pageSize; configId or prSowId keeps the drugs of that front page
 * entry or sale block) and drug/getDrugInfo.htm (one drug by drugDsId, with its store), from
 * stubs/server/pharmacy.json.</li>
 * <li>photo upload (http://app.customer.example/api/common/uploadimage.htm, multipart "image"):
 * keeps the picture and answers its file_id.</li>
 * <li>images (http://images.example/app/common/{image,thumbimage}/{id}.htm): a PNG of one colour
 * that follows the id (120x60, thumbnails 40x40).</li>
 * <li>pages (HTML): data.json "pages" by path (legal texts, agreements, the e-card entry);
 * getdoc.htm (docSsId: a knowledge document); getguidedetail.htm (doc_guide_id: a newcomer guide);
 * the knowledge pages of medical.example/ebaokfyb/knowledge: illnessknowledge (documents under the
 * disease labels, docLabels "3"), drug (tabid: the catalogue drugs of that drugTabs type) and
 * checklevel (the catalogue's treatment items); getSubscribe.htm (idcard, name, phone: the person and
 * the hospitals to book a health check at); apirest (functioncode, aac147, aac003: the person's
 * records of the form in data.json "h5Forms").</li>
 * <li>medical.example/ebaokfyb/security/medicalApi.htm (types 1 entrusted purchase, 2 village doctor,
 * idcard, name): restURL of the person's service page medicalService.htm; code 2 when the ID number
 * and name match no person.</li>
 * <li>the e-social card SDK (http://sdk.release.example/sdkControl, JSON body): SDKSIGNIN gives the
 * device (reqcontent.appid) its key (respcontent.aesPass); SDKCORE needs that key and the business
 * content (sdkReqContent, AES/CBC with the key and the SDK's IV, Base64) and answers code "1" when
 * either is missing. Its EC1006 issues and signs the e-card of the person of real_name and
 * user_card_no (70020 when they match no person) and answers, encrypted the same way, bind_type
 * HNRS and return_url: the card's page essc/card.htm, whose 完成 link goes back to sdkControl with
 * the result (actionType 001 and the card's signNo, signLevel, signDate, validDate, aab301).</li>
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
    /** The latest face app version name (data.json "faceApp"). */
    private final String faceAppVersion;
    /** The e-card SDK's keys by device. */
    private final Map<String, String> sdkKeys = new HashMap<String, String>();
    /** The e-card SDK's AES IV (com.elvinex.pksdk.core.AesUtil.defaultIv). */
    private static final byte[] SDK_IV = "0102030405060708".getBytes(StandardCharsets.US_ASCII);

    private final Map<String, Object> pharmacy;
    private final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
    private final StubServer server;

    @SuppressWarnings("unchecked")
    private SmallRoutes(StubServer server) throws Exception {
        this.server = server;
        Path file = Paths.get(System.getProperty("stub.server.pharmacy.data", "stubs/server/pharmacy.json"));
        pharmacy = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        setLatestRelease(latestVersionCode, latestVersionName);
        faceAppVersion = Records.str(Records.map(server.store().data(), "faceApp"), "version", "1.0");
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
        server.route("/face/download/HNFaceidentification.apk", s::faceApk);
        server.route("/app/common/image/", call -> image(call, 120, 60));
        server.route("/app/common/thumbimage/", call -> image(call, 40, 40));
        for (String path : Records.map(server.store().data(), "pages").keySet()) {
            server.route(path, s::fixedPage);
        }
        server.route("/app/document/getdoc.htm", s::document);
        server.route("/app/guide/getguidedetail.htm", s::guide);
        server.route("/ebaokfyb/guide/getguidedetail.htm", s::guide);
        server.route("/ebaokfyb/knowledge/illnessknowledge.htm", s::illnessKnowledge);
        server.route("/ebaokfyb/knowledge/drug.htm", s::drugKnowledge);
        server.route("/ebaokfyb/knowledge/checklevel.htm", s::checkKnowledge);
        server.route("/ebaokfyb/security/getSubscribe.htm", s::subscribe);
        server.route("/ebaokfapi/apirest", s::queryForm);
        server.route("/ebaokfyb/security/medicalApi.htm", s::medicalApi);
        server.route("/ebaokfyb/security/medicalService.htm", s::medicalService);
        server.route("/sdkControl", s::sdkControl);
        server.route("/essc/card.htm", s::eCardPage);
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
        // A real APK is a ZIP archive, but these bytes are only repeated text lines of about 48
        // KiB. The download therefore has the md5 and size that checkver.htm reports, yet it is
        // not a package an installer could open.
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
        Object seeded = person.raw.get("faceState");
        return s != null ? s : seeded != null ? Integer.parseInt(seeded.toString()) : 1;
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
        long now = server.now();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now));
        // the face app reads timeStr, the main app the date object with its milliseconds
        Map<String, Object> entry = Json.obj("status", status, "timeStr", time, "time", Json.obj("time", now),
                "sim", Integer.parseInt(sim));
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

    /** The face app's package, made of its version's bytes. */
    private Object faceApk(Call call) {
        call.setContentType("application/vnd.android.package-archive");
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 16 * 1024) sb.append("face app ").append(faceAppVersion).append('\n');
        // Like the app release, the face app package is about 16 KiB of repeated text rather than
        // the ZIP archive that a real APK is.
        return sb.toString().getBytes(StandardCharsets.UTF_8);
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

    // ---------------------------------------------------------------- images

    private static Object image(Call call, int width, int height) throws IOException {
        String id = call.path.substring(call.path.lastIndexOf('/') + 1).replaceFirst("\\.htm$", "");
        int h = id.hashCode() * 0x9E3779B1; // spread, so that ids a letter apart get colours far apart
        byte[] rgb = {(byte) (64 + (h & 0x7f)), (byte) (64 + (h >> 8 & 0x7f)), (byte) (64 + (h >> 16 & 0x7f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) raw.write(rgb);
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(zipped);
        z.write(raw.toByteArray());
        z.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        call.setContentType("image/png");
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- pages

    private static String page(Call call, String title, CharSequence body) {
        call.setContentType("text/html;charset=UTF-8");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String line(Object label, Object value) {
        return "<p>" + esc(label) + "：" + esc(value == null ? "" : value) + "</p>";
    }

    private Object fixedPage(Call call) {
        Map<String, Object> p = Records.map(Records.map(server.store().data(), "pages"), call.path);
        StringBuilder body = new StringBuilder();
        for (Object para : Records.list(p, "body")) body.append("<p>").append(esc(para)).append("</p>");
        return page(call, Records.str(p, "title", ""), body);
    }

    private static Map<String, Object> byId(Call call, String key, String idKey, String id) {
        for (Map<String, Object> m : Records.list(call, key)) {
            if (m.get(idKey).equals(id)) return m;
        }
        return null;
    }

    private Object document(Call call) {
        Map<String, Object> d = byId(call, "docs", "doc_ss_id", Records.param(call, "docSsId"));
        if (d == null) return page(call, "知识库", "<p>未找到该文档</p>");
        return page(call, Records.str(d, "title"), "<p>" + esc(d.get("pub_time")) + "</p><p>" + esc(d.get("content")) + "</p>");
    }

    private Object guide(Call call) {
        Map<String, Object> g = byId(call, "guides", "guideId", Records.param(call, "doc_guide_id"));
        if (g == null) return page(call, "新手指南", "<p>未找到该指南</p>");
        return page(call, Records.str(g, "title"), "<p>" + esc(g.get("content")) + "</p>");
    }

    @SuppressWarnings("unchecked")
    private Object illnessKnowledge(Call call) {
        StringBuilder body = new StringBuilder();
        Object labels = Records.map(server.store().data(), "docLabels").get("3");
        for (Map<String, Object> l : labels instanceof List ? (List<Map<String, Object>>) labels : new ArrayList<Map<String, Object>>()) {
            body.append("<h4>").append(esc(l.get("labelName"))).append("</h4>");
            for (Map<String, Object> d : Records.list(call, "docs")) {
                if (Records.list(d, "labels").contains(l.get("labelId"))) body.append(line(d.get("title"), d.get("content")));
            }
        }
        return page(call, "疾病知识", body);
    }

    private static String catalogueItem(Map<String, Object> c) {
        return line(c.get("mi_item_name"), Records.str(c, "drug_form", "") + " " + Records.str(c, "spec_desc", "") + " "
                + Records.str(c, "mi_item_lvl_value", "") + " " + Records.str(c, "price_max", "") + "元/" + Records.str(c, "unit", ""));
    }

    private Object drugKnowledge(Call call) {
        Map<String, Object> tabs = Records.map(server.store().data(), "drugTabs");
        String tab = Records.param(call, "tabid") == null ? "DRUG_WEST" : call.param("tabid");
        StringBuilder body = new StringBuilder("<p>");
        for (String t : tabs.keySet()) {
            body.append("<a href=\"drug.htm?tabid=").append(t).append("\">").append(esc(Records.map(tabs, t).get("name"))).append("</a> ");
        }
        body.append("</p>");
        String type = Records.str(Records.map(tabs, tab), "drug_type_id");
        for (Map<String, Object> c : Records.list(call, "drugCatalogue")) {
            if ("1".equals(c.get("mi_cat_type_id")) && c.get("drug_type_id").equals(type)) body.append(catalogueItem(c));
        }
        return page(call, "药品知识", body);
    }

    private Object checkKnowledge(Call call) {
        StringBuilder body = new StringBuilder();
        for (Map<String, Object> c : Records.list(call, "drugCatalogue")) {
            if ("2".equals(c.get("mi_cat_type_id"))) body.append(catalogueItem(c));
        }
        return page(call, "检查知识", body);
    }

    private Object subscribe(Call call) {
        Store.Person p = Records.person(call, "idcard", "name");
        if (p == null) return page(call, "健康体检", "<p>未查询到参保信息</p>");
        StringBuilder body = new StringBuilder(line("姓名", p.name) + line("身份证号", p.idNo) + line("手机号", call.param("phone")));
        body.append("<h4>可预约体检的医院</h4>");
        for (Map<String, Object> h : Records.list(call, "hospitals")) {
            if ("1".equals(h.get("ent_cat_id"))) body.append(line(h.get("hosp_name"), h.get("address")));
        }
        return page(call, "健康体检", body);
    }

    /** A value of the person's records: "persons.x" from the person, "key.x.y" from data.json key by ID number. */
    private Object field(Store.Person p, String path) {
        String[] parts = path.split("\\.");
        Object v = "persons".equals(parts[0]) ? p.raw : Records.map(server.store().data(), parts[0]).get(p.idNo);
        for (int i = 1; i < parts.length; i++) v = v instanceof Map ? ((Map<?, ?>) v).get(parts[i]) : null;
        return v;
    }

    /** A value as a line, or as a table of records (a list of objects, or one object): their plain fields, headed by h5Columns. */
    @SuppressWarnings("unchecked")
    private String show(Call call, String label, Object v) {
        if (v instanceof Map) v = java.util.Collections.singletonList(v);
        if (!(v instanceof List)) return line(label, v);
        List<Map<String, Object>> rows = (List<Map<String, Object>>) v;
        if (rows.isEmpty()) return line(label, "无记录");
        List<String> cols = new ArrayList<String>();
        for (Map.Entry<String, Object> e : rows.get(0).entrySet()) {
            if (!(e.getValue() instanceof Map || e.getValue() instanceof List)) cols.add(e.getKey());
        }
        cols.remove("day"); // shown in the date of monthsAgo
        Map<String, Object> heads = Records.map(server.store().data(), "h5Columns");
        StringBuilder t = new StringBuilder("<h4>" + esc(label) + "</h4><table border=\"1\"><tr>");
        for (String c : cols) t.append("<th>").append(esc(Records.str(heads, c, c))).append("</th>");
        t.append("</tr>");
        for (Map<String, Object> r : rows) {
            t.append("<tr>");
            for (String c : cols) {
                t.append("<td>").append(esc("monthsAgo".equals(c) ? MedicalService.day(MedicalService.date(call, r)) : Records.str(r, c, ""))).append("</td>");
            }
            t.append("</tr>");
        }
        return t.append("</table>").toString();
    }

    @SuppressWarnings("unchecked")
    private Object queryForm(Call call) {
        Map<String, Object> form = Records.map(Records.map(server.store().data(), "h5Forms"), String.valueOf(call.param("functioncode")));
        String title = Records.str(form, "title", "查询");
        Store.Person p = Records.person(call, "aac147", "aac003");
        if (form.isEmpty() || p == null) return page(call, title, form.isEmpty() ? "<p>不支持的查询</p>" : "<p>未查询到参保信息</p>");
        StringBuilder body = new StringBuilder();
        for (Object f : Records.list(form, "fields")) {
            List<Object> lf = (List<Object>) f;
            Object v = field(p, lf.get(1).toString());
            if (v != null) body.append(show(call, lf.get(0).toString(), v));
        }
        return page(call, title, body.length() == 0 ? "<p>无记录</p>" : body);
    }

    private static final String[] MEDICAL_SERVICES = {"", "委托购药", "村医认证"};

    private static int medicalType(Call call) {
        String t = call.required("types");
        if (!t.equals("1") && !t.equals("2")) throw new Call.Fail(1, "types 应为1或2");
        return Integer.parseInt(t);
    }

    private Object medicalApi(Call call) throws Exception {
        int type = medicalType(call);
        Store.Person p = Records.person(call, "idcard", "name");
        if (p == null) throw new Call.Fail(SiQueryService.NO_RECORD, "未查询到参保人信息");
        Map<String, Object> m = Json.obj("code", 0, "message", "成功");
        m.put("restURL", "http://medical.example/ebaokfyb/security/medicalService.htm?types=" + type + "&idcard=" + p.idNo
                + "&name=" + URLEncoder.encode(p.name, "UTF-8"));
        return m;
    }

    private Object medicalService(Call call) {
        String title = MEDICAL_SERVICES[medicalType(call)];
        Store.Person p = Records.person(call, "idcard", "name");
        if (p == null) return page(call, title, "<p>未查询到参保信息</p>");
        Map<String, Object> s = Records.of(call, "insurance", p);
        return page(call, title, line("姓名", p.name) + line("身份证号", p.idNo) + line("社保卡号", p.siCardNo)
                + line("经办机构", Records.str(s, "handle", "")));
    }

    // ---------------------------------------------------------------- e-social card SDK

    @SuppressWarnings("unchecked")
    private synchronized Object sdkControl(Call call) throws Exception {
        Object body = Json.parse(call.required("_body"));
        if (!(body instanceof Map)) throw new Call.Fail(1, "报文格式不正确");
        Map<String, Object> b = (Map<String, Object>) body;
        Map<String, Object> req = Records.map(b, "reqcontent");
        String appid = Records.str(req, "appid", "");
        if ("SDKSIGNIN".equals(b.get("cmdid"))) {
            String key = md5((appid + b.get("nonce")).getBytes(StandardCharsets.UTF_8)).substring(0, 16);
            sdkKeys.put(appid, key);
            return Json.obj("code", "0", "message", "签到成功", "respcontent", Json.obj("aesPass", key));
        }
        if (!"SDKCORE".equals(b.get("cmdid"))) return Json.obj("code", "1", "message", "未知的指令");
        if (!Records.str(req, "aesPass", "").equals(sdkKeys.get(appid))) return Json.obj("code", "1", "message", "设备未签到");
        if (Records.str(req, "sdkReqContent", "").isEmpty()) return Json.obj("code", "1", "message", "业务报文为空");
        String key = sdkKeys.get(appid);
        Map<String, Object> biz;
        try {
            // AesUtil's Base64 (android's DEFAULT) breaks its lines, which the MIME decoder reads.
            biz = (Map<String, Object>) Json.parse(new String(sdkAes(Cipher.DECRYPT_MODE, key,
                    Base64.getMimeDecoder().decode(Records.str(req, "sdkReqContent"))), StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            return Json.obj("code", "1", "message", "业务报文无法解密");
        }
        if (!"EC1006".equals(biz.get("cmdno"))) return Json.obj("code", "1", "message", "不支持的业务：" + biz.get("cmdno"));
        Map<String, Object> ctx = Records.map(biz, "platreqcontext");
        Store.Person p = server.store().personByIdNo(Records.str(ctx, "user_card_no", ""));
        if (p == null || !p.name.equals(ctx.get("real_name"))) {
            return Json.obj("code", String.valueOf(AccountService.NO_PERSON), "message", "姓名与身份证号不符");
        }
        // EC1006 issues the person's e-card and signs it; a card already signed keeps its number.
        Map<String, Object> s = SiQueryService.sign(server, p);
        if (!"1".equals(s.get("signFlag"))) {
            Calendar day = Records.now(call);
            s.putAll(Json.obj("signFlag", "1", "signNo", Records.str(biz, "outorderno", ""), "signLevel", "1",
                    "signDate", String.format("%tF", day), "aab301", p.idNo.substring(0, 6)));
            day.add(Calendar.YEAR, 10);
            s.put("validDate", String.format("%tF", day));
        }
        Map<String, Object> reply = Json.obj("bind_type", "HNRS", "return_url", "http://"
                + call.exchange.getRequestHeaders().getFirst("Host") + "/essc/card.htm?idNo=" + p.idNo
                + "&signNo=" + URLEncoder.encode(String.valueOf(s.get("signNo")), "UTF-8"));
        String content = Base64.getEncoder().encodeToString(sdkAes(Cipher.ENCRYPT_MODE, key, Json.write(reply).getBytes(StandardCharsets.UTF_8)));
        return Json.obj("code", "0", "message", "签发成功", "respcontent", Json.obj("sdkRespContent", content));
    }

    /** AES/CBC/PKCS5Padding with the device's key and the SDK's IV, as AesUtil does. */
    private static byte[] sdkAes(int mode, String key, byte[] data) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(SDK_IV));
        return c.doFinal(data);
    }

    /** The page of an issued e-card (bind_type HNRS); 完成 leads back to sdkControl with the signing result. */
    private Object eCardPage(Call call) throws Exception {
        Store.Person p = server.store().personByIdNo(call.param("idNo"));
        Map<String, Object> s = p == null ? null : SiQueryService.sign(server, p);
        if (s == null || !"1".equals(s.get("signFlag")) || !call.required("signNo").equals(s.get("signNo"))) {
            return page(call, "电子社保卡", "<p>未查询到电子社保卡</p>");
        }
        Map<String, Object> result = Json.obj("actionType", "001");
        for (String k : new String[]{"signNo", "signLevel", "signDate", "validDate", "aab301"}) result.put(k, s.get(k));
        return page(call, "电子社保卡", line("姓名", p.name) + line("身份证号", p.idNo) + line("签发日期", s.get("signDate"))
                + line("有效期至", s.get("validDate")) + "<p><a href=\"/sdkControl?result="
                + URLEncoder.encode(Json.write(result), "UTF-8") + "\">完成</a></p>");
    }
}
