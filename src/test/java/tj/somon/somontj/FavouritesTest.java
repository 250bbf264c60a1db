package tj.somon.somontj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites kept on the device while signed out (a listing's heart, an advert page's heart), listed in the
 * Favourites tab and removed there, sent to the server after sign-in, then kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private static final String CAMRY = "Toyota Camry 2018, 2.5 automatic";
    private static final String MERCEDES = "Mercedes-Benz E 220 2014, diesel";
    private static final String USER = "+992900000001";
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The list row (the RecyclerView's child) showing the title, on the screen on top. */
    private static View row(String title) {
        assertTrue(title + " not in " + AppHost.texts(null), AppHost.runUntil(() -> AppHost.texts(null).contains(title), 15000));
        View view = find(AppHost.current(null).getWindow().getDecorView(), title);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null && found.isShown()) return found;
        }
        return null;
    }

    private static void tab(Activity app, int item) {
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(item);
        AppHost.runUntil(() -> false, 1000);
    }

    @Test
    public void favouritesAreKeptSignedOutListedRemovedAndSentUpOnSignIn() throws Exception {
        Activity app = host.startMain();
        AppHost.click(app, "Transport");
        row(CAMRY).findViewById(R.id.cb_favorite).performClick();
        // The Mercedes is further down the listing; its page is opened from its photos and liked there.
        RecyclerView listing = (RecyclerView) row(CAMRY).getParent();
        AppHost.runUntil(() -> {
            listing.scrollBy(0, 600);
            return AppHost.texts(app).contains(MERCEDES);
        }, 5000);
        ((ViewGroup) row(MERCEDES).findViewById(R.id.rv_images)).getChildAt(0).performClick();
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        Activity ad = host.next();
        assertTrue(AppHost.runUntil(() -> ad.findViewById(R.id.like) != null, 10000));
        ad.findViewById(R.id.like).performClick();
        AppHost.runUntil(() -> false, 1000);
        ad.finish();
        host.back();

        tab(app, R.id.navigation_favorites);
        row(MERCEDES);
        // The tab's rows are cards with their own heart.
        row(CAMRY).findViewById(R.id.cbFavorite).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.texts(app).contains(CAMRY), 5000));
        assertTrue(AppHost.texts(app).contains(MERCEDES));
        assertEquals("[]", host.server.favorites(USER));

        // Signing in sends the device's favourites to the user's list on the server.
        tab(app, R.id.navigation_chat);
        host.signIn("900000001", "1234");
        assertTrue(AppHost.runUntil(() -> host.server.favorites(USER).equals("[1008]"), 10000));

        // Signed in, a heart goes to the server.
        tab(app, R.id.navigation_categories);
        row(CAMRY).findViewById(R.id.cb_favorite).performClick();
        assertTrue(AppHost.runUntil(() -> host.server.favorites(USER).equals("[1008, 1007]"), 10000));
        tab(app, R.id.navigation_favorites);
        row(CAMRY);
        assertTrue(AppHost.texts(app).contains(MERCEDES));
    }
}
