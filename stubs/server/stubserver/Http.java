package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's shared HTTP helpers: the request as the handlers read it (path, query,
 * headers, JSON / form / multipart body), the answer they give back, the error they throw to
 * stop early, a tiny path router, JSON building and paging.
 */
final class Http {

    private Http() {
    }

    // ------------------------------------------------------------------------------ request

    /** One request: method, path (below the resource root), query, headers and body. */
    static final class Req {
        final HttpExchange exchange;
        final String method;
        final String fullPath;
        /** The path below the root of the service that handles it, without leading "/". */
        String path;
        final Map<String, String> query;
        final String rawQuery;
        final byte[] body;
        /** Path parameters filled by the router ({id}, {slug}, ...). */
        final Map<String, String> params = new LinkedHashMap<>();
        /** The signed-in user (set by the auth lookup), or null. */
        Store.User user;
        /** The API version of the path ("v1.0"), or null outside /api/<version>/. */
        String apiVersion;
        private JsonElement json;
        private Map<String, String> form;
        private Map<String, List<Part>> parts;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            this.fullPath = exchange.getRequestURI().getRawPath();
            this.path = fullPath;
            this.rawQuery = exchange.getRequestURI().getRawQuery();
            this.query = parseQuery(rawQuery);
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        Integer qInt(String name) {
            String v = q(name);
            if (v == null) return null;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw HttpError.fields(name, "A whole number is required.");
            }
        }

        int pathInt(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw HttpError.notFound();
            }
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON (an empty body reads as an empty object). Bad JSON is a 400. */
        JsonElement json() {
            if (json == null) {
                String text = bodyText().trim();
                if (text.isEmpty()) {
                    json = new JsonObject();
                } else {
                    try {
                        json = JsonParser.parseString(text);
                    } catch (RuntimeException e) {
                        throw HttpError.bad("JSON parse error: " + e.getMessage());
                    }
                }
            }
            return json;
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw HttpError.bad("A JSON object is expected.");
            return e.getAsJsonObject();
        }

        /** The url-encoded form fields of the body. */
        Map<String, String> form() {
            if (form == null) form = parseQuery(bodyText());
            return form;
        }

        /** The multipart/form-data parts by name (empty when the body is not multipart). */
        Map<String, List<Part>> parts() {
            if (parts == null) parts = parseMultipart(header("Content-Type"), body);
            return parts;
        }

        Part part(String name) {
            List<Part> list = parts().get(name);
            return list == null || list.isEmpty() ? null : list.get(0);
        }

        String partText(String name) {
            Part p = part(name);
            return p == null ? null : p.text();
        }

        List<String> partTexts(String name) {
            List<String> out = new ArrayList<>();
            List<Part> list = parts().get(name);
            if (list != null) for (Part p : list) out.add(p.text());
            return out;
        }

        /** Absolute URL of this server ("http://127.0.0.1:port/"). */
        String base() {
            return StubServer.baseOf(exchange);
        }
    }

    /** One multipart part. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    // ------------------------------------------------------------------------------ answer

    /** An answer: status, content type, bytes and extra headers. */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Resp header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Resp json(JsonElement element) {
        return json(200, element);
    }

    static Resp json(int status, JsonElement element) {
        return new Resp(status, "application/json; charset=utf-8",
                element.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Resp text(int status, String contentType, String text) {
        return new Resp(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static Resp bytes(String contentType, byte[] data) {
        return new Resp(200, contentType, data);
    }

    static Resp empty(int status) {
        return new Resp(status, null, new byte[0]);
    }

    /** Thrown by a handler to answer at once (401, 404, 400 with field errors...). */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        HttpError(int status, JsonElement body) {
            super(body.toString(), null, false, false);
            this.status = status;
            this.body = body;
        }

        static HttpError notFound() {
            return new HttpError(404, o("detail", "Not found."));
        }

        static HttpError unauthorized() {
            return new HttpError(401, o("detail", "Authentication credentials were not provided or are invalid."));
        }

        static HttpError forbidden(String message) {
            return new HttpError(403, o("detail", message));
        }

        /** 400 with the app's error format: {"status": 1, "errors": ["..."]}. */
        static HttpError bad(String message) {
            return new HttpError(400, o("status", 1, "errors", arr(message)));
        }

        /** 400 with field errors: {"field": ["message"], ...}. */
        static HttpError fields(String field, String message) {
            return new HttpError(400, o(field, arr(message)));
        }

        static HttpError fields(JsonObject errors) {
            return new HttpError(400, errors);
        }
    }

    // ------------------------------------------------------------------------------ router

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    /** Routes "METHOD path/{param}/..." patterns to handlers; paths have no leading "/". */
    static final class Router {
        private static final class Route {
            final String method;
            final String[] segments;
            final Handler handler;

            Route(String method, String pattern, Handler handler) {
                this.method = method;
                this.segments = split(pattern);
                this.handler = handler;
            }
        }

        private final List<Route> routes = new ArrayList<>();

        Router on(String method, String pattern, Handler handler) {
            routes.add(new Route(method, pattern, handler));
            return this;
        }

        /** The answer of the matching route; 405 when only the method differs, null when none. */
        Resp dispatch(Req r) throws Exception {
            String[] path = split(r.path);
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> params = match(route.segments, path);
                if (params == null) continue;
                pathKnown = true;
                if (!route.method.equals(r.method)) continue;
                r.params.clear();
                r.params.putAll(params);
                return route.handler.handle(r);
            }
            return pathKnown ? json(405, o("detail", "Method \"" + r.method + "\" not allowed.")) : null;
        }

        private static Map<String, String> match(String[] pattern, String[] path) {
            if (pattern.length != path.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String p = pattern[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    params.put(p.substring(1, p.length() - 1), decode(path[i]));
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }

        /** Splits "a/b/c/" into [a, b, c]; an empty segment in the middle is kept ("device//"). */
        private static String[] split(String path) {
            String p = path;
            while (p.startsWith("/")) p = p.substring(1);
            if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            return p.isEmpty() ? new String[0] : p.split("/", -1);
        }
    }

    // ------------------------------------------------------------------------------ parsing

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** a=1&b=x%20y -> {a: 1, b: x y}; a repeated name keeps its values joined by commas. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.merge(k, v, (a, b) -> a.isEmpty() ? b : b.isEmpty() ? a : a + "," + b);
        }
        return out;
    }

    static String toQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /** Splits a multipart/form-data body into its parts (by the boundary of the content type). */
    static Map<String, List<Part>> parseMultipart(String contentType, byte[] body) {
        Map<String, List<Part>> out = new LinkedHashMap<>();
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) return out;
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = t.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) return out;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headerEnd = indexOf(body, crlf2, start);
            if (headerEnd >= 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, end);
                String name = null;
                String filename = null;
                String type = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        filename = headerParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                if (name != null) out.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(name, filename, type, data));
            }
            pos = next;
        }
        return out;
    }

    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = t.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------ JSON

    /** A JSON object from key/value pairs; values are turned into JSON by {@link #el}. */
    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) obj.add((String) kv[i], el(kv[i + 1]));
        return obj;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(el(item));
        return a;
    }

    static JsonArray arrOf(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(el(item));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Character) return new JsonPrimitive(v.toString());
        if (v instanceof Collection) return arrOf((Collection<?>) v);
        if (v instanceof Map) {
            JsonObject obj = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) obj.add(String.valueOf(e.getKey()), el(e.getValue()));
            return obj;
        }
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static String str(JsonObject o, String key, String fallback) {
        String s = str(o, key);
        return s == null ? fallback : s;
    }

    static int integer(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return fallback;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double dbl(JsonObject o, String key, double fallback) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return fallback;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return fallback;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String s = e.getAsString().trim().toLowerCase(Locale.ROOT);
        return s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("on");
    }

    static JsonObject objOrNull(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrOrEmpty(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ------------------------------------------------------------------------------ paging

    /**
     * One page of a list: page (1-based) and page_size from the query (defaults: 1 and
     * defaultSize); "next"/"previous" are absolute URLs of the neighbour pages or null.
     */
    static final class Page<T> {
        final List<T> items;
        final int count;
        final String next;
        final String previous;

        private Page(List<T> items, int count, String next, String previous) {
            this.items = items;
            this.count = count;
            this.next = next;
            this.previous = previous;
        }

        static <T> Page<T> of(Req r, List<T> all, int defaultSize) {
            int size = defaultSize;
            Integer qs = r.qInt("page_size");
            if (qs != null && qs > 0) size = Math.min(qs, 500);
            int page = 1;
            Integer qp = r.qInt("page");
            if (qp != null && qp > 0) page = qp;
            Integer offset = r.qInt("offset");
            int from = offset != null && offset >= 0 ? offset : (page - 1) * size;
            if (offset != null && offset >= 0) page = offset / size + 1;
            int to = Math.min(all.size(), from + size);
            List<T> items = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
            String next = to < all.size() ? pageUrl(r, page + 1, size) : null;
            String previous = page > 1 ? pageUrl(r, page - 1, size) : null;
            return new Page<>(items, all.size(), next, previous);
        }

        private static String pageUrl(Req r, int page, int size) {
            Map<String, String> q = new LinkedHashMap<>(r.query);
            q.remove("offset");
            q.put("page", String.valueOf(page));
            q.put("page_size", String.valueOf(size));
            String path = r.fullPath.startsWith("/") ? r.fullPath.substring(1) : r.fullPath;
            return r.base() + path + "?" + toQuery(q);
        }
    }
}
