// Stand-in backend (see StubServer): the agent's and accountant's script ManageAgent_su.php — monthly
// salaries (home), bills (bills, billsUpdate), business contracts (businessPersuade, businessPersuadeSign,
// businessPersuadeCancel, businessNotes, businessSigned) and the rejected-orders report (businessRejection),
// a PDF made from the state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class AgentRoutes {
    private static final String SCRIPT = "POST /driverapp/ManageAgent_su.php#";
    // The keys the app reads (the server's labels).
    private static final String BILL_NUMBER = "رقم الفاتورة", BILL_CITY = "المدينة", BILL_TOTAL = "المبلغ الكلي",
            BILL_PAID = "المدفوع", BILL_NOTES = "الملاحظات", CONTRACT_ID = "رقم الطلب", CONTRACT_NOTES = "ملاحظات";

    private AgentRoutes() {
    }

    static void install(StubServer server) {
        // Salaries of a month: an agent sees his city's rows, an accountant every city's.
        server.route(SCRIPT + "home", (s, r) -> {
            JsonObject user = agent(s, r);
            if (user == null) return StubServer.error(401, "Session expired");
            boolean all = "accountant".equals(user.get("user_type").getAsString());
            return list(s, "salaries", r, all ? null : user.get("city").getAsString());
        });
        server.route(SCRIPT + "bills", (s, r) -> {
            JsonObject user = agent(s, r);
            if (user == null) return StubServer.error(401, "Session expired");
            return list(s, "bills", r, user.get("city").getAsString());
        });
        server.route(SCRIPT + "billsUpdate", (s, r) -> {
            if (agent(s, r) == null) return StubServer.error(401, "Session expired");
            JsonObject bill = find(s, "bills", BILL_NUMBER, r.str("bill_number"));
            if (bill == null) return StubServer.error(200, "No such bill");
            long paid, total = Long.parseLong(bill.get(BILL_TOTAL).getAsString());
            try {
                paid = Long.parseLong(r.str("paid"));
            } catch (RuntimeException e) {
                return StubServer.error(200, "The paid amount is not a number");
            }
            if (paid < 0 || paid > total) return StubServer.error(200, "The paid amount is out of range");
            bill.addProperty(BILL_PAID, String.valueOf(paid));
            bill.addProperty(BILL_NOTES, r.str("notes") == null ? "" : r.str("notes"));
            return StubServer.ok(new JsonObject());
        });
        // Contracts still to persuade the business of.
        server.route(SCRIPT + "businessPersuade", (s, r) -> {
            JsonObject user = agent(s, r);
            if (user == null) return StubServer.error(401, "Session expired");
            return contracts(s, user, "pending", null, null);
        });
        server.route(SCRIPT + "businessSigned", (s, r) -> {
            JsonObject user = agent(s, r);
            if (user == null) return StubServer.error(401, "Session expired");
            LocalDate from = LocalDate.of(r.body.get("start_year").getAsInt(), r.body.get("start_month").getAsInt(), 1);
            LocalDate to = LocalDate.of(r.body.get("end_year").getAsInt(), r.body.get("end_month").getAsInt(), 1).plusMonths(1);
            return contracts(s, user, "signed", from, to);
        });
        server.route(SCRIPT + "businessPersuadeSign", (s, r) -> contractAction(s, r, "signed", "sign_notes"));
        server.route(SCRIPT + "businessPersuadeCancel", (s, r) -> contractAction(s, r, "cancelled", "cancel_notes"));
        server.route(SCRIPT + "businessNotes", (s, r) -> contractAction(s, r, null, "notes"));
        // The rejected orders of one of the agent's businesses between two days, as a PDF.
        server.route(SCRIPT + "businessRejection", (s, r) -> {
            JsonObject user = agent(s, r);
            if (user == null) return StubServer.error(401, "Session expired");
            String business = r.str("business_id");
            String name = null;
            for (JsonElement b : user.getAsJsonArray("business_list")) {
                if (b.getAsJsonObject().get("id").getAsString().equals(business)) name = b.getAsJsonObject().get("name").getAsString();
            }
            if (name == null) return StubServer.error(200, "Not your business");
            LocalDate from = day(r.str("start_date")), to = day(r.str("end_date"));
            List<String> lines = new ArrayList<>();
            lines.add("Orders rejected by " + name + " from " + from + " to " + to);
            for (JsonElement e : s.state.getAsJsonArray("rejected_orders")) {
                JsonObject o = e.getAsJsonObject();
                LocalDate date = LocalDate.parse(o.get("date").getAsString());
                if (o.get("business_id").getAsString().equals(business) && !date.isBefore(from) && !date.isAfter(to)) {
                    lines.add("#" + o.get("order_id").getAsString() + "  " + date + "  " + o.get("customer").getAsString()
                            + "  " + o.get("reason").getAsString());
                }
            }
            lines.add((lines.size() - 1) + " orders");
            return new StubServer.Reply(200, pdf(lines), "application/pdf");
        });
    }

    /** The caller, if it is an agent or an accountant. */
    private static JsonObject agent(StubServer s, StubServer.Request r) {
        JsonObject user = s.user("token", r.token());
        if (user == null) return null;
        String type = user.get("user_type").getAsString();
        return type.equals("agent") || type.equals("accountant") ? user : null;
    }

    /** The rows of a month (the request's 1-based month and year), of one city or of all; without the filter fields. */
    private static StubServer.Reply list(StubServer s, String table, StubServer.Request r, String city) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("month").getAsString().equals(r.str("month")) && row.get("year").getAsString().equals(r.str("year"))
                    && (city == null || city.equals(row.get(BILL_CITY).getAsString()))) {
                JsonObject copy = row.deepCopy();
                copy.remove("month");
                copy.remove("year");
                answer.add(copy);
            }
        }
        return new StubServer.Reply(200, answer);
    }

    private static JsonObject find(StubServer s, String table, String key, String value) {
        for (JsonElement e : s.state.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The agent's contracts in a state; signed ones only when signed in [from, to). */
    private static StubServer.Reply contracts(StubServer s, JsonObject user, String status, LocalDate from, LocalDate to) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("agent").getAsString().equals(user.get("username").getAsString()) || !c.get("status").getAsString().equals(status)) continue;
            if (from != null) {
                LocalDate signed = LocalDate.parse(c.get("sign_date").getAsString());
                if (signed.isBefore(from) || !signed.isBefore(to)) continue;
            }
            JsonObject copy = c.deepCopy();
            copy.remove("agent");
            copy.remove("status");
            copy.remove("sign_date");
            answer.add(copy);
        }
        return new StubServer.Reply(200, answer);
    }

    /** Signs, cancels (newStatus) or only annotates one of the caller's pending contracts; the text is required. */
    private static StubServer.Reply contractAction(StubServer s, StubServer.Request r, String newStatus, String notesField) {
        JsonObject user = agent(s, r);
        if (user == null) return StubServer.error(401, "Session expired");
        JsonObject c = find(s, "contracts", CONTRACT_ID, r.str("id"));
        if (c == null || !c.get("agent").getAsString().equals(user.get("username").getAsString())
                || !c.get("status").getAsString().equals("pending")) {
            return StubServer.error(200, "No such contract");
        }
        String notes = r.str(notesField);
        if (notes == null || notes.trim().isEmpty()) return StubServer.error(200, "The notes are required");
        c.addProperty(CONTRACT_NOTES, notes);
        if (newStatus != null) c.addProperty("status", newStatus);
        if ("signed".equals(newStatus)) c.addProperty("sign_date", r.str("sign_date"));
        return StubServer.ok(new JsonObject());
    }

    /** A day as the app writes it: year-month-day, month and day not padded. */
    private static LocalDate day(String text) {
        String[] p = text.split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** A one-page PDF 1.4 showing the lines in Helvetica, with its cross-reference table. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") '\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
