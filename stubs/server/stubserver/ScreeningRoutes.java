// Stand-in backend (see StubServer): the driver's pre-shift screen (V2 home, V1 [DriverDetails]), app settings, the
// shift clearance (V2 clearance/shift, V1 [DriverClearance]), the rewards screen's server-driven blocks and their
// claim webhook, and the face check (V2 biometrics/face_match). Each driver's dashboard is seed key
// screening.drivers.<username>.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

final class ScreeningRoutes {
    private ScreeningRoutes() {
    }

    static void install(StubServer server) {
        server.route("GET /drivers/app/v1/home", (s, r) -> home(s, r.token()));
        server.route("POST /driverapp/ManageDriverOrders_location.php#DriverDetails", (s, r) -> home(s, r.token()));
        server.route("GET /drivers/app/v1/app_settings", (s, r) -> {
            if (s.user("token", r.token()) == null) return StubServer.error(401, "Session expired");
            return StubServer.ok(screening(s).getAsJsonObject("app_settings").deepCopy());
        });
        server.route("GET /drivers/app/v1/clearance/shift", (s, r) -> clearance(s, r.token()));
        server.route("POST /driverapp/ManageDriverOrders_location.php#DriverClearance", (s, r) -> clearance(s, r.token()));
        server.route("POST /api/v1/rewards_penalties/driver", (s, r) -> summary(s, r.token(), r.str("driver_id")));
        server.route("POST /api/v1/rewards_penalties/claim", (s, r) -> claim(s, form(r.raw).get("token")));
        server.route("POST /drivers/app/v1/biometrics/face_match", ScreeningRoutes::faceMatch);
    }

    static JsonObject screening(StubServer s) {
        return s.state.getAsJsonObject("screening");
    }

    /** The caller's dashboard, or null when the token is unknown or the user is no driver. */
    static JsonObject driver(StubServer s, String token) {
        JsonObject user = s.user("token", token);
        if (user == null) return null;
        JsonElement d = screening(s).getAsJsonObject("drivers").get(user.get("username").getAsString());
        return d == null ? null : d.getAsJsonObject();
    }

    static long debt(JsonObject d) {
        return d.getAsJsonObject("wallet").get("debt").getAsLong();
    }

    /** Suspended by the company, or owing money: either way the driver can't start a shift. */
    static boolean suspended(JsonObject d) {
        return d.get("suspended").getAsBoolean() || debt(d) > 0;
    }

    static synchronized StubServer.Reply home(StubServer s, String token) {
        JsonObject d = driver(s, token);
        if (d == null) return StubServer.error(401, "Session expired");
        JsonObject data = new JsonObject();
        for (String k : new String[]{"id", "reward_service", "wallet_service", "wallet", "loans", "rewards", "penalties",
                "orders", "additional_orders", "holding_wallet"}) {
            data.add(k, d.get(k).deepCopy());
        }
        data.addProperty("name", s.user("token", token).get("user_name").getAsString());
        data.addProperty("is_suspended", suspended(d));
        JsonObject meta = new JsonObject();
        meta.addProperty("message", "");
        meta.add("extra", d.get("messages").deepCopy());
        data.add("meta", meta);
        JsonObject target = d.getAsJsonObject("target").deepCopy();
        target.addProperty("progress", d.getAsJsonObject("orders").get("today").getAsInt() + "/"
                + target.remove("orders_target").getAsInt());
        data.add("target", target);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("currency", screening(s).get("currency").getAsString());
        answer.addProperty("rating_avg", d.get("rating_avg").getAsString());
        return StubServer.ok(answer);
    }

    static synchronized StubServer.Reply clearance(StubServer s, String token) {
        JsonObject d = driver(s, token);
        if (d == null) return StubServer.error(401, "Session expired");
        JsonObject a = new JsonObject();
        JsonArray shifts = d.getAsJsonArray("shifts");
        a.add("shifts", shifts.deepCopy());
        if (suspended(d)) {
            a.addProperty("can_work", false);
            a.addProperty("show_message_only", true);
            a.addProperty("message", debt(d) > 0 ? "You must pay your debt before proceeding" : "Your account is suspended");
        } else {
            LocalTime now = LocalTime.now();
            boolean inShift = shifts.size() == 0;
            for (JsonElement e : shifts) {
                JsonObject shift = e.getAsJsonObject();
                inShift |= !now.isBefore(LocalTime.parse(shift.get("starts_at").getAsString()))
                        && now.isBefore(LocalTime.parse(shift.get("ends_at").getAsString()));
            }
            a.addProperty("can_work", inShift);
            a.addProperty("show_message_only", false);
            if (!inShift) a.addProperty("message", "You are outside your working shifts");
        }
        JsonObject face = d.getAsJsonObject("face");
        a.addProperty("bio_image_enabled", face.get("enabled").getAsBoolean());
        JsonObject faceDetection = new JsonObject();
        faceDetection.addProperty("active", face.get("enabled").getAsBoolean());
        faceDetection.addProperty("has_base_image", !face.get("base_hash").isJsonNull());
        a.add("face_detection", faceDetection);
        boolean holding = HomeRoutes.holding(s, s.user("token", token));
        a.addProperty("can_go_offline", !holding);
        a.addProperty("can_go_offline_cooldown", holding ? "your current order is delivered" : "");
        return StubServer.ok(a);
    }

    static JsonObject text(String color, int size, boolean bold, boolean currency) {
        JsonObject o = new JsonObject();
        o.addProperty("color", color);
        o.addProperty("size", size);
        o.addProperty("bold", bold);
        o.addProperty("italic", false);
        o.addProperty("bubble", false);
        o.addProperty("currency", currency);
        return o;
    }

    static JsonObject block(String title, Integer value, boolean collapsible) {
        JsonObject box = new JsonObject();
        for (String side : new String[]{"top", "bottom", "left", "right"}) box.addProperty(side, 8);
        JsonObject body = new JsonObject();
        body.addProperty("bg_color", "#FFF5F5F5");
        body.add("margin", box);
        body.add("padding", box);
        JsonObject styles = new JsonObject();
        styles.add("title", text("#FF212121", 18, true, false));
        styles.add("value", text("#FF4CAF50", 18, true, false));
        styles.add("body", body);
        JsonObject b = new JsonObject();
        b.addProperty("title", title);
        if (value != null) b.addProperty("value", value);
        b.addProperty("collapsible", collapsible);
        b.addProperty("default_to_open", true);
        b.add("styles", styles);
        b.add("items", new JsonArray());
        return b;
    }

    static JsonObject item(JsonObject block, String type, String label) {
        JsonObject styles = new JsonObject();
        styles.add("label", text("#FF424242", 14, false, false));
        styles.add("value", text("#FF212121", 14, true, true));
        JsonObject i = new JsonObject();
        i.addProperty("type", type);
        i.addProperty("label", label);
        i.add("styles", styles);
        block.getAsJsonArray("items").add(i);
        return i;
    }

    /** The rewards screen of the driver it names, who must be the caller: wallet (with a claim button while rewards wait), rewards, and today's target. */
    static synchronized StubServer.Reply summary(StubServer s, String token, String driverId) {
        JsonObject d = driver(s, token);
        if (d == null) return StubServer.error(401, "Session expired");
        if (!d.get("id").getAsString().equals(driverId)) return StubServer.error(403, "Not your rewards");
        JsonObject wallet = d.getAsJsonObject("wallet");
        JsonArray content = new JsonArray();
        JsonObject walletBlock = block("Wallet", wallet.get("balance").getAsInt(), false);
        item(walletBlock, "number", "Balance").addProperty("value", wallet.get("balance").getAsInt());
        item(walletBlock, "number", "Debt").addProperty("value", debt(d));
        int waiting = 0;
        JsonObject rewardsBlock = block("Rewards", null, true);
        for (JsonElement e : d.getAsJsonArray("rewards")) {
            JsonObject reward = e.getAsJsonObject();
            boolean claimed = reward.get("claimed").getAsBoolean();
            if (!claimed) waiting += reward.get("amount").getAsInt();
            item(rewardsBlock, "text", reward.get("name").getAsString() + ": " + reward.get("amount").getAsInt()
                    + (claimed ? " (claimed)" : ""));
        }
        rewardsBlock.addProperty("value", waiting);
        if (waiting > 0) {
            JsonObject button = item(walletBlock, "button", "Rewards waiting: " + waiting);
            button.addProperty("text", "Claim");
            button.addProperty("url", s.url() + "api/v1/rewards_penalties/claim");
            button.addProperty("method", "POST");
            JsonObject param = new JsonObject();
            param.addProperty("key", "token");
            param.addProperty("value", token);
            JsonArray params = new JsonArray();
            params.add(param);
            button.add("params", params);
        }
        JsonObject target = block("Today's target", null, true);
        JsonObject bar = item(target, "progress_bar", "Orders");
        bar.addProperty("min", 0);
        bar.addProperty("max", d.getAsJsonObject("target").get("orders_target").getAsInt());
        bar.addProperty("current", d.getAsJsonObject("orders").get("today").getAsInt());
        bar.addProperty("value", d.getAsJsonObject("orders").get("today").getAsInt());
        content.add(walletBlock);
        content.add(rewardsBlock);
        content.add(target);
        JsonObject a = new JsonObject();
        a.addProperty("is_suspended", suspended(d));
        a.addProperty("wallet_service", d.get("wallet_service").getAsBoolean());
        a.addProperty("rating", Math.round(Float.parseFloat(d.get("rating_avg").getAsString())));
        a.addProperty("currency", screening(s).get("currency").getAsString());
        a.addProperty("available_collectables_total", debt(d));
        a.add("content", content);
        return StubServer.ok(a);
    }

    /** The claim button's webhook: waiting rewards move into the wallet balance. */
    static synchronized StubServer.Reply claim(StubServer s, String token) {
        JsonObject d = driver(s, token);
        JsonObject a = new JsonObject();
        int total = 0;
        if (d != null) {
            for (JsonElement e : d.getAsJsonArray("rewards")) {
                JsonObject reward = e.getAsJsonObject();
                if (!reward.get("claimed").getAsBoolean()) {
                    total += reward.get("amount").getAsInt();
                    reward.addProperty("claimed", true);
                }
            }
            JsonObject wallet = d.getAsJsonObject("wallet");
            wallet.addProperty("balance", wallet.get("balance").getAsLong() + total);
        }
        a.addProperty("error", total == 0);
        a.addProperty("message", total == 0 ? "No rewards to claim" : "Rewards claimed: " + total);
        return new StubServer.Reply(200, a);
    }

    /**
     * The face check. The picture has a face when enough of it is skin-coloured; its signature is an 8x8 average
     * hash. is_login=false stores it as the driver's base image; is_login=true matches it against the base image.
     */
    static synchronized StubServer.Reply faceMatch(StubServer s, StubServer.Request r) throws Exception {
        JsonObject d = driver(s, r.token());
        if (d == null) return StubServer.error(401, "Session expired");
        Map<String, byte[]> parts = multipart(r);
        BufferedImage image = parts.containsKey("file") ? ImageIO.read(new ByteArrayInputStream(parts.get("file"))) : null;
        boolean hasFace = image != null && skinShare(image) >= 0.05;
        JsonObject face = d.getAsJsonObject("face");
        boolean isLogin = !"false".equals(new String(parts.getOrDefault("is_login", new byte[0]), StandardCharsets.UTF_8));
        JsonObject a = new JsonObject();
        if (!isLogin && hasFace) face.addProperty("base_hash", Long.toHexString(averageHash(image)));
        boolean hasBase = !face.get("base_hash").isJsonNull();
        boolean match = hasFace && hasBase && Long.bitCount(
                averageHash(image) ^ Long.parseUnsignedLong(face.get("base_hash").getAsString(), 16)) <= 10;
        a.addProperty("has_face", hasFace);
        a.addProperty("has_base_image", hasBase);
        a.addProperty("face_match", match);
        return StubServer.ok(a);
    }

    static double skinShare(BufferedImage image) {
        int skin = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y), red = rgb >> 16 & 0xff, green = rgb >> 8 & 0xff, blue = rgb & 0xff;
                double cb = 128 - 0.168736 * red - 0.331264 * green + 0.5 * blue;
                double cr = 128 + 0.5 * red - 0.418688 * green - 0.081312 * blue;
                if (cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173) skin++;
            }
        }
        return skin / (double) (image.getWidth() * image.getHeight());
    }

    /** One bit per cell of an 8x8 grid: brighter than the grid's mean or not. */
    static long averageHash(BufferedImage image) {
        double[] cells = new double[64];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                cells[(y * 8 / image.getHeight()) * 8 + x * 8 / image.getWidth()] +=
                        (rgb >> 16 & 0xff) * 0.299 + (rgb >> 8 & 0xff) * 0.587 + (rgb & 0xff) * 0.114;
            }
        }
        double mean = 0;
        for (double c : cells) mean += c / 64;
        long hash = 0;
        for (int i = 0; i < 64; i++) if (cells[i] > mean) hash |= 1L << i;
        return hash;
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(StubServer.Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        String b = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(b))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** An application/x-www-form-urlencoded body. */
    static Map<String, String> form(byte[] raw) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
