package tj.somon.somontj;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A listing's filters with its category tree picker, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    private AppHost host;
    private Activity app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        app = host.startMain();
        AppHost.click(app, "Transport");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(app).contains("84000 km"), 30000));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void priceAndPickedCategoryNarrowTheListing() throws Exception {
        openFilters();
        Activity filters = host.next();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(filters).contains("Show 7 ads"), 10000));
        ((EditText) filters.findViewById(R.id.pnlPriceMax).findViewById(R.id.edit_text_component_input)).setText("15000");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(filters).contains("Show 2 ads"), 10000));

        // A model typed under Cars belongs to Cars: it is not carried to the category picked next.
        pickCategory(filters, "Transport", "Cars");
        ViewGroup attrs = filters.findViewById(R.id.attrsContainer);
        assertTrue(AppHost.runUntil(() -> attrs.findViewById(R.id.edit_text_component_input) != null, 10000));
        ((EditText) attrs.findViewById(R.id.edit_text_component_input)).setText("Camry");
        assertTrue(AppHost.runUntil(() -> host.server.requests().stream().anyMatch(r -> r.contains("model=Camry")), 10000));

        // The category field takes a second tap only after its 2 s guard against double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity back = pickCategory(filters, "Electronics", "Phones", "Smartphones");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(back).contains("Show 3 ads"), 10000));
        back.findViewById(R.id.applyFilter).performClick();
        assertTrue(AppHost.runUntil(back::isFinishing, 5000));
        Activity listing = host.back();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(listing).contains("iPhone 13 128 GB, blue"), 20000));
        assertFalse(AppHost.texts(listing).contains("84000 km"));
    }

    @Test
    public void categoryWithoutAMapIsAppliedFromTheMap() throws Exception {
        openFilters();
        Activity filters = pickCategory(host.next(), "Real estate", "Apartments for sale");
        filters.findViewById(R.id.applyFilter).performClick();
        assertTrue(AppHost.runUntil(filters::isFinishing, 5000));
        host.back();
        View map = AppHost.current(app).findViewById(R.id.action_map);
        assertTrue(AppHost.runUntil(() -> map.isShown(), 10000));
        map.performClick();

        // Phones have no map: the listing leaves the map for their own view, with their adverts. The Filters chip
        // takes a second tap only after its 2 s guard against double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        openFilters();
        filters = pickCategory(host.next(), "Electronics", "Phones", "Smartphones");
        filters.findViewById(R.id.applyFilter).performClick();
        assertTrue(AppHost.runUntil(filters::isFinishing, 5000));
        Activity listing = host.back();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(listing).contains("iPhone 13 128 GB, blue"), 20000));
    }

    /** Picks a category in the filters' category picker, as a user taps down its tree; returns the filters. */
    private Activity pickCategory(Activity filters, String... path) throws ClassNotFoundException {
        filters.findViewById(R.id.pnlSelectCategory).findViewById(R.id.picker_component_input).performClick();
        AppHost.runUntil(() -> shadowOf(filters).peekNextStartedActivity() != null, 5000);
        Activity picker = host.next();
        for (String name : path) {
            assertTrue(name + " not in " + AppHost.texts(picker), AppHost.runUntil(() -> AppHost.texts(picker).contains(name), 10000));
            AppHost.click(picker, name);
        }
        assertTrue(AppHost.runUntil(picker::isFinishing, 5000));
        return host.back();
    }

    /**
     * The listing's Filters chip comes with the listing's answer; one that came before the listing was ready shows
     * after a pull to refresh, as a user does.
     */
    private void openFilters() throws ReflectiveOperationException {
        if (!AppHost.runUntil(() -> AppHost.texts(app).contains("Filters"), 5000)) {
            SwipeRefreshLayout refresh = AppHost.current(app).findViewById(R.id.refresh_listing);
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            assertTrue(AppHost.runUntil(() -> AppHost.texts(app).contains("Filters"), 20000));
        }
        AppHost.click(app, "Filters");
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
    }
}
