// Stand-in for the app's backend server: the classifieds API the app reaches through its Retrofit
// interfaces (ApiService, AuthApiService, GlobalApiService, TranslateService, MainScreenApiService,
// PaymentApiService, CloudinaryApiService, ApiCurrencyService, TranslateApiService, SurveyApiService,
// StaticVersionApiService), at the paths AppCustomization derives from the one "server" setting:
//   <server>/                          GlobalApiService (docs-verification/), web pages of adverts
//   <server>/api/<version>/            ApiService, AuthApiService, MainScreen, Cloudinary, currencies, surveys
//   <server>/api/<version>/payments/   PaymentApiService
//   <server>/api/v2/realestate/...     StaticVersionApiService (base URL without version)
//   <server>/media/...                 photos, logos and icons (small generated PNGs, uploaded bytes) and
//                                      the app texts /media/app_translations/<version>/android/<lang>/strings.xml
// Every answer is computed from in-memory state, loaded at start from the seed file
// stubs/server/resources/stubserver/seed.json (categories with attributes, cities with districts,
// users, adverts with photos, tariffs, settings, currencies, new buildings) and changed by the requests.
//
// Outside services stand in as follows:
// - SMS / call service: sign-in and confirmation codes are random digits printed to this log
//   ("SMS code for <phone>: <code>"); tests read them with lastCode(phone).
// - Messenger sign-in: the confirmation link is printed to the log (GET it to confirm).
// - Billing, banks, operators (Google Play, QPay, JCC, Viva, terminals, mobile balance): orders are
//   created and stay pending; the stand-in never confirms a purchase or payment, whatever is sent.
// - Translation: there is no translator; "translated" texts are the original text tagged with the
//   target language, e.g. "[en] original text". App texts (strings.xml) are the app's own texts for
//   every language, marked with the language code in a comment.
// - Image recognition (category suggestions for a photo): none; the most used categories of the
//   asked advert type are suggested.
// - Identity documents check: a session page is served, it never reports the person verified.
//
// Start: StubServer.start(port) in-process (port 0 = any free port; returns url and stop()), or
// standalone: java -cp ... stubserver.StubServer [port] (or -Dstub.server.port=...).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Http.HttpError;
import stubserver.Http.Req;
import stubserver.Http.Resp;
import stubserver.Http.Router;

/** The stand-in server: start/stop, routing by base path, logging. */
public final class StubServer {

    static final String DEFAULT_API_VERSION = "v1.0";
    static final String DEFAULT_SEED = "/stubserver/seed.json";

    private static final Pattern VERSIONED = Pattern.compile("^/api/(v\\d+\\.\\d+)/(.*)$");

    /** The base URL, "http://127.0.0.1:<port>/"; the app's "server" setting points here. */
    public final String url;
    private final HttpServer http;
    private final ExecutorService executor;
    final Store store;

    /** Routes below /api/<version>/, /api/<version>/payments/, /api/ and the server root. */
    final Router api = new Router();
    final Router payments = new Router();
    final Router unversioned = new Router();
    final Router root = new Router();
    private final CatalogApi catalog;
    private final MiscApi misc;
    private final java.util.List<String> requests = new java.util.ArrayList<>();

    private StubServer(int port, String seedResource) throws IOException {
        store = new Store(seedResource);
        catalog = new CatalogApi(store);
        catalog.routes(this);
        new AdvertsApi(store).routes(this);
        new AuthApi(store).routes(this);
        new FavoritesApi(store).routes(this);
        new PaymentsApi(store).routes(this);
        new ChatApi(store).routes(this);
        misc = new MiscApi(store);
        misc.routes(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the server on 127.0.0.1 at the port (0 = any free port) with the built-in seed data. */
    public static StubServer start(int port) {
        return start(port, DEFAULT_SEED);
    }

    /** Starts the server with the seed file at the given class path resource. */
    public static StubServer start(int port, String seedResource) {
        try {
            StubServer server = new StubServer(port, seedResource);
            log("listening at " + server.url + " (API " + server.url + "api/" + DEFAULT_API_VERSION + "/)");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in server on port " + port, e);
        }
    }

    /** Starts the server at the port of the system property "stub.server.port" (default 0). */
    public static StubServer startFromSettings() {
        return start(Integer.getInteger("stub.server.port", 0));
    }

    public String url() {
        return url;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        log("stopped " + url);
    }

    /** The last confirmation code sent to a phone (any spelling of the number), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(Store.phoneDigits(phone));
        }
    }

    /**
     * What the app sent through its advert page's forms ("claims", "cvs" or "carChecks"), its analytics events ("events")
     * or crash reports ("sentry", the events of the Sentry envelopes), as JSON text, for tests.
     */
    public String received(String kind) {
        synchronized (store) {
            return String.valueOf(switch (kind) {
                case "claims" -> store.claims;
                case "cvs" -> store.cvs;
                case "events" -> store.events;
                case "sentry" -> store.sentryEvents;
                default -> store.carChecks;
            });
        }
    }

    /** The ids of the adverts the user of the phone (any spelling) keeps as favourites on the server, for tests. */
    public String favorites(String phone) {
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (Store.phoneDigits(phone).equals(Store.phoneDigits(u.phone))) return String.valueOf(u.favorites);
            }
            return "[]";
        }
    }

    /** The requests served so far, oldest first, as logged ("GET /api/v1.0/...?query"). */
    public java.util.List<String> requests() {
        synchronized (requests) {
            return new java.util.ArrayList<>(requests);
        }
    }

    /** Standalone: java stubserver.StubServer [port]; prints the base URL, then logs every request. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", 0);
        StubServer server = start(port);
        System.out.println(server.url);
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------ handling

    private static final DateTimeFormatter LOG_TIME = DateTimeFormatter.ofPattern("HH:mm:ss.SSS").withZone(Store.ZONE);

    static void log(String message) {
        System.out.println("[stub-server " + LOG_TIME.format(Instant.now()) + "] " + message);
        System.out.flush();
    }

    static String baseOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank()) host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        return "http://" + host + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Resp resp;
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        try {
            Req r = new Req(exchange);
            synchronized (store) {
                try {
                    resp = dispatch(r);
                } catch (HttpError e) {
                    resp = Http.json(e.status, e.body);
                } catch (Exception e) {
                    log("error in " + line + ": " + e);
                    e.printStackTrace(System.out);
                    resp = Http.json(500, Http.o("detail", "Server error: " + e));
                }
            }
            if (resp == null) resp = Http.json(404, Http.o("detail", "Not found."));
        } catch (IOException e) {
            resp = Http.json(400, Http.o("detail", "Bad request: " + e.getMessage()));
        }
        log(line + " -> " + resp.status);
        synchronized (requests) {
            requests.add(line);
        }
        for (java.util.Map.Entry<String, String> h : resp.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (resp.contentType != null) exchange.getResponseHeaders().set("Content-Type", resp.contentType);
        boolean noBody = resp.status == 204 || resp.status == 304 || "HEAD".equals(exchange.getRequestMethod());
        if (noBody) {
            exchange.sendResponseHeaders(resp.status, -1);
        } else {
            exchange.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(resp.body);
            }
        }
        exchange.close();
    }

    private Resp dispatch(Req r) throws Exception {
        String path = r.fullPath;
        if (path.startsWith("/media/app_translations/")) {
            r.path = path.substring("/media/app_translations/".length());
            return catalog.translations(r);
        }
        if (path.startsWith("/media/")) {
            r.path = path.substring("/media/".length());
            return misc.media(r);
        }
        Matcher m = VERSIONED.matcher(path);
        if (m.matches()) {
            r.apiVersion = m.group(1);
            String rest = m.group(2);
            r.user = store.auth(r);
            if (rest.startsWith("payments/")) {
                r.path = rest.substring("payments/".length());
                return payments.dispatch(r);
            }
            r.path = rest;
            return api.dispatch(r);
        }
        if (path.startsWith("/api/")) {
            r.user = store.auth(r);
            r.path = path.substring("/api/".length());
            return unversioned.dispatch(r);
        }
        r.path = path.substring(1);
        if (!r.path.toLowerCase(Locale.ROOT).startsWith("bank/") && !r.path.startsWith("messenger/")) {
            r.user = store.auth(r);
        }
        return root.dispatch(r);
    }
}
