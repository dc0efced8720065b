// Stand-in backend (see StubServer): the driver's chat with support on ManageDriverOrders_location.php —
// DriverMessages lists the caller's conversation, CallCC adds the caller's message (with the location it was
// sent from) and answers with it as stored.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class ChatRoutes {
    private static final String SCRIPT = "POST /driverapp/ManageDriverOrders_location.php#";

    private ChatRoutes() {
    }

    static void install(StubServer server) {
        server.route(SCRIPT + "DriverMessages", (s, r) -> {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            JsonObject answer = new JsonObject();
            answer.add("data", chat(s, user).deepCopy());
            return StubServer.ok(answer);
        });
        server.route(SCRIPT + "CallCC", (s, r) -> {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            if (!r.body.has("location") || !r.body.get("location").isJsonObject()) return StubServer.error(200, "The location is required");
            String text = r.str("message");
            if (text == null || text.trim().isEmpty()) return StubServer.error(200, "The message is empty");
            JsonObject message = new JsonObject();
            synchronized (s) {
                int id = s.state.get("chat_next_id").getAsInt();
                s.state.addProperty("chat_next_id", id + 1);
                message.addProperty("id", id);
                message.addProperty("body", text);
                message.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                message.addProperty("seen", false);
                message.addProperty("direction", "out");
                message.add("location", r.body.get("location").deepCopy());
                if (r.body.has("OrderNo")) message.add("OrderNo", r.body.get("OrderNo"));
                chat(s, user).add(message);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", message.deepCopy());
            return StubServer.ok(answer);
        });
    }

    /** The caller's conversation, oldest first (created when first used). */
    private static JsonArray chat(StubServer s, JsonObject user) {
        JsonObject chats = s.state.getAsJsonObject("chats");
        String name = user.get("username").getAsString();
        if (!chats.has(name)) chats.add(name, new JsonArray());
        return chats.getAsJsonArray(name);
    }
}
