package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (the *.example hosts): one store, routed by path for every host,
 * on HTTP at the ports the app's URLs name and on HTTPS at 443, 10443 and 11443. The JVM that runs
 * the app maps the host names to this machine (-Djdk.net.hosts.file=stubs/server/hosts) and trusts
 * the certificate made by stubs/server/make-cert.sh (-Djavax.net.ssl.trustStore=...).
 *
 * In-process: {@code StubServer.start(StubServer.Config.fromSystemProperties())} or
 * {@code StubServer.shared()}; alone: {@code main}.
 */
public class StubServer {

    /** A path's handler: returns a Map/List (sent as JSON), byte[] (raw), or String. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** Ports, certificate and data file. Each can be set by a system property (see fromSystemProperties). */
    public static class Config {
        public int[] httpPorts = {80, 8081};
        public int[] httpsPorts = {443, 10443, 11443};
        public Path keystore = Paths.get("target/stub-server/keystore.p12");
        public String storePassword = "changeit";
        public Path dataFile = Paths.get("stubs/server/data.json");

        /**
         * stub.server.http.ports (default 80,8081), stub.server.https.ports (443,10443,11443; empty for
         * none), stub.server.keystore, stub.server.storepass, stub.server.data.
         */
        public static Config fromSystemProperties() {
            Config c = new Config();
            c.httpPorts = ports(System.getProperty("stub.server.http.ports"), c.httpPorts);
            c.httpsPorts = ports(System.getProperty("stub.server.https.ports"), c.httpsPorts);
            c.keystore = Paths.get(System.getProperty("stub.server.keystore", c.keystore.toString()));
            c.storePassword = System.getProperty("stub.server.storepass", c.storePassword);
            c.dataFile = Paths.get(System.getProperty("stub.server.data", c.dataFile.toString()));
            return c;
        }

        private static int[] ports(String value, int[] dflt) {
            if (value == null) return dflt;
            List<Integer> l = new ArrayList<Integer>();
            for (String s : value.split(",")) {
                if (!s.trim().isEmpty()) l.add(Integer.parseInt(s.trim()));
            }
            int[] r = new int[l.size()];
            for (int i = 0; i < r.length; i++) r[i] = l.get(i);
            return r;
        }
    }

    private static final String STOPPER = "stub.server.stopper";
    private static StubServer shared;
    private static Runnable sharedStopper;

    private final Config config;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    private final Store store;
    private final Sessions sessions = new Sessions();
    private final SmsCodes sms = new SmsCodes();
    private final Captcha captcha = new Captcha();
    private ExecutorService executor;
    private volatile long clockOffset;

    private StubServer(Config config) throws IOException {
        this.config = config;
        this.store = new Store(config.dataFile);
        AccountService.install(this);
        SiQueryService.install(this);
        SearchService.install(this);
        MedicalService.install(this);
        CalculatorService.install(this);
        PushService.install(this);
        FlexiblePayService.install(this);
        LoanService.install(this);
        EmploymentService.install(this);
        JobService.install(this);
        HospitalService.install(this);
        PayRoutes.install(this);
        SmallRoutes.install(this);
    }

    /** Loads the data file, installs the services' paths and starts listening on every configured port. */
    public static StubServer start(Config config) throws IOException {
        StubServer s = new StubServer(config);
        s.listen();
        return s;
    }

    /**
     * The server for tests, started on first use from the system properties and kept running. Test
     * sandboxes with their own class loader (Robolectric) each get their own: the one started by
     * another loader, found through a stopper kept in the system properties, is stopped first.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null || System.getProperties().get(STOPPER) != sharedStopper) {
            Object other = System.getProperties().get(STOPPER);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            shared = start(Config.fromSystemProperties());
            final StubServer s = shared;
            sharedStopper = new Runnable() {
                @Override
                public void run() {
                    s.stop();
                }
            };
            System.getProperties().put(STOPPER, sharedStopper);
            Runtime.getRuntime().addShutdownHook(new Thread(sharedStopper));
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        Config c = Config.fromSystemProperties();
        if (args.length > 0) c.dataFile = Paths.get(args[0]);
        start(c);
        System.out.println("[stub-server] data " + c.dataFile + "; stop with Ctrl-C");
        Thread.currentThread().join();
    }

    private void listen() throws IOException {
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            for (int port : config.httpPorts) {
                HttpServer h = HttpServer.create(new InetSocketAddress(loopback, port), 50);
                bind(h, "http", port);
            }
            if (config.httpsPorts.length > 0) {
                if (!Files.exists(config.keystore)) {
                    System.out.println("[stub-server] WARNING: no keystore " + config.keystore
                            + " (run stubs/server/make-cert.sh): HTTPS ports not opened");
                } else {
                    HttpsConfigurator tls = new HttpsConfigurator(sslContext());
                    for (int port : config.httpsPorts) {
                        HttpsServer h = HttpsServer.create(new InetSocketAddress(loopback, port), 50);
                        h.setHttpsConfigurator(tls);
                        bind(h, "https", port);
                    }
                }
            }
        } catch (IOException e) {
            stop();
            throw new IOException("stub server: cannot listen (" + e.getMessage() + "); is another one running?", e);
        }
    }

    private void bind(HttpServer h, String scheme, int port) {
        h.createContext("/", this::dispatch);
        h.setExecutor(executor);
        h.start();
        servers.add(h);
        System.out.println("[stub-server] listening on " + scheme + " port " + port);
    }

    private SSLContext sslContext() throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(config.keystore.toFile());
            try {
                ks.load(in, config.storePassword.toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, config.storePassword.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("keystore " + config.keystore + ": " + e, e);
        }
    }

    public void stop() {
        for (HttpServer h : servers) h.stop(0);
        servers.clear();
        if (executor != null) executor.shutdownNow();
    }

    /**
     * Adds (or replaces) the handler of a path, for every host and port. A path ending in "/" also
     * handles the files directly in that folder that have no route of their own.
     */
    public synchronized void route(String path, Route route) {
        routes.put(path, route);
    }

    public Store store() {
        return store;
    }

    public Sessions sessions() {
        return sessions;
    }

    public SmsCodes sms() {
        return sms;
    }

    public Captcha captcha() {
        return captcha;
    }

    /** The server's time: the wall clock moved by advanceClock. */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves the server's clock forward (to let codes and marks expire). */
    public void advanceClock(long millis) {
        clockOffset += millis;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        Object result;
        String summary;
        try {
            Call call = new Call(this, ex);
            Route route;
            synchronized (this) {
                route = routes.get(call.path);
                if (route == null) route = routes.get(call.path.substring(0, call.path.lastIndexOf('/') + 1));
                if (route == null) {
                    status = 404;
                    result = Json.obj("code", 404, "message", "no such path: " + call.path);
                } else {
                    try {
                        result = route.handle(call);
                    } catch (Call.Fail f) {
                        result = f.body;
                    }
                }
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = call.contentType != null ? call.contentType : "application/octet-stream";
                summary = out.length + " bytes";
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                type = call.contentType != null ? call.contentType : "text/plain;charset=UTF-8";
                summary = out.length + " chars";
            } else {
                out = Json.write(result).getBytes(StandardCharsets.UTF_8);
                summary = result instanceof Map ? "code " + ((Map<?, ?>) result).get("code") : "json";
            }
            System.out.println("[stub-server] " + call.method + " " + call.host + call.path + " -> " + summary);
        } catch (Exception e) {
            status = 500;
            out = Json.write(Json.obj("code", 500, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            System.out.println("[stub-server] " + ex.getRequestURI() + " failed: " + e);
            e.printStackTrace(System.out);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }
}
