package tj.somon.somontj;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tj.somon.somontj.ui.filter.FilterLocationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search area, a radius picked or an area drawn on the map, narrows the listing the server is asked for. */
@RunWith(RobolectricTestRunner.class)
public class SearchAreaTest {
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
    public void pickedRadiusNarrowsTheListing() throws Exception {
        Activity area = openSearchArea();
        AppHost.click(area, "5 km");
        // Counted round the country's centre, where the map's camera goes once it is ready.
        applyWhenCounted(area, "lat=38.5598&lng=68.787&radius=5000");
        boolean asked = AppHost.runUntil(() -> listingRequests().stream()
                .anyMatch(r -> r.contains("rubric=1") && r.contains("lat=38.5598&lng=68.787&radius=5000")), 5000);
        assertTrue("requests " + listingRequests(), asked);
        // The listing names the area by the place at its centre.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(host.top()).contains("Shohmansur (+5 km)"), 5000));
        // The area's adverts, then those of other regions: each is listed once.
        assertTrue(AppHost.runUntil(() -> rows().contains("Adverts from other regions"), 10000));
        assertEquals(rows().toString(), 1, java.util.Collections.frequency(rows(), "Apartment for rent, 2 rooms, Firdavsi"));
    }

    /** The texts of the listing's rows, the list scrolled to each row in turn. */
    private List<String> rows() {
        androidx.recyclerview.widget.RecyclerView list = host.top().findViewById(R.id.rvAds);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int row = i;
            AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(row) != null, 2000);
            out.addAll(AppHost.textsIn(list.findViewHolderForAdapterPosition(row).itemView));
        }
        return out;
    }

    @Test
    public void drawnAreaNarrowsTheListing() throws Exception {
        Activity area = openSearchArea();
        area.findViewById(R.id.draw_area).performClick();
        View map = ((FragmentActivity) area).getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // A ring of 100 dp round the middle of the map (at the zoom of the 10 km radius: about 7 km round the centre).
        float radius = 100 * map.getResources().getDisplayMetrics().density;
        float[] ring = new float[82];
        for (int i = 0; i <= 40; i++) {
            ring[2 * i] = map.getWidth() / 2f + radius * (float) Math.cos(2 * Math.PI * i / 40);
            ring[2 * i + 1] = map.getHeight() / 2f + radius * (float) Math.sin(2 * Math.PI * i / 40);
        }
        AppHost.drag(map, ring);
        applyWhenCounted(area, "polygon=");
        boolean asked = AppHost.runUntil(() -> listingRequests().stream()
                .anyMatch(r -> r.contains("rubric=1") && r.contains("polygon=") && !r.contains("lat=")), 5000);
        assertTrue("requests " + listingRequests(), asked);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(host.top()).contains("Drawn area"), 5000));
    }

    /** From the start: Real estate, then the listing's location button, which opens the search area map. */
    private Activity openSearchArea() throws Exception {
        Activity app = host.startMain();
        AppHost.click(app, "Real estate");
        AppHost.runUntil(() -> AppHost.texts(app).contains("Location: the whole country"), 5000);
        AppHost.click(app, "Location: the whole country");
        Activity area = host.next();
        assertTrue(area instanceof FilterLocationActivity);
        // The map is ready and its camera on the country's centre once the adverts round it are counted.
        assertTrue(AppHost.runUntil(() -> counted("lat=38.5598&lng=68.787&"), 10000));
        assertTrue(AppHost.texts(area).contains("Everywhere in the country"));
        return area;
    }

    /** Applies the area once the screen has counted the adverts in it, and goes back to the listing. */
    private void applyWhenCounted(Activity area, String query) {
        assertTrue("requests " + host.server.requests(), AppHost.runUntil(() -> counted(query), 5000));
        AppHost.click(area, "Apply");
        host.back();
    }

    private boolean counted(String query) {
        return host.server.requests().stream().anyMatch(r -> r.contains("listing/count/") && decode(r).contains(query));
    }

    private List<String> listingRequests() {
        List<String> out = new ArrayList<>();
        for (String r : host.server.requests()) if (r.contains("/listing/?")) out.add(decode(r));
        return out;
    }

    private static String decode(String request) {
        return URLDecoder.decode(request, StandardCharsets.UTF_8);
    }
}
