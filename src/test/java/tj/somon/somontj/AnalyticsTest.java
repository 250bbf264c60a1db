/*
 * Checks two reports the app sends to the local server: swiping the gallery must send an event
 * named GalleryListing, and opening an advert that was removed on the server behind the app's back
 * must yield an error report with an HttpException and a 404 status. The test drives the screens
 * through AppHost, while post calls the server's API directly, as the seller's other phone would.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own events reach the server (logEvent), its error reports reach Sentry (the server stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void galleryEventAndErrorReportReachTheServer() throws Exception {
        Activity app = host.startMain();
        // The home search for "scooter", its advert's listing, a swipe to the second photo of its gallery.
        AppHost.current(app).findViewById(R.id.pnl_search).performClick();
        AppHost.runUntil(() -> AppHost.current(app).findViewById(R.id.search_edit_text) != null, 3000);
        ((EditText) AppHost.current(app).findViewById(R.id.search_edit_text)).setText("scooter");
        AppHost.runUntil(() -> AppHost.texts(app).contains("Scooter 150 cc, 2021"), 5000);
        AppHost.click(app, "Scooter 150 cc, 2021");
        AppHost.runUntil(() -> AppHost.texts(app).contains("9 500 TJS") && AppHost.current(app).findViewById(R.id.rv_images) != null, 20000);
        RecyclerView photos = AppHost.current(app).findViewById(R.id.rv_images);
        // Scrolling one gallery width to the right brings the second photo into view.
        photos.scrollBy(photos.getWidth(), 0);
        assertTrue(host.server.received("events"), AppHost.runUntil(() -> host.server.received("events").contains("GalleryListing"), 5000));

        // Its seller (+992900000001) removes it from their phone; opened from the listing, its similar adverts cannot
        // be had either, which the app reports.
        String token = JsonParser.parseString(post("auth/pincode/", null, "{\"phone\": \"+992900000001\", \"code\": \"1234\"}"))
                .getAsJsonObject().get("token").getAsString();
        // The removal goes straight to the API with the seller's token, so the app still shows the
        // advert it loaded earlier.
        post("my/items/1012/remove/", token, "{}");
        photos.getChildAt(0).performClick();
        AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        // Starts the screen the photo tap asked for; its request for similar adverts now gets a
        // 404.
        host.next();
        assertTrue(AppHost.runUntil(() -> host.server.received("sentry").contains("HttpException"), 10000));
        assertTrue(host.server.received("sentry").contains("\"http.status_code\":\"404\""));
    }

    /**
     * Sends a JSON POST to the server's api/v1.0/ path and returns the body whatever the status; a
     * null token leaves out the Authorization header, as the sign-in call needs.
     */
    private String post(String path, String token, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(host.server.url() + "api/v1.0/" + path))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        if (token != null) request.header("Authorization", "Token " + token);
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }
}
