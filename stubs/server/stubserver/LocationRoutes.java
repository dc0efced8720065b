// Stand-in backend (see StubServer): the driver's location, by HTTP and by the real-time channel.
// [UpdateLocation] on track_driver_new.php stores the driver's position, battery and speed (a mock position
// is refused) and answers track_api: whether he holds an order, so the app tracks him by his own rules.
// The channel is a real Socket.IO server (netty-socketio) on a port of its own, started on the first
// request to this server's /socket.io/ and relayed from there (long-polling), as a front server routes
// /socket.io/ of the app's one host: a driver connects with his token in the handshake's auth (an unknown
// token is refused), "update-driver-location" stores his position the same way and is acknowledged with
// {"status":true}, requestLocation(server, username) sends him "request-update-driver-location" and
// disconnect(server, username) closes his channel.
// Every position received is also appended to the state's "locations", with the channel it came by.
package stubserver;

import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public final class LocationRoutes {
    private LocationRoutes() {
    }

    private static final Map<StubServer, SocketIOServer> channels = Collections.synchronizedMap(new IdentityHashMap<>());

    static void install(StubServer server) {
        server.route("POST /driverapp/track_driver_new.php#UpdateLocation", (s, r) -> {
            JsonObject driver = s.user("token", r.token());
            if (driver == null) return StubServer.error(401, "Session expired");
            if (r.body.has("is_mock") && r.body.get("is_mock").getAsBoolean()) return StubServer.error(200, "Mock locations are refused");
            JsonObject coords = r.body.getAsJsonObject("location").getAsJsonObject("coords");
            JsonObject battery = r.body.getAsJsonObject("battery");
            store(s, driver, "http", coords.get("latitude").getAsDouble(), coords.get("longitude").getAsDouble(),
                    r.body.has("speed") ? r.body.get("speed").getAsDouble() : 0, battery.get("level").getAsDouble(),
                    battery.get("charging").getAsBoolean());
            JsonObject answer = new JsonObject();
            answer.addProperty("track_api", OrdersRoutes.activeOrders(s, driver.get("username").getAsString()) > 0);
            return StubServer.ok(answer);
        });
        server.route("GET /socket.io/", LocationRoutes::relay);
        server.route("POST /socket.io/", LocationRoutes::relay);
    }

    /** Sends the driver "request-update-driver-location" on the channel; false when he isn't connected. */
    public static boolean requestLocation(StubServer s, String username) {
        SocketIOServer io = channels.get(s);
        if (io == null) return false;
        boolean sent = false;
        for (SocketIOClient client : io.getAllClients()) {
            if (username.equals(client.get("username"))) {
                client.sendEvent("request-update-driver-location");
                sent = true;
            }
        }
        return sent;
    }

    /** Closes the driver's channel from the server's side (the app doesn't reconnect after that). */
    public static void disconnect(StubServer s, String username) {
        SocketIOServer io = channels.get(s);
        if (io == null) return;
        for (SocketIOClient client : io.getAllClients()) {
            if (username.equals(client.get("username"))) client.disconnect();
        }
    }

    private static void store(StubServer s, JsonObject driver, String channel, double latitude, double longitude,
                              double speed, double battery, boolean charging) {
        JsonObject location = new JsonObject();
        location.addProperty("driver", driver.get("username").getAsString());
        location.addProperty("channel", channel);
        location.addProperty("latitude", latitude);
        location.addProperty("longitude", longitude);
        location.addProperty("speed", speed);
        location.addProperty("battery", battery);
        location.addProperty("charging", charging);
        synchronized (s) {
            driver.add("location", location);
            s.state.getAsJsonArray("locations").add(location);
        }
    }

    /** The request, passed to the channel's own port, and its answer. */
    private static StubServer.Reply relay(StubServer s, StubServer.Request r) throws IOException {
        int port = channel(s).getConfiguration().getPort();
        URL url = new URL("http://127.0.0.1:" + port + r.path + (r.query == null ? "" : "?" + r.query));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(r.httpMethod);
        if (r.raw.length > 0) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", r.headers.getOrDefault("content-type", "text/plain;charset=UTF-8"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(r.raw);
            }
        }
        int code = c.getResponseCode();
        byte[] bytes;
        try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
            bytes = in == null ? new byte[0] : in.readAllBytes();
        }
        String type = c.getContentType();
        return new StubServer.Reply(code, bytes, type == null ? "text/plain;charset=UTF-8" : type);
    }

    private static SocketIOServer channel(StubServer s) throws IOException {
        synchronized (channels) {
            SocketIOServer io = channels.get(s);
            if (io != null) return io;
            Configuration config = new Configuration();
            config.setHostname("127.0.0.1");
            try (ServerSocket free = new ServerSocket(0)) {
                config.setPort(free.getLocalPort());
            }
            config.setTransports(Transport.POLLING);
            config.setBossThreads(1);
            config.setWorkerThreads(1);
            io = new SocketIOServer(config);
            io.getNamespace("").addAuthTokenListener((auth, client) -> {
                Object token = auth instanceof Map ? ((Map<?, ?>) auth).get("token") : null;
                JsonObject driver = s.user("token", token == null ? null : token.toString());
                if (driver == null) return new AuthTokenResult(false, "Session expired");
                client.set("username", driver.get("username").getAsString());
                return AuthTokenResult.AuthTokenResultSuccess;
            });
            io.addEventListener("update-driver-location", Map.class, (client, data, ack) -> {
                JsonObject driver = s.user("username", client.get("username"));
                JsonObject json = new Gson().toJsonTree(data).getAsJsonObject();
                JsonObject at = json.getAsJsonObject("location"), battery = json.getAsJsonObject("battery");
                store(s, driver, "socket", at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble(),
                        json.get("speed").getAsDouble(), battery.get("level").getAsDouble(), battery.get("is_charging").getAsBoolean());
                ack.sendAckData(Collections.singletonMap("status", true));
            });
            io.start();
            channels.put(s, io);
            SocketIOServer started = io;
            s.onStop.add(() -> {
                started.stop();
                channels.remove(s);
            });
            return io;
        }
    }
}
