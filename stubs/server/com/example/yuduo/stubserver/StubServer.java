// Stand-in for the app's server (http://api.example, http://api.app.example and the OSS bucket
// host), which can't be had. HTTP plumbing: it listens on a free port of 127.0.0.1 and is set as
// the JVM's HTTP proxy, so the app's unchanged URLs reach it as absolute URLs with their Host
// header. Routes are keyed by host + path and registered area by area (LoginApi, HomeApi, ...).
package com.example.yuduo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Host "A:" of the app's code. */
    public static final String HOST_A = "api.example";
    /** Host "B:" of the app's code. */
    public static final String HOST_B = "api.app.example";
    /** Host of the OSS bucket "yuduo" at oss-cn-beijing.aliyuncs.com. */
    public static final String HOST_OSS = "yuduo.oss-cn-beijing.aliyuncs.com";

    /** One routed endpoint. */
    public interface Route {
        Reply handle(Req req) throws Exception;
    }

    /** A request as the server saw it, with what it answered (for tests). */
    public static final class Seen {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final int status;
        /** The envelope's "code" when the answer had one, else null. */
        public final String code;
        /** False when no route took the request. */
        public final boolean routed;
        public final long time;

        Seen(Req req, Reply reply, boolean routed) {
            this.method = req.method;
            this.host = req.host;
            this.path = req.path;
            this.params = Collections.unmodifiableMap(req.params);
            this.status = reply.status;
            this.code = reply.code;
            this.routed = routed;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + params + " -> " + status + (code == null ? "" : " code=" + code);
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixRoutes = new ConcurrentHashMap<>();
    private final Map<String, Route> hostRoutes = new ConcurrentHashMap<>();
    private final List<Seen> seen = new CopyOnWriteArrayList<>();
    private volatile boolean proxySet;
    private HttpsTunnel https;

    private StubServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        new LoginApi(store).register(this);
        new HomeApi(store).register(this);
        new MineApi(store).register(this);
        new FindApi(store).register(this);
        new VipApi(store).register(this);
        new BookApi(store).register(this);
        new MediaApi(store).register(this);
        new OssApi(store).register(this);
        new SearchApi(store).register(this);
        new CourseApi(store).register(this);
        new ActivityApi(store).register(this);
        new ListenApi(store).register(this);
        new ReaderApi(store).register(this);
        new PayApi(store).register(this);
    }

    /** Starts on a free port and points the JVM's HTTP proxy at it. */
    public static StubServer start() {
        return start(0);
    }

    /** Starts on the given port (0 = any free one) and points the JVM's HTTP proxy at it. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            server.https = new HttpsTunnel(server.port(), ReaderApi.HOST_MEDIA);
            server.setProxy();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** Stops the server and clears the proxy setting it made. */
    public void stop() {
        if (proxySet) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            proxySet = false;
        }
        try {
            https.stop();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
        executor.shutdownNow();
    }

    private void setProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.port()));
        proxySet = true;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // ---- for tests ------------------------------------------------------------------------------

    /** Back to the data file's catalogue and seeded users; forgets requests, codes and uploads. */
    public void reset() {
        store.reset();
        seen.clear();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code issued by ConfigSmsCode for this mobile, or null. */
    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }

    public List<Store.User> users() {
        return store.users();
    }

    public Store.User user(String mobile) {
        return store.userByMobile(mobile);
    }

    /** Every request seen since start or reset, oldest first. */
    public List<Seen> requests() {
        return new ArrayList<>(seen);
    }

    /** The requests seen for a path (e.g. "/index/userLogin"). */
    public List<Seen> requests(String path) {
        List<Seen> out = new ArrayList<>();
        for (Seen s : seen) {
            if (s.path.equals(path)) {
                out.add(s);
            }
        }
        return out;
    }

    /** Requests that no route took (answered 404). */
    public List<Seen> unhandled() {
        List<Seen> out = new ArrayList<>();
        for (Seen s : seen) {
            if (!s.routed) {
                out.add(s);
            }
        }
        return out;
    }

    /** Bytes stored in the OSS bucket under this key (e.g. "android/image/x.jpg"), or null. */
    public byte[] ossObject(String key) {
        return store.ossObject(key);
    }

    public List<String> ossKeys() {
        return store.ossKeys();
    }

    // ---- routing --------------------------------------------------------------------------------

    /** Routes host + exact path (leading slash, no query; a trailing slash is ignored). */
    public void route(String host, String path, Route route) {
        routes.put(host + normalize(path), route);
    }

    /** Routes every path of host that starts with prefix. */
    public void routePrefix(String host, String prefix, Route route) {
        prefixRoutes.put(host + prefix, route);
    }

    /** Routes every path of host. */
    public void routeHost(String host, Route route) {
        hostRoutes.put(host, route);
    }

    private static String normalize(String path) {
        if (path == null || path.isEmpty()) {
            return "/";
        }
        String p = path.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private Route find(String host, String path) {
        Route r = routes.get(host + path);
        if (r != null) {
            return r;
        }
        String best = null;
        for (String key : prefixRoutes.keySet()) {
            if ((host + path).startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        if (best != null) {
            return prefixRoutes.get(best);
        }
        return hostRoutes.get(host);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = null;
        boolean routed = false;
        try {
            byte[] body = readAll(ex.getRequestBody());
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
            }
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
            req = new Req(ex.getRequestMethod(), host, normalize(uri.getPath()), uri.getRawQuery(),
                    ex.getRequestHeaders(), body);
            Route route = find(req.host, req.path);
            if (route == null) {
                reply = Reply.notFound(req.host + req.path);
            } else {
                routed = true;
                synchronized (store) {
                    reply = route.handle(req);
                }
            }
        } catch (Exception e) {
            reply = Reply.error(e);
        }
        try {
            send(ex, reply);
        } finally {
            // Logged once the answer is out, so a test that sees the request can wait for the app
            // to handle the answer.
            if (req != null) {
                seen.add(new Seen(req, reply, routed));
            }
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        // putAll keeps the names' case (Headers.set would make "ETag" "Etag"); the OSS SDK looks
        // up "ETag" and "x-oss-request-id" case-sensitively.
        Map<String, List<String>> exact = new LinkedHashMap<>();
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exact.put(h.getKey(), Collections.singletonList(h.getValue()));
        }
        if (reply.contentType != null) {
            exact.put("Content-Type", Collections.singletonList(reply.contentType));
        }
        ex.getResponseHeaders().putAll(exact);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        byte[] body = reply.body == null ? new byte[0] : reply.body;
        if (head || body.length == 0) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    /** Runs the server alone (README's start): port from the first argument, else 8080. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("stub server on 127.0.0.1:" + server.port()
                + " (use it as HTTP proxy for " + HOST_A + ", " + HOST_B + ", " + HOST_OSS + ")"
                + "; https proxy 127.0.0.1:" + server.https.port() + " for " + ReaderApi.HOST_MEDIA);
        Thread.currentThread().join();
    }
}
