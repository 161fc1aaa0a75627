package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (every host in stubs/hosts): one JDK HttpServer on 127.0.0.1,
 * ports 8080 and 80, that answers the endpoints the app calls from an in-memory store seeded
 * from stubs/stubserver/seed/*.json. Each area registers its paths in {@link #registerAll()}.
 * Run alone: java -cp target/classes stubserver.StubServer
 */
public final class StubServer {

    /** Answers one request: a Map or List is sent as JSON, a String as HTML, a byte[] as is. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    static final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private static boolean started;

    public static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Routes a handler that runs under {@code lock}, the lock of its area's store. */
    public static void route(Object lock, String path, Handler handler) {
        route(path, request -> {
            synchronized (lock) {
                return handler.handle(request);
            }
        });
    }

    static void registerAll() {
        Files.register();
        Shop.register();
        Users.register();
        Traffic.register();
        Home.register();
        Radio.register();
        Anchors.register();
    }

    /** Starts the server unless it (or another copy of it) already listens; returns at once. */
    public static synchronized void ensureRunning() throws IOException {
        if (started) {
            return;
        }
        registerAll();
        for (int port : new int[] { 8080, 80 }) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                server.createContext("/", StubServer::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            } catch (BindException alreadyRunning) {
                // another copy answers on this port
            }
        }
        started = true;
    }

    public static void main(String[] args) throws Exception {
        ensureRunning();
        System.out.println("stub server on 127.0.0.1:8080 and :80");
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Request request = new Request(exchange.getRequestURI(), exchange.getRequestHeaders().getFirst("Host"),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            Handler handler = routes.get(request.path);
            if (handler == null) {
                handler = routes.get(request.path.substring(0, request.path.lastIndexOf('/') + 1) + "*");
            }
            Object result;
            if (handler == null) {
                System.err.println("stub server: no endpoint " + request.path);
                code = 404;
                result = Json.obj("status", "404", "desc", "no such endpoint");
            } else {
                result = handler.handle(request);
            }
            if (result instanceof byte[]) {
                body = (byte[]) result;
                type = "application/octet-stream";
            } else if (result instanceof String) {
                body = ((String) result).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = Json.write(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = Json.write(Json.obj("status", "500", "desc", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
