/*
 * Walks from a signed-in start through Profile, My adverts, the flat's page and the edit screen
 * into the city list, which leads on to the map point picker. There it unlocks the map, drags it,
 * and checks the result intent's point and place name. The shownList helper finds the advert list
 * that is visible, so the test can scroll it until the flat appears.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tj.somon.somontj.ui.geopoint.GeoPointMapActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map point picker (from editing an advert's place) hands the point moved to and its name back. */
@RunWith(RobolectricTestRunner.class)
public class MapPointPickerTest {
    /**
     * This advert's category has a map point, which is what makes the edit screen go on to the map
     * picker.
     */
    private static final String FLAT = "2-room apartment in Sino, euro renovation";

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
    public void pointMovedToIsReturnedWithItsName() throws Exception {
        Activity app = host.startSignedIn();
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        AppHost.runUntil(() -> AppHost.texts(app).contains("My adverts"), 5000);
        AppHost.click(app, "My adverts");
        // Waits for the Active tab, counting 8 adverts, before searching the list.
        AppHost.runUntil(() -> AppHost.texts(app).contains("Active (8)"), 5000);
        // Scrolls at most 20 times by 300 px, so up to 6000 px, waiting up to 300 ms after each
        // scroll. It stops as soon as the flat's title is on screen.
        for (int i = 0; i < 20 && !AppHost.texts(app).contains(FLAT); i++) {
            shownList(app.getWindow().getDecorView()).scrollBy(0, 300);
            AppHost.runUntil(() -> AppHost.texts(app).contains(FLAT), 300);
        }
        AppHost.click(app, FLAT);
        Activity page = host.next();
        AppHost.runUntil(() -> AppHost.texts(page).contains("Edit"), 5000);
        AppHost.click(page, "Edit");
        Activity edit = host.next();
        AppHost.runUntil(() -> AppHost.texts(edit).contains("Dushanbe"), 5000);
        AppHost.click(edit, "Dushanbe");
        Activity place = host.next();
        AppHost.runUntil(() -> AppHost.texts(place).contains("Dushanbe"), 5000);
        // Picking the city in the place list closes that list and returns to the edit screen.
        AppHost.click(place, "Dushanbe");
        AppHost.runUntil(place::isFinishing, 5000);
        host.back();
        // The flat's category has a map point, so the edit screen goes on to the map, at the city's centre.
        assertTrue(AppHost.runUntil(() -> shadowOf(edit).peekNextStartedActivity() != null
                && shadowOf(edit).peekNextStartedActivity().getComponent() != null, 5000));
        Activity picker = host.next();
        assertTrue(picker instanceof GeoPointMapActivity);
        AppHost.runUntil(() -> AppHost.texts(picker).contains("Dushanbe, Shohmansur"), 5000);

        // Unlock the map and drag it about 5 km east-north-east, onto Sino (38.5735, 68.7262) under the pin.
        AppHost.click(picker, "Move the point");
        // The map fragment's view receives the touch events of the drag.
        View map = ((FragmentActivity) picker).getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // Coordinates are in dp, so the drag covers the same map distance on any density. At
        // density 2, the start point (60, 100) dp becomes (120, 200) px.
        float dp = map.getResources().getDisplayMetrics().density;
        // Four points of one drag, moving 175 dp across and 52 dp down overall.
        AppHost.drag(map, 60 * dp, 100 * dp, 120 * dp, 118 * dp, 180 * dp, 136 * dp, 235 * dp, 152 * dp);
        boolean named = AppHost.runUntil(() -> AppHost.texts(picker).contains("Dushanbe, Sino"), 5000);
        assertTrue("picker shows " + AppHost.texts(picker), named);
        AppHost.click(picker, "Next");

        // The picker puts its answer in the result intent when Next is tapped.
        Intent result = shadowOf(picker).getResultIntent();
        LatLng point = result.getParcelableExtra("EXTRA_LAT_LNG");
        // A tolerance of 0.002° of latitude is about 220 m. The 0.003° of longitude on the next
        // line is about 260 m at this latitude.
        assertEquals(38.5735, point.latitude, 0.002);
        assertEquals(68.7262, point.longitude, 0.003);
        assertEquals("Dushanbe, Sino", result.getStringExtra("place_title"));
        // Identity, not equality: the same edit activity must be back on top after the picker.
        assertTrue(host.back() == edit);
    }

    /** The list of adverts on screen (the cabinet's tab shown). */
    private static RecyclerView shownList(View view) {
        // Hidden lists are skipped, so the search returns the visible rvAds, found depth first.
        if (view instanceof RecyclerView && view.getId() == R.id.rvAds && view.isShown()) return (RecyclerView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            RecyclerView found = shownList(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
