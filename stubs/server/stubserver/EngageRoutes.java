// Stand-in backend (see StubServer): the embedded Engage SDK's API under /engage/v1/ (the SDK's endpoint
// setting points there): phone number challenges (the server makes each code; it is in state
// engage.challenges, where a test reads it as the device would from its SMS), registrations, the push
// token, commands, undelivered content and analytics. Calls after registering carry "Bearer <api key>".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

final class EngageRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private EngageRoutes() {
    }

    static void install(StubServer server) {
        server.route("POST /engage/v1/challenge/initiate", (s, r) -> {
            String phone = r.str("phoneNumber");
            if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}")) return message(400, "Invalid phoneNumber");
            if (r.str("appId") == null) return message(400, "Missing appId");
            JsonObject challenge = new JsonObject();
            challenge.addProperty("phoneNumber", phone);
            challenge.addProperty("channel", query(r, "channel"));
            challenge.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            String key = UUID.randomUUID().toString();
            engage(s).getAsJsonObject("challenges").add(key, challenge);
            JsonObject answer = new JsonObject();
            answer.addProperty("challengeKey", key);
            answer.addProperty("searchText", "Your verification code is");
            return new StubServer.Reply(200, answer);
        });
        server.route("POST /engage/v1/challenge/verify", (s, r) -> {
            JsonObject challenges = engage(s).getAsJsonObject("challenges");
            String key = r.str("challengeKey");
            JsonObject challenge = key == null ? null : challenges.getAsJsonObject(key);
            if (challenge == null) return message(404, "Missing challenge");
            if (!challenge.get("code").getAsString().equals(r.str("code"))) return message(400, "Invalid code");
            challenges.remove(key);
            JsonObject registration = new JsonObject();
            registration.addProperty("number", challenge.get("phoneNumber").getAsString());
            registration.addProperty("apiKey", UUID.randomUUID().toString());
            registration.addProperty("platformIdentifier", "engage-" + UUID.randomUUID());
            engage(s).getAsJsonArray("registrations").add(registration);
            JsonObject answer = registration.deepCopy();
            answer.remove("number");
            return new StubServer.Reply(200, answer);
        });
        server.route("GET /engage/v1/registration", (s, r) -> {
            if (!known(s, r.token())) return message(401, "Unknown api key");
            JsonArray mine = new JsonArray();
            for (JsonElement e : engage(s).getAsJsonArray("registrations")) {
                if (e.getAsJsonObject().get("apiKey").getAsString().equals(r.token())) mine.add(e.deepCopy());
            }
            JsonObject answer = new JsonObject();
            answer.add("registrations", mine);
            return new StubServer.Reply(200, answer);
        });
        server.route("POST /engage/v1/registration/remove", (s, r) -> {
            if (!known(s, r.token())) return message(401, "Unknown api key");
            JsonArray registrations = engage(s).getAsJsonArray("registrations");
            for (int i = 0; i < registrations.size(); i++) {
                if (registrations.get(i).getAsJsonObject().get("number").getAsString().equals(query(r, "number"))) {
                    registrations.remove(i);
                    return new StubServer.Reply(200, new JsonObject());
                }
            }
            return message(404, "Number not registered");
        });
        server.route("POST /engage/v1/token", (s, r) -> {
            if (!known(s, r.token())) return message(401, "Unknown api key");
            engage(s).getAsJsonObject("tokens").add(r.token(), r.body);
            return new StubServer.Reply(200, new JsonObject());
        });
        server.route("GET /engage/v1/commands", (s, r) -> {
            if (!known(s, r.token())) return message(401, "Unknown api key");
            JsonElement pending = engage(s).getAsJsonObject("commands").remove(r.token());
            JsonObject answer = new JsonObject();
            answer.add("commands", pending == null ? new JsonArray() : pending);
            return new StubServer.Reply(200, answer);
        });
        server.route("GET /engage/v1/content/undelivered", (s, r) -> {
            // the content service is down while the state says "unavailable": true
            if (engage(s).has("unavailable") && engage(s).get("unavailable").getAsBoolean()) return message(503, "Service unavailable");
            if (!known(s, r.token())) return message(401, "Unknown api key");
            JsonArray mine = new JsonArray();
            for (JsonElement e : engage(s).getAsJsonArray("contents")) {
                JsonObject content = e.getAsJsonObject();
                if (!content.has("deliveredTo") && content.getAsJsonArray("aNumbers").size() > 0) {
                    content.addProperty("deliveredTo", r.token());
                    mine.add(content.deepCopy());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("contents", mine);
            return new StubServer.Reply(200, answer);
        });
        server.route("POST /engage/v1/analytics", (s, r) -> {
            JsonElement events = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
            if (!events.isJsonArray()) return message(400, "Events expected");
            engage(s).getAsJsonArray("analytics").addAll(events.getAsJsonArray());
            return new StubServer.Reply(200, new JsonObject());
        });
    }

    static JsonObject engage(StubServer s) {
        return s.state.getAsJsonObject("engage");
    }

    /** Whether the api key belongs to a registration. */
    private static boolean known(StubServer s, String apiKey) {
        for (JsonElement e : engage(s).getAsJsonArray("registrations")) {
            if (e.getAsJsonObject().get("apiKey").getAsString().equals(apiKey)) return true;
        }
        return false;
    }

    private static String query(StubServer.Request r, String name) {
        if (r.query == null) return null;
        for (String pair : r.query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return kv.length > 1 ? kv[1] : "";
        }
        return null;
    }

    private static StubServer.Reply message(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new StubServer.Reply(code, o);
    }
}
