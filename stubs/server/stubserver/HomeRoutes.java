// Stand-in backend (see StubServer): the orders home: the driver's orders, going online and offline,
// the shift clearance (V2 and the V1 fallback) and the wallet history that shows the wallet drawer item.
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
            answer.addProperty("double_check", false);
            answer.add("orders", ordersOf(s, user));
            return StubServer.ok(answer);
        });
        server.route("POST /driverapp/ManageDriverOrders_location.php#ToggleDriverAvailability", (s, r) -> {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            if (!r.body.get("available").getAsBoolean() && !clearance(s, user).get("can_go_offline").getAsBoolean()) {
                return StubServer.error(200, "You cannot go offline now");
            }
            user.addProperty("is_available", r.body.get("available").getAsBoolean());
            return StubServer.ok(new JsonObject());
        });
        server.route("POST /driverapp/ManageDriverOrders_location.php#DriverWalletHistory", (s, r) -> {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            JsonElement history = s.state.getAsJsonObject("wallet_history").get(user.get("username").getAsString());
            JsonObject answer = new JsonObject();
            answer.add("data", history == null ? new JsonArray() : history.deepCopy());
            return StubServer.ok(answer);
        });
        server.route("POST /driverapp/ManageDriverOrders_location.php#DriverClearance", (s, r) -> {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            return StubServer.ok(clearance(s, user));
        });
        server.route("GET /drivers/app/v1/clearance/shift", (s, r) -> {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            return new StubServer.Reply(200, clearance(s, user));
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

    /**
     * The driver's shift clearance: whether the seeded shift lets him work now, his shifts, whether the
     * face check is asked for, and whether he may go offline: not while he holds an order that is
     * accepted and not yet delivered (the cooldown says when).
     */
    static JsonObject clearance(StubServer s, JsonObject user) {
        JsonObject seeded = s.state.getAsJsonObject("clearance").getAsJsonObject(user.get("username").getAsString());
        JsonObject c = seeded == null ? new JsonObject() : seeded.deepCopy();
        if (!c.has("can_work")) c.addProperty("can_work", true);
        if (!c.has("shifts")) c.add("shifts", new JsonArray());
        boolean holding = false;
        for (JsonElement e : s.state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("Driver_ID") && o.get("Driver_ID").getAsString().equals(user.get("username").getAsString())
                    && "7".equals(o.get("OrderStatus").getAsString())) holding = true;
        }
        c.addProperty("can_go_offline", !holding);
        c.addProperty("can_go_offline_cooldown", holding ? "your current order is delivered" : "");
        return c;
    }
}
