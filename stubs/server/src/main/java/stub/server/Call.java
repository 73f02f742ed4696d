package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in server: its parameters (query string, urlencoded or multipart body),
 * its cookies and session, and the headers of the answer.
 */
public class Call {

    /** Thrown by a route to answer at once with the given JSON body (HTTP 200, like the app's servers). */
    public static class Fail extends RuntimeException {
        public final Map<String, Object> body;

        public Fail(int code, String message) {
            super(code + " " + message);
            this.body = Json.obj("code", code, "message", message);
        }
    }

    public final StubServer server;
    public final HttpExchange exchange;
    public final String method;
    public final String host;
    public final String path;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    private final Map<String, String> cookies = new LinkedHashMap<String, String>();
    String contentType;

    Call(StubServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        String h = exchange.getRequestHeaders().getFirst("Host");
        this.host = h == null ? "" : h.replaceFirst(":\\d+$", "");
        this.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type);
            } else if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else {
                params.put("_body", new String(body, StandardCharsets.UTF_8));
            }
        }
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.<String>emptyList())) {
            // The app sends back the whole Set-Cookie value it stored ("ID=..; Path=/; HttpOnly").
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(m.group(1), bytes);
            } else {
                params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** A parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter that must be present and non-empty, else the call fails with code 1 and a message naming it. */
    public String required(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(1, "缺少参数 " + name);
        }
        return v.trim();
    }

    public Map<String, String> params() {
        return params;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** The session named by the request's cookie (logged in or not), or null. */
    public Sessions.Session session() {
        return server.sessions().find(cookie(Sessions.COOKIE));
    }

    /** The session of the request, made (and sent as a cookie) when the request has none. */
    public Sessions.Session sessionOrNew() {
        Sessions.Session s = session();
        if (s == null) {
            s = server.sessions().create(null);
            setSessionCookie(s);
        }
        return s;
    }

    /**
     * The logged-in account of the request. Without a session the call fails with 1000 (log in again);
     * with a session ended because the account logged in elsewhere, with 100 (taken offline).
     */
    public Store.Account requireUser() {
        String id = cookie(Sessions.COOKIE);
        Sessions.Session s = server.sessions().find(id);
        if (s == null || s.account == null) {
            if (id != null && server.sessions().wasReplaced(id)) {
                throw new Fail(100, "您的账号已在其他设备登录");
            }
            throw new Fail(1000, "请重新登录");
        }
        return s.account;
    }

    public void setSessionCookie(Sessions.Session s) {
        // A single Set-Cookie header: the app keeps the whole value of the one header it reads.
        exchange.getResponseHeaders().set("Set-Cookie", Sessions.COOKIE + "=" + s.id + "; Path=/; HttpOnly");
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
