package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import stubserver.Http.HttpError;
import stubserver.Http.Page;
import stubserver.Http.Req;
import stubserver.Http.Resp;
import stubserver.Store.Advert;
import stubserver.Store.Category;
import stubserver.Store.SavedSearch;
import stubserver.Store.User;

import static stubserver.Http.arr;
import static stubserver.Http.json;
import static stubserver.Http.o;
import static stubserver.Http.str;

/**
 * Favourites (of the user, or of the device before sign-in) and saved searches: a saved search
 * keeps the listing query; its count and new adverts are worked out from the adverts now
 * matching it, new ones being those not seen at the last reset.
 */
final class FavoritesApi {

    private static final int MAX_SEARCHES = 30;

    private final Store s;

    FavoritesApi(Store store) {
        this.s = store;
    }

    void routes(StubServer server) {
        server.api
                .on("GET", "favorites/", this::favorites)
                .on("GET", "favorites/ids/", r -> json(Http.arrOf(existing(s.favoritesOf(r)))))
                .on("POST", "favorites/add/", r -> change(r, true))
                .on("POST", "favorites/remove/", r -> change(r, false))
                .on("GET", "saved-searches/", this::list)
                .on("POST", "saved-searches/", this::save)
                .on("PATCH", "saved-searches/{id}/", this::switchPush)
                .on("DELETE", "saved-searches/{id}/", this::delete)
                .on("POST", "saved-searches/{id}/reset-new/", this::resetNew);
    }

    // ------------------------------------------------------------------------------ favourites

    private List<Integer> existing(Set<Integer> ids) {
        List<Integer> out = new ArrayList<>();
        for (int id : ids) {
            Advert a = s.adverts.get(id);
            if (a != null && a.status != Store.DELETED) out.add(id);
        }
        return out;
    }

    /** The favourite adverts, last added first (LiteAdsPage). */
    private Resp favorites(Req r) {
        List<Integer> ids = existing(s.favoritesOf(r));
        List<Advert> list = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) list.add(s.adverts.get(ids.get(i)));
        Page<Advert> page = Page.of(r, list, 20);
        JsonArray results = new JsonArray();
        for (Advert a : page.items) results.add(s.advertJson(r.base(), a, r, false));
        return json(o("count", page.count, "next", page.next, "previous", page.previous, "results", results,
                "child_rubrics", null, "fast_filters", null, "galleries_position", new JsonArray()));
    }

    /** Adds or removes ids; unknown adverts are refused. Answers every favourite id. */
    private Resp change(Req r, boolean add) {
        JsonArray ids = Http.arrOrEmpty(r.jsonObject(), "ids");
        if (r.user == null && (r.header("device-api-key") == null || r.header("device-api-key").isBlank())) {
            throw HttpError.unauthorized();
        }
        Set<Integer> favorites = s.favoritesOf(r);
        List<String> unknown = new ArrayList<>();
        for (JsonElement e : ids) {
            int id = Store.parseInt(e.getAsString(), -1);
            if (add) {
                if (s.adverts.containsKey(id)) favorites.add(id);
                else unknown.add(String.valueOf(id));
            } else {
                favorites.remove(id);
            }
        }
        if (!unknown.isEmpty()) {
            return json(400, o("ids", arr("Unknown adverts: " + String.join(", ", unknown) + "."), "errors", arr("Unknown adverts.")));
        }
        return json(o("ids", Http.arrOf(existing(favorites))));
    }

    // ------------------------------------------------------------------------------ saved searches

    private Resp list(Req r) {
        User u = s.requireUser(r);
        List<SavedSearch> mine = new ArrayList<>();
        for (SavedSearch ss : s.savedSearches.values()) if (ss.userId == u.id) mine.add(ss);
        mine.sort((x, y) -> y.created.compareTo(x.created));
        Page<SavedSearch> page = Page.of(r, mine, 50);
        JsonArray results = new JsonArray();
        for (SavedSearch ss : page.items) results.add(searchJson(r, ss));
        return json(o("count", page.count, "next", page.next, "previous", page.previous, "results", results));
    }

    /** Saves the listing query; the same query (in any order of its parameters) is kept once. */
    private Resp save(Req r) {
        User u = s.requireUser(r);
        JsonObject b = r.jsonObject();
        String raw = str(b, "raw_query");
        if (raw == null || raw.isBlank()) raw = str(b, "friendly_url");
        if (raw == null || raw.isBlank()) return json(400, o("status", 1, "errors", arr("The search is empty.")));
        String query = raw.contains("?") ? raw.substring(raw.indexOf('?') + 1) : raw;
        Map<String, String> normalized = normalized(query);
        int count = 0;
        for (SavedSearch ss : s.savedSearches.values()) {
            if (ss.userId != u.id) continue;
            count++;
            if (normalized(ss.rawQuery).equals(normalized)) return json(searchJson(r, ss));
        }
        if (count >= MAX_SEARCHES) {
            return json(400, o("status", 1, "errors", arr("You can keep up to " + MAX_SEARCHES + " saved searches.")));
        }
        SavedSearch ss = new SavedSearch();
        ss.id = s.nextSearchId++;
        ss.userId = u.id;
        ss.rawQuery = query;
        ss.friendlyUrl = str(b, "friendly_url", query);
        ss.created = s.now();
        for (Advert a : s.search(filter(query))) ss.seen.add(a.id);
        s.savedSearches.put(ss.id, ss);
        return json(201, searchJson(r, ss));
    }

    private Resp switchPush(Req r) {
        SavedSearch ss = mine(r);
        JsonObject b = r.jsonObject();
        if (!b.has("push_active")) throw HttpError.fields("push_active", "This field is required.");
        ss.pushActive = Http.bool(b, "push_active", ss.pushActive);
        return json(searchJson(r, ss));
    }

    private Resp delete(Req r) {
        SavedSearch ss = mine(r);
        s.savedSearches.remove(ss.id);
        return Http.empty(204);
    }

    private Resp resetNew(Req r) {
        SavedSearch ss = mine(r);
        for (Advert a : s.search(filter(ss.rawQuery))) ss.seen.add(a.id);
        return json(searchJson(r, ss));
    }

    private SavedSearch mine(Req r) {
        User u = s.requireUser(r);
        SavedSearch ss = s.savedSearches.get(r.pathInt("id"));
        if (ss == null || ss.userId != u.id) throw HttpError.notFound();
        return ss;
    }

    private static Map<String, String> filter(String query) {
        Map<String, String> q = Http.parseQuery(query);
        q.remove("page");
        q.remove("page_size");
        q.values().removeIf(v -> v == null || v.isEmpty());
        return q;
    }

    private static Map<String, String> normalized(String query) {
        Map<String, String> out = new TreeMap<>();
        for (Map.Entry<String, String> e : filter(query).entrySet()) {
            List<String> parts = new ArrayList<>(List.of(e.getValue().split(",")));
            parts.removeIf(String::isBlank);
            parts.sort(null);
            out.put(e.getKey(), String.join(",", parts));
        }
        return out;
    }

    /** A saved search as SavedSearchModel reads it: counts, new ids and a readable title per part. */
    private JsonObject searchJson(Req r, SavedSearch ss) {
        List<Advert> found = s.search(filter(ss.rawQuery));
        JsonArray newAds = new JsonArray();
        for (Advert a : found) if (!ss.seen.contains(a.id)) newAds.add(a.id);
        return o("id", ss.id, "raw_query", ss.rawQuery, "friendly_url", ss.friendlyUrl, "adverts_cnt", found.size(),
                "new_adverts", newAds, "push_active", ss.pushActive, "verbose_title", verboseTitle(ss.rawQuery),
                "created", Store.iso(ss.created));
    }

    /** {"key": {"name": ..., "value": ...}} for each part of the query, in words. */
    private JsonObject verboseTitle(String query) {
        Map<String, String> q = filter(query);
        JsonObject out = new JsonObject();
        Category rubric = q.containsKey("rubric") ? s.category(Store.parseInt(q.get("rubric"), -1)) : null;
        if (rubric != null) out.add("rubric", o("name", "Category", "value", rubric.name));
        if (q.containsKey("q")) out.add("q", o("name", "Search", "value", q.get("q")));
        if (q.containsKey("price_min") || q.containsKey("price_max")) {
            out.add("price", o("name", "Price", "value", range(q.get("price_min"), q.get("price_max"), "TJS")));
        }
        List<String> places = new ArrayList<>();
        for (int id : Store.ids(q.get("cities"))) if (s.cities.containsKey(id)) places.add(s.cities.get(id).name);
        for (int id : Store.ids(q.get("city_districts"))) if (s.districts.containsKey(id)) places.add(s.districts.get(id).name);
        if (!places.isEmpty()) out.add("cities", o("name", "Place", "value", Http.arrOf(places)));
        if (q.containsKey("lat") && q.containsKey("lng")) {
            // The saved search row shows the "lat" entry as the search's place.
            out.add("lat", o("name", "Location", "value", "Within " + new java.text.DecimalFormat("0.###").format(Store.parseDouble(q.getOrDefault("radius", "10000"), 10000) / 1000) + " km of the chosen point"));
        }
        if (q.containsKey("polygon")) out.add("polygon", o("name", "Area", "value", "Drawn on the map"));
        if ("true".equalsIgnoreCase(q.get("exchange"))) out.add("exchange", o("name", "Exchange", "value", "Yes"));
        Map<String, String[]> ranges = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : q.entrySet()) {
            String key = e.getKey();
            if (Store.LISTING_PARAMS.contains(key)) continue;
            if (key.endsWith("_min") || key.endsWith("_max")) {
                String name = key.substring(0, key.length() - 4);
                String[] pair = ranges.computeIfAbsent(name, k -> new String[2]);
                pair[key.endsWith("_min") ? 0 : 1] = e.getValue();
                continue;
            }
            JsonObject f = s.feature(rubric, key);
            List<String> labels = new ArrayList<>();
            for (String v : e.getValue().split(",")) if (!v.isBlank()) labels.add(Store.choiceLabel(f, v));
            out.add(key, o("name", f == null ? key : str(f, "verbose_name", key), "value", Http.arrOf(labels)));
        }
        for (Map.Entry<String, String[]> e : ranges.entrySet()) {
            JsonObject f = s.feature(rubric, e.getKey());
            out.add(e.getKey(), o("name", f == null ? e.getKey() : str(f, "verbose_name", e.getKey()),
                    "value", range(e.getValue()[0], e.getValue()[1], f == null ? "" : str(f, "measure_unit", ""))));
        }
        return out;
    }

    private static String range(String min, String max, String unit) {
        String u = unit == null || unit.isEmpty() ? "" : " " + unit;
        if (min != null && max != null) return min + " - " + max + u;
        if (min != null) return "from " + min + u;
        return "up to " + max + u;
    }
}
