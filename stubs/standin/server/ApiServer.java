// Stand-in for the app's HTTP API server (http://203.0.113.10:8009/ and the other API hosts): a small in-memory server on 127.0.0.1.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import state.ApiConfig;

/**
 * The API stand-in. Start it with {@link #startForApp()} (tests and the start runner): it listens on
 * 127.0.0.1 at a free port and points {@code state.ApiConfig.baseUrl} at itself.
 * Endpoints live in one class per area (see {@link #installRoutes()}), all sharing one {@link State}.
 */
public class ApiServer {

    /** One endpoint: returns the reply envelope (see {@link Request#ok} / {@link Request#fail}). */
    public interface Route {
        Map<String, Object> handle(Request req) throws Exception;
    }

    private static ApiServer running;

    public final State state = new State();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer http;

    /** The one place where each area's endpoints are registered. */
    private void installRoutes() {
        AccountRoutes.install(this);
        MsgRoutes.install(this);

        HomeRoutes.install(this);
        AssistantRoutes.install(this);
        MineRoutes.install(this);
    }

    /** Registers a route under a path without the leading "/", e.g. "ums/user". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts the process-wide instance once and points the app's address setting at it. */
    public static synchronized ApiServer startForApp() throws IOException {
        if (running == null) {
            ApiServer server = new ApiServer();
            server.start();
            running = server;
        }
        ApiConfig.baseUrl = running.url();
        ApiConfig.headImageUrl = running.url() + "ums/user/headimg?coord=1&v=3.0.8&uid=";
        return running;
    }

    public static ApiServer get() {
        return running;
    }

    public void start() throws IOException {
        installRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(PushServer.host), 0), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** Base address ending in "/", e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://" + PushServer.host + ":" + http.getAddress().getPort() + "/";
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> reply;
        try {
            Request req = new Request(this, ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders(), readAll(ex.getRequestBody()));
            Route route = routes.get(req.path);
            if (route == null) {
                status = 404;
                reply = req.fail("404", "no such endpoint: " + req.path);
            } else {
                reply = route.handle(req);
            }
        } catch (Exception e) {
            status = 500;
            reply = new LinkedHashMap<>();
            reply.put("code", "500");
            reply.put("msg", String.valueOf(e));
            reply.put("message", String.valueOf(e));
        }
        boolean file = reply.get("file") instanceof byte[];
        byte[] out = file ? (byte[]) reply.get("file") : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? (String) reply.get("type") : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
