/*
 * Answers catalogue requests from the in-memory Store and its seed JSON. routes() binds each path
 * to a handler. Each handler reads Store data (categories, cities, adverts, users, images, recent
 * searches) or seed arrays, filters, ranks or trims it, and builds the JSON reply with the Http
 * helpers. Image links are made by joining the request's base address to fixed media paths.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.Http.HttpError;
import stubserver.Http.Req;
import stubserver.Http.Resp;
import stubserver.Store.Advert;
import stubserver.Store.Category;
import stubserver.Store.City;
import stubserver.Store.District;

import static stubserver.Http.arr;
import static stubserver.Http.arrOf;
import static stubserver.Http.dbl;
import static stubserver.Http.integer;
import static stubserver.Http.json;
import static stubserver.Http.o;
import static stubserver.Http.str;

/**
 * Categories and places: app settings, currencies, the category trees and types, cities and
 * districts, the home screen, recommendations, galleries, search suggestions, recent searches,
 * the app texts (strings.xml) and the new buildings.
 */
final class CatalogApi {

    private final Store s;

    CatalogApi(Store store) {
        this.s = store;
    }

    void routes(StubServer server) {
        server.api
                .on("GET", "settings/", this::settings)
                .on("GET", "items/currency/", r -> json(s.currencies))
                .on("GET", "rubrics/tree_v2/", r -> tree(r, true))
                .on("GET", "rubrics/tree_light/", r -> tree(r, false))
                .on("GET", "rubrics/tree_type/{type}/", this::treeByType)
                .on("GET", "rubrics/counts/", this::counts)
                .on("POST", "rubrics/find-by-url/", this::findByUrl)
                .on("GET", "rubrics/types/", r -> json(s.rubricTypes))
                .on("GET", "rubrics/types/{rubric_id}/", this::typeInfo)
                .on("GET", "permissions/rubrics/{rubric_id}/", this::permissions)
                .on("GET", "cities/", r -> json(cities(false)))
                .on("GET", "cities/with-districts/", r -> {
                    JsonArray list = cities(true);
                    return json(o("count", list.size(), "next", null, "previous", null, "results", list));
                })
                .on("GET", "cities/by-point/", this::byPoint)
                .on("GET", "items/index/", this::mainScreen)
                .on("GET", "recommendations/", this::recommendations)
                .on("GET", "listing/galleries/", this::galleries)
                .on("GET", "suggest/", this::suggest)
                .on("GET", "suggest/rubrics/", this::suggestRubrics)
                .on("GET", "images/{id}/suggest/", this::suggestByImage)
                .on("GET", "searches/recent/", this::recentSearches);
        server.unversioned
                .on("GET", "v2/realestate/new_buildings/list/", this::newBuildings)
                .on("GET", "v2/realestate/new_buildings/{slug}/", this::newBuildingCard);
    }

    // ------------------------------------------------------------------------------ settings

    private Resp settings(Req r) {
        JsonObject out = Store.absolutize(s.settings, r.base()).getAsJsonObject();
        return json(out);
    }

    // ------------------------------------------------------------------------------ categories

    /**
     * The full or light tree. The answer carries Last-Modified (the time the tree last changed);
     * a request whose If-Modified-Since is not older gets 304 with no body.
     */
    private Resp tree(Req r, boolean full) {
        Instant modified = s.treeModified;
        String since = r.header("If-Modified-Since");
        if (since != null) {
            try {
                Instant t = ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant();
                if (!modified.isAfter(t)) return Http.empty(304).header("Last-Modified", httpDate(modified));
            } catch (RuntimeException ignored) {
                // not a date: answer in full
            }
        }
        Map<Integer, Integer> counts = s.counts(s.published());
        JsonArray out = new JsonArray();
        for (Category c : s.roots) out.add(full ? s.categoryJson(r.base(), c, counts) : liteJson(r.base(), c, counts));
        return json(out).header("Last-Modified", httpDate(modified));
    }

    static String httpDate(Instant t) {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(t.atZone(ZoneOffset.UTC));
    }

    private JsonObject liteJson(String base, Category c, Map<Integer, Integer> counts) {
        JsonArray children = new JsonArray();
        for (Category child : c.children) children.add(liteJson(base, child, counts));
        return o("id", c.id, "name", c.name, "slug", c.slug, "path", s.path(c),
                "image", base + "media/rubrics/" + c.slug + ".png", "adverts_count", counts.getOrDefault(c.id, 0),
                "price_required", c.flag("price_required"), "is_job_rubric", c.flag("is_job_rubric"),
                "children", children, "order", c.order);
    }

    /** The categories of one advert type, flat, parents before their children. */
    private Resp treeByType(Req r) {
        int type = r.pathInt("type");
        if (s.rubricType(type) == null) throw HttpError.notFound();
        JsonArray out = new JsonArray();
        for (Category c : s.categories.values()) if (c.rubricType == type) out.add(s.suggestedJson(r.base(), c));
        return json(out);
    }

    /** Published advert counts per category, for the cities and districts asked ("dates" carries district ids). */
    private Resp counts(Req r) {
        Set<Integer> cityIds = Store.ids(r.q("cities"));
        Set<Integer> districtIds = Store.ids(r.q("city_districts"));
        districtIds.addAll(Store.ids(r.q("dates")));
        List<Advert> list = new ArrayList<>();
        for (Advert a : s.published()) {
            boolean ok = cityIds.isEmpty() && districtIds.isEmpty() || cityIds.contains(a.city);
            for (int d : a.districts) ok |= districtIds.contains(d);
            if (ok) list.add(a);
        }
        Map<Integer, Integer> counts = s.counts(list);
        JsonArray out = new JsonArray();
        for (Category c : s.categories.values()) out.add(o("id", c.id, "name", c.name, "count", counts.getOrDefault(c.id, 0)));
        return json(out);
    }

    /** The category of a web link: the deepest category whose slug path the link's path contains. */
    private Resp findByUrl(Req r) {
        String url = str(r.jsonObject(), "url");
        if (url == null || url.isBlank()) throw HttpError.fields("url", "This field is required.");
        String path;
        try {
            path = URI.create(url.trim()).getPath();
        } catch (IllegalArgumentException e) {
            path = url;
        }
        List<String> segments = new ArrayList<>();
        for (String seg : (path == null ? "" : path).split("/")) if (!seg.isBlank()) segments.add(seg.toLowerCase(Locale.ROOT));
        Category best = null;
        int bestDepth = 0;
        for (Category c : s.categories.values()) {
            List<String> slugs = Arrays.asList(s.path(c).split("/"));
            if (java.util.Collections.indexOfSubList(segments, slugs) >= 0 && slugs.size() > bestDepth) {
                best = c;
                bestDepth = slugs.size();
            }
        }
        if (best == null) {
            for (String seg : segments) {
                for (Category c : s.categories.values()) if (c.slug.equals(seg)) best = c;
            }
        }
        if (best == null) throw HttpError.notFound();
        return json(o("rubric_id", best.id));
    }

    /** The advert type a category belongs to (AdTypeInfo). */
    private Resp typeInfo(Req r) {
        Category c = s.category(r.pathInt("rubric_id"));
        if (c == null) throw HttpError.notFound();
        JsonObject type = s.rubricType(c.rubricType);
        return json(o("name", str(type, "title"), "rubric_type_slug", str(type, "slug"), "rubric_type", c.rubricType));
    }

    /**
     * What the caller may do in a category: anonymous callers are asked to sign in before posting
     * or chatting; a category marked verification_required asks unverified users for documents.
     */
    private Resp permissions(Req r) {
        Category c = s.category(r.pathInt("rubric_id"));
        if (c == null) throw HttpError.notFound();
        String show = "show_data";
        String auth = r.user == null ? "show_auth_dialogue" : show;
        boolean needsDocs = c.flag("verification_required") || (s.root(c) != null && s.root(c).flag("verification_required"));
        String post = r.user == null ? "show_auth_dialogue"
                : (needsDocs && !r.user.verified) || r.user.banned ? "show_verification_dialogue" : show;
        return json(o("phone", show, "whatsapp", show, "email", show, "cv_form", auth, "chat", auth,
                "delivery", show, "user_chat", auth, "post_ad", post, "edit", post, "activate", post,
                "update", post, "top", post, "pay", auth, "cancel_remove", auth, "deferred_remove", auth));
    }

    // ------------------------------------------------------------------------------ cities

    private JsonArray cities(boolean withDistricts) {
        JsonArray out = new JsonArray();
        List<City> list = new ArrayList<>(s.cities.values());
        list.sort(Comparator.comparingInt(c -> c.order));
        for (City c : list) out.add(s.cityJson(c, withDistricts));
        return out;
    }

    /**
     * The places at the point, nearest first: for each city within 60 km its district nearest to the point
     * with the city as its "city" (the app shows "city, district"), or the city itself when it has no districts.
     */
    private Resp byPoint(Req r) {
        String lat = r.q("lat");
        String lng = r.q("lng");
        if (lat == null || lng == null) throw HttpError.fields("lat", "lat and lng are required.");
        double la = Store.parseDouble(lat, Double.NaN);
        double lo = Store.parseDouble(lng, Double.NaN);
        if (Double.isNaN(la) || Double.isNaN(lo)) throw HttpError.fields("lat", "lat and lng must be numbers.");
        List<City> list = new ArrayList<>(s.cities.values());
        list.sort(Comparator.comparingDouble(c -> Store.distanceKm(la, lo, c.lat, c.lng)));
        JsonArray out = new JsonArray();
        for (City c : list) {
            if (Store.distanceKm(la, lo, c.lat, c.lng) > 60) break;
            JsonObject j = s.cityJson(c, false);
            District nearest = null;
            for (District d : c.districts) {
                if (nearest == null || Store.distanceKm(la, lo, d.lat, d.lng) < Store.distanceKm(la, lo, nearest.lat, nearest.lng)) nearest = d;
            }
            // Each place carries its city; a city without districts is its own place.
            JsonObject place = nearest != null ? s.districtJson(nearest) : s.cityJson(c, false);
            place.add("city", j);
            out.add(place);
        }
        return json(out);
    }

    // ------------------------------------------------------------------------------ home screen

    private Resp mainScreen(Req r) {
        List<Advert> latest = s.search(new LinkedHashMap<>());
        JsonArray ads = new JsonArray();
        for (Advert a : latest.subList(0, Math.min(20, latest.size()))) ads.add(s.advertJson(r.base(), a, r, false));
        JsonArray rubrics = new JsonArray();
        for (Category c : s.roots) {
            if (!c.flag("main_screen")) continue;
            rubrics.add(o("id", c.id, "name", c.name, "url", r.base() + "media/rubrics/" + c.slug + ".png", "server_order", c.order));
        }
        return json(o("adverts_count", s.published().size(), "adverts", ads, "rubrics", rubrics));
    }

    /**
     * The home screen blocks: one per seed recommendation query, and for a caller with favourites a
     * block of other adverts from the categories of those favourites.
     */
    private Resp recommendations(Req r) {
        JsonArray out = new JsonArray();
        Set<Integer> favorites = s.favoritesOf(r);
        if (!favorites.isEmpty()) {
            Set<Integer> rubrics = new LinkedHashSet<>();
            for (int id : favorites) {
                Advert a = s.adverts.get(id);
                if (a != null) rubrics.add(a.rubric);
            }
            JsonArray ads = new JsonArray();
            for (Advert a : s.search(new LinkedHashMap<>())) {
                if (rubrics.contains(a.rubric) && !favorites.contains(a.id) && ads.size() < 10) {
                    ads.add(s.advertJson(r.base(), a, r, false));
                }
            }
            if (ads.size() > 0) {
                String query = "rubric=" + rubrics.iterator().next();
                out.add(o("friendly_url", r.base() + "listing/?" + query, "title", "Similar to your favourites", "adverts", ads));
            }
        }
        for (JsonElement e : s.seed.getAsJsonArray("recommendations")) {
            JsonObject rec = e.getAsJsonObject();
            String query = str(rec, "query");
            List<Advert> found = s.search(Http.parseQuery(query));
            if (found.isEmpty()) continue;
            JsonArray ads = new JsonArray();
            for (Advert a : found.subList(0, Math.min(10, found.size()))) ads.add(s.advertJson(r.base(), a, r, false));
            out.add(o("friendly_url", r.base() + "listing/?" + query, "title", str(rec, "title"), "adverts", ads));
        }
        return json(out);
    }

    /** Galleries of a category (its own, its parents' and its children's), or all without rubric. */
    private Resp galleries(Req r) {
        return json(galleriesFor(r, r.qInt("rubric")));
    }

    JsonArray galleriesFor(Req r, Integer rubric) {
        JsonArray out = new JsonArray();
        Set<Integer> related = new LinkedHashSet<>();
        if (rubric != null) {
            Category c = s.category(rubric);
            if (c == null) return out;
            related.addAll(s.subtree(c.id));
            for (Category cur = c; cur != null; cur = cur.parentId == null ? null : s.category(cur.parentId)) related.add(cur.id);
        }
        for (JsonElement e : s.seed.getAsJsonArray("galleries")) {
            JsonObject g = e.getAsJsonObject();
            int gRubric = integer(g, "rubric", -1);
            if (rubric != null && gRubric != -1 && !related.contains(gRubric)) continue;
            if (rubric != null && gRubric == -1) continue;
            List<Advert> found = s.search(Http.parseQuery(str(g, "query")));
            if (found.isEmpty()) continue;
            JsonArray ads = new JsonArray();
            for (Advert a : found.subList(0, Math.min(10, found.size()))) ads.add(s.advertJson(r.base(), a, r, false));
            out.add(o("url", r.base() + "listing/?" + str(g, "query"), "name", str(g, "name"), "adverts", ads));
        }
        return out;
    }

    // ------------------------------------------------------------------------------ suggestions

    /** Titles, shops and categories for the search box text. */
    private Resp suggest(Req r) {
        String q = r.q("q");
        if (q == null || q.isBlank()) return json(o("titles", new JsonArray(), "shops", new JsonArray(), "rubrics", new JsonArray()));
        String needle = q.trim().toLowerCase(Locale.ROOT);
        Set<String> titles = new LinkedHashSet<>();
        Map<Integer, Integer> rubricHits = new LinkedHashMap<>();
        for (Advert a : s.search(Map.of("q", q.trim()))) {
            if (titles.size() < 8) titles.add(a.title);
            rubricHits.merge(a.rubric, 1, Integer::sum);
        }
        JsonArray shops = new JsonArray();
        for (Store.User u : s.users.values()) {
            if (u.deleted || !u.business()) continue;
            String name = u.companyName != null ? u.companyName : u.name;
            if (name != null && name.toLowerCase(Locale.ROOT).contains(needle)) {
                shops.add(o("title", name, "url", r.base() + "users/" + u.id + "/"));
            }
        }
        JsonArray rubrics = new JsonArray();
        Set<Integer> added = new LinkedHashSet<>();
        for (Category c : s.categories.values()) {
            if (c.name.toLowerCase(Locale.ROOT).contains(needle) && added.add(c.id)) rubrics.add(s.suggestedJson(r.base(), c));
        }
        rubricHits.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> {
            if (added.add(e.getKey()) && rubrics.size() < 5) rubrics.add(s.suggestedJson(r.base(), s.category(e.getKey())));
        });
        return json(o("titles", arrOf(titles), "shops", shops, "rubrics", rubrics));
    }

    /**
     * Leaf categories of an advert type for a title being typed: categories whose name shares a
     * word with the text, then categories of published adverts whose titles contain the words.
     */
    private Resp suggestRubrics(Req r) {
        String q = r.q("q");
        Integer type = r.qInt("rubric");
        JsonArray rubrics = new JsonArray();
        Set<String> titles = new LinkedHashSet<>();
        if (q != null && !q.isBlank()) {
            Map<Integer, Integer> score = new LinkedHashMap<>();
            String[] words = q.toLowerCase(Locale.ROOT).split("\\s+");
            for (Category c : s.categories.values()) {
                if (!c.isLeaf() || (type != null && type > 0 && c.rubricType != type)) continue;
                String name = c.name.toLowerCase(Locale.ROOT);
                for (String w : words) if (w.length() > 2 && name.contains(w)) score.merge(c.id, 3, Integer::sum);
            }
            for (Advert a : s.published()) {
                Category c = s.category(a.rubric);
                if (c == null || (type != null && type > 0 && c.rubricType != type)) continue;
                String title = a.title.toLowerCase(Locale.ROOT);
                int hits = 0;
                for (String w : words) if (w.length() > 1 && title.contains(w)) hits++;
                if (hits > 0) {
                    score.merge(c.id, hits, Integer::sum);
                    if (titles.size() < 5) titles.add(a.title);
                }
            }
            score.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).limit(5)
                    .forEach(e -> rubrics.add(s.suggestedJson(r.base(), s.category(e.getKey()))));
        }
        return json(o("titles", arrOf(titles), "shops", new JsonArray(), "rubrics", rubrics));
    }

    /** The stand-in has no image recognition: the most used leaf categories of the type are offered. */
    private Resp suggestByImage(Req r) {
        int id = r.pathInt("id");
        if (!s.images.containsKey(id)) throw HttpError.notFound();
        Integer type = r.qInt("rubric_type");
        Map<Integer, Integer> counts = s.counts(s.published());
        List<Category> leaves = new ArrayList<>();
        for (Category c : s.categories.values()) {
            if (c.isLeaf() && (type == null || c.rubricType == type)) leaves.add(c);
        }
        leaves.sort((x, y) -> counts.getOrDefault(y.id, 0) - counts.getOrDefault(x.id, 0));
        JsonArray out = new JsonArray();
        for (Category c : leaves.subList(0, Math.min(5, leaves.size()))) out.add(s.suggestedJson(r.base(), c));
        return json(out);
    }

    /** The caller's last listing searches with text (newest first). */
    private Resp recentSearches(Req r) {
        String key = r.user != null ? "user:" + r.user.id : "device:" + r.header("device-api-key");
        JsonArray out = new JsonArray();
        List<String[]> list = s.recentSearches.getOrDefault(key, new ArrayList<>());
        for (int i = list.size() - 1; i >= 0 && out.size() < 10; i--) {
            out.add(o("friendly_url", r.base() + "listing/?" + list.get(i)[0], "title", list.get(i)[1]));
        }
        return json(out);
    }

    // ------------------------------------------------------------------------------ texts

    /**
     * /media/app_translations/{version}/android/{lang}/strings.xml: the app's own strings.xml
     * for a language the settings offer, marked with the language.
     */
    Resp translations(Req r) throws IOException {
        String[] p = r.path.split("/");
        if (p.length != 4 || !"android".equals(p[1]) || !"strings.xml".equals(p[3])) throw HttpError.notFound();
        String lang = p[2];
        boolean known = false;
        for (JsonElement e : s.settings.getAsJsonArray("languages")) known |= lang.equals(str(e.getAsJsonObject(), "key"));
        if (!known) throw HttpError.notFound();
        String stringsXml = appStrings();
        String note = "\n    <!-- App texts for language \"" + lang + "\" (API " + p[0]
                + "), served by the stand-in server: the app's own texts, the same for every language. -->";
        int at = stringsXml.indexOf("<resources>");
        String body = at < 0 ? stringsXml : stringsXml.substring(0, at + 11) + note + stringsXml.substring(at + 11);
        return Http.text(200, "application/xml; charset=utf-8", body);
    }

    /**
     * The app's strings.xml: the project's own file when the server runs in the project folder
     * (or the file named by -Dstub.server.strings), so it follows the app's texts; else the copy
     * in the seed resources.
     */
    private static String appStrings() throws IOException {
        java.nio.file.Path live = java.nio.file.Paths.get(System.getProperty("stub.server.strings", "src/main/res/values/strings.xml"));
        if (java.nio.file.Files.isRegularFile(live)) return new String(java.nio.file.Files.readAllBytes(live), StandardCharsets.UTF_8);
        try (InputStream in = CatalogApi.class.getResourceAsStream("/stubserver/strings.xml")) {
            if (in == null) throw HttpError.notFound();
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ------------------------------------------------------------------------------ new buildings

    private Resp newBuildings(Req r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("new_buildings")) items.add(project(r.base(), e.getAsJsonObject()));
        return json(o("count", items.size(), "next", null, "page_title", "New buildings", "sorting", "newest", "items", items));
    }

    private Resp newBuildingCard(Req r) {
        String slug = r.params.get("slug");
        JsonObject nb = null;
        for (JsonElement e : s.seed.getAsJsonArray("new_buildings")) {
            if (slug.equals(str(e.getAsJsonObject(), "slug"))) nb = e.getAsJsonObject();
        }
        if (nb == null) throw HttpError.notFound();
        String base = r.base();
        JsonObject project = project(base, nb);
        JsonArray blocks = new JsonArray();
        JsonObject text = block("advertising_text", str(nb, "title"), str(nb, "description"));
        text.add("developer", project.get("developer"));
        blocks.add(text);
        JsonObject gallery = block("image_gallery", "Photos", null);
        gallery.add("image", project.get("images"));
        blocks.add(gallery);
        JsonObject features = block("features", "Features", null);
        JsonArray fl = new JsonArray();
        int i = 1;
        for (JsonElement f : Http.arrOrEmpty(nb, "features")) {
            JsonObject fo = f.getAsJsonObject();
            fl.add(o("id", i++, "description", str(fo, "description", str(fo, "value")),
                    "icon", base + "media/icons/" + str(fo, "slug") + ".png"));
        }
        features.add("features", fl);
        blocks.add(features);
        JsonObject offers = block("offers", "Apartments", null);
        offers.add("offers", project.get("offers"));
        blocks.add(offers);
        JsonObject location = block("location_features", "Around", str(nb, "location"));
        location.add("coordinates", o("latitude", dbl(nb, "latitude", 0), "longitude", dbl(nb, "longitude", 0)));
        JsonArray ll = new JsonArray();
        i = 1;
        for (JsonElement f : Http.arrOrEmpty(nb, "location_features")) {
            JsonObject fo = f.getAsJsonObject();
            ll.add(o("id", i++, "name", str(fo, "name"), "description", str(fo, "description"),
                    "icon", base + "media/icons/" + Store.slug(str(fo, "name")) + ".png"));
        }
        location.add("location_features", ll);
        blocks.add(location);
        JsonObject progress = block("construction_progress", "Construction", null);
        progress.add("progress", Http.arrOrEmpty(nb, "progress"));
        blocks.add(progress);
        JsonObject others = block("projects_gallery", "Other projects", null);
        JsonArray otherItems = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("new_buildings")) {
            JsonObject o2 = e.getAsJsonObject();
            if (slug.equals(str(o2, "slug"))) continue;
            otherItems.add(o("id", integer(o2, "id", 0), "image", base + "media/newbuildings/" + str(o2, "slug") + "/1.png",
                    "title", str(o2, "title"), "description", str(o2, "description"), "slug", str(o2, "slug"),
                    "location", str(o2, "location"), "price", str(o2, "price"), "price_per_square", str(o2, "price_per_square")));
        }
        others.add("items", otherItems);
        blocks.add(others);
        return json(o("project", project, "items", blocks));
    }

    private static JsonObject block(String type, String title, String description) {
        return o("type", type, "title", title, "description", description);
    }

    private JsonObject project(String base, JsonObject nb) {
        String slug = str(nb, "slug");
        JsonArray images = new JsonArray();
        for (int i = 1; i <= integer(nb, "images", 1); i++) images.add(base + "media/newbuildings/" + slug + "/" + i + ".png");
        JsonObject devSeed = nb.getAsJsonObject("developer");
        JsonObject developer = o("id", integer(devSeed, "id", 0), "logo", base + "media/logos/developer-" + integer(devSeed, "id", 0) + ".png",
                "name", str(devSeed, "name"), "color", str(devSeed, "color"), "contacts", devSeed.get("contacts"),
                "info", Http.arrOrEmpty(devSeed, "info"), "address", str(devSeed, "address"));
        JsonArray offers = new JsonArray();
        for (JsonElement e : Http.arrOrEmpty(nb, "offers")) {
            JsonObject of = e.getAsJsonObject();
            JsonArray feats = new JsonArray();
            for (JsonElement f : Http.arrOrEmpty(of, "features")) {
                JsonObject fo = f.getAsJsonObject();
                feats.add(o("slug", str(fo, "slug"), "value", str(fo, "value"), "icon_mobile", base + "media/icons/" + str(fo, "slug") + ".png"));
            }
            offers.add(o("id", integer(of, "id", 0), "image", base + "media/newbuildings/" + slug + "/plan-" + integer(of, "id", 0) + ".png",
                    "title", str(of, "title"), "description", str(of, "description"), "price", str(of, "price"),
                    "square_meter_price", str(of, "square_meter_price"), "features", feats));
        }
        JsonArray files = new JsonArray();
        for (JsonElement e : Http.arrOrEmpty(nb, "files")) {
            JsonObject f = e.getAsJsonObject();
            files.add(o("name", str(f, "name"), "url", base + str(f, "path").substring(1)));
        }
        return o("id", integer(nb, "id", 0), "slug", slug, "logo", base + "media/logos/" + slug + ".png",
                "title", str(nb, "title"), "description", str(nb, "description"), "price", str(nb, "price"),
                "price_per_square", str(nb, "price_per_square"), "images", images, "publish_date", str(nb, "publish_date"),
                "developer", developer, "offers", offers, "info", Http.arrOrEmpty(nb, "info"), "files", files,
                "location", str(nb, "location"));
    }
}
