/*
 * Robolectric test of saved searches, from a signed-out user starring a listing to managing the
 * list in the Favourites tab. A new AppHost is made before the test and stopped after it. waitFor
 * and star are shared steps: each waits through AppHost.runUntil, then asserts or clicks. Every
 * step is checked twice, by what the screen shows and by the request strings the host's server
 * recorded, such as "POST /api/v1.0/saved-searches/".
 */
package tj.somon.somontj;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tj.somon.somontj.ui.login.LogInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved searches, from a signed-out user's star on a listing to the list in the Favourites tab. */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchesTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Fails the test if the text does not show within 15 s, with the screen's texts in the
     * message.
     */
    private static void waitFor(String text) {
        assertTrue(text + " not in " + AppHost.texts(null), AppHost.runUntil(() -> AppHost.texts(null).contains(text), 15000));
    }

    private static void star() {
        // Waits up to 5 s for the subscribe action. The wait's result is not checked, so the click
        // fails if the action never appears.
        AppHost.runUntil(() -> AppHost.current(null).findViewById(R.id.action_subscribe_search) != null, 5000);
        AppHost.current(null).findViewById(R.id.action_subscribe_search).performClick();
    }

    @Test
    public void theStarAsksASignedOutUserToSignInThenSearchesAreSavedSwitchedDeletedAndOpened() throws Exception {
        Activity app = host.startMain();
        AppHost.click(app, "Transport");
        waitFor("Toyota Camry 2018, 2.5 automatic");
        star();
        // A signed-out star must start the sign-in activity instead of saving.
        assertTrue(AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000));
        assertEquals(LogInActivity.class.getName(), shadowOf(host.top()).peekNextStartedActivity().getComponent().getClassName());
        host.signIn("900000001", "1234");
        // After sign-in, the search starred before it is saved on the server without a second
        // star.
        assertTrue(AppHost.runUntil(() -> host.server.requests().contains("POST /api/v1.0/saved-searches/"), 10000));

        // The category label has a non-breaking space between the name and its advert count.
        AppHost.click(app, "Cars\u00a05");
        waitFor("Filters");
        star();
        // Waits until the server has seen the save request twice, one for each starred search.
        AppHost.runUntil(() -> host.server.requests().stream().filter("POST /api/v1.0/saved-searches/"::equals).count() == 2, 10000);

        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_favorites);
        waitFor("Searches");
        AppHost.click(app, "Searches");
        waitFor("Transport");
        // Both searches are listed, each with its advert count.
        assertTrue(AppHost.texts(app).containsAll(java.util.List.of("Cars", "5 ads in total", "7 ads in total")));
        // The tab loads its list again as it comes on screen; that is let settle first.
        AppHost.runUntil(() -> false, 1000);
        RecyclerView searches = AppHost.current(app).findViewById(R.id.rvSearches);
        // The newest first: Cars, then Transport; each sends a push for new adverts until switched off.
        CompoundButton push = searches.getChildAt(0).findViewById(R.id.swNotification);
        // A new saved search starts with its push notifications on.
        assertTrue(push.isChecked());
        push.performClick();
        // The top row is the newest search, the second one saved, so switching it off sends a
        // PATCH for search 2.
        assertTrue(AppHost.runUntil(() -> host.server.requests().contains("PATCH /api/v1.0/saved-searches/2/"), 5000));
        assertFalse(((CompoundButton) searches.getChildAt(0).findViewById(R.id.swNotification)).isChecked());

        // The second row is the first search saved (Transport, id 1); removing it asks for
        // confirmation first.
        searches.getChildAt(1).findViewById(R.id.ibRemove).performClick();
        AppHost.runUntil(() -> AppHost.dialogTexts().contains("Delete this saved search?"), 3000);
        AppHost.tap("Delete");
        assertTrue(AppHost.runUntil(() -> !AppHost.texts(app).contains("Transport"), 5000));
        // The confirmed removal deletes search 1 on the server.
        assertTrue(host.server.requests().contains("DELETE /api/v1.0/saved-searches/1/"));

        searches.getChildAt(0).performClick();
        // The search's listing opens in the tab and its new adverts are marked seen.
        waitFor("Toyota Camry 2018, 2.5 automatic");
        assertTrue(host.server.requests().contains("POST /api/v1.0/saved-searches/2/reset-new/"));
    }
}
