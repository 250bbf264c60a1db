package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import stubserver.Http.HttpError;
import stubserver.Http.Req;
import stubserver.Http.Resp;
import stubserver.Store.Advert;
import stubserver.Store.Image;
import stubserver.Store.PushToken;
import stubserver.Store.User;

import static stubserver.Http.arr;
import static stubserver.Http.json;
import static stubserver.Http.o;
import static stubserver.Http.str;

/**
 * The rest: device records and push tokens, analytics events and view counters, feedback, the
 * deactivation survey, the identity documents check (GlobalApiService), media files, the web
 * page of an advert and the root page.
 */
final class MiscApi {

    private final Store s;

    MiscApi(Store store) {
        this.s = store;
    }

    void routes(StubServer server) {
        server.api
                .on("GET", "device/", this::device)
                .on("PUT", "device/{id}/", this::updateDevice)
                .on("POST", "push-token/", this::pushToken)
                .on("DELETE", "push-token/", this::deletePushToken)
                .on("POST", "events/", this::event)
                .on("POST", "counters/", this::counters)
                .on("POST", "feedback/", this::feedback)
                .on("GET", "surveys/{kind}/{advert}/{step}/", this::surveyStep)
                .on("POST", "surveys/{kind}/{advert}/{step}/", this::surveyAnswer);
        server.root
                .on("POST", "docs-verification/", this::docsVerification)
                .on("GET", "docs-verification/session/{id}/", this::docsSession)
                .on("GET", "adv/{id}/", this::webAdvert)
                .on("GET", "", this::rootPage);
        // Sentry's envelope endpoint: the app's DSN is <server>/1 (AppCustomization.getSentryDsn).
        server.unversioned.on("POST", "{project}/envelope/", this::sentryEnvelope);
    }

    // ------------------------------------------------------------------------------ device

    /** The device record of the device-api-key header; a device without one is registered. */
    private Resp device(Req r) {
        String key = r.header("device-api-key");
        JsonObject d = key == null ? null : s.devices.get(key);
        if (d == null) {
            String id = key != null && !key.isBlank() ? key : s.token(16);
            d = o("id", id, "platform", null, "ip", remoteIp(r), "manufacturer", null, "model", null, "os", null,
                    "push_token", null, "phone", null, "user", r.user == null ? null : String.valueOf(r.user.id), "app", null);
            s.devices.put(id, d);
            StubServer.log("Device " + id + " registered");
        }
        if (r.user != null) d.addProperty("user", String.valueOf(r.user.id));
        return json(d);
    }

    private static String remoteIp(Req r) {
        return r.exchange.getRemoteAddress() == null ? null : r.exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    /** Saves what the app reports about the device; an empty or unknown id registers it anew. */
    private Resp updateDevice(Req r) {
        JsonObject body = r.jsonObject();
        String id = r.params.get("id");
        if (id == null || id.isBlank() || "null".equals(id)) id = s.token(16);
        JsonObject d = s.devices.computeIfAbsent(id, k -> new JsonObject());
        for (String key : new String[]{"platform", "ip", "manufacturer", "model", "os", "push_token", "phone", "user", "app"}) {
            if (body.has(key)) d.add(key, body.get(key));
            else if (!d.has(key)) d.add(key, com.google.gson.JsonNull.INSTANCE);
        }
        d.addProperty("id", id);
        if (r.user != null) d.addProperty("user", String.valueOf(r.user.id));
        String push = str(body, "push_token");
        if (push != null && !push.isBlank()) rememberPush(r, push, id);
        return json(d);
    }

    private void rememberPush(Req r, String token, String deviceId) {
        PushToken t = s.pushTokens.computeIfAbsent(token, k -> new PushToken());
        t.token = token;
        t.deviceId = deviceId;
        t.userId = r.user == null ? t.userId : Integer.valueOf(r.user.id);
    }

    private Resp pushToken(Req r) {
        String token = str(r.jsonObject(), "token");
        if (token == null || token.isBlank()) return json(400, o("token", arr("This field is required.")));
        rememberPush(r, token, r.header("device-api-key"));
        return json(o("status", 0));
    }

    private Resp deletePushToken(Req r) {
        String token = str(r.jsonObject(), "token");
        PushToken t = token == null ? null : s.pushTokens.remove(token);
        return json(o("status", t == null ? 1 : 0));
    }

    // ------------------------------------------------------------------------------ statistics

    private Resp event(Req r) {
        JsonObject b = r.jsonObject();
        String name = str(b, "event");
        if (name == null || name.isBlank()) return json(400, o("event", arr("This field is required.")));
        s.events.add(o("event", name, "advert_id", str(b, "advert_id"), "user", r.user == null ? null : r.user.id,
                "device", r.header("device-api-key"), "created", Store.iso(s.now())));
        StubServer.log("Event " + name + " (advert " + str(b, "advert_id") + ")");
        return json(201, o("status", 0));
    }

    /**
     * A Sentry envelope (gzip allowed): a header line, then items, each a header line and its payload (of the
     * header's "length" in bytes, else one line). Event items are kept and their exceptions logged.
     */
    private Resp sentryEnvelope(Req r) throws java.io.IOException {
        // Sentry's own ingest endpoint rejects an envelope whose sentry_key does not belong to the
        // project of the DSN. This handler checks neither: it ignores the {project} path value and
        // any X-Sentry-Auth header, and it accepts every envelope it can parse.
        byte[] b = "gzip".equalsIgnoreCase(r.header("Content-Encoding"))
                ? new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(r.body)).readAllBytes() : r.body;
        int at = lineEnd(b, 0) + 1;
        while (at < b.length) {
            int end = lineEnd(b, at);
            JsonObject item = com.google.gson.JsonParser.parseString(new String(b, at, end - at, StandardCharsets.UTF_8)).getAsJsonObject();
            int start = end + 1;
            end = item.has("length") ? Math.min(b.length, start + item.get("length").getAsInt()) : lineEnd(b, start);
            if ("event".equals(str(item, "type"))) {
                JsonObject event = com.google.gson.JsonParser.parseString(new String(b, start, end - start, StandardCharsets.UTF_8)).getAsJsonObject();
                s.sentryEvents.add(event);
                StringBuilder what = new StringBuilder();
                JsonObject exception = event.getAsJsonObject("exception");
                for (JsonElement v : exception == null ? new JsonArray() : exception.getAsJsonArray("values")) {
                    what.append(' ').append(str(v.getAsJsonObject(), "type")).append(": ").append(str(v.getAsJsonObject(), "value"));
                }
                StubServer.log("Sentry report (" + str(event, "level") + ")" + what + " " + event.get("tags"));
            }
            at = end + 1;
        }
        return json(o("id", s.token(16)));
    }

    private static int lineEnd(byte[] b, int from) {
        int i = from;
        while (i < b.length && b[i] != '\n') i++;
        return i;
    }

    /** Counts advert page views (view_ids); other_ids are kept as events. */
    private Resp counters(Req r) {
        JsonObject b = r.jsonObject();
        int counted = 0;
        for (JsonElement e : Http.arrOrEmpty(b, "view_ids")) {
            Advert a = s.adverts.get(Store.parseInt(e.getAsString(), -1));
            if (a != null && (r.user == null || r.user.id != a.userId)) {
                a.hits++;
                counted++;
            }
        }
        for (JsonElement e : Http.arrOrEmpty(b, "other_ids")) {
            s.events.add(o("event", "counter", "advert_id", e.getAsString(), "created", Store.iso(s.now())));
        }
        return json(o("status", 0, "counted", counted));
    }

    private Resp feedback(Req r) {
        JsonObject b = r.jsonObject();
        int stars = Store.parseInt(str(b, "stars"), -1);
        if (stars < 1 || stars > 5) return json(400, o("stars", arr("Choose from 1 to 5 stars.")));
        JsonObject saved = b.deepCopy();
        saved.addProperty("user", r.user == null ? null : r.user.id);
        s.feedback.add(saved);
        StubServer.log("Feedback: " + stars + " stars");
        return json(201, b);
    }

    // ------------------------------------------------------------------------------ survey

    /** One step of the survey after hiding / removing an advert (the owner's). */
    private Resp surveyStep(Req r) {
        JsonObject step = step(r);
        return json(o("name", str(step, "name"), "questions", step.getAsJsonArray("questions")));
    }

    private JsonObject step(Req r) {
        User u = s.requireUser(r);
        Advert a = s.adverts.get(r.pathInt("advert"));
        if (a == null || a.userId != u.id) throw HttpError.notFound();
        String kind = r.params.get("kind");
        if (!"remove".equals(kind) && !"deactivate".equals(kind)) throw HttpError.notFound();
        JsonArray steps = s.seed.getAsJsonObject("survey").getAsJsonArray("steps");
        int n = r.pathInt("step");
        if (n < 1 || n > steps.size()) throw HttpError.notFound();
        return steps.get(n - 1).getAsJsonObject();
    }

    /** Keeps the answers; next_step is the next step's path, or empty after the last one. */
    private Resp surveyAnswer(Req r) {
        JsonObject step = step(r);
        JsonElement body = r.json();
        if (!body.isJsonArray()) return json(400, o("status", 1, "errors", arr("A list of answers is expected.")));
        JsonObject errors = new JsonObject();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject answer = e.getAsJsonObject();
            int id = Http.integer(answer, "id", -1);
            boolean known = false;
            for (JsonElement q : step.getAsJsonArray("questions")) known |= Http.integer(q.getAsJsonObject(), "id", -2) == id;
            if (!known) errors.add(String.valueOf(id), arr("Unknown question."));
        }
        if (errors.size() > 0) return json(400, errors);
        String key = r.params.get("kind") + "/" + r.params.get("advert");
        JsonObject answers = s.surveyAnswers.computeIfAbsent(key, k -> new JsonObject());
        answers.add(r.params.get("step"), body);
        int n = r.pathInt("step");
        int steps = s.seed.getAsJsonObject("survey").getAsJsonArray("steps").size();
        String next = n < steps ? "/api/" + r.apiVersion + "/surveys/" + r.params.get("kind") + "/" + r.params.get("advert") + "/" + (n + 1) + "/" : "";
        return json(o("next_step", next));
    }

    // ------------------------------------------------------------------------------ documents

    /** Opens an identity check session; the stand-in has no checking service, it never verifies. */
    private Resp docsVerification(Req r) {
        User u = s.requireUser(r);
        String id = s.token(8);
        JsonObject session = o("session_id", id, "client_session_token", s.token(24), "user", u.id, "created", Store.iso(s.now()));
        s.docsSessions.put(id, session);
        return json(o("success", true, "verification_url", r.base() + "docs-verification/session/" + id + "/",
                "session_id", id, "client_session_token", str(session, "client_session_token")));
    }

    private Resp docsSession(Req r) {
        JsonObject session = s.docsSessions.get(r.params.get("id"));
        if (session == null) throw HttpError.notFound();
        return Http.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>Identity check</h1>"
                + "<p>Session " + str(session, "session_id") + ". This stand-in has no document checking service;"
                + " the account stays unverified.</p></body></html>");
    }

    // ------------------------------------------------------------------------------ media and pages

    /**
     * /media/images/<id>.<ext>: an uploaded file as it was sent, or the generated picture of a seed
     * photo (smaller with ?size=preview); any other /media/...png or .jpg path is a generated
     * picture named by its path; /media/files/... a small generated PDF.
     */
    Resp media(Req r) {
        if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) return json(405, o("detail", "Method not allowed."));
        String path = r.path;
        boolean preview = "preview".equals(r.q("size"));
        if (path.startsWith("images/")) {
            String file = path.substring("images/".length());
            int dot = file.indexOf('.');
            int id = Store.parseInt(dot < 0 ? file : file.substring(0, dot), -1);
            Image img = s.images.get(id);
            if (img == null) throw HttpError.notFound();
            if (img.data != null) return Http.bytes(img.contentType, img.data);
            return Http.bytes("image/png", preview ? Png.generate("image-" + id, 80, 60) : Png.generate("image-" + id, 320, 240));
        }
        String lower = path.toLowerCase(java.util.Locale.ROOT);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp")) {
            int size = lower.startsWith("icons/") || lower.startsWith("banks/") ? 48 : lower.startsWith("logos/") ? 96 : 240;
            return Http.bytes("image/png", Png.generate(path, size * 4 / 3, size));
        }
        if (lower.startsWith("files/") && lower.endsWith(".pdf")) {
            return Http.bytes("application/pdf", pdf(path.substring(6)));
        }
        throw HttpError.notFound();
    }

    private static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 40 760 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The web page of an advert (where items/{id}/check/ redirects what the app does not open), also at the
     * address the site and the app's share text give it, "adv/<id>_<slug>/".
     */
    private Resp webAdvert(Req r) {
        Advert a = s.adverts.get(Store.parseInt(r.params.get("id").split("_")[0], -1));
        if (a == null) throw HttpError.notFound();
        boolean owner = r.user != null && r.user.id == a.userId;
        String state = a.status == Store.ACTIVE ? "" : "<p><b>This advert is not published.</b></p>";
        String body = owner || a.status == Store.ACTIVE
                ? "<h1>" + esc(a.title) + "</h1>" + state + "<p>" + esc(a.description) + "</p><p>" + esc(a.price) + "</p>"
                : "<h1>Advert " + a.id + "</h1>" + state;
        return Http.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Resp rootPage(Req r) {
        StringBuilder sb = new StringBuilder("Stand-in for the app's backend server.\n");
        sb.append("API: ").append(r.base()).append("api/").append(StubServer.DEFAULT_API_VERSION).append("/\n");
        sb.append("Payments: ").append(r.base()).append("api/").append(StubServer.DEFAULT_API_VERSION).append("/payments/\n");
        sb.append("Categories: ").append(s.categories.size()).append(", cities: ").append(s.cities.size())
                .append(", users: ").append(s.users.size()).append(", adverts: ").append(s.adverts.size()).append('\n');
        return Http.text(200, "text/plain; charset=utf-8", sb.toString());
    }
}
