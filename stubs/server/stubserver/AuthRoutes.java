// Stand-in backend (see StubServer): log in, the token check, log out and the update check.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.UUID;

final class AuthRoutes {
    private AuthRoutes() {
    }

    static void install(StubServer server) {
        server.route("POST /driverapp/auth/login_su.php", (s, r) -> {
            JsonObject user = s.user("username", r.str("username"));
            if (user == null || !user.get("password").getAsString().equals(r.str("password"))) {
                return StubServer.error(200, "Wrong username or password");
            }
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("player_id", r.str("GCM_TOKEN"));
            return StubServer.ok(profile(user));
        });
        server.route("POST /driverapp/auth/checkToken_new_su.php", (s, r) -> {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            StubServer.Reply reply = StubServer.ok(profile(user));
            reply.headers.put("Authorization", user.get("token").getAsString());
            return reply;
        });
        server.route("POST /driverapp/auth/logout.php", (s, r) -> {
            // Ends the session it is given, known or not (an expired session logs out too).
            JsonObject user = s.user("token", r.token());
            if (user != null) user.remove("token");
            return StubServer.ok(new JsonObject());
        });
        server.route("POST /api/v1/updates", (s, r) -> {
            JsonObject latest = s.state.getAsJsonObject("latest_update");
            JsonObject answer = new JsonObject();
            if (compareVersions(latest.get("version").getAsString(), r.str("version_name")) > 0) {
                answer.add("last_update", latest.deepCopy());
            }
            return StubServer.ok(answer);
        });
    }

    /** The user as the app stores it: everything but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        return p;
    }

    /** Compares dotted versions numerically: "20.10" is newer than "20.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
