// Stands in for the app's backend server, which can't be had: a small HTTP server on
// 127.0.0.1:80 (the app's host names point there through stubs/hosts) that answers every
// endpoint the app calls, by its path, from state kept in memory.
package com.dorsabex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One endpoint: the answer (turned into JSON) for the fields sent. */
    interface Endpoint {
        Object answer(Store.Req req);
    }

    /** Read at start from the working directory (the project root). */
    static final String DATA_FILE = "stubs/server-data.json";

    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    private static HttpServer server;

    private BackendServer() {
    }

    /**
     * Starts the server once per JVM. When port 80 is already bound (another Robolectric sandbox's
     * copy of this class started it) that server serves every request, so this returns quietly.
     */
    public static synchronized void ensureStarted() {
        if (server != null) return;
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            Store.data = Store.GSON.fromJson(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8),
                    com.google.gson.JsonObject.class);
        } catch (IOException e) {
            s.stop(0);
            throw new UncheckedIOException(e);
        }
        FileApi.seed();
        UserApi.register(ENDPOINTS);
        JobApi.register(ENDPOINTS);
        SocialApi.register(ENDPOINTS);
        DiscoverApi.register(ENDPOINTS);
        MessageApi.register(ENDPOINTS);
        s.createContext("/", BackendServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("Stand-in backend on 127.0.0.1:80");
        new CountDownLatch(1).await();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
            Store.Req req = Store.Req.parse(query, ex.getRequestHeaders().getFirst("Content-Type"), body);
            synchronized (Store.class) {
                if (path.startsWith("/files/")) {
                    String name = path.substring(7);
                    byte[] bytes = Store.files.get(name);
                    if (bytes == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, Store.fileTypes.get(name), bytes);
                } else if (path.equals("/api.php")) {
                    json(ex, FileApi.update(req));
                } else if (path.equals("/webview/activeDetail.html")) {
                    send(ex, 200, "text/html; charset=utf-8", DiscoverApi.activePage(query).getBytes(StandardCharsets.UTF_8));
                } else {
                    Endpoint e = path.startsWith("/api/") && path.endsWith(".jsonp")
                            ? ENDPOINTS.get(path.substring(5, path.length() - 6)) : null;
                    if (e == null) send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    else json(ex, e.answer(req));
                }
            }
        } catch (Store.Fail f) {
            send(ex, 200, "application/json; charset=utf-8",
                    Store.GSON.toJson(Store.obj("errorCode", 1, "error", f.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A success body: the app reads any body holding the text errorCode as an error, so that text is escaped. */
    private static void json(HttpExchange ex, Object answer) throws IOException {
        String text = Store.GSON.toJson(answer).replace("errorCode", "error\\u0043ode");
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
