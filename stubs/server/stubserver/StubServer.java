// Stand-in for the app's backend: the legacy PHP-style API under Consts.API_URL, the V2 REST API,
// the update check and (as later issues join them) the SDK's API. It runs on a free loopback port,
// keeps its state in memory, seeded from stubs/server/seed/*.json, and computes every answer from that
// state and the request. Endpoints are added with route() by the *Routes classes, one per area of the
// app; legacy scripts that pick their operation by the body's "method" field are keyed as
// "script#method".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnoria.utilities.Consts;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** One request as the handlers see it. */
    public static class Request {
        public String httpMethod;
        public String path;
        public String query;
        public Map<String, String> headers = new HashMap<>();
        public byte[] raw;
        public JsonObject body = new JsonObject();

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The caller's token: the V2 bearer header or the legacy body's "token". */
        public String token() {
            String auth = headers.get("authorization");
            if (auth != null && auth.startsWith("Bearer ")) return auth.substring(7);
            return str("token");
        }
    }

    /** One answer: an HTTP status and a body (a JSON tree, or bytes with their content type). */
    public static class Reply {
        public final int code;
        public final byte[] bytes;
        public final String type;
        public final Map<String, String> headers = new HashMap<>();

        public Reply(int code, JsonElement json) {
            this(code, new Gson().toJson(json).getBytes(StandardCharsets.UTF_8), "application/json");
        }

        public Reply(int code, byte[] bytes, String type) {
            this.code = code;
            this.bytes = bytes;
            this.type = type;
        }
    }

    public interface Handler {
        Reply handle(StubServer server, Request request) throws Exception;
    }

    public final JsonObject state;
    public final List<Request> requests = new ArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    private StubServer(JsonObject seed) throws IOException {
        state = seed;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        Routes.install(this);
    }

    /**
     * Starts a server seeded from the data files in stubs/server/seed/ (their top-level keys together; lists
     * under the same key, such as the orders of several areas, are joined).
     */
    public static StubServer start() throws IOException {
        JsonObject seed = new JsonObject();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(Paths.get("stubs/server/seed"))) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> {
                    JsonElement had = seed.get(e.getKey());
                    if (had != null && had.isJsonArray() && e.getValue().isJsonArray()) {
                        had.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    } else {
                        seed.add(e.getKey(), e.getValue());
                    }
                });
            }
        }
        StubServer server = new StubServer(seed);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The one setting: every host the app calls follows it. */
    public StubServer pointApp() {
        Consts.INSTANCE.setBASE_URL(url());
        Consts.INSTANCE.setAPI_URL_V2(url());
        com.zaltevo.engage.core.di.DiModulesKt.setEngageEndpoint(url() + "engage/v1/");
        return this;
    }

    /** Run by stop(): an area that starts a server of its own (the Socket.IO channel) stops it here. */
    public final List<Runnable> onStop = new ArrayList<>();

    public void stop() {
        http.stop(0);
        onStop.forEach(Runnable::run);
    }

    public void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** The seeded user whose field has the given value, or null. */
    public synchronized JsonObject user(String field, String value) {
        if (value == null) return null;
        for (JsonElement e : state.getAsJsonArray("users")) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The last request whose path ends with the given text, or null. */
    public synchronized Request last(String pathEnd) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.endsWith(pathEnd)) return requests.get(i);
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.httpMethod = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.query = exchange.getRequestURI().getQuery();
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        try (InputStream in = exchange.getRequestBody()) {
            request.raw = in.readAllBytes();
        }
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/json") && request.raw.length > 0) {
            JsonElement body = JsonParser.parseString(new String(request.raw, StandardCharsets.UTF_8));
            if (body.isJsonObject()) request.body = body.getAsJsonObject();
        }
        synchronized (this) {
            requests.add(request);
        }
        Reply reply;
        try {
            Handler handler = find(request);
            reply = handler == null ? error(404, "no such endpoint: " + request.path) : handler.handle(this, request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Handler find(Request request) {
        String key = request.httpMethod + " " + request.path;
        String method = request.str("method");
        if (method != null && routes.containsKey(key + "#" + method)) return routes.get(key + "#" + method);
        return routes.get(key);
    }

    /** A legacy-style failure: {"status":false,"error":message} with the given HTTP code. */
    public static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("error", message);
        return new Reply(code, o);
    }

    /** A legacy-style success: the given object with "status":true. */
    public static Reply ok(JsonObject o) {
        o.addProperty("status", true);
        return new Reply(200, o);
    }
}
