/*
 * The constructor reads the seed JSON from the class path and builds the category tree, the cities
 * with their districts, the users and the adverts. While loading, it creates image records for
 * logos and advert photos and raises the user and advert id counters past the seeded ids. search
 * keeps active adverts that pass the rubric subtree, text, price, attribute and place tests, then
 * sorts them with top adverts first. JSON builders such as advertJson and categoryJson turn the
 * models into the key sets the app reads. Confirmation codes and user lookups compare phones
 * through phoneDigits, so they share one normalized form.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stubserver.Http.arr;
import static stubserver.Http.arrOf;
import static stubserver.Http.bool;
import static stubserver.Http.dbl;
import static stubserver.Http.integer;
import static stubserver.Http.o;
import static stubserver.Http.str;

/**
 * The stand-in server's in-memory state, loaded from the seed file at start: categories, cities,
 * users, adverts and their images, and everything the app creates while it runs (sessions,
 * codes, devices, favourites, saved searches, transactions...). Also the shared queries: who is
 * signed in, which adverts a listing filter selects, and the JSON the app's DTOs read.
 */
final class Store {

    static final ZoneId ZONE = ZoneId.of("Asia/Dushanbe");
    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    /** Advert statuses (0-based, as the app's advert_statuses array and status colours read them). */
    static final int ACTIVE = 0, MODERATION = 1, HIDDEN = 2, BLOCKED = 3, REJECTED = 4, DELETED = 5, WAITING_PAYMENT = 6;

    final SecureRandom random = new SecureRandom();
    final Instant started = Instant.now().truncatedTo(ChronoUnit.SECONDS);
    /** When the category tree last changed (Last-Modified of the tree answers). */
    Instant treeModified = started;

    final JsonObject seed;
    final JsonObject settings;
    final JsonArray currencies;
    final JsonArray rubricTypes;
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final List<Category> roots = new ArrayList<>();
    final Map<Integer, City> cities = new LinkedHashMap<>();
    final Map<Integer, District> districts = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Advert> adverts = new LinkedHashMap<>();
    final Map<Integer, Image> images = new LinkedHashMap<>();

    final Map<String, Integer> tokens = new HashMap<>();
    /** Pending confirmation codes by purpose + ":" + phone digits. */
    final Map<String, Code> codes = new HashMap<>();
    /** The last code sent to each phone (digits), for tests. */
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, PushToken> pushTokens = new LinkedHashMap<>();
    final Map<Integer, SavedSearch> savedSearches = new LinkedHashMap<>();
    final Map<Integer, Transaction> transactions = new LinkedHashMap<>();
    final Map<String, ImState> imStates = new HashMap<>();
    /** Favourites of visitors who are not signed in, by device id. */
    final Map<String, Set<Integer>> deviceFavorites = new HashMap<>();
    /** Recent listing searches by user id or device id. */
    final Map<String, List<String[]>> recentSearches = new HashMap<>();
    final List<JsonObject> claims = new ArrayList<>();
    final List<JsonObject> cvs = new ArrayList<>();
    final List<JsonObject> carChecks = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    final List<JsonObject> chatComplaints = new ArrayList<>();
    /** The events of the crash reports (Sentry envelopes) the app sent. */
    final List<JsonObject> sentryEvents = new ArrayList<>();
    final Map<String, JsonObject> surveyAnswers = new LinkedHashMap<>();
    final Map<String, JsonObject> docsSessions = new LinkedHashMap<>();
    final Set<String> deletedVideos = new LinkedHashSet<>();

    int nextAdvertId = 5000;
    int nextImageId = 90000;
    int nextSearchId = 1;
    int nextTransactionId = 7000;
    int nextUserId = 500;
    int nextCheckReport = 1;

    // ------------------------------------------------------------------------------ models

    static final class Category {
        int id;
        Integer parentId;
        String name;
        String slug;
        int rubricType;
        int order;
        JsonObject raw;
        JsonArray features = new JsonArray();
        final List<Category> children = new ArrayList<>();

        boolean flag(String key) {
            return bool(raw, key, false);
        }

        boolean isLeaf() {
            return children.isEmpty();
        }
    }

    static final class City {
        int id;
        String name;
        String slug;
        double lat;
        double lng;
        int order;
        final List<District> districts = new ArrayList<>();
    }

    static final class District {
        int id;
        int cityId;
        String name;
        String slug;
        JsonArray postCodes;
        double lat;
        double lng;
    }

    static final class User {
        int id;
        String name;
        String phone;
        String email;
        String accountType = "private";
        String companyName;
        String legalName;
        String website;
        String contactPhone;
        String whatsapp;
        String telegram;
        String viber;
        String facebook;
        String instagram;
        String ok;
        String cardHeaderColour;
        Integer logoImage;
        JsonArray customFields = new JsonArray();
        final List<String> phones = new ArrayList<>();
        boolean verified;
        boolean banned;
        boolean deleted;
        double balance;
        String currency = "TJS";
        LocalDate joined;
        String pin;
        int pinFailures;
        int city = -1;
        int district = -1;
        final Set<Integer> disabledNotifications = new LinkedHashSet<>();
        boolean showPriceChanging;
        boolean creditAllowed;
        final Set<Integer> favorites = new LinkedHashSet<>();

        boolean business() {
            return "business".equals(accountType);
        }
    }

    static final class Image {
        int id;
        Integer userId;
        byte[] data;
        String contentType = "image/png";
        boolean floorPlan;
        String kind = "advert";
    }

    static final class Advert {
        int id;
        int userId;
        int rubric;
        int city = -1;
        List<Integer> districts = new ArrayList<>();
        String title;
        String description;
        String price;
        String startPrice;
        String priceDescription;
        int currencyId = 1;
        JsonObject attrs = new JsonObject();
        List<Integer> images = new ArrayList<>();
        Double lat;
        Double lng;
        boolean negotiable, freeStuff, exchange, priceFrom, delivery, onlineViewing, carcheck, carcheckReport,
                phoneHide, disallowChat, flatplan, imeiChecked;
        String chosenPhone, whatsapp, imei, videoLink, virtualTourLink, externalId, itemLink, squareMeterPrice;
        List<String> panorama = new ArrayList<>();
        JsonObject cloudinaryVideo;
        int status = ACTIVE;
        String moderatorComment;
        Instant created;
        Instant raised;
        Instant nextFreeRaise;
        Instant topUntil, premiumUntil, paidUntil;
        Instant removeAt;
        int hits;
        int phoneHits;
        String carcheckReportId;
        final List<JsonObject> history = new ArrayList<>();

        boolean inTop(Instant now) {
            return topUntil != null && topUntil.isAfter(now);
        }

        boolean inPremium(Instant now) {
            return premiumUntil != null && premiumUntil.isAfter(now);
        }

        Instant sortDate() {
            return raised != null ? raised : created;
        }
    }

    static final class Code {
        String phone;
        String code;
        String purpose;
        Instant sent;
        int attempts;
        Integer userId;
    }

    static final class PushToken {
        String token;
        String deviceId;
        Integer userId;
    }

    static final class SavedSearch {
        int id;
        int userId;
        String rawQuery;
        String friendlyUrl;
        boolean pushActive = true;
        Instant created;
        final Set<Integer> seen = new LinkedHashSet<>();
    }

    static final class Transaction {
        int pk;
        int userId;
        Integer advertId;
        String slug;
        Integer tariffId;
        String name;
        String paySystem;
        String paySystemName;
        /** "wait" (pending), "canceled" or "failed"; the stand-in never marks one paid. */
        String status = "wait";
        String total;
        String transferType;
        Instant date;
        String orderId;
        String phone;
    }

    static final class ImState {
        String phone;
        String state;
        boolean confirmed;
        Instant created;
    }

    // ------------------------------------------------------------------------------ loading

    Store(String seedResource) {
        try (InputStream in = Store.class.getResourceAsStream(seedResource)) {
            if (in == null) throw new IllegalStateException("Seed file not found on the class path: " + seedResource);
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the seed file " + seedResource, e);
        }
        settings = seed.getAsJsonObject("settings");
        currencies = seed.getAsJsonArray("currencies");
        rubricTypes = seed.getAsJsonArray("rubric_types");
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            roots.add(loadCategory(e.getAsJsonObject(), null));
        }
        for (JsonElement e : seed.getAsJsonArray("cities")) loadCity(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) loadUser(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("adverts")) loadAdvert(e.getAsJsonObject());
    }

    private Category loadCategory(JsonObject j, Integer parent) {
        Category c = new Category();
        c.id = integer(j, "id", 0);
        c.parentId = parent;
        c.name = str(j, "name");
        c.slug = str(j, "slug");
        c.rubricType = integer(j, "rubric_type", 1);
        c.order = integer(j, "order", 0);
        c.raw = j;
        if (j.has("features")) c.features = j.getAsJsonArray("features");
        categories.put(c.id, c);
        for (JsonElement e : Http.arrOrEmpty(j, "children")) c.children.add(loadCategory(e.getAsJsonObject(), c.id));
        if (!c.isLeaf() && c.features.size() == 0) c.features = sharedFeatures(c);
        return c;
    }

    /** The features every leaf below a category has (by name), so a parent can be filtered too. */
    private JsonArray sharedFeatures(Category c) {
        List<Category> leaves = new ArrayList<>();
        collectLeaves(c, leaves);
        JsonArray out = new JsonArray();
        if (leaves.isEmpty()) return out;
        for (JsonElement f : leaves.get(0).features) {
            String name = str(f.getAsJsonObject(), "name");
            boolean everywhere = true;
            for (Category leaf : leaves) {
                boolean found = false;
                for (JsonElement g : leaf.features) if (name.equals(str(g.getAsJsonObject(), "name"))) found = true;
                everywhere &= found;
            }
            if (everywhere) out.add(f);
        }
        return out;
    }

    private void collectLeaves(Category c, List<Category> out) {
        if (c.isLeaf()) out.add(c);
        for (Category child : c.children) collectLeaves(child, out);
    }

    private void loadCity(JsonObject j) {
        City c = new City();
        c.id = integer(j, "id", 0);
        c.name = str(j, "name");
        c.slug = str(j, "slug");
        c.lat = dbl(j, "latitude", 0);
        c.lng = dbl(j, "longitude", 0);
        c.order = integer(j, "order", c.id);
        for (JsonElement e : Http.arrOrEmpty(j, "districts")) {
            JsonObject dj = e.getAsJsonObject();
            District d = new District();
            d.id = integer(dj, "id", 0);
            d.cityId = c.id;
            d.name = str(dj, "name");
            d.slug = str(dj, "slug");
            d.postCodes = Http.arrOrEmpty(dj, "post_codes");
            d.lat = dbl(dj, "latitude", c.lat);
            d.lng = dbl(dj, "longitude", c.lng);
            c.districts.add(d);
            districts.put(d.id, d);
        }
        cities.put(c.id, c);
    }

    private void loadUser(JsonObject j) {
        User u = new User();
        u.id = integer(j, "id", 0);
        u.name = str(j, "name");
        u.phone = canonicalPhone(str(j, "phone"));
        u.email = str(j, "email");
        u.accountType = str(j, "account_type", "private");
        u.companyName = str(j, "company_name");
        u.legalName = str(j, "legal_name");
        u.website = str(j, "website");
        u.contactPhone = str(j, "contact_phone");
        u.whatsapp = str(j, "whatsapp");
        u.telegram = str(j, "telegram");
        u.instagram = str(j, "instagram");
        u.cardHeaderColour = str(j, "card_header_colour");
        u.verified = bool(j, "verified", false);
        u.joined = LocalDate.parse(str(j, "joined", "2020-01-01"));
        u.pin = str(j, "pin");
        u.city = integer(j, "city", -1);
        u.district = integer(j, "city_district", -1);
        if (j.has("custom_fields")) u.customFields = j.getAsJsonArray("custom_fields");
        for (JsonElement p : Http.arrOrEmpty(j, "phones")) u.phones.add(canonicalPhone(p.getAsString()));
        if (bool(j, "logo", false)) {
            Image logo = newImage(u.id, null, "image/png", "logo");
            u.logoImage = logo.id;
        }
        users.put(u.id, u);
        nextUserId = Math.max(nextUserId, u.id + 1);
    }

    private void loadAdvert(JsonObject j) {
        Advert a = new Advert();
        a.id = integer(j, "id", 0);
        a.userId = integer(j, "user", 0);
        a.rubric = integer(j, "rubric", 0);
        a.city = integer(j, "city", -1);
        for (JsonElement d : Http.arrOrEmpty(j, "districts")) a.districts.add(d.getAsInt());
        a.title = str(j, "title");
        a.description = str(j, "description", "");
        a.price = str(j, "price");
        a.priceDescription = str(j, "price_description");
        a.currencyId = integer(j, "currency_id", 1);
        if (j.has("attrs")) a.attrs = j.getAsJsonObject("attrs").deepCopy();
        int photos = integer(j, "photos", 0);
        for (int i = 0; i < photos; i++) {
            Image img = newImage(a.userId, null, "image/png", "advert");
            a.images.add(img.id);
        }
        if (j.has("latitude")) {
            a.lat = dbl(j, "latitude", 0);
            a.lng = dbl(j, "longitude", 0);
        }
        a.negotiable = bool(j, "negotiable", false);
        a.freeStuff = bool(j, "free_stuff", false);
        a.exchange = bool(j, "exchange", false);
        a.priceFrom = bool(j, "price_from", false);
        a.delivery = bool(j, "delivery", false);
        a.carcheck = bool(j, "carcheck", false);
        a.carcheckReport = bool(j, "carcheck_report", false);
        if (a.carcheckReport) a.carcheckReportId = "R-" + a.id;
        a.flatplan = bool(j, "flatplan", false);
        a.imeiChecked = bool(j, "imei_checked", false);
        a.imei = str(j, "imei");
        a.whatsapp = str(j, "whatsapp");
        a.videoLink = str(j, "video_link");
        a.virtualTourLink = str(j, "virtual_tour_link");
        a.itemLink = str(j, "item_link");
        a.status = integer(j, "status", ACTIVE);
        a.moderatorComment = str(j, "moderator_comment");
        long age = integer(j, "age_hours", 24);
        a.created = started.minus(age, ChronoUnit.HOURS);
        a.raised = a.created;
        a.hits = integer(j, "hits", 0);
        a.phoneHits = integer(j, "phone_hits", 0);
        if (bool(j, "in_top", false)) a.topUntil = started.plus(5, ChronoUnit.DAYS);
        if (bool(j, "in_premium", false)) a.premiumUntil = started.plus(3, ChronoUnit.DAYS);
        a.history.add(historyEntry("created", a.created, null, true, "The advert was created."));
        if (a.status == ACTIVE || a.status == HIDDEN) {
            a.history.add(historyEntry("published", a.created.plus(1, ChronoUnit.HOURS), "moderator", false, "The advert was published."));
        }
        if (a.status == REJECTED) {
            a.history.add(historyEntry("rejected", a.created.plus(1, ChronoUnit.HOURS), "moderator", false, a.moderatorComment));
        }
        if (a.status == HIDDEN) {
            a.history.add(historyEntry("deactivated", a.created.plus(2, ChronoUnit.DAYS), null, true, "The advert was hidden by its author."));
        }
        adverts.put(a.id, a);
        nextAdvertId = Math.max(nextAdvertId, a.id + 1);
    }

    static JsonObject historyEntry(String action, Instant when, String moderator, boolean own, String text) {
        return o("action", action, "created", iso(when), "moderator", moderator, "own_event", own, "text", text);
    }

    Image newImage(Integer userId, byte[] data, String contentType, String kind) {
        Image img = new Image();
        img.id = nextImageId++;
        img.userId = userId;
        img.data = data;
        img.contentType = contentType == null ? "image/png" : contentType;
        img.kind = kind;
        images.put(img.id, img);
        return img;
    }

    // ------------------------------------------------------------------------------ helpers

    Instant now() {
        return Instant.now();
    }

    static String iso(Instant t) {
        return t == null ? null : ISO.format(t.atZone(ZONE).toOffsetDateTime().truncatedTo(ChronoUnit.SECONDS));
    }

    static String date(LocalDate d) {
        return d == null ? null : d.toString();
    }

    String digits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Only the digits of a phone; a 9-digit local number gets the country code 992. */
    static String phoneDigits(String phone) {
        if (phone == null) return "";
        String d = phone.replaceAll("[^0-9]", "");
        if (d.length() == 9) d = "992" + d;
        return d;
    }

    static String canonicalPhone(String phone) {
        String d = phoneDigits(phone);
        return d.isEmpty() ? null : "+" + d;
    }

    /** True for a plausible phone: 992 and 9 digits, or 10 to 15 digits for other countries. */
    static boolean validPhone(String phone) {
        String d = phoneDigits(phone);
        return d.startsWith("992") ? d.length() == 12 : d.length() >= 10 && d.length() <= 15;
    }

    User userByPhone(String phone) {
        String d = phoneDigits(phone);
        if (d.isEmpty()) return null;
        for (User u : users.values()) {
            if (u.deleted) continue;
            if (d.equals(phoneDigits(u.phone))) return u;
        }
        return null;
    }

    /** The user who has this phone among the extra phones of the account. */
    User userByExtraPhone(String phone) {
        String d = phoneDigits(phone);
        for (User u : users.values()) {
            if (u.deleted) continue;
            for (String p : u.phones) if (d.equals(phoneDigits(p))) return u;
        }
        return null;
    }

    /** Makes a confirmation code, keeps it and prints it to the log (the SMS service stand-in). */
    Code sendCode(String purpose, String phone, int length, String channel) {
        Code c = new Code();
        c.phone = canonicalPhone(phone);
        c.code = digits(length);
        c.purpose = purpose;
        c.sent = now();
        codes.put(purpose + ":" + phoneDigits(phone), c);
        lastCodes.put(phoneDigits(phone), c.code);
        if ("call".equals(channel)) {
            StubServer.log("Call code for " + c.phone + ": " + c.code + " (the last digits of the calling number)");
        } else {
            StubServer.log("SMS code for " + c.phone + ": " + c.code);
        }
        return c;
    }

    /** Checks a code; a right code is used up. Five wrong tries use it up as well. */
    boolean checkCode(String purpose, String phone, String code) {
        String key = purpose + ":" + phoneDigits(phone);
        Code c = codes.get(key);
        if (c == null || c.sent.isBefore(now().minus(15, ChronoUnit.MINUTES))) return false;
        if (c.code.equals(code == null ? "" : code.trim())) {
            codes.remove(key);
            return true;
        }
        if (++c.attempts >= 5) codes.remove(key);
        return false;
    }

    /** The user of the request's "Authorization: Token ..." header; an unknown token is a 401. */
    User auth(Http.Req r) {
        String header = r.header("Authorization");
        if (header == null || header.isBlank()) return null;
        String h = header.trim();
        String token = h.regionMatches(true, 0, "Token ", 0, 6) ? h.substring(6).trim()
                : h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
        Integer id = tokens.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null || u.deleted) throw Http.HttpError.unauthorized();
        return u;
    }

    User requireUser(Http.Req r) {
        if (r.user == null) throw Http.HttpError.unauthorized();
        return r.user;
    }

    String issueToken(User u) {
        String t = token(20);
        tokens.put(t, u.id);
        return t;
    }

    /** The favourites of the caller: the user's, or the device's when nobody is signed in. */
    Set<Integer> favoritesOf(Http.Req r) {
        if (r.user != null) return r.user.favorites;
        String device = r.header("device-api-key");
        if (device == null || device.isBlank()) return new LinkedHashSet<>();
        return deviceFavorites.computeIfAbsent(device, k -> new LinkedHashSet<>());
    }

    Category category(int id) {
        return categories.get(id);
    }

    Category root(Category c) {
        Category cur = c;
        while (cur != null && cur.parentId != null) cur = categories.get(cur.parentId);
        return cur;
    }

    /**
     * The seed's tariffs of a paid service (its slug) that the advert's category takes: a tariff naming "rubrics"
     * holds only for those categories and the ones below them.
     */
    List<JsonObject> seedTariffs(String slug, Advert a) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray tariffs = seed.getAsJsonObject("tariffs").getAsJsonArray(slug);
        if (tariffs == null) return out;
        for (JsonElement e : tariffs) {
            JsonArray rubrics = e.getAsJsonObject().getAsJsonArray("rubrics");
            boolean takes = rubrics == null;
            if (!takes) for (JsonElement id : rubrics) takes |= subtree(id.getAsInt()).contains(a.rubric);
            if (takes) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Ids of the category and everything below it. */
    Set<Integer> subtree(int id) {
        Set<Integer> out = new LinkedHashSet<>();
        Category c = categories.get(id);
        if (c != null) addSubtree(c, out);
        return out;
    }

    private void addSubtree(Category c, Set<Integer> out) {
        out.add(c.id);
        for (Category child : c.children) addSubtree(child, out);
    }

    List<String> breadcrumbs(Category c) {
        List<String> names = new ArrayList<>();
        Category cur = c;
        while (cur != null) {
            names.add(0, cur.name);
            cur = cur.parentId == null ? null : categories.get(cur.parentId);
        }
        return names;
    }

    String path(Category c) {
        List<String> slugs = new ArrayList<>();
        Category cur = c;
        while (cur != null) {
            slugs.add(0, cur.slug);
            cur = cur.parentId == null ? null : categories.get(cur.parentId);
        }
        return String.join("/", slugs);
    }

    JsonObject rubricType(int id) {
        for (JsonElement e : rubricTypes) if (integer(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        return null;
    }

    String rubricTypeSlug(Category c) {
        JsonObject t = c == null ? null : rubricType(c.rubricType);
        return t == null ? "things" : str(t, "slug");
    }

    JsonObject feature(Category c, String name) {
        if (c == null) return null;
        for (JsonElement f : c.features) if (name.equals(str(f.getAsJsonObject(), "name"))) return f.getAsJsonObject();
        return null;
    }

    /** The label of a choice value of a feature, or the value itself. */
    static String choiceLabel(JsonObject feature, String value) {
        JsonElement choices = feature == null ? null : feature.get("choices");
        if (choices != null && choices.isJsonArray()) {
            for (JsonElement p : choices.getAsJsonArray()) {
                JsonArray pair = p.getAsJsonArray();
                if (pair.get(0).getAsString().equals(value)) return pair.get(1).getAsString();
            }
        } else if (choices != null && choices.isJsonObject() && choices.getAsJsonObject().has(value)) {
            return choices.getAsJsonObject().get(value).getAsString();
        }
        return value;
    }

    static boolean hasChoice(JsonObject feature, String value) {
        JsonElement choices = feature.get("choices");
        if (choices == null) return true;
        if (choices.isJsonArray()) {
            for (JsonElement p : choices.getAsJsonArray()) if (p.getAsJsonArray().get(0).getAsString().equals(value)) return true;
            return false;
        }
        return choices.isJsonObject() && choices.getAsJsonObject().has(value);
    }

    JsonObject currency(int id) {
        for (JsonElement e : currencies) if (integer(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        return null;
    }

    /** The advert's price in the default currency (TJS), or null when it has none. */
    Double priceInDefault(Advert a) {
        if (a.price == null || a.price.isBlank()) return null;
        try {
            double p = Double.parseDouble(a.price);
            JsonObject c = currency(a.currencyId);
            double rate = c == null ? 1 : dbl(c, "exchange", 1);
            return p * rate;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Where an advert is: its own point, else its first district's, else its city's. */
    double[] location(Advert a) {
        if (a.lat != null && a.lng != null) return new double[]{a.lat, a.lng};
        for (int d : a.districts) {
            District dd = districts.get(d);
            if (dd != null) return new double[]{dd.lat, dd.lng};
        }
        City c = cities.get(a.city);
        return c == null ? null : new double[]{c.lat, c.lng};
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ------------------------------------------------------------------------------ listing filter

    /** Query parameters the listing reads itself; every other parameter is an attribute filter. */
    static final Set<String> LISTING_PARAMS = Set.of("rubric", "price_min", "price_max", "q", "exchange", "order_by",
            "cities", "city_districts", "lat", "lng", "radius", "polygon", "other_regions", "page", "page_size",
            "offset", "format", "user", "ids", "view_type");

    /**
     * The published adverts a listing query selects, in its order. Query: rubric, q, cities,
     * city_districts, price_min/max (default currency), exchange, lat/lng/radius (metres), polygon,
     * other_regions (the adverts outside the place and area instead), user, and attribute filters
     * (name=v1,v2 / name_min / name_max). Top adverts come first.
     */
    List<Advert> search(Map<String, String> q) {
        Instant now = now();
        Category rubric = q.containsKey("rubric") ? categories.get(parseInt(q.get("rubric"), -1)) : null;
        // an unknown category selects nothing
        Set<Integer> rubrics = rubric != null ? subtree(rubric.id) : q.containsKey("rubric") ? Set.of() : null;
        Set<Integer> cityIds = ids(q.get("cities"));
        Set<Integer> districtIds = ids(q.get("city_districts"));
        boolean otherRegions = "true".equalsIgnoreCase(q.get("other_regions"));
        List<Advert> found = new ArrayList<>();
        for (Advert a : adverts.values()) {
            if (a.status != ACTIVE) continue;
            if (rubrics != null && !rubrics.contains(a.rubric)) continue;
            if (!matchesExceptPlace(a, q, rubric)) continue;
            boolean placeOk = matchesPlace(a, cityIds, districtIds) && matchesArea(a, q);
            if (placeOk != otherRegions) found.add(a);
        }
        String order = q.getOrDefault("order_by", q.containsKey("q") ? "relevant" : "newest");
        sort(found, order, q.get("q"), now);
        return found;
    }

    private boolean matchesPlace(Advert a, Set<Integer> cityIds, Set<Integer> districtIds) {
        if (cityIds.isEmpty() && districtIds.isEmpty()) return true;
        if (cityIds.contains(a.city)) return true;
        for (int d : a.districts) if (districtIds.contains(d)) return true;
        return false;
    }

    private boolean matchesArea(Advert a, Map<String, String> q) {
        if (q.containsKey("lat") && q.containsKey("lng")) {
            double[] loc = location(a);
            double radius = parseDouble(q.get("radius"), 10000) / 1000;
            if (loc == null) return false;
            if (distanceKm(parseDouble(q.get("lat"), 0), parseDouble(q.get("lng"), 0), loc[0], loc[1]) > radius) return false;
        }
        if (q.containsKey("polygon")) {
            List<double[]> polygon = parsePolygon(q.get("polygon"));
            double[] loc = location(a);
            if (polygon.size() >= 3 && (loc == null || !inside(polygon, loc[0], loc[1]))) return false;
        }
        return true;
    }

    private boolean matchesExceptPlace(Advert a, Map<String, String> q, Category rubric) {
        String text = q.get("q");
        if (text != null && !text.isBlank()) {
            String hay = (a.title + " " + a.description + " " + categoryName(a.rubric)).toLowerCase(Locale.ROOT);
            for (String word : text.toLowerCase(Locale.ROOT).split("\\s+")) {
                if (!word.isEmpty() && !hay.contains(word)) return false;
            }
        }
        if ("true".equalsIgnoreCase(q.get("exchange")) && !a.exchange) return false;
        if (q.containsKey("user") && a.userId != parseInt(q.get("user"), -1)) return false;
        Double price = priceInDefault(a);
        if (q.containsKey("price_min")) {
            if (price == null || price < parseDouble(q.get("price_min"), 0)) return false;
        }
        if (q.containsKey("price_max")) {
            if (price == null || price > parseDouble(q.get("price_max"), Double.MAX_VALUE)) return false;
        }
        Category own = categories.get(a.rubric);
        for (Map.Entry<String, String> e : q.entrySet()) {
            String key = e.getKey();
            if (LISTING_PARAMS.contains(key) || e.getValue() == null || e.getValue().isEmpty()) continue;
            if (!matchesAttribute(a, own, rubric, key, e.getValue())) return false;
        }
        return true;
    }

    private boolean matchesAttribute(Advert a, Category own, Category rubric, String key, String value) {
        String name = key;
        int bound = 0;
        if (key.endsWith("_min")) {
            name = key.substring(0, key.length() - 4);
            bound = -1;
        } else if (key.endsWith("_max")) {
            name = key.substring(0, key.length() - 4);
            bound = 1;
        }
        JsonObject feature = feature(own, name);
        if (feature == null) feature = feature(rubric, name);
        if (feature == null && bound != 0) {
            // "rooms_min" of an unknown feature may be a feature really named so
            name = key;
            bound = 0;
            feature = feature(own, name);
        }
        JsonElement v = a.attrs.get(name);
        if (v == null || v.isJsonNull()) return false;
        List<String> have = new ArrayList<>();
        if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) have.add(x.getAsString());
        else have.add(v.getAsString());
        if (bound != 0) {
            double limit = parseDouble(value, bound < 0 ? -Double.MAX_VALUE : Double.MAX_VALUE);
            for (String h : have) {
                double x = parseDouble(h, Double.NaN);
                if (Double.isNaN(x)) continue;
                if (bound < 0 ? x >= limit : x <= limit) return true;
            }
            return false;
        }
        int valueType = feature == null ? 2 : integer(feature, "value_type", 2);
        int filterType = feature == null ? 0 : integer(feature, "filter_type", 0);
        Set<String> wanted = new LinkedHashSet<>();
        for (String w : value.split(",")) if (!w.isBlank()) wanted.add(w.trim());
        for (String h : have) {
            for (String w : wanted) {
                if (valueType == 2 && filterType == 0) {
                    if (h.toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT))) return true;
                } else if (sameValue(h, w)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean sameValue(String a, String b) {
        if (a.equals(b)) return true;
        double x = parseDouble(a, Double.NaN);
        double y = parseDouble(b, Double.NaN);
        return !Double.isNaN(x) && x == y;
    }

    private void sort(List<Advert> list, String order, String text, Instant now) {
        java.util.Comparator<Advert> newest = (x, y) -> y.sortDate().compareTo(x.sortDate());
        java.util.Comparator<Advert> cmp;
        switch (order == null ? "newest" : order) {
            case "cheapest":
                cmp = (x, y) -> comparePrice(x, y, true);
                break;
            case "expensive":
                cmp = (x, y) -> comparePrice(x, y, false);
                break;
            case "relevant":
                cmp = (x, y) -> Integer.compare(relevance(y, text), relevance(x, text));
                cmp = cmp.thenComparing(newest);
                break;
            default:
                cmp = newest;
        }
        java.util.Comparator<Advert> top = (x, y) -> Boolean.compare(y.inTop(now), x.inTop(now));
        list.sort(top.thenComparing(cmp).thenComparing((x, y) -> Integer.compare(y.id, x.id)));
    }

    private int comparePrice(Advert x, Advert y, boolean ascending) {
        Double px = priceInDefault(x);
        Double py = priceInDefault(y);
        if (px == null && py == null) return 0;
        if (px == null) return 1;
        if (py == null) return -1;
        return ascending ? Double.compare(px, py) : Double.compare(py, px);
    }

    private static int relevance(Advert a, String text) {
        if (text == null || text.isBlank()) return 0;
        int score = 0;
        String title = a.title.toLowerCase(Locale.ROOT);
        for (String word : text.toLowerCase(Locale.ROOT).split("\\s+")) if (!word.isEmpty() && title.contains(word)) score += 2;
        return score;
    }

    String categoryName(int id) {
        Category c = categories.get(id);
        return c == null ? "" : c.name;
    }

    static Set<Integer> ids(String csv) {
        Set<Integer> out = new LinkedHashSet<>();
        if (csv == null) return out;
        for (String s : csv.split(",")) {
            try {
                if (!s.isBlank()) out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double parseDouble(String s, double fallback) {
        try {
            return s == null ? fallback : Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The corners of a map polygon: "lat,lng;lat,lng;...", a JSON [[lat,lng],...] list, WKT
     * "POLYGON((lng lat, ...))" (longitude first), or an encoded polyline (the app's, no digits in it).
     */
    static List<double[]> parsePolygon(String text) {
        List<double[]> out = new ArrayList<>();
        if (text == null) return out;
        if (!text.matches("(?s).*\\d.*")) return decodePolyline(text);
        boolean lngFirst = text.trim().toUpperCase(Locale.ROOT).startsWith("POLYGON");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?\\d+(?:\\.\\d+)?").matcher(text);
        List<Double> nums = new ArrayList<>();
        while (m.find()) nums.add(Double.parseDouble(m.group()));
        for (int i = 0; i + 1 < nums.size(); i += 2) {
            out.add(lngFirst ? new double[]{nums.get(i + 1), nums.get(i)} : new double[]{nums.get(i), nums.get(i + 1)});
        }
        return out;
    }

    /** The points of an encoded polyline: latitude and longitude deltas in 1e-5 degrees, 5-bit chunks + 63. */
    static List<double[]> decodePolyline(String text) {
        List<double[]> out = new ArrayList<>();
        int[] value = new int[2];
        for (int i = 0, n = 0; i < text.length(); n = (n + 1) % 2) {
            int result = 0, shift = 0, chunk;
            do {
                chunk = text.charAt(i++) - 63;
                result |= (chunk & 0x1f) << shift;
                shift += 5;
            } while (chunk >= 0x20 && i < text.length());
            value[n] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            if (n == 1) out.add(new double[]{value[0] / 1e5, value[1] / 1e5});
        }
        return out;
    }

    static boolean inside(List<double[]> polygon, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = polygon.get(i);
            double[] b = polygon.get(j);
            if ((a[1] > lng) != (b[1] > lng) && lat < (b[0] - a[0]) * (lng - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    // ------------------------------------------------------------------------------ JSON views

    String imageUrl(String base, int imageId) {
        Image img = images.get(imageId);
        String ext = img != null && "image/jpeg".equals(img.contentType) ? "jpg" : "png";
        return base + "media/images/" + imageId + "." + ext;
    }

    String previewUrl(String base, int imageId) {
        return imageUrl(base, imageId) + "?size=preview";
    }

    /** A user as adverts show their author (UserRemote / Author / User keys). */
    JsonObject authorJson(String base, User u, boolean withContacts) {
        JsonObject j = o("id", u.id, "name", u.name == null ? "" : u.name,
                "phone", withContacts ? u.phone : null,
                "email", withContacts ? u.email : null,
                "has_email", u.email != null && !u.email.isEmpty(),
                "joined", date(u.joined),
                "verified", u.verified,
                "banned", u.banned,
                "account_type", u.accountType,
                "logo", u.logoImage == null ? null : imageUrl(base, u.logoImage),
                "company_name", u.companyName,
                "legal_name", u.legalName,
                "website", u.website,
                "contact_phone", u.business() ? u.contactPhone : null,
                "whatsapp", u.whatsapp,
                "telegram", u.telegram,
                "viber", u.viber,
                "facebook", u.facebook,
                "instagram", u.instagram,
                "ok", u.ok,
                "custom_fields", u.customFields,
                "card_header_colour", u.cardHeaderColour);
        return j;
    }

    String viewType(Advert a) {
        Category c = categories.get(a.rubric);
        return c != null && (c.flag("is_job_rubric") || (root(c) != null && root(c).flag("is_job_rubric"))) ? "list_jobs" : "list_regular";
    }

    /** The visible attribute lines of a listing row (verbose name, value, unit, icon). */
    JsonArray attrsVisible(Advert a) {
        JsonArray out = new JsonArray();
        Category c = categories.get(a.rubric);
        if (c == null) return out;
        for (JsonElement fe : c.features) {
            JsonObject f = fe.getAsJsonObject();
            String name = str(f, "name");
            JsonElement v = a.attrs.get(name);
            if (v == null || v.isJsonNull() || integer(f, "value_type", 2) == 7) continue;
            List<String> labels = new ArrayList<>();
            if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) labels.add(choiceLabel(f, x.getAsString()));
            else labels.add(choiceLabel(f, v.getAsString()));
            out.add(o("icon_id", f.has("icon_id") ? integer(f, "icon_id", 0) : null,
                    "measure_unit", str(f, "measure_unit", ""),
                    "verbose_name", str(f, "verbose_name", name),
                    "value", String.join(", ", labels),
                    "splitter", ", "));
            if (out.size() >= 4) break;
        }
        return out;
    }

    String templatedTitle(Advert a) {
        JsonArray visible = attrsVisible(a);
        List<String> parts = new ArrayList<>();
        for (JsonElement e : visible) {
            JsonObject v = e.getAsJsonObject();
            String unit = str(v, "measure_unit", "");
            parts.add(str(v, "value") + (unit.isEmpty() ? "" : " " + unit));
        }
        return String.join(", ", parts);
    }

    /**
     * An advert with every key the app's advert DTOs read (LiteAd, LiteAdRemote, AdItem,
     * AdModel, MyAdModel). owner adds the cabinet keys (controls, waiting payments...).
     */
    JsonObject advertJson(String base, Advert a, Http.Req r, boolean owner) {
        Instant now = now();
        User author = users.get(a.userId);
        Category c = categories.get(a.rubric);
        JsonArray allImages = new JsonArray();
        JsonArray imgs = new JsonArray();
        for (int id : a.images) {
            Image img = images.get(id);
            if (img == null) continue;
            allImages.add(imageUrl(base, id));
            imgs.add(o("id", id, "url", previewUrl(base, id), "orig", imageUrl(base, id),
                    "is_flatplan", img.floorPlan, "is_floor_plan", img.floorPlan));
        }
        Set<Integer> favorites = r == null ? new HashSet<>() : favoritesOf(r);
        boolean viewerIsOwner = r != null && r.user != null && r.user.id == a.userId;
        JsonObject j = o(
                "id", a.id,
                "rubric", a.rubric,
                "title", a.title,
                "slug", slug(a.title) + "-" + a.id,
                "description", a.description,
                "price", a.price == null ? "0" : a.price,
                "start_price", a.startPrice,
                "price_description", a.priceDescription == null ? "" : a.priceDescription,
                "currency_id", a.currencyId,
                "negotiable_price", a.negotiable,
                "free_stuff", a.freeStuff,
                "exchange", a.exchange,
                "price_from", a.priceFrom,
                "square_meter_price", a.squareMeterPrice,
                "city", a.city,
                "city_districts", arrOf(a.districts),
                "coordinates", a.lat == null ? null : o("latitude", a.lat, "longitude", a.lng),
                "all_images", allImages,
                "images", imgs,
                "thumb_url", a.images.isEmpty() ? null : previewUrl(base, a.images.get(0)),
                "img_count", a.images.size(),
                "attrs", a.attrs,
                "attrs_visible", attrsVisible(a),
                "templated_title", templatedTitle(a),
                "is_favorite", favorites.contains(a.id),
                "user", author == null ? o("id", a.userId, "name", "") : authorJson(base, author, viewerIsOwner),
                "created_dt", iso(a.created),
                "raise_dt", iso(a.raised),
                "in_top", a.inTop(now),
                "in_premium", a.inPremium(now),
                "in_paid_posting", a.paidUntil != null && a.paidUntil.isAfter(now),
                "top_remains_dt", a.inTop(now) ? iso(a.topUntil) : null,
                "top_remains", a.inTop(now) ? daysLeft(a.topUntil, now) : null,
                "paid_remains_dt", a.paidUntil != null && a.paidUntil.isAfter(now) ? iso(a.paidUntil) : null,
                "paid_remains", a.paidUntil != null && a.paidUntil.isAfter(now) ? daysLeft(a.paidUntil, now) : null,
                "status", a.status,
                "not_paid", waitingFor(a).size() > 0,
                "is_editable", a.status != DELETED && a.status != BLOCKED,
                "following_lifting", iso(a.nextFreeRaise != null && a.nextFreeRaise.isAfter(now) ? a.nextFreeRaise : null),
                "hit_count", a.hits,
                "phone_hitcount", a.phoneHits,
                "phone_hide", a.phoneHide,
                "chosen_phone", viewerIsOwner ? a.chosenPhone : null,
                "whatsapp", a.whatsapp,
                "imei", viewerIsOwner ? a.imei : null,
                "imei_checked", a.imeiChecked,
                "benchmark_info_fields", a.imeiChecked && a.imei != null
                        ? arr(o("name", "IMEI", "value", maskImei(a.imei)), o("name", "Status", "value", "Not reported stolen"))
                        : new JsonArray(),
                "disallow_chat", a.disallowChat,
                "has_online_viewing", a.onlineViewing,
                "is_carcheck", a.carcheck,
                "has_carcheck_report", a.carcheckReport,
                "carcheck_report", a.carcheckReport ? carcheckReportJson(base, a) : null,
                "delivery", a.delivery,
                "virtual_tour_link", a.virtualTourLink,
                "video_link", a.videoLink,
                "panorama", arrOf(a.panorama),
                "external_id", a.externalId,
                "item_link", a.itemLink,
                "item_link_name", a.itemLink == null ? null : hostOf(a.itemLink),
                "category_type", rubricTypeSlug(c),
                "flatplan", a.flatplan,
                "cloudinary_video", a.cloudinaryVideo,
                "credit_type", null,
                "credit_link", null,
                "credit_attrs", null,
                "new_in_stock_label", false,
                "new_to_order_label", false,
                "view_type", viewType(a));
        if (owner) addOwnerKeys(base, j, a, now, r == null ? null : r.apiVersion);
        return j;
    }

    private static String maskImei(String imei) {
        return imei.length() <= 6 ? imei : imei.substring(0, 6) + "*".repeat(imei.length() - 6);
    }

    private static String hostOf(String url) {
        try {
            String h = java.net.URI.create(url).getHost();
            return h == null ? url : h;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    JsonObject carcheckReportJson(String base, Advert a) {
        return o("id", a.carcheckReportId, "report_date", iso(a.created.plus(1, ChronoUnit.HOURS)),
                "url", base + "carcheck/reports/" + a.carcheckReportId + "/", "price", str(settings, "carcheck_request_price", "30"),
                "purchased", false);
    }

    static String daysLeft(Instant until, Instant now) {
        long days = Math.max(1, ChronoUnit.HOURS.between(now, until) / 24 + (ChronoUnit.HOURS.between(now, until) % 24 > 0 ? 1 : 0));
        return days + (days == 1 ? " day" : " days");
    }

    static String slug(String title) {
        String s = title == null ? "" : title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
        s = s.replaceAll("(^-+|-+$)", "");
        return s.isEmpty() ? "advert" : s.length() > 50 ? s.substring(0, 50) : s;
    }

    /** The pending payments of an advert. */
    List<Transaction> waitingFor(Advert a) {
        List<Transaction> out = new ArrayList<>();
        for (Transaction t : transactions.values()) {
            if (t.advertId != null && t.advertId == a.id && "wait".equals(t.status)) out.add(t);
        }
        return out;
    }

    private void addOwnerKeys(String base, JsonObject j, Advert a, Instant now, String apiVersion) {
        JsonArray waiting = new JsonArray();
        for (Transaction t : waitingFor(a)) {
            waiting.add(o("transaction_id", t.pk, "text_message", t.name + " - waiting for payment of " + t.total + " TJS"));
        }
        j.addProperty("moderator_comment", a.moderatorComment);
        j.addProperty("top_posting_before", a.inTop(now) ? iso(a.topUntil) : null);
        j.addProperty("premium_posting_before", a.inPremium(now) ? iso(a.premiumUntil) : null);
        boolean paid = a.paidUntil != null && a.paidUntil.isAfter(now);
        j.addProperty("paid_posting_before", paid ? iso(a.paidUntil) : null);
        j.addProperty("add_posting_before", paid ? iso(a.paidUntil) : null);
        j.addProperty("in_paid", paid);
        j.add("waiting_transactions", waiting);
        boolean deferred = a.removeAt != null && a.status != DELETED;
        j.addProperty("allow_deferred_remove", a.status == ACTIVE && !deferred);
        j.addProperty("deferred_remove_info", deferred ? "The advert will be removed on " + iso(a.removeAt) : null);
        j.addProperty("allow_cancel_remove", deferred || a.status == DELETED);
        j.add("controls", controls(a, now));
        j.add("publish_blocks", publishBlocks(a, now));
        // The owner's advert is previewed in a grid card (on the publish screen).
        j.addProperty("view_type", viewType(a).replace("list_", "grid_"));
        j.add("permissions", ownerPermissions(a));
        j.addProperty("survey_api_url", a.status == HIDDEN || a.status == DELETED ? surveyPath(a, apiVersion) : null);
        j.addProperty("chosen_phone", a.chosenPhone);
        j.addProperty("imei", a.imei);
    }

    String surveyPath(Advert a, String apiVersion) {
        return "/api/" + (apiVersion == null ? StubServer.DEFAULT_API_VERSION : apiVersion) + "/surveys/" + (a.status == DELETED ? "remove" : "deactivate") + "/" + a.id + "/1/";
    }

    /** The buttons the cabinet shows for an advert, by its state. */
    JsonArray controls(Advert a, Instant now) {
        JsonArray out = new JsonArray();
        boolean active = a.status == ACTIVE;
        boolean canRaise = active && (a.nextFreeRaise == null || !a.nextFreeRaise.isAfter(now));
        out.add(control("edit", "Edit", a.status != BLOCKED && a.status != DELETED, null));
        out.add(control("activate", "Publish", a.status == HIDDEN || a.status == REJECTED, null));
        out.add(control("update", "Raise", active, canRaise ? "A free raise is available" : "Next free raise: " + iso(a.nextFreeRaise)));
        out.add(control("top", "Top", active && !a.inTop(now), null));
        out.add(control("pay", "Pay", !waitingFor(a).isEmpty(), null));
        out.add(control("deactivate", "Hide", active, null));
        out.add(control("deferred_remove", "Remove later", active && a.removeAt == null, null));
        out.add(control("cancel_remove", "Restore", a.removeAt != null || a.status == DELETED, null));
        return out;
    }

    private static JsonObject control(String action, String name, boolean show, String info) {
        return o("action", action, "info", info, "name", name, "popup", null, "show", show);
    }

    JsonArray publishBlocks(Advert a, Instant now) {
        JsonArray out = new JsonArray();
        if (a.status == MODERATION) {
            out.add(o("type", "moderation", "title", "On moderation", "description", "The advert will be checked shortly."));
        }
        boolean listed = a.status == ACTIVE || a.status == WAITING_PAYMENT;
        if (listed && !a.inPremium(now) && !seedTariffs("premium_top", a).isEmpty()) {
            out.add(o("type", "premium", "title", "Premium", "description", "Premium adverts are shown first, with a larger photo."));
        }
        if (listed && !a.inTop(now)) {
            out.add(o("type", "top", "title", "Raise it to the top", "description", "Top adverts are shown above the others."));
        }
        // Posting in a category that the "add" tariffs cover is paid; elsewhere it is free.
        boolean paidPosting = !seedTariffs("add", a).isEmpty();
        if (a.status == WAITING_PAYMENT && paidPosting) {
            out.add(o("type", "add", "title", "Paid posting", "description", "Adverts in this category are published once posting is paid."));
        }
        if (a.status == ACTIVE && !paidPosting) {
            out.add(o("type", "free", "title", "Free publication", "description", "The advert is published free of charge."));
        }
        if (!waitingFor(a).isEmpty()) {
            out.add(o("type", "payment", "title", "Waiting for payment", "description", "The ordered service starts after payment."));
        }
        return out;
    }

    JsonObject ownerPermissions(Advert a) {
        String show = "show_data";
        return o("phone", show, "whatsapp", show, "email", show, "cv_form", show, "chat", show, "delivery", show,
                "user_chat", show, "post_ad", show, "edit", show, "activate", show, "update", show, "top", show,
                "pay", show, "cancel_remove", show, "deferred_remove", show);
    }

    /** A category with every key of CategoryResponse (the full tree). */
    JsonObject categoryJson(String base, Category c, Map<Integer, Integer> counts) {
        JsonArray children = new JsonArray();
        for (Category child : c.children) children.add(categoryJson(base, child, counts));
        JsonArray views = c.raw.has("views") ? c.raw.getAsJsonArray("views") : arr("line", "card");
        return o("id", c.id, "name", c.name, "slug", c.slug, "path", path(c),
                "image", base + "media/rubrics/" + c.slug + ".png",
                "adverts_count", counts.getOrDefault(c.id, 0),
                "auto_title", c.flag("auto_title"),
                "allow_free_stuff", c.flag("allow_free_stuff"),
                "free_stuff_rubric", c.flag("free_stuff_rubric"),
                "price_required", c.flag("price_required"),
                "is_job_rubric", c.flag("is_job_rubric"),
                "view_types", o("default", str(c.raw, "view_default", "line"), "available", views),
                "is_delivery_rubric", c.flag("is_delivery_rubric"),
                "is_virtual_tour_rubric", c.flag("is_virtual_tour_rubric"),
                "has_item_link_rubric", c.flag("has_item_link_rubric"),
                "is_floor_plan_enabled", c.flag("is_floor_plan_enabled"),
                "is_phone_hide", c.flag("is_phone_hide"),
                "is_cloudinary_video_enabled", c.flag("is_cloudinary_video_enabled"),
                "is_imei_check_enabled", c.flag("is_imei_check_enabled"),
                "is_exchange_possible", c.flag("is_exchange_possible"),
                "show_other_regions_adverts", c.flag("show_other_regions_adverts"),
                "panorama_enabled", c.flag("panorama_enabled"),
                "features", c.features,
                "children", children,
                "order", c.order,
                "rubric_type", c.rubricType,
                "rubric_type_slug", rubricTypeSlug(c));
    }

    /** Published advert counts per category (an advert counts for its category and every parent). */
    Map<Integer, Integer> counts(Collection<Advert> list) {
        Map<Integer, Integer> counts = new TreeMap<>();
        for (Advert a : list) {
            Category c = categories.get(a.rubric);
            while (c != null) {
                counts.merge(c.id, 1, Integer::sum);
                c = c.parentId == null ? null : categories.get(c.parentId);
            }
        }
        return counts;
    }

    List<Advert> published() {
        List<Advert> out = new ArrayList<>();
        for (Advert a : adverts.values()) if (a.status == ACTIVE) out.add(a);
        return out;
    }

    /** SuggestedRemote / model.Suggested keys for a category. */
    JsonObject suggestedJson(String base, Category c) {
        Category root = root(c);
        return o("id", c.id, "name", c.name, "has_children", !c.isLeaf(), "is_has_children", !c.isLeaf(),
                "img", base + "media/rubrics/" + c.slug + ".png",
                "rubric_type", c.rubricType, "rubric_type_slug", rubricTypeSlug(c),
                "is_auto_rubric", "auto".equals(rubricTypeSlug(c)),
                "is_job_rubric", c.flag("is_job_rubric") || (root != null && root.flag("is_job_rubric")),
                "is_adult_rubric", c.flag("is_adult_rubric"),
                "breadcrumbs", arrOf(breadcrumbs(c)));
    }

    JsonObject cityJson(City c, boolean withDistricts) {
        JsonArray ds = new JsonArray();
        if (withDistricts) for (District d : c.districts) ds.add(districtJson(d));
        return o("id", c.id, "name", c.name, "slug", c.slug, "city_districts", ds,
                "coordinates", o("latitude", c.lat, "longitude", c.lng), "server_order", c.order, "city", null);
    }

    JsonObject districtJson(District d) {
        return o("id", d.id, "name", d.name, "slug", d.slug, "post_codes", d.postCodes,
                "coordinates", o("latitude", d.lat, "longitude", d.lng), "city_id", d.cityId);
    }

    /** Rewrites every "/media/..." text of a seed JSON value into an absolute URL of this server. */
    static JsonElement absolutize(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonPrimitive()) {
            String s = e.getAsJsonPrimitive().isString() ? e.getAsString() : null;
            return s != null && s.startsWith("/media/") ? new com.google.gson.JsonPrimitive(base + s.substring(1)) : e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(absolutize(x, base));
            return out;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), absolutize(x.getValue(), base));
        return out;
    }

    static Instant parseInstant(String s) {
        if (s == null) return null;
        try {
            return java.time.OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant();
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }
}
