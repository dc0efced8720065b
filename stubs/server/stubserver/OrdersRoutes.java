// Stand-in backend (see StubServer): an order's details and actions. The driver's actions on
// ManageDriverOrders_location.php move an order through its statuses (OrderStatus/DeliveryStatus as the
// app reads them: "96" open to freelancers, "28" open to claim, "0" waiting for the restaurant, "7"+"1" going
// to the restaurant, "7"+"7" at the restaurant, "7"+"2" on the way to the customer), the clearance to accept,
// the customer's refusal and rejection, rescheduling, help requests, the manager's assign and cancel, and the
// orders of a pack. An order's Driver_ID is its driver's username (absent while nobody holds it).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrdersRoutes {
    private OrdersRoutes() {
    }

    private static final String SCRIPT = "POST /driverapp/ManageDriverOrders_location.php#";

    static void install(StubServer server) {
        server.route(SCRIPT + "AcceptClearance", (s, r) -> {
            JsonObject driver = s.user("token", r.token());
            if (driver == null) return StubServer.error(401, "Session expired");
            return StubServer.ok(clearance(s, driver, r.str("OrderNo")));
        });
        server.route("POST /drivers/app/v1/clearance/order_accept", (s, r) -> {
            JsonObject driver = s.user("token", r.token());
            if (driver == null) return StubServer.error(401, "Session expired");
            return new StubServer.Reply(200, clearance(s, driver, r.str("order_id")));
        });
        for (String method : new String[] {"Accept", "Claim", "DriverReachedResturant", "Picked", "Delivered", "Reject"}) {
            server.route(SCRIPT + method, (s, r) -> driverAction(s, r, method));
        }
        server.route(SCRIPT + "CustomerRefused", (s, r) -> ownOrderChange(s, r, "3", order -> {
            if (blank(r.str("reason"))) return "A reason is required";
            order.addProperty("DeliveryStatus", "5");
            order.addProperty("refusal_reason", r.str("reason"));
            return null;
        }));
        server.route(SCRIPT + "DriverReject", (s, r) -> ownOrderChange(s, r, "3", order -> {
            if (!isTelecom(order)) return "Only telecom product orders can be rejected by the customer";
            if (blank(r.str("Reason"))) return "A reason is required";
            order.addProperty("DeliveryStatus", "6");
            order.addProperty("rejection_reason", r.str("Reason"));
            return null;
        }));
        server.route(SCRIPT + "DriverRescheduleZainProduct", (s, r) -> ownOrderChange(s, r, "3", order -> {
            if (!isTelecom(order)) return "Only telecom product orders can be rescheduled";
            order.addProperty("expected_time", r.str("expected_date") + "T" + r.str("expected_time") + ":00");
            return null;
        }));
        server.route(SCRIPT + "Assign", (s, r) -> managerChange(s, r, order -> {
            JsonObject driver = s.user("username", r.str("DriverID"));
            if (driver == null || !"driver".equals(str(driver, "user_type"))) return "No such driver";
            order.addProperty("Driver_ID", str(driver, "username"));
            order.addProperty("Driver_Name", str(driver, "user_name"));
            order.addProperty("OrderStatus", "7");
            order.addProperty("DeliveryStatus", "1");
            return null;
        }));
        server.route(SCRIPT + "CancelOrder", (s, r) -> managerChange(s, r, order -> {
            if (blank(r.str("Reason"))) return "A reason is required";
            order.addProperty("OrderStatus", "10");
            order.addProperty("cancel_reason", r.str("Reason"));
            return null;
        }));
        server.route(SCRIPT + "MerchantOrderAdditional", (s, r) -> {
            if (s.user("token", r.token()) == null) return StubServer.error(401, "Session expired");
            JsonObject pack = order(s, r.str("OrderNo"));
            if (pack == null || blank(str(pack, "pack_id"))) return StubServer.error(200, "Order not found");
            JsonArray data = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o == pack || !str(pack, "pack_id").equals(str(o, "pack_id"))) continue;
                JsonObject p = new JsonObject();
                p.addProperty("remote_id", str(o, "OrderNo"));
                p.addProperty("area", str(o, "AreaName"));
                p.addProperty("price", num(o, "TotalAmount"));
                p.addProperty("fee", num(o, "deliveryfee"));
                p.addProperty("driver_tip", num(o, "driver_tip"));
                p.addProperty("discount", num(o, "discountprice"));
                p.addProperty("tax", num(o, "tax"));
                p.addProperty("promo", num(o, "promo"));
                p.addProperty("wallet", num(o, "wallet"));
                p.addProperty("lon", String.valueOf(o.get("longitude")));
                p.addProperty("lat", String.valueOf(o.get("latitude")));
                data.add(p);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return StubServer.ok(answer);
        });
    }

    interface Change {
        /** Changes the order, or returns why it can't. */
        String apply(JsonObject order);
    }

    /** Whether the driver may take one more order: online, and under the limit of orders in hand. */
    private static JsonObject clearance(StubServer s, JsonObject driver, String orderNo) {
        JsonObject answer = new JsonObject();
        JsonObject order = order(s, orderNo);
        String why = null;
        if (order == null || !"96".equals(str(order, "OrderStatus"))) {
            why = "This order is no longer available";
        } else if (!driver.has("is_available") || !driver.get("is_available").getAsBoolean()) {
            why = "You are offline: go online to accept orders";
        } else if (activeOrders(s, str(driver, "username")) >= rule(s, "max_active_orders")) {
            why = "You already hold the most orders you may carry";
        }
        answer.addProperty("can_accept", why == null);
        answer.addProperty("message", why == null ? "You can accept order " + orderNo : why);
        return answer;
    }

    private static StubServer.Reply driverAction(StubServer s, StubServer.Request r, String method) {
        JsonObject driver = s.user("token", r.token());
        if (driver == null) return StubServer.error(401, "Session expired");
        List<String> numbers = new ArrayList<>();
        JsonElement no = r.body.get("OrderNo");
        if (no != null && no.isJsonArray()) {
            no.getAsJsonArray().forEach(e -> numbers.add(e.getAsString()));
        } else if (no != null && !no.isJsonNull()) {
            numbers.add(no.getAsString());
        }
        if (numbers.isEmpty()) return StubServer.error(200, "Order not found");
        JsonObject location = r.body.has("location") ? r.body.getAsJsonObject("location") : null;
        if (location == null) return StubServer.error(200, "Your location is required");
        String id = str(driver, "username");
        synchronized (s) {
            List<JsonObject> orders = new ArrayList<>();
            for (String n : numbers) {
                JsonObject order = order(s, n);
                if (order == null) return StubServer.error(200, "Order not found");
                String why = refusal(s, order, method, id, location, r.str("mbb"));
                if (why != null) {
                    StubServer.Reply reply = StubServer.error(200, why);
                    if (why.startsWith("You are ")) {
                        // Too far away: the driver may ask the call centre for help instead.
                        JsonObject body = new JsonObject();
                        body.addProperty("status", false);
                        body.addProperty("error", why);
                        body.addProperty("action", "CallCC");
                        reply = new StubServer.Reply(200, body);
                    }
                    return reply;
                }
                orders.add(order);
            }
            for (JsonObject order : orders) {
                switch (method) {
                    case "Accept":
                        order.addProperty("Driver_ID", id);
                        order.addProperty("Driver_Name", str(driver, "user_name"));
                        order.addProperty("OrderStatus", "7");
                        order.addProperty("DeliveryStatus", "1");
                        order.addProperty("accepted_time", now());
                        break;
                    case "Claim":
                        order.addProperty("Driver_ID", id);
                        order.addProperty("Driver_Name", str(driver, "user_name"));
                        order.addProperty("OrderStatus", "0");
                        order.addProperty("claimed_at", now());
                        break;
                    case "DriverReachedResturant":
                        order.addProperty("DeliveryStatus", "7");
                        order.addProperty("drivereachedrest_at", now());
                        break;
                    case "Picked":
                        order.addProperty("DeliveryStatus", "2");
                        order.addProperty("picked_at", now());
                        break;
                    case "Delivered":
                        order.addProperty("DeliveryStatus", "3");
                        order.addProperty("delivered_at", now());
                        if (r.str("mbb") != null) order.addProperty("mbb", r.str("mbb"));
                        break;
                    default: // Reject: the order stays open to the other drivers
                        JsonArray rejected = order.has("rejected_by") ? order.getAsJsonArray("rejected_by") : new JsonArray();
                        rejected.add(id);
                        order.add("rejected_by", rejected);
                }
            }
        }
        return StubServer.ok(new JsonObject());
    }

    /** Why the driver can't do this to the order now, or null. */
    private static String refusal(StubServer s, JsonObject order, String method, String id, JsonObject location, String mbb) {
        String status = str(order, "OrderStatus"), delivery = str(order, "DeliveryStatus");
        boolean own = id != null && id.equals(str(order, "Driver_ID"));
        switch (method) {
            case "Accept":
            case "Reject":
                return "96".equals(status) ? null : "This order is no longer available";
            case "Claim":
                return "28".equals(status) || "25".equals(status) ? null : "This order is no longer available";
            case "DriverReachedResturant": {
                if (!own || !"7".equals(status) || !"1".equals(delivery)) return "This order is not on its way to the restaurant";
                JsonObject rest = order.getAsJsonObject("rest_location");
                if (rest == null) return null;
                double metres = distance(location.get("latitude").getAsDouble(), location.get("longitude").getAsDouble(),
                        rest.get("latitud").getAsDouble(), rest.get("longitud").getAsDouble());
                return metres <= rule(s, "arrival_radius_m") ? null
                        : "You are " + Math.round(metres) + " m away from " + str(order, "RestName");
            }
            case "Picked":
                return own && "7".equals(status) && "7".equals(delivery) ? null : "This order is not waiting at the restaurant";
            default: // Delivered
                if (!own || !"7".equals(status) || !"2".equals(delivery)) return "This order is not on its way to the customer";
                boolean needMbb = order.has("need_mbb") && order.get("need_mbb").getAsBoolean();
                if (needMbb && (mbb == null || !mbb.matches("07[89][0-9]{8}"))) return "The device number (MBB) is not valid";
                return null;
        }
    }

    /** A change by the order's own driver to an order in the given app status (3: on the way to the customer). */
    private static StubServer.Reply ownOrderChange(StubServer s, StubServer.Request r, String appStatus, Change change) {
        JsonObject driver = s.user("token", r.token());
        if (driver == null) return StubServer.error(401, "Session expired");
        synchronized (s) {
            JsonObject order = order(s, r.str("OrderNo"));
            if (order == null || !str(driver, "username").equals(str(order, "Driver_ID"))) return StubServer.error(200, "Order not found");
            if ("3".equals(appStatus) && !("7".equals(str(order, "OrderStatus")) && "2".equals(str(order, "DeliveryStatus")))) {
                return StubServer.error(200, "This order is not on its way to the customer");
            }
            String why = change.apply(order);
            return why == null ? StubServer.ok(new JsonObject()) : StubServer.error(200, why);
        }
    }

    private static StubServer.Reply managerChange(StubServer s, StubServer.Request r, Change change) {
        JsonObject manager = s.user("token", r.token());
        if (manager == null) return StubServer.error(401, "Session expired");
        if (!"manager".equals(str(manager, "user_type"))) return StubServer.error(200, "Only managers can do this");
        synchronized (s) {
            JsonObject order = order(s, r.str("OrderNo"));
            if (order == null || "10".equals(str(order, "OrderStatus"))) return StubServer.error(200, "Order not found");
            String why = change.apply(order);
            return why == null ? StubServer.ok(new JsonObject()) : StubServer.error(200, why);
        }
    }

    static JsonObject order(StubServer s, String orderNo) {
        if (orderNo == null) return null;
        for (JsonElement e : s.state.getAsJsonArray("orders")) {
            if (orderNo.equals(str(e.getAsJsonObject(), "OrderNo"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Orders the driver holds that are not yet delivered. */
    static int activeOrders(StubServer s, String driverId) {
        int n = 0;
        for (JsonElement e : s.state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            String st = str(o, "OrderStatus"), d = str(o, "DeliveryStatus");
            if (driverId != null && driverId.equals(str(o, "Driver_ID"))
                    && ("0".equals(st) || ("7".equals(st) && ("1".equals(d) || "7".equals(d) || "2".equals(d))))) n++;
        }
        return n;
    }

    private static boolean isTelecom(JsonObject order) {
        String api = str(order, "api_order");
        return api != null && (api.startsWith("zain_") || api.startsWith("asia_"));
    }

    private static int rule(StubServer s, String name) {
        return s.state.getAsJsonObject("order_rules").get(name).getAsInt();
    }

    /** Metres between two points on the earth (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String name) {
        String v = str(o, name);
        return blank(v) ? 0 : Math.round(Double.parseDouble(v));
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
