// Stand-in backend (see StubServer): the orders home: the driver's orders (with the double-check prompt
// when the user's double_check field asks for it), going online and offline
// (the shift clearance is ScreeningRoutes', the wallet history DriverRoutes').
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void install(StubServer server) {
        server.route("POST /driverapp/getDriverOrders.php", (s, r) -> {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            JsonObject answer = new JsonObject();
            answer.addProperty("UserName", user.get("user_name").getAsString());
            answer.addProperty("UserType", user.get("user_type").getAsString());
            answer.addProperty("available", available(user) ? "t" : "f");
            answer.addProperty("double_check", user.has("double_check") && user.get("double_check").getAsBoolean());
            answer.add("orders", ordersOf(s, user));
            return StubServer.ok(answer);
        });
        server.route("POST /driverapp/ManageDriverOrders_location.php#ToggleDriverAvailability", (s, r) -> {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            if (!r.body.get("available").getAsBoolean() && holding(s, user)) {
                return StubServer.error(200, "You cannot go offline now");
            }
            user.addProperty("is_available", r.body.get("available").getAsBoolean());
            return StubServer.ok(new JsonObject());
        });
    }

    static boolean available(JsonObject user) {
        return user.has("is_available") && user.get("is_available").getAsBoolean();
    }

    /** A manager sees every order; a driver sees the orders assigned to him and the unassigned ones. */
    static JsonArray ordersOf(StubServer s, JsonObject user) {
        JsonArray mine = new JsonArray();
        boolean manager = "manager".equals(user.get("user_type").getAsString());
        for (JsonElement e : s.state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            String driver = o.has("Driver_ID") ? o.get("Driver_ID").getAsString() : "";
            if (manager || driver.isEmpty() || driver.equals(user.get("username").getAsString())) mine.add(o.deepCopy());
        }
        return mine;
    }

    /** Whether the driver holds an order that is accepted and not yet delivered: then he may not go offline. */
    static boolean holding(StubServer s, JsonObject user) {
        for (JsonElement e : s.state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("Driver_ID") && o.get("Driver_ID").getAsString().equals(user.get("username").getAsString())
                    && "7".equals(o.get("OrderStatus").getAsString())) return true;
        }
        return false;
    }
}
