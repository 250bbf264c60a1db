/*
 * Serves the advert endpoints straight from the shared Store, with no moderation, translator, bank
 * or Cloudinary request behind them. An advert posted outside the "add" tariff categories goes
 * live at once. Translation only tags the text. A car-check payment stays pending. Deleting a
 * video only marks its id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.Http.HttpError;
import stubserver.Http.Page;
import stubserver.Http.Part;
import stubserver.Http.Req;
import stubserver.Http.Resp;
import stubserver.Store.Advert;
import stubserver.Store.Category;
import stubserver.Store.City;
import stubserver.Store.Image;
import stubserver.Store.User;

import static stubserver.Http.arr;
import static stubserver.Http.bool;
import static stubserver.Http.integer;
import static stubserver.Http.json;
import static stubserver.Http.o;
import static stubserver.Http.str;

/**
 * Adverts: listing and search with filters and paging, counts, one advert (detail, phones,
 * check, recommendations, translation), claims, CV replies, car checks, posting (validate,
 * create, edit, photos), the user's own adverts (by status, counts, history, activate/hide,
 * remove/restore, free raise) and the Cloudinary video signatures.
 */
final class AdvertsApi {

    private final Store s;
    private final String cloudinarySecret;

    AdvertsApi(Store store) {
        this.s = store;
        this.cloudinarySecret = store.token(16);
    }

    void routes(StubServer server) {
        server.api
                .on("GET", "listing/", this::listing)
                .on("GET", "listing/count/", r -> json(o("count", s.search(filterOf(r)).size())))
                .on("GET", "listing/by-ids/", this::byIds)
                .on("GET", "items/{id}/", this::detail)
                .on("GET", "items/{id}/check/", this::check)
                .on("GET", "items/{id}/phone/", r -> phone(r, false))
                .on("GET", "items/{id}/whatsapp/", r -> phone(r, true))
                .on("GET", "items/{id}/recommendations/", this::itemRecommendations)
                .on("GET", "items/{id}/translate/", this::translateDescription)
                .on("GET", "claims/", r -> json(s.seed.getAsJsonArray("claims")))
                .on("POST", "items/{id}/claim/", this::claim)
                .on("POST", "items/{id}/cv/", this::cv)
                .on("POST", "carcheck/request/", this::carCheckRequest)
                .on("POST", "carcheck/buy/", this::carCheckBuy)
                .on("POST", "items/", this::create)
                .on("POST", "items/validate/", this::validate)
                .on("PUT", "items/{id}/", this::edit)
                .on("POST", "images/", r -> upload(r, "advert"))
                .on("POST", "images/floor-plan/", r -> upload(r, "floorplan"))
                .on("GET", "my/items/", this::myAdverts)
                .on("GET", "my/items/{id}/", r -> json(s.advertJson(r.base(), own(r), r, true)))
                .on("GET", "my/items/{id}/history/", r -> json(Http.arrOf(own(r).history)))
                .on("GET", "my/counts/", this::myCounts)
                .on("POST", "my/items/{id}/activate/", this::activate)
                .on("POST", "my/items/{id}/remove/", this::remove)
                .on("POST", "my/items/{id}/cancel-remove/", this::cancelRemove)
                .on("POST", "my/items/{id}/raise/", this::raise)
                .on("POST", "items/cloudinary-sign/", this::cloudinarySign)
                .on("POST", "items/delete_cloudinary_video/", this::cloudinaryDelete);
    }

    // ------------------------------------------------------------------------------ listing

    /** The listing filter of a request: its query without the paging parameters. */
    static Map<String, String> filterOf(Req r) {
        Map<String, String> q = new LinkedHashMap<>(r.query);
        q.remove("page");
        q.remove("page_size");
        q.remove("offset");
        q.remove("format");
        q.values().removeIf(v -> v == null || v.isEmpty());
        return q;
    }

    /**
     * A listing page (AllTypeLiteAdsPage): rows wrapped with their type ("premium" block on the
     * first page, then "top" and "regular" rows, a "gallery" row after the fifth), the child
     * categories with their counts and the fast filters of the category.
     */
    private Resp listing(Req r) {
        Map<String, String> q = filterOf(r);
        rememberSearch(r, q);
        List<Advert> found = s.search(q);
        Page<Advert> page = Page.of(r, found, 20);
        boolean first = page.previous == null;
        Instant now = s.now();
        Category rubric = q.containsKey("rubric") ? s.category(Store.parseInt(q.get("rubric"), -1)) : null;
        String rowView = rowViewType(rubric);
        JsonArray results = new JsonArray();
        if (first) {
            int premiumMax = integer(s.settings, "premium_rotation", 3);
            for (Advert a : found) {
                if (results.size() >= premiumMax) break;
                if (a.inPremium(now)) results.add(wrap(r, a, "premium", rowView));
            }
        }
        JsonArray galleries = first ? new CatalogApi(s).galleriesFor(r, rubric == null ? null : rubric.id) : new JsonArray();
        int regular = 0;
        for (Advert a : page.items) {
            results.add(wrap(r, a, a.inTop(now) ? "top" : "regular", rowView));
            if (++regular == 5 && galleries.size() > 0) {
                results.add(o("view_type", "gallery", "type", "gallery", "liteAd", null, "gallery", galleries.get(0)));
            }
        }
        return json(o("count", page.count, "next", page.next, "previous", page.previous, "results", results,
                "child_rubrics", childRubrics(rubric, q), "fast_filters", fastFilters(rubric, q)));
    }

    private JsonObject wrap(Req r, Advert a, String type, String rowView) {
        String view = "list_jobs".equals(s.viewType(a)) ? rowView.replace("regular", "jobs") : rowView;
        JsonObject ad = s.advertJson(r.base(), a, r, false);
        ad.addProperty("view_type", view);
        return o("view_type", view, "type", type, "liteAd", ad, "gallery", null);
    }

    private String rowViewType(Category rubric) {
        String view = rubric == null ? "line" : str(rubric.raw, "view_default", "line");
        return "card".equals(view) ? "grid_regular" : "list_regular";
    }

    private JsonArray childRubrics(Category rubric, Map<String, String> q) {
        Map<String, String> withoutRubric = new LinkedHashMap<>(q);
        withoutRubric.remove("rubric");
        List<Category> children = rubric == null ? s.roots : rubric.children;
        Map<Integer, Integer> counts = s.counts(s.search(withoutRubric));
        JsonArray out = new JsonArray();
        for (Category c : children) out.add(o("id", c.id, "name", c.name, "count", counts.getOrDefault(c.id, 0)));
        return out;
    }

    /** The price range and up to four choice / range features of the category, with what is chosen. */
    private JsonArray fastFilters(Category rubric, Map<String, String> q) {
        JsonArray out = new JsonArray();
        if (rubric == null) return out;
        out.add(fastFilter("Price", "price", "text_range", null, rangeValues(q, "price"), new ArrayList<>(), "TJS", false));
        int added = 0;
        for (JsonElement fe : rubric.features) {
            JsonObject f = fe.getAsJsonObject();
            int filterType = integer(f, "filter_type", 0);
            if (!Http.bool(f, "in_filter", true) || filterType == 0 || added >= 4) continue;
            String name = str(f, "name");
            int valueType = integer(f, "value_type", 2);
            String itemType = filterType == 1 ? "select" : filterType == 2 ? "multiselect"
                    : (valueType == 0 || valueType == 1 || valueType == 2) ? "text_range" : "choice_range";
            Map<String, String> choices = null;
            if (f.has("choices")) {
                choices = new LinkedHashMap<>();
                for (JsonElement p : f.getAsJsonArray("choices")) choices.put(p.getAsJsonArray().get(0).getAsString(), p.getAsJsonArray().get(1).getAsString());
            }
            List<String> values;
            List<String> verbose = new ArrayList<>();
            if (itemType.endsWith("range")) {
                values = rangeValues(q, name);
            } else {
                values = new ArrayList<>();
                String v = q.get(name);
                if (v != null) for (String x : v.split(",")) if (!x.isBlank()) values.add(x);
                for (String x : values) verbose.add(Store.choiceLabel(f, x));
            }
            out.add(fastFilter(str(f, "verbose_name", name), name, itemType, choices, values, verbose, str(f, "measure_unit", ""), false));
            added++;
        }
        return out;
    }

    private static List<String> rangeValues(Map<String, String> q, String name) {
        List<String> values = new ArrayList<>();
        if (q.containsKey(name + "_min") || q.containsKey(name + "_max")) {
            values.add(q.getOrDefault(name + "_min", ""));
            values.add(q.getOrDefault(name + "_max", ""));
        }
        return values;
    }

    private static JsonObject fastFilter(String name, String slug, String itemType, Map<String, String> choices,
                                         List<String> values, List<String> verbose, String unit, boolean currencyFirst) {
        return o("name", name, "slug", slug, "item_type", itemType, "choices", choices, "values", values,
                "verbose_values", verbose, "add_name_to_selected_value", itemType.endsWith("range"),
                "measure_unit", unit, "currency_first", currencyFirst);
    }

    /** Listing searches with text are remembered per user (or device) for searches/recent/. */
    private void rememberSearch(Req r, Map<String, String> q) {
        String text = q.get("q");
        String device = r.header("device-api-key");
        if (text == null || text.isBlank() || (r.user == null && (device == null || device.isBlank()))) return;
        String key = r.user != null ? "user:" + r.user.id : "device:" + device;
        List<String[]> list = s.recentSearches.computeIfAbsent(key, k -> new ArrayList<>());
        String query = Http.toQuery(q);
        list.removeIf(e -> e[0].equals(query));
        Category c = q.containsKey("rubric") ? s.category(Store.parseInt(q.get("rubric"), -1)) : null;
        list.add(new String[]{query, c == null ? text.trim() : text.trim() + " - " + c.name});
        while (list.size() > 20) list.remove(0);
    }

    /** Adverts by id (LiteAdsPage), in the order asked; removed or unknown ids are left out. */
    private Resp byIds(Req r) {
        List<Advert> list = new ArrayList<>();
        for (int id : Store.ids(r.q("ids"))) {
            Advert a = s.adverts.get(id);
            if (a != null && a.status != Store.DELETED) list.add(a);
        }
        Page<Advert> page = Page.of(r, list, Math.max(1, list.size()));
        return json(litePage(r, page));
    }

    JsonObject litePage(Req r, Page<Advert> page) {
        JsonArray results = new JsonArray();
        for (Advert a : page.items) results.add(s.advertJson(r.base(), a, r, false));
        return o("count", page.count, "next", page.next, "previous", page.previous, "results", results,
                "child_rubrics", null, "fast_filters", null, "galleries_position", new JsonArray());
    }

    // ------------------------------------------------------------------------------ one advert

    /** A published advert, or any advert of the signed-in owner; other callers get 404. */
    private Advert visible(Req r) {
        Advert a = s.adverts.get(r.pathInt("id"));
        if (a == null) throw HttpError.notFound();
        boolean owner = r.user != null && r.user.id == a.userId;
        if (a.status != Store.ACTIVE && !owner) throw HttpError.notFound();
        return a;
    }

    private Resp detail(Req r) {
        Advert a = visible(r);
        boolean owner = r.user != null && r.user.id == a.userId;
        if (!owner) a.hits++;
        return json(s.advertJson(r.base(), a, r, owner));
    }

    /** 200 when the advert opens in the app (published), 302 to its web page otherwise. */
    private Resp check(Req r) {
        Advert a = s.adverts.get(r.pathInt("id"));
        if (a == null) throw HttpError.notFound();
        if (a.status == Store.ACTIVE) return json(o("status", 0, "id", a.id));
        return Http.empty(302).header("Location", r.base() + "adv/" + a.id + "/");
    }

    /** The phone to call (the chosen phone or the author's) or the WhatsApp number; counts the view. */
    private Resp phone(Req r, boolean whatsapp) {
        Advert a = visible(r);
        User u = s.users.get(a.userId);
        if (whatsapp) {
            String w = a.whatsapp != null ? a.whatsapp : u == null ? null : u.whatsapp;
            return json(o("phone", w));
        }
        if (a.phoneHide) return json(o("phone", null));
        if (r.user == null || r.user.id != a.userId) a.phoneHits++;
        String phone = a.chosenPhone != null ? a.chosenPhone : u == null ? null : u.phone;
        return json(o("phone", phone));
    }

    /** Adverts like this one: same category first, then the same parent, nearest price first. */
    private Resp itemRecommendations(Req r) {
        Advert a = visible(r);
        Category c = s.category(a.rubric);
        Category parent = c == null || c.parentId == null ? c : s.category(c.parentId);
        Set<Integer> near = parent == null ? Set.of(a.rubric) : s.subtree(parent.id);
        Double price = s.priceInDefault(a);
        List<Advert> list = new ArrayList<>();
        for (Advert x : s.published()) if (x.id != a.id && near.contains(x.rubric)) list.add(x);
        list.sort((x, y) -> {
            int sameX = x.rubric == a.rubric ? 0 : 1;
            int sameY = y.rubric == a.rubric ? 0 : 1;
            if (sameX != sameY) return sameX - sameY;
            Double px = s.priceInDefault(x);
            Double py = s.priceInDefault(y);
            double dx = price == null || px == null ? Double.MAX_VALUE : Math.abs(px - price);
            double dy = price == null || py == null ? Double.MAX_VALUE : Math.abs(py - price);
            return Double.compare(dx, dy);
        });
        Page<Advert> page = Page.of(r, list, 10);
        JsonArray results = new JsonArray();
        for (Advert x : page.items) results.add(s.advertJson(r.base(), x, r, false));
        return json(o("count", page.count, "next", page.next, "results", results));
    }

    /** The stand-in has no translator: the description comes back tagged with the language. */
    private Resp translateDescription(Req r) {
        Advert a = visible(r);
        String lang = r.q("lang");
        if (lang == null || !ChatApi.knownLanguage(s, lang)) throw HttpError.fields("lang", "Unknown language.");
        return json(o("status", 0, "description", ChatApi.tagged(lang, a.description)));
    }

    private Resp claim(Req r) {
        Advert a = visible(r);
        JsonObject body = r.jsonObject();
        String slug = str(body, "claim");
        String reason = str(body, "reason", "").trim();
        boolean known = false;
        for (JsonElement e : s.seed.getAsJsonArray("claims")) known |= str(e.getAsJsonObject(), "slug").equals(slug);
        // The older report form sends free text alone under "claim": it is kept as an "other" complaint.
        if (!known && slug != null && !slug.isEmpty() && !body.has("reason")) { reason = slug.trim(); slug = "other"; known = true; }
        if (!known) return json(400, o("status", 1, "errors", arr("Choose the reason of the complaint.")));
        if ("other".equals(slug) && reason.isEmpty()) return json(400, o("status", 1, "errors", arr("Describe the problem.")));
        s.claims.add(o("advert_id", a.id, "claim", slug, "reason", reason, "user", r.user == null ? null : r.user.id,
                "created", Store.iso(s.now())));
        StubServer.log("Claim about advert " + a.id + ": " + slug + (reason.isEmpty() ? "" : " - " + reason));
        return json(o("status", 0, "errors", null));
    }

    /** A reply to a vacancy: sender phone required, e-mail optional, a CV file of up to 5 MB. */
    private Resp cv(Req r) {
        Advert a = visible(r);
        Category c = s.category(a.rubric);
        Category root = c == null ? null : s.root(c);
        if (!(c != null && c.flag("is_job_rubric")) && !(root != null && root.flag("is_job_rubric"))) {
            return json(400, o("non_field_errors", arr("CVs can only be sent to job adverts.")));
        }
        String phone = r.partText("sender_phone");
        String email = r.partText("sender_email");
        String text = r.partText("text");
        Part file = r.part("cv_file");
        JsonObject errors = new JsonObject();
        if (phone == null || phone.isBlank()) errors.add("sender_phone", arr("This field is required."));
        else if (!Store.validPhone(phone)) errors.add("sender_phone", arr("Enter a valid phone number."));
        if (email != null && !email.isBlank() && !validEmail(email)) errors.add("sender_email", arr("Enter a valid e-mail address."));
        if (text != null && text.length() > 3000) errors.add("text", arr("Ensure this field has no more than 3000 characters."));
        if (file != null) {
            String name = file.filename == null ? "" : file.filename.toLowerCase(Locale.ROOT);
            if (file.data.length == 0) errors.add("cv_file", arr("The submitted file is empty."));
            else if (file.data.length > 5 * 1024 * 1024) errors.add("cv_file", arr("The file is larger than 5 MB."));
            else if (!name.matches(".*\\.(pdf|doc|docx|rtf|txt|odt|jpg|jpeg|png)$")) {
                errors.add("cv_file", arr("Allowed files: pdf, doc, docx, rtf, txt, odt, jpg, png."));
            }
        }
        if (errors.size() > 0) return json(400, errors);
        User author = s.users.get(a.userId);
        s.cvs.add(o("advert_id", a.id, "sender_phone", Store.canonicalPhone(phone), "sender_email", email, "text", text,
                "file_name", file == null ? null : file.filename, "file_size", file == null ? 0 : file.data.length,
                "created", Store.iso(s.now())));
        StubServer.log("CV for advert " + a.id + " sent to " + (author == null ? "?" : author.email)
                + (file == null ? "" : " with " + file.filename + " (" + file.data.length + " bytes)"));
        return json(o("status", 0, "message", "Your CV has been sent to the employer."));
    }

    private Resp carCheckRequest(Req r) {
        JsonObject b = r.jsonObject();
        JsonObject errors = new JsonObject();
        String phone = str(b, "phone");
        String email = str(b, "email");
        int year = integer(b, "year", 0);
        if (phone == null || !Store.validPhone(phone)) errors.add("phone", arr("Enter a valid phone number."));
        if (str(b, "name", "").isBlank()) errors.add("name", arr("This field is required."));
        if (email == null || !validEmail(email)) errors.add("email", arr("Enter a valid e-mail address."));
        int thisYear = java.time.Year.now(Store.ZONE).getValue();
        if (year < 1950 || year > thisYear) errors.add("year", arr("Enter a year between 1950 and " + thisYear + "."));
        if (errors.size() > 0) return json(400, errors);
        int number = s.nextCheckReport++;
        s.carChecks.add(o("number", number, "phone", Store.canonicalPhone(phone), "name", str(b, "name"), "year", year,
                "email", email, "created", Store.iso(s.now())));
        StubServer.log("Car check request #" + number + " from " + Store.canonicalPhone(phone));
        return Http.text(200, "text/plain; charset=utf-8", "Your car check request #" + number
                + " has been received. The report will be sent to " + email + ".");
    }

    /** Buying a car check report opens a payment order; the stand-in bank never confirms it. */
    private Resp carCheckBuy(Req r) {
        User u = s.requireUser(r);
        JsonObject b = r.jsonObject();
        JsonObject errors = new JsonObject();
        String reportId = str(b, "report_id");
        Advert found = null;
        for (Advert a : s.adverts.values()) if (a.carcheckReportId != null && a.carcheckReportId.equals(reportId)) found = a;
        if (found == null) errors.add("report_id", arr("Unknown report."));
        if (!Store.validPhone(str(b, "phone"))) errors.add("phone", arr("Enter a valid phone number."));
        if (str(b, "name", "").isBlank()) errors.add("name", arr("This field is required."));
        if (!validEmail(str(b, "email"))) errors.add("email", arr("Enter a valid e-mail address."));
        if (errors.size() > 0) return json(400, o("success", false, "redirect", "", "errors", errors));
        Store.Transaction t = PaymentsApi.pending(s, u, found.id, "carcheck", null, "Car check report " + reportId,
                "card", str(s.settings, "carcheck_request_price", "30"), "debit");
        return json(o("success", true, "redirect", r.base() + "bank/order/" + t.pk + "/", "errors", null));
    }

    // ------------------------------------------------------------------------------ posting

    private Resp validate(Req r) {
        User u = s.requireUser(r);
        JsonObject body = r.jsonObject();
        JsonObject errors = check(body, u, true, null);
        return errors.size() > 0 ? json(400, errors) : json(new JsonObject());
    }

    private Resp create(Req r) {
        User u = s.requireUser(r);
        JsonObject body = r.jsonObject();
        JsonObject errors = check(body, u, false, null);
        if (errors.size() > 0) return json(400, errors);
        Advert a = new Advert();
        a.id = s.nextAdvertId++;
        a.userId = u.id;
        a.created = s.now();
        a.raised = a.created;
        apply(a, body, u, false);
        // Posting in a category of the "add" tariffs waits for its payment; elsewhere the advert is published at once.
        a.status = s.seedTariffs("add", a).isEmpty() ? Store.ACTIVE : Store.WAITING_PAYMENT;
        a.history.add(Store.historyEntry("created", a.created, null, true, "The advert was created."));
        if (a.status == Store.ACTIVE) a.history.add(Store.historyEntry("published", a.created, "auto", false,
                "The advert was published (the stand-in server has no moderation)."));
        s.adverts.put(a.id, a);
        StubServer.log("Advert " + a.id + " created by user " + u.id + ": " + a.title);
        return json(201, s.advertJson(r.base(), a, r, true));
    }

    private Resp edit(Req r) {
        User u = s.requireUser(r);
        Advert a = s.adverts.get(r.pathInt("id"));
        if (a == null || a.userId != u.id) throw HttpError.notFound();
        if (a.status == Store.DELETED || a.status == Store.BLOCKED) {
            return json(400, o("non_field_errors", arr("This advert cannot be edited.")));
        }
        JsonObject body = r.jsonObject();
        JsonObject errors = check(body, u, false, a);
        if (errors.size() > 0) return json(400, errors);
        apply(a, body, u, false);
        if (a.status == Store.REJECTED) {
            a.status = Store.ACTIVE;
            a.moderatorComment = null;
        }
        a.history.add(Store.historyEntry("edited", s.now(), null, true, "The advert was edited."));
        return json(s.advertJson(r.base(), a, r, true));
    }

    /**
     * The field errors of an advert body ({"field": ["message"]}); validation bodies carry the
     * author fields and the attributes at the top level, create/edit bodies under "user"/"attrs".
     */
    JsonObject check(JsonObject b, User u, boolean validationFormat, Advert existing) {
        JsonObject errors = new JsonObject();
        Category c = b.has("rubric") && !b.get("rubric").isJsonNull() ? s.category(integer(b, "rubric", -1)) : null;
        if (c == null) {
            errors.add("rubric", arr(b.has("rubric") ? "Select a valid category." : "This field is required."));
        } else if (!c.isLeaf()) {
            errors.add("rubric", arr("Select a subcategory of " + c.name + "."));
        }
        String title = str(b, "title", "").trim();
        int maxTitle = integer(s.settings, "advert_title_max_length", 70);
        if (title.isEmpty() && !(c != null && c.flag("auto_title"))) errors.add("title", arr("This field is required."));
        else if (title.length() > maxTitle) errors.add("title", arr("Ensure this field has no more than " + maxTitle + " characters."));
        String description = str(b, "description", "").trim();
        if (description.isEmpty()) errors.add("description", arr("This field is required."));
        else if (description.length() < 10) errors.add("description", arr("Ensure this field has at least 10 characters."));
        else if (description.length() > 5000) errors.add("description", arr("Ensure this field has no more than 5000 characters."));
        int cityId = integer(b, "city", -1);
        City city = s.cities.get(cityId);
        if (!b.has("city")) errors.add("city", arr("This field is required."));
        else if (city == null) errors.add("city", arr("Select a valid city."));
        else {
            for (JsonElement e : Http.arrOrEmpty(s.settings, "exclude_city_from_posting")) {
                if (e.getAsInt() == cityId) errors.add("city", arr("Posting adverts in " + city.name + " is not available."));
            }
            for (JsonElement d : Http.arrOrEmpty(b, "city_districts")) {
                Store.District district = s.districts.get(Store.parseInt(d.getAsString(), -1));
                if (district == null || district.cityId != cityId) {
                    errors.add("city_districts", arr("Select districts of " + city.name + "."));
                    break;
                }
            }
        }
        boolean free = bool(b, "free_stuff", false);
        String priceText = str(b, "price", "0").trim();
        double price = Store.parseDouble(priceText.isEmpty() ? "0" : priceText, Double.NaN);
        if (Double.isNaN(price) || price < 0) errors.add("price", arr("Enter a valid price."));
        else if (free && c != null && !c.flag("allow_free_stuff") && !c.flag("free_stuff_rubric")) {
            errors.add("free_stuff", arr("Things in this category cannot be given away for free."));
        } else if (!free && c != null && c.flag("price_required") && price <= 0) errors.add("price", arr("Enter the price."));
        int currency = integer(b, "currency_id", -1);
        if (currency != -1 && s.currency(currency) == null) errors.add("currency_id", arr("Select a valid currency."));
        JsonArray imgs = Http.arrOrEmpty(b, "images");
        int limit = u.business() ? 20 : 10;
        if (imgs.size() > limit) errors.add("images", arr("No more than " + limit + " photos."));
        for (JsonElement e : imgs) {
            Image img = s.images.get(Store.parseInt(e.getAsString(), -1));
            boolean ownImage = existing != null && existing.images.contains(img == null ? -1 : img.id);
            if (img == null || (img.userId != null && img.userId != u.id && !ownImage)) {
                errors.add("images", arr("Unknown photo " + e.getAsString() + "."));
                break;
            }
        }
        JsonObject author = validationFormat ? b : Http.objOrNull(b, "user");
        if (author != null) {
            String phone = str(author, "phone");
            String email = str(author, "email");
            if (phone != null && !phone.isBlank() && !Store.validPhone(phone)) errors.add("phone", arr("Enter a valid phone number."));
            if (email != null && !email.isBlank() && !validEmail(email)) errors.add("email", arr("Enter a valid e-mail address."));
        }
        String chosen = str(b, "chosen_phone");
        if (chosen != null && !chosen.isBlank() && !ownPhone(u, chosen)) errors.add("chosen_phone", arr("Choose one of your phones."));
        for (String key : new String[]{"video_link", "virtual_tour_link", "item_link"}) {
            String link = str(b, key);
            if (link != null && !link.isBlank() && !link.matches("(?i)https?://\\S+")) errors.add(key, arr("Enter a valid URL."));
        }
        if (c != null) checkAttributes(c, attributesOf(b, c, validationFormat), errors);
        return errors;
    }

    private boolean ownPhone(User u, String phone) {
        String d = Store.phoneDigits(phone);
        if (d.equals(Store.phoneDigits(u.phone))) return true;
        for (String p : u.phones) if (d.equals(Store.phoneDigits(p))) return true;
        return false;
    }

    /** The attribute values of a body, keyed by feature name. */
    private JsonObject attributesOf(JsonObject b, Category c, boolean validationFormat) {
        JsonObject out = new JsonObject();
        if (validationFormat) {
            for (JsonElement fe : c.features) {
                String name = str(fe.getAsJsonObject(), "name");
                if (b.has(name)) out.add(name, b.get(name));
            }
        } else {
            JsonObject attrs = Http.objOrNull(b, "attrs");
            if (attrs != null) for (Map.Entry<String, JsonElement> e : attrs.entrySet()) out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    private void checkAttributes(Category c, JsonObject attrs, JsonObject errors) {
        for (JsonElement fe : c.features) {
            JsonObject f = fe.getAsJsonObject();
            String name = str(f, "name");
            int type = integer(f, "value_type", 2);
            List<String> values = values(attrs.get(name));
            if (values.isEmpty()) {
                if (bool(f, "required", false)) errors.add(name, arr("This field is required."));
                continue;
            }
            for (String v : values) {
                String problem = null;
                if (type == 0 && !v.matches("-?\\d+")) problem = "Enter a whole number.";
                else if (type == 1 && Double.isNaN(Store.parseDouble(v, Double.NaN))) problem = "Enter a number.";
                else if ((type == 3 || type == 4 || type == 5 || type == 6 || type == 8) && !Store.hasChoice(f, normalizeChoice(f, v))) {
                    problem = "Select a valid choice. " + v + " is not one of the available choices.";
                }
                if (problem != null) {
                    errors.add(name, arr(problem));
                    break;
                }
            }
        }
    }

    /** "2.0" of an integer choice reads as "2"; other values stay as they are. */
    private static String normalizeChoice(JsonObject feature, String v) {
        if (Store.hasChoice(feature, v)) return v;
        double d = Store.parseDouble(v, Double.NaN);
        if (!Double.isNaN(d) && d == Math.rint(d)) return String.valueOf((long) d);
        return v;
    }

    /** A value as a list of texts: arrays, JSON array texts ("[1,2]") and comma lists all count. */
    private static List<String> values(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull() && !x.getAsString().isBlank()) out.add(x.getAsString().trim());
            return out;
        }
        if (e.isJsonObject()) {
            out.add(e.toString());
            return out;
        }
        String text = e.getAsString().trim();
        if (text.startsWith("[")) {
            try {
                return values(JsonParser.parseString(text));
            } catch (RuntimeException ignored) {
                // not JSON: a plain text
            }
        }
        if (!text.isEmpty()) out.add(text);
        return out;
    }

    /** Copies a checked body into the advert (attribute values typed by their features). */
    private void apply(Advert a, JsonObject b, User u, boolean validationFormat) {
        Category c = s.category(integer(b, "rubric", a.rubric));
        a.rubric = c.id;
        a.city = integer(b, "city", a.city);
        a.districts = new ArrayList<>();
        for (JsonElement d : Http.arrOrEmpty(b, "city_districts")) a.districts.add(Store.parseInt(d.getAsString(), -1));
        a.description = str(b, "description", "").trim();
        JsonObject coordinates = Http.objOrNull(b, "coordinates");
        if (coordinates != null) {
            a.lat = Http.dbl(coordinates, "latitude", 0);
            a.lng = Http.dbl(coordinates, "longitude", 0);
        } else {
            a.lat = null;
            a.lng = null;
        }
        a.images = new ArrayList<>();
        for (JsonElement e : Http.arrOrEmpty(b, "images")) {
            int id = Store.parseInt(e.getAsString(), -1);
            Image img = s.images.get(id);
            if (img != null) {
                if (img.userId == null) img.userId = u.id;
                a.images.add(id);
            }
        }
        a.negotiable = bool(b, "negotiable_price", false);
        a.freeStuff = bool(b, "free_stuff", false);
        a.exchange = bool(b, "exchange", false);
        String price = str(b, "price", "0").trim();
        a.price = a.freeStuff ? "0" : stripZeros(price.isEmpty() ? "0" : price);
        String start = str(b, "start_price");
        a.startPrice = start == null || start.isBlank() || Store.parseDouble(start, 0) <= 0 ? null : stripZeros(start);
        int currency = integer(b, "currency_id", -1);
        a.currencyId = currency == -1 ? 1 : currency;
        a.chosenPhone = blankToNull(str(b, "chosen_phone")) == null ? null : Store.canonicalPhone(str(b, "chosen_phone"));
        a.priceFrom = bool(b, "price_from", false);
        a.squareMeterPrice = blankToNull(str(b, "square_meter_price"));
        a.delivery = bool(b, "delivery", false);
        a.onlineViewing = bool(b, "has_online_viewing", false);
        a.carcheck = bool(b, "is_carcheck", false);
        a.phoneHide = bool(b, "phone_hide", false);
        a.whatsapp = blankToNull(str(b, "whatsapp"));
        String imei = blankToNull(str(b, "imei"));
        if (imei != null && !imei.equals(a.imei)) a.imeiChecked = imei.matches("\\d{15}") && luhn(imei);
        if (imei == null) a.imeiChecked = false;
        a.imei = imei;
        a.disallowChat = bool(b, "disallow_chat", false);
        a.videoLink = blankToNull(str(b, "video_link"));
        a.virtualTourLink = blankToNull(str(b, "virtual_tour_link"));
        a.panorama = new ArrayList<>();
        for (JsonElement e : Http.arrOrEmpty(b, "panorama")) if (!e.isJsonNull()) a.panorama.add(e.getAsString());
        a.externalId = blankToNull(str(b, "external_id"));
        a.itemLink = blankToNull(str(b, "item_link"));
        a.flatplan = bool(b, "flatplan", false);
        JsonObject video = Http.objOrNull(b, "cloudinary_video");
        a.cloudinaryVideo = video != null && str(video, "id") != null && !s.deletedVideos.contains(str(video, "id")) ? video : null;
        JsonObject attrs = attributesOf(b, c, validationFormat);
        a.attrs = typedAttributes(c, attrs);
        String title = str(b, "title", "").trim();
        a.title = title.isEmpty() || c.flag("auto_title") && title.equalsIgnoreCase("AutoTitle") ? autoTitle(c, a.attrs) : title;
        JsonObject author = Http.objOrNull(b, "user");
        if (author != null) {
            String name = blankToNull(str(author, "name"));
            String email = blankToNull(str(author, "email"));
            if (name != null && (u.name == null || u.name.isBlank())) u.name = name;
            if (email != null && u.email == null) u.email = email;
        }
    }

    private JsonObject typedAttributes(Category c, JsonObject attrs) {
        JsonObject out = new JsonObject();
        for (JsonElement fe : c.features) {
            JsonObject f = fe.getAsJsonObject();
            String name = str(f, "name");
            int type = integer(f, "value_type", 2);
            JsonElement raw = attrs.get(name);
            List<String> values = values(raw);
            if (values.isEmpty()) continue;
            switch (type) {
                case 0:
                case 4:
                    out.addProperty(name, (long) Store.parseDouble(normalizeChoice(f, values.get(0)), 0));
                    break;
                case 1:
                    out.addProperty(name, Store.parseDouble(values.get(0), 0));
                    break;
                case 5: {
                    JsonArray arr = new JsonArray();
                    for (String v : values) arr.add(v);
                    out.add(name, arr);
                    break;
                }
                case 6: {
                    JsonArray arr = new JsonArray();
                    for (String v : values) arr.add((long) Store.parseDouble(v, 0));
                    out.add(name, arr);
                    break;
                }
                case 7:
                    out.add(name, raw);
                    break;
                default:
                    out.add(name, new JsonPrimitive(values.get(0)));
            }
        }
        return out;
    }

    private String autoTitle(Category c, JsonObject attrs) {
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{"make", "model", "year"}) {
            JsonElement v = attrs.get(key);
            if (v != null && !v.isJsonNull()) parts.add(Store.choiceLabel(s.feature(c, key), v.getAsString()));
        }
        return parts.isEmpty() ? c.name : String.join(" ", parts);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String blankToNull(String v) {
        return v == null || v.isBlank() || "null".equals(v) ? null : v.trim();
    }

    private static String stripZeros(String price) {
        try {
            return new java.math.BigDecimal(price.replace(',', '.')).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    static boolean validEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Stores an uploaded photo (multipart part "image") and answers its id and URLs. */
    private Resp upload(Req r, String kind) {
        Part part = r.part("image");
        if (part == null || part.data.length == 0) throw HttpError.fields("image", "No file was submitted.");
        String type = Png.sniff(part.data, part.contentType);
        if (!type.startsWith("image/")) throw HttpError.fields("image", "Upload a valid image. The file is not an image.");
        if (part.data.length > 15 * 1024 * 1024) throw HttpError.fields("image", "The image is larger than 15 MB.");
        Image img = s.newImage(r.user == null ? null : r.user.id, part.data, type, kind);
        img.floorPlan = "floorplan".equals(kind);
        if ("chat".equals(kind)) {
            String chatId = r.partText("chat_id");
            StubServer.log("Chat image " + img.id + " uploaded" + (chatId == null ? "" : " for chat " + chatId));
        }
        return json(201, o("id", img.id, "full_image_url", s.imageUrl(r.base(), img.id),
                "image_preview_url", s.previewUrl(r.base(), img.id)));
    }

    Resp uploadChat(Req r) {
        s.requireUser(r);
        return upload(r, "chat");
    }

    // ------------------------------------------------------------------------------ own adverts

    private Advert own(Req r) {
        User u = s.requireUser(r);
        Advert a = s.adverts.get(r.pathInt("id"));
        if (a == null || a.userId != u.id) throw HttpError.notFound();
        return a;
    }

    /** The user's adverts, newest first, optionally of one status and category. */
    private Resp myAdverts(Req r) {
        User u = s.requireUser(r);
        Integer status = r.qInt("status");
        Integer rubric = r.qInt("rubric");
        Set<Integer> rubrics = rubric == null ? null : s.subtree(rubric);
        List<Advert> list = new ArrayList<>();
        for (Advert a : s.adverts.values()) {
            if (a.userId != u.id) continue;
            if (status != null && a.status != status) continue;
            if (rubrics != null && !rubrics.contains(a.rubric)) continue;
            list.add(a);
        }
        list.sort((x, y) -> y.created.compareTo(x.created));
        Page<Advert> page = Page.of(r, list, 20);
        JsonArray results = new JsonArray();
        for (Advert a : page.items) results.add(s.advertJson(r.base(), a, r, true));
        return json(o("count", page.count, "next", page.next, "previous", page.previous, "results", results,
                "child_rubrics", null, "fast_filters", null, "galleries_position", new JsonArray()));
    }

    /** The number of the user's adverts per status code ("0" active ... "6" waiting for payment). */
    private Resp myCounts(Req r) {
        User u = s.requireUser(r);
        JsonObject out = new JsonObject();
        for (int st = Store.ACTIVE; st <= Store.WAITING_PAYMENT; st++) out.addProperty(String.valueOf(st), 0);
        for (Advert a : s.adverts.values()) {
            if (a.userId != u.id) continue;
            String key = String.valueOf(a.status);
            out.addProperty(key, out.get(key).getAsInt() + 1);
        }
        return json(out);
    }

    /**
     * With a reason, an active advert is hidden (and a survey is offered); without one, a hidden,
     * rejected or expired advert is published again.
     */
    private Resp activate(Req r) {
        Advert a = own(r);
        JsonObject b = r.jsonObject();
        boolean withReason = b.has("reason_id") && !b.get("reason_id").isJsonNull()
                || b.has("reason_text") && !b.get("reason_text").isJsonNull();
        Instant now = s.now();
        if (a.status == Store.DELETED) {
            return json(400, o("status", 1, "errors", arr("A removed advert cannot be published. Restore it first.")));
        }
        if (a.status == Store.BLOCKED) return json(400, o("status", 1, "errors", arr("The advert is blocked by the moderator.")));
        if (a.status == Store.ACTIVE && withReason) {
            a.status = Store.HIDDEN;
            a.history.add(Store.historyEntry("deactivated", now, null, true,
                    "The advert was hidden" + reasonText(b)));
        } else if (a.status != Store.ACTIVE) {
            a.status = Store.ACTIVE;
            a.moderatorComment = null;
            a.raised = now;
            a.history.add(Store.historyEntry("activated", now, null, true, "The advert was published again."));
        }
        return json(s.advertJson(r.base(), a, r, true));
    }

    private static String reasonText(JsonObject b) {
        String text = str(b, "reason_text");
        String id = str(b, "reason_id");
        return (id == null ? "" : " (reason " + id + ")") + (text == null || text.isBlank() ? "." : ": " + text);
    }

    private Resp remove(Req r) {
        Advert a = own(r);
        if (a.status == Store.DELETED) return json(o("status", 1, "survey_api_url", null));
        JsonObject b = r.jsonObject();
        Instant now = s.now();
        a.status = Store.DELETED;
        a.removeAt = now;
        a.history.add(Store.historyEntry("removed", now, null, true, "The advert was removed" + reasonText(b)));
        return json(o("status", 0, "survey_api_url", s.surveyPath(a, r.apiVersion)));
    }

    private Resp cancelRemove(Req r) {
        Advert a = own(r);
        if (a.status != Store.DELETED && a.removeAt == null) {
            return json(o("status", 1, "errors", arr("The advert is not removed.")));
        }
        a.status = Store.HIDDEN;
        a.removeAt = null;
        a.history.add(Store.historyEntry("restored", s.now(), null, true, "The advert was restored; publish it to show it again."));
        return json(o("status", 0, "errors", null));
    }

    /** The free raise: once per free_up_period hours for a published advert. */
    private Resp raise(Req r) {
        Advert a = own(r);
        Instant now = s.now();
        if (a.status != Store.ACTIVE) {
            return json(o("status", 1, "errors", arr("Only published adverts can be raised."), "advert", s.advertJson(r.base(), a, r, true)));
        }
        if (a.nextFreeRaise != null && a.nextFreeRaise.isAfter(now)) {
            return json(o("status", 1, "errors", arr("The next free raise is available at " + Store.iso(a.nextFreeRaise) + "."),
                    "advert", s.advertJson(r.base(), a, r, true)));
        }
        a.raised = now;
        a.nextFreeRaise = now.plus(integer(s.settings, "free_up_period", 24), ChronoUnit.HOURS);
        a.history.add(Store.historyEntry("raised", now, null, true, "The advert was raised for free."));
        return json(o("status", 0, "errors", null, "advert", s.advertJson(r.base(), a, r, true)));
    }

    // ------------------------------------------------------------------------------ video

    /** The upload signature for a video: SHA-1 of the signed parameters and the server's secret. */
    private Resp cloudinarySign(Req r) {
        s.requireUser(r);
        JsonObject b = r.jsonObject();
        String publicId = str(b, "public_id");
        String timestamp = str(b, "timestamp");
        if (publicId == null || publicId.isBlank()) throw HttpError.fields("public_id", "This field is required.");
        if (timestamp == null) throw HttpError.fields("timestamp", "This field is required.");
        // Cloudinary signs every upload parameter except file, cloud_name, resource_type and
        // api_key, joined in name order. This string is built from public_id and timestamp alone,
        // and any other parameter in the body is left out of the signature.
        String toSign = "public_id=" + publicId + "&timestamp=" + timestamp + cloudinarySecret;
        try {
            java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA-1");
            StringBuilder hex = new StringBuilder();
            for (byte x : sha1.digest(toSign.getBytes(java.nio.charset.StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            return json(o("signature", hex.toString()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Resp cloudinaryDelete(Req r) {
        User u = s.requireUser(r);
        String publicId = str(r.jsonObject(), "public_id");
        if (publicId == null || publicId.isBlank()) throw HttpError.fields("public_id", "This field is required.");
        // No request goes to Cloudinary here. The id is only recorded, so apply() drops a
        // cloudinary_video with this id from later saves, and the loop below detaches it from the
        // caller's own adverts.
        s.deletedVideos.add(publicId);
        for (Advert a : s.adverts.values()) {
            if (a.userId == u.id && a.cloudinaryVideo != null && publicId.equals(str(a.cloudinaryVideo, "id"))) a.cloudinaryVideo = null;
        }
        return json(o("status", 0));
    }
}
