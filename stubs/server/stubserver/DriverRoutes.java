// Stand-in backend (see StubServer): the driver's self-service screens (the working shifts come with
// ScreeningRoutes' clearance). Wallet history, ratings, recent orders and refunds, the orders summary, the leaderboard, transactions,
// deposits and prepaid cards, and the driver's language. Seed: stubs/server/seed/driver.json; records
// name their driver by username and their day as days before today ("days_ago").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DriverRoutes {
    private static final String SCRIPT = "POST /driverapp/ManageDriverOrders_location.php#";

    private DriverRoutes() {
    }

    static void install(StubServer server) {
        server.route(SCRIPT + "DriverWalletHistory", (s, r) -> driver(s, r, d -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : of(s, "driver_wallet_history", d)) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                String start = day(w.remove("days_ago").getAsInt());
                if (r.str("from") != null && !inRange(start, r.str("from"), r.str("to"))) continue;
                w.addProperty("start_date", start);
                data.add(w);
            }
            return StubServer.ok(withData(data));
        }));
        server.route(SCRIPT + "RankReport", (s, r) -> driver(s, r, d -> {
            if (!r.body.has("location")) return StubServer.error(200, "Location is required");
            JsonObject o = new JsonObject();
            o.add("driver_rank", of(s, "ratings", d).deepCopy());
            return StubServer.ok(o);
        }));
        server.route(SCRIPT + "RecentlyCompleted", (s, r) -> driver(s, r, d -> {
            JsonObject o = new JsonObject();
            o.add("orders", of(s, "recent_orders", d).deepCopy());
            return StubServer.ok(o);
        }));
        server.route(SCRIPT + "RefundBuyer", (s, r) -> driver(s, r, d -> {
            JsonObject order = find(of(s, "recent_orders", d), "id", r.str("OrderNo"));
            if (order == null) return StubServer.error(200, "Order not found");
            if (order.get("refunded").getAsBoolean()) return StubServer.error(200, "The order is already refunded");
            int amount = r.body.get("amount").getAsInt();
            if (amount <= 0 || amount > order.get("amount").getAsInt()) {
                return StubServer.error(200, "The refunded amount cannot be more than the original amount");
            }
            order.addProperty("refunded", true);
            order.addProperty("refunded_amount", amount);
            return StubServer.ok(new JsonObject());
        }));
        server.route(SCRIPT + "DriverOrders", (s, r) -> driver(s, r, d -> {
            JsonArray data = new JsonArray();
            int[] meta = new int[7];
            String[] sums = {"arrived_at_restaurant_time_delay", "waiting_for_restaurant_time_delay",
                "arrived_at_customer_time_delay", "price", "fee", "bonus"};
            for (JsonObject order : ordersIn(s, r, d)) {
                meta[0]++;
                for (int i = 0; i < sums.length; i++) meta[i + 1] += order.get(sums[i]).getAsInt();
                JsonObject o = new JsonObject();
                for (String k : new String[] {"id", "area", "price", "fee", "bonus", "restaurant"}) o.add(k, order.get(k));
                o.addProperty("day", day(order.get("days_ago").getAsInt()));
                data.add(o);
            }
            JsonObject m = new JsonObject();
            m.addProperty("count", meta[0]);
            for (int i = 0; i < 4; i++) m.addProperty(sums[i], meta[i + 1]);
            m.addProperty("total_fee", meta[5]);
            m.addProperty("bonus", meta[6]);
            JsonObject o = withData(data);
            o.add("meta", m);
            return StubServer.ok(o);
        }));
        server.route(SCRIPT + "DriverLeaderboards", (s, r) -> driver(s, r, d -> {
            Map<String, int[]> drivers = new LinkedHashMap<>();
            for (JsonObject order : ordersIn(s, r, null)) {
                int[] t = drivers.computeIfAbsent(order.get("driver_name").getAsString(), k -> new int[2]);
                t[0]++;
                t[1] += order.get("arrived_at_customer_time_delay").getAsInt() > 0 ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.add("best_orders", rank(drivers, "Most orders", 0, true));
            data.add("worse_orders", rank(drivers, "Fewest orders", 0, false));
            data.add("best_delays", rank(drivers, "Fewest delays", 1, false));
            data.add("worse_delays", rank(drivers, "Most delays", 1, true));
            JsonObject o = new JsonObject();
            o.add("data", data);
            return StubServer.ok(o);
        }));
        server.route(SCRIPT + "DriverTransactions", (s, r) -> driver(s, r, d -> {
            JsonArray data = new JsonArray();
            int total = 0, bonus = 0;
            for (JsonElement e : of(s, "transactions", d)) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                String created = day(t.remove("days_ago").getAsInt());
                if (!inRange(created, r.str("from"), r.str("to"))) continue;
                t.addProperty("created_at", created);
                int amount = t.get("amount").getAsInt();
                total += amount;
                if ("bonus".equals(t.getAsJsonObject("transactionable").get("item").getAsString())) bonus += amount;
                data.add(t);
            }
            JsonObject m = new JsonObject();
            m.addProperty("total", total);
            m.addProperty("bonus", bonus);
            m.addProperty("bonus_ratio", total > 0 ? bonus * 100 / total : 0);
            m.addProperty("salary", total - bonus);
            JsonObject o = withData(data);
            o.add("meta", m);
            return StubServer.ok(o);
        }));
        server.route(SCRIPT + "DriverDepositProviders", (s, r) -> driver(s, r, d ->
                StubServer.ok(withData(s.state.getAsJsonArray("deposit_providers").deepCopy()))));
        server.route(SCRIPT + "DriverActiveDeposit", (s, r) -> driver(s, r, d -> StubServer.ok(deposit(s, active(s, d)))));
        server.route(SCRIPT + "DriverDepositRequest", (s, r) -> driver(s, r, d -> {
            if (active(s, d) != null) return StubServer.error(200, "You already have an active deposit request");
            JsonObject provider = find(s.state.getAsJsonArray("deposit_providers"), "id", r.str("provider_id"));
            Integer amount = r.body.has("amount") ? r.body.get("amount").getAsInt() : null;
            if (provider == null || provider.get("id").getAsInt() == 0) return StubServer.error(200, "Unknown provider");
            if (amount == null || amount <= 0) return StubServer.error(200, "Enter a valid amount");
            JsonArray deposits = s.state.getAsJsonArray("deposits");
            JsonObject dep = new JsonObject();
            dep.addProperty("driver", d);
            dep.addProperty("reference_code", "DEP-" + (1000 + deposits.size()));
            dep.addProperty("provider", provider.get("name").getAsString());
            dep.addProperty("amount", amount);
            dep.addProperty("state", "active");
            dep.addProperty("created_at", LocalDate.now().toString());
            deposits.add(dep);
            return StubServer.ok(deposit(s, dep));
        }));
        server.route(SCRIPT + "DriverCancelDeposit", (s, r) -> driver(s, r, d -> {
            JsonObject dep = active(s, d);
            if (dep == null || !dep.get("reference_code").getAsString().equals(r.str("reference_code"))) {
                return StubServer.error(200, "No such active deposit request");
            }
            dep.addProperty("state", "canceled");
            return StubServer.ok(new JsonObject());
        }));
        server.route(SCRIPT + "DriverDepositHistory", (s, r) -> driver(s, r, d -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("deposits")) {
                JsonObject dep = e.getAsJsonObject();
                if (dep.get("driver").getAsString().equals(d) && inRange(dep.get("created_at").getAsString(), r.str("from"), r.str("to"))) {
                    data.add(items(dep));
                }
            }
            return StubServer.ok(withData(data));
        }));
        server.route(SCRIPT + "DriverCheckPrepaidCard", (s, r) -> driver(s, r, d -> {
            JsonObject card = find(s.state.getAsJsonArray("prepaid_cards"), "code", r.str("code"));
            if (card == null || card.has("redeemed_by")) return StubServer.error(200, "Invalid or used card");
            JsonObject o = new JsonObject();
            o.addProperty("card_amount", card.get("amount").getAsString());
            o.addProperty("card_bonus", card.get("bonus").getAsString());
            o.addProperty("expires_on", card.get("expires_on").getAsString());
            return StubServer.ok(o);
        }));
        server.route(SCRIPT + "DriverRedeemPrepaidCard", (s, r) -> driver(s, r, d -> {
            JsonObject card = find(s.state.getAsJsonArray("prepaid_cards"), "code", r.str("code"));
            if (card == null || card.has("redeemed_by")) return StubServer.error(200, "Invalid or used card");
            card.addProperty("redeemed_by", d);
            JsonObject wallets = s.state.getAsJsonObject("wallets");
            int amount = card.get("amount").getAsInt(), bonus = card.get("bonus").getAsInt();
            int balance = (wallets.has(d) ? wallets.get(d).getAsInt() : 0) + amount + bonus;
            wallets.addProperty(d, balance);
            JsonArray transactions = of(s, "transactions", d);
            JsonObject t = new JsonObject();
            t.addProperty("id", 500 + transactions.size());
            t.addProperty("amount", amount + bonus);
            t.addProperty("days_ago", 0);
            JsonObject what = new JsonObject();
            what.addProperty("item", "prepaid_card");
            what.addProperty("id", card.get("code").getAsString());
            what.addProperty("name", "Prepaid card");
            t.add("transactionable", what);
            transactions.add(t);
            JsonObject o = new JsonObject();
            o.addProperty("driver_id", d);
            o.addProperty("balance", balance);
            o.addProperty("amount", amount);
            o.addProperty("transaction_id", t.get("id").getAsInt());
            o.addProperty("vouchure_number", card.get("code").getAsString());
            o.addProperty("promo_amount", bonus);
            return StubServer.ok(o);
        }));
        server.route(SCRIPT + "DriverLanguage", (s, r) -> driver(s, r, d -> {
            String code = r.str("lang");
            String language = "19".equals(code) ? "ar" : "29".equals(code) ? "fa" : null;
            if (language == null) return StubServer.error(200, "Unknown language");
            s.user("username", d).addProperty("language", language);
            return new StubServer.Reply(200, new JsonObject());
        }));
    }

    interface DriverHandler {
        StubServer.Reply handle(String driver) throws Exception;
    }

    /** Runs the handler for the calling driver (by token), or refuses the call. */
    private static StubServer.Reply driver(StubServer s, StubServer.Request r, DriverHandler h) throws Exception {
        synchronized (s) {
            JsonObject user = s.user("token", r.token());
            if (user == null) return StubServer.error(401, "Session expired");
            if (!"driver".equals(user.get("user_type").getAsString())) return StubServer.error(403, "Drivers only");
            return h.handle(user.get("username").getAsString());
        }
    }

    /** The driver's list under a top-level key (created empty if missing). */
    private static JsonArray of(StubServer s, String key, String driver) {
        JsonObject byDriver = s.state.getAsJsonObject(key);
        if (!byDriver.has(driver)) byDriver.add(driver, new JsonArray());
        return byDriver.getAsJsonArray(driver);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /** Days as yyyy-MM-dd compare as text; both ends are included, a missing end is open. */
    private static boolean inRange(String day, String from, String to) {
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** Delivered orders in the request's range: the driver's, or everyone's when driver is null. */
    private static List<JsonObject> ordersIn(StubServer s, StubServer.Request r, String driver) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("delivered_orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((driver == null || driver.equals(o.get("driver").getAsString()))
                    && inRange(day(o.get("days_ago").getAsInt()), r.str("from"), r.str("to"))) found.add(o);
        }
        return found;
    }

    /** One leaderboard list: drivers ordered by the counted column, ranked from 1. */
    private static JsonObject rank(Map<String, int[]> drivers, String name, int column, boolean descending) {
        List<Map.Entry<String, int[]>> list = new ArrayList<>(drivers.entrySet());
        Comparator<Map.Entry<String, int[]>> by = Comparator.comparingInt(e -> e.getValue()[column]);
        list.sort(descending ? by.reversed() : by);
        JsonArray data = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("rank", i + 1);
            row.addProperty("name", list.get(i).getKey());
            row.addProperty("orders", list.get(i).getValue()[0]);
            row.addProperty("delays", list.get(i).getValue()[1]);
            data.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("data", data);
        return o;
    }

    private static JsonObject active(StubServer s, String driver) {
        for (JsonElement e : s.state.getAsJsonArray("deposits")) {
            JsonObject dep = e.getAsJsonObject();
            if (dep.get("driver").getAsString().equals(driver) && dep.get("state").getAsString().equals("active")) return dep;
        }
        return null;
    }

    /** The deposit request as the app reads it: its details and its rows, or neither when null. */
    private static JsonObject deposit(StubServer s, JsonObject dep) {
        JsonObject o = new JsonObject();
        if (dep == null) return o;
        JsonObject details = new JsonObject();
        details.addProperty("driver_id", dep.get("driver").getAsString());
        details.addProperty("reference_code", dep.get("reference_code").getAsString());
        details.addProperty("amount", dep.get("amount").getAsInt());
        details.addProperty("fresh", true);
        o.add("data", details);
        o.add("view_model", items(dep));
        return o;
    }

    private static JsonArray items(JsonObject dep) {
        JsonArray rows = new JsonArray();
        for (String k : new String[] {"reference_code", "provider", "amount", "state", "created_at"}) {
            JsonObject row = new JsonObject();
            row.addProperty("name", k);
            row.addProperty("value", dep.get(k).getAsString());
            row.addProperty("type", "text");
            rows.add(row);
        }
        return rows;
    }
}
