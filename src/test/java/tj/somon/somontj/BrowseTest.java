/*
 * Robolectric tests that open the app's main screen through AppHost before each test and browse it
 * as a user would. Each step clicks a view or a text, then polls AppHost.texts with runUntil until
 * the expected texts show. A new screen is caught by waiting for Robolectric's record of a started
 * activity and then taking it with host.next, and the later checks read that screen instead of the
 * start screen.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home search, a category's listing and the advert page, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private AppHost host;
    /**
     * The main screen from startMain; the tests click through it, and they fetch the screens it
     * opens with host.next.
     */
    private Activity app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        app = host.startMain();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void homeSearchSuggestsAndOpensItsListing() throws Exception {
        // Tapping the search panel brings up the search input, and the wait ends once its text box
        // is in the current screen; setting its text acts as typing the query.
        AppHost.current(app).findViewById(R.id.pnl_search).performClick();
        AppHost.runUntil(() -> AppHost.current(app).findViewById(R.id.search_edit_text) != null, 3000);
        ((EditText) AppHost.current(app).findViewById(R.id.search_edit_text)).setText("toyota");
        // Each suggestion shows its category, as the "in Cars" text checked next shows.
        assertTrue("suggestions " + AppHost.texts(app),
                AppHost.runUntil(() -> AppHost.texts(app).contains("Front bumper for Toyota Camry 70"), 5000));
        assertTrue(AppHost.texts(app).contains("in Cars"));

        // Choosing the suggestion opens its listing, and the Lexus advert must not be among that
        // listing's texts.
        AppHost.click(app, "Toyota Camry 2018, 2.5 automatic");
        assertTrue("listing " + AppHost.texts(app), AppHost.runUntil(() -> AppHost.texts(app).contains("21 500 $"), 20000));
        assertFalse(AppHost.texts(app).contains("Lexus RX 350 2019"));
    }

    @Test
    public void categoryOpensItsListing() throws Exception {
        AppHost.click(app, "Transport");
        // Both the sort label and an advert's mileage must show, so the wait covers the listing
        // screen and its adverts loading.
        boolean shown = AppHost.runUntil(() -> AppHost.texts(app).contains("Newest first")
                && AppHost.texts(app).contains("84000 km"), 30000);
        assertTrue("listing " + AppHost.texts(app), shown);
        // With "Real estate" gone, the category list is no longer on screen.
        assertFalse(AppHost.texts(app).contains("Real estate"));
    }

    @Test
    public void advertPageShowsTheAdvertAndThePhoneOnCall() throws Exception {
        AppHost.click(app, "Transport");
        // The wait needs both the title and the photo strip, because the strip's first photo is
        // clicked next.
        AppHost.runUntil(() -> AppHost.texts(app).contains("Toyota Camry 2018, 2.5 automatic")
                && AppHost.current(app).findViewById(R.id.rv_images) != null, 10000);
        // A line item opens its advert from its photos.
        ((ViewGroup) AppHost.current(app).findViewById(R.id.rv_images)).getChildAt(0).performClick();
        // Robolectric records the started activity, and host.next then gives the advert screen
        // that the test reads.
        AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        Activity ad = host.next();
        assertTrue("advert " + AppHost.texts(ad), AppHost.runUntil(() -> AppHost.texts(ad).contains("One owner, full service history, "
                + "no accidents. Leather interior, rear camera."), 10000));
        assertTrue(AppHost.texts(ad).contains("Toyota Camry 2018, 2.5 automatic"));
        assertTrue(AppHost.texts(ad).contains("21 500 $"));

        // The call button must start an ACTION_DIAL intent for the seller's number.
        ad.findViewById(R.id.btnCall).performClick();
        assertTrue(AppHost.runUntil(() -> shadowOf(ad).peekNextStartedActivity() != null, 5000));
        // getNextStartedActivity takes the intent off Robolectric's list, unlike the peek used in
        // the wait.
        Intent dial = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+992900000002", dial.getDataString());
    }

    @Test
    public void advertPageShowsTheChoicesOfAMultipleChoiceAttribute() throws Exception {
        AppHost.click(app, "Electronics");
        AppHost.runUntil(() -> AppHost.texts(app).contains("iPhone 13 128 GB, blue"), 30000);
        AppHost.click(app, "iPhone 13 128 GB, blue");
        AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Activity ad = host.next();
        // The phone's memory is a multiple integer choice, [128] in the advert.
        assertTrue("advert " + AppHost.texts(ad), AppHost.runUntil(() -> AppHost.texts(ad).contains("Memory"), 15000));
        // Only the chosen value is checked, as a text on the page.
        assertTrue(AppHost.texts(ad).contains("128"));
    }
}
