// Stand-in backend (see StubServer): the manager's screens. Drivers belong to groups, each group to a
// manager; a manager sees the drivers of their own groups: the list, their current locations, their
// order stats, the orders queue (orders not yet delivered), a report of delivered orders per
// driver between two dates, and the merchants' orders not yet settled.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ManagerRoutes {
    private ManagerRoutes() {
    }

    static void install(StubServer server) {
        String script = "POST /driverapp/ManageDriverOrders_location.php#";
        server.route(script + "MerchantOrders", ManagerRoutes::merchantOrders);
        server.route(script + "DriversList", (s, r) -> managerOnly(s, r, drivers -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : drivers) list.add(driver(s, d));
            return list;
        }));
        server.route("POST /driverapp/track_driver_new.php#DriversCurrentLocatios", (s, r) -> managerOnly(s, r, drivers -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : drivers) {
                JsonObject o = driver(s, d);
                o.addProperty("lat", d.get("lat").getAsString());
                o.addProperty("lng", d.get("lng").getAsString());
                list.add(o);
            }
            return list;
        }));
        server.route(script + "DriversStats", (s, r) -> managerOnly(s, r, drivers -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : drivers) {
                int count = 0, current = 0;
                long fees = 0;
                for (JsonObject o : orders(s, d)) {
                    count++;
                    if (!"delivered".equals(o.get("status").getAsString())) current++;
                    fees += o.get("delivery_fee").getAsLong();
                }
                JsonObject o = driver(s, d);
                o.addProperty("OrdersCount", String.valueOf(count));
                o.addProperty("CurrentOrders", String.valueOf(current));
                o.addProperty("TotalDeliveryFee", String.valueOf(fees));
                list.add(o);
            }
            return list;
        }));
        server.route(script + "OrdersQueue", (s, r) -> {
            JsonObject manager = s.user("token", r.token());
            if (manager == null) return StubServer.error(401, "Session expired");
            if (!"manager".equals(manager.get("user_type").getAsString())) return StubServer.error(200, "Managers only");
            JsonArray queue = new JsonArray();
            for (JsonObject d : drivers(s, manager)) {
                for (JsonObject o : orders(s, d)) {
                    String status = o.get("status").getAsString();
                    if ("delivered".equals(status)) continue;
                    JsonObject q = new JsonObject();
                    q.addProperty("deliverystatus_text", s.state.getAsJsonObject("order_status_texts").get(status).getAsString());
                    q.addProperty("orderno", o.get("orderno").getAsString());
                    q.addProperty("drivergroup", group(s, d).get("name").getAsString());
                    q.addProperty("blink", o.get("ordertime").getAsInt() > o.get("targettime").getAsInt());
                    q.addProperty("restaurant", o.get("restaurant").getAsString());
                    q.addProperty("driverphone", d.get("mobile").getAsString());
                    q.addProperty("drivername", d.get("name").getAsString());
                    q.addProperty("status", status);
                    q.addProperty("ordertime_total", o.get("ordertime").getAsString());
                    q.addProperty("targettime", o.get("targettime").getAsString());
                    queue.add(q);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("ordersqueue", queue);
            return StubServer.ok(answer);
        });
        server.route(script + "OrdersReport", (s, r) -> {
            String from = r.str("datefrom"), to = r.str("dateto");
            if (from == null || to == null || from.compareTo(to) > 0) return StubServer.error(200, "Choose a valid date range");
            return managerOnly(s, r, drivers -> {
                JsonArray list = new JsonArray();
                for (JsonObject d : drivers) {
                    Set<String> days = new HashSet<>();
                    long fees = 0, total = 0, count = 0;
                    for (JsonObject o : orders(s, d)) {
                        String date = o.get("date").getAsString();
                        if (!"delivered".equals(o.get("status").getAsString()) || date.compareTo(from) < 0 || date.compareTo(to) > 0) continue;
                        days.add(date);
                        count++;
                        fees += o.get("delivery_fee").getAsLong();
                        total += o.get("total").getAsLong();
                    }
                    if (days.isEmpty()) continue;
                    JsonObject o = driver(s, d);
                    o.addProperty("drivername", d.get("name").getAsString());
                    o.addProperty("days", String.valueOf(days.size()));
                    o.addProperty("deliveryfee", String.valueOf(fees));
                    o.addProperty("total", String.valueOf(total));
                    o.addProperty("orderscount", String.valueOf(count));
                    list.add(o);
                }
                return list;
            });
        });
    }

    interface DriverList {
        JsonArray answer(List<JsonObject> drivers);
    }

    /** Answers {"driverslist": [...]} built from the caller's drivers; only managers may ask. */
    /** The merchants' orders not yet settled with them: delivered and unpaid, or cancelled with a fee. */
    private static synchronized StubServer.Reply merchantOrders(StubServer s, StubServer.Request r) {
        JsonObject manager = s.user("token", r.token());
        if (manager == null) return StubServer.error(401, "Session expired");
        if (!"manager".equals(manager.get("user_type").getAsString())) return StubServer.error(200, "Managers only");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("merchant_due_orders")) {
            if (!e.getAsJsonObject().get("settled").getAsBoolean()) list.add(e.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("orders_list", list);
        return StubServer.ok(answer);
    }

    private static StubServer.Reply managerOnly(StubServer s, StubServer.Request r, DriverList build) {
        JsonObject manager = s.user("token", r.token());
        if (manager == null) return StubServer.error(401, "Session expired");
        if (!"manager".equals(manager.get("user_type").getAsString())) return StubServer.error(200, "Managers only");
        JsonObject answer = new JsonObject();
        synchronized (s) {
            answer.add("driverslist", build.answer(drivers(s, manager)));
        }
        return StubServer.ok(answer);
    }

    /** The drivers of the groups the manager runs. */
    static List<JsonObject> drivers(StubServer s, JsonObject manager) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("manager_drivers")) {
            JsonObject group = group(s, e.getAsJsonObject());
            if (manager == null || manager.get("username").getAsString().equals(group.get("manager").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonObject group(StubServer s, JsonObject driver) {
        for (JsonElement e : s.state.getAsJsonArray("manager_groups")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(driver.get("group").getAsString())) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no group " + driver.get("group"));
    }

    static List<JsonObject> orders(StubServer s, JsonObject driver) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("manager_orders")) {
            if (e.getAsJsonObject().get("driver_id").getAsString().equals(driver.get("id").getAsString())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A driver as the legacy API lists one: with its group and the group's manager. */
    private static JsonObject driver(StubServer s, JsonObject d) {
        JsonObject group = group(s, d);
        JsonObject manager = s.user("username", group.get("manager").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("id", d.get("id").getAsString());
        o.addProperty("name", d.get("name").getAsString());
        o.addProperty("mobile", d.get("mobile").getAsString());
        o.addProperty("drivergroup", group.get("name").getAsString());
        o.addProperty("ManagerPhone", manager.get("phone_number").getAsString());
        o.addProperty("Managername", manager.get("user_name").getAsString());
        o.addProperty("lastseen", d.get("last_seen").getAsString());
        o.addProperty("available", d.get("available").getAsBoolean() ? "t" : "f");
        return o;
    }
}
