// Stand-in backend (see StubServer): the secret agent's ManageSecretAgent.php. The agent watches every
// driver (positions as last reported, grouped by driver group under the group's name), files reports
// on drivers, sends drivers notifications and lists the reports they filed between two dates. The
// drivers' fields go under the Arabic keys the app reads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class SecretAgentRoutes {
    static final String GROUP = "\u0627\u0633\u0645 \u0627\u0644\u0645\u062c\u0645\u0648\u0639\u0629";
    static final String GROUP_ID = "\u0631\u0642\u0645 \u0627\u0644\u0645\u062c\u0645\u0648\u0639\u0629";
    static final String DRIVER_ID = "\u0631\u0642\u0645 \u0627\u0644\u0633\u0627\u0626\u0642";
    static final String DRIVER_NAME = "\u0627\u0633\u0645 \u0627\u0644\u0633\u0627\u0626\u0642";
    static final String FREE = "\u0633\u0627\u0626\u0642 \u062d\u0631";
    static final String RATING = "\u0627\u0644\u062a\u0642\u064a\u064a\u0645";
    static final String SPEED = "\u0627\u0644\u0633\u0631\u0639\u0629";
    static final String VEHICLE = "\u0646\u0648\u0639 \u0627\u0644\u0645\u0631\u0643\u0628\u0629";
    static final String TIME = "\u0627\u0644\u0648\u0642\u062a";
    static final String ADDED_AT = "\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0627\u0636\u0627\u0641\u0629";
    static final String REPORT = "\u0627\u0644\u062a\u0642\u0631\u064a\u0631";

    private SecretAgentRoutes() {
    }

    static void install(StubServer server) {
        String script = "POST /driverapp/ManageSecretAgent.php#";
        server.route(script + "getDrivers", (s, r) -> agentOnly(s, r, agent -> {
            Set<String> wanted = r.body.has("filterDrivers") ? ids(r.body.getAsJsonArray("filterDrivers")) : null;
            JsonObject byGroup = new JsonObject();
            for (JsonObject d : ManagerRoutes.drivers(s, null)) {
                if (wanted != null && !wanted.contains(d.get("id").getAsString())) continue;
                String group = ManagerRoutes.group(s, d).get("name").getAsString();
                if (!byGroup.has(group)) byGroup.add(group, new JsonArray());
                byGroup.getAsJsonArray(group).add(driver(s, d));
            }
            return new StubServer.Reply(200, byGroup);
        }));
        server.route(script + "secretAgentReport", (s, r) -> agentOnly(s, r, agent -> {
            String comment = r.str("comment");
            JsonArray drivers = r.body.getAsJsonArray("drivers");
            if (comment == null || comment.trim().isEmpty() || drivers == null || drivers.size() == 0) {
                return StubServer.error(200, "Write the report and choose its drivers");
            }
            for (JsonElement e : drivers) {
                if (known(s, e.getAsJsonObject().get("driver_id").getAsString()) == null) return StubServer.error(200, "Unknown driver");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
            for (JsonElement e : drivers) {
                JsonObject report = new JsonObject();
                report.addProperty("agent", agent.get("username").getAsString());
                report.addProperty("date", now);
                report.addProperty("driver_id", e.getAsJsonObject().get("driver_id").getAsString());
                report.addProperty("comment", comment);
                report.add("driver_location", e.getAsJsonObject().get("location"));
                report.add("location", r.body.get("location"));
                s.state.getAsJsonArray("secret_agent_reports").add(report);
            }
            return StubServer.ok(new JsonObject());
        }));
        server.route(script + "pushMessage", (s, r) -> agentOnly(s, r, agent -> {
            String message = r.str("message");
            JsonArray drivers = r.body.getAsJsonArray("drivers");
            if (message == null || message.trim().isEmpty() || drivers == null || drivers.size() == 0) {
                return StubServer.error(200, "Write the notification and choose its drivers");
            }
            for (String id : ids(drivers)) {
                if (known(s, id) == null) return StubServer.error(200, "Unknown driver");
            }
            for (String id : ids(drivers)) {
                JsonObject notification = new JsonObject();
                notification.addProperty("driver_id", id);
                notification.addProperty("message", message);
                notification.addProperty("from", agent.get("username").getAsString());
                s.state.getAsJsonArray("driver_notifications").add(notification);
            }
            return StubServer.ok(new JsonObject());
        }));
        server.route(script + "report", (s, r) -> agentOnly(s, r, agent -> {
            String from = r.str("start_date"), to = r.str("end_date");
            if (from == null || to == null || from.compareTo(to) > 0) return StubServer.error(200, "Choose a valid date range");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("secret_agent_reports")) {
                JsonObject report = e.getAsJsonObject();
                String day = report.get("date").getAsString().substring(0, 10);
                if (!report.get("agent").getAsString().equals(agent.get("username").getAsString())
                        || day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
                JsonObject d = known(s, report.get("driver_id").getAsString());
                JsonObject group = ManagerRoutes.group(s, d);
                JsonObject o = new JsonObject();
                o.addProperty(ADDED_AT, report.get("date").getAsString());
                o.addProperty(DRIVER_ID, d.get("id").getAsString());
                o.addProperty(DRIVER_NAME, d.get("name").getAsString());
                o.addProperty(GROUP_ID, group.get("id").getAsString());
                o.addProperty(GROUP, group.get("name").getAsString());
                o.addProperty(REPORT, report.get("comment").getAsString());
                list.add(o);
            }
            JsonObject answer = new JsonObject();
            answer.add("report_list", list);
            return StubServer.ok(answer);
        }));
    }

    interface Answer {
        StubServer.Reply answer(JsonObject agent);
    }

    private static StubServer.Reply agentOnly(StubServer s, StubServer.Request r, Answer answer) {
        JsonObject agent = s.user("token", r.token());
        if (agent == null) return StubServer.error(401, "Session expired");
        if (!"secret_agent".equals(agent.get("user_type").getAsString())) return StubServer.error(200, "Secret agents only");
        synchronized (s) {
            return answer.answer(agent);
        }
    }

    private static Set<String> ids(JsonArray array) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : array) ids.add(e.getAsString());
        return ids;
    }

    private static JsonObject known(StubServer s, String id) {
        for (JsonObject d : ManagerRoutes.drivers(s, null)) {
            if (d.get("id").getAsString().equals(id)) return d;
        }
        return null;
    }

    /** A driver as the agent sees one; a driver with no order under way is free. */
    private static JsonObject driver(StubServer s, JsonObject d) {
        boolean free = true;
        for (JsonObject o : ManagerRoutes.orders(s, d)) {
            if (!"delivered".equals(o.get("status").getAsString())) free = false;
        }
        JsonObject o = new JsonObject();
        o.addProperty(GROUP, ManagerRoutes.group(s, d).get("name").getAsString());
        o.addProperty(DRIVER_ID, d.get("id").getAsString());
        o.addProperty(DRIVER_NAME, d.get("name").getAsString());
        o.addProperty(FREE, free);
        o.addProperty(RATING, d.get("rating").getAsString());
        o.addProperty(SPEED, d.get("speed").getAsString());
        o.addProperty(VEHICLE, d.get("vehicle_type").getAsString());
        o.addProperty("lat", d.get("lat").getAsString());
        o.addProperty("long", d.get("lng").getAsString());
        o.addProperty(TIME, d.get("last_seen").getAsString());
        return o;
    }
}
