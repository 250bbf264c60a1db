/*
 * Robolectric tests that start the app from its launcher intent through AppHost and then poll the
 * screen's texts with AppHost.runUntil until an expected text shows or the limit runs out. Each
 * test first waits for the "Transport" category before it acts, so later steps run on a loaded
 * main screen.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts from its launcher intent to the main flow, showing the server's categories; its tabs switch; a closed
 * main screen lets go of its receivers; a configuration change keeps its day or night theme.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * A new host is made before each test and stopped after it, so each test drives its own host.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test throws, so the host is stopped after a failed test
        // as well.
        host.stop();
    }

    @Test
    public void launcherIntentOpensMainFlowWithServerCategoriesAndTabsSwitch() throws Exception {
        Activity activity = host.start(AppHost.launcherIntent());
        // The condition's outcome is kept, and the texts are read again so the failure message
        // lists what was on screen at the check.
        boolean shown = AppHost.runUntil(() -> AppHost.texts(activity).contains("Transport"), 15000);
        List<String> texts = AppHost.texts(activity);
        assertTrue("screen shows " + texts, shown && texts.contains("Real estate"));

        BottomNavigationView tabs = AppHost.current(activity).findViewById(R.id.bottomNavigation);
        // Selecting the item the way a tap would; the wait passes once "Transport" is gone from
        // the texts.
        tabs.setSelectedItemId(R.id.navigation_favorites);
        boolean left = AppHost.runUntil(() -> !AppHost.texts(activity).contains("Transport"), 5000);
        assertTrue("favourites tab still shows " + AppHost.texts(activity), left);

        // Switching back must bring the categories again, within the shorter limit.
        tabs.setSelectedItemId(R.id.navigation_categories);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(activity).contains("Transport"), 5000));
    }

    @Test
    public void closedMainScreenHearsNoMoreBroadcasts() throws Exception {
        Activity activity = host.start(AppHost.launcherIntent());
        assertTrue(AppHost.runUntil(() -> AppHost.texts(activity).contains("Transport"), 15000));
        // The controller is driven through pause, stop and destroy in lifecycle order, which
        // closes the main screen.
        host.controller.pause().stop().destroy();
        // A receiver declared inside AppActivity has it as its enclosing class, so any such
        // receiver still registered with the application fails the test.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertNotSame(AppActivity.class, receiver.getBroadcastReceiver().getClass().getEnclosingClass());
        }
    }

    @Test
    public void configurationChangeKeepsTheDayTheme() throws Exception {
        Activity activity = host.start(AppHost.launcherIntent());
        assertTrue(AppHost.runUntil(() -> AppHost.texts(activity).contains("Transport"), 15000));
        // What the system sends on a rotation.
        activity.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        // A condition that is never true makes runUntil let the app run for the whole limit, which
        // gives the broadcast time to be handled.
        AppHost.runUntil(() -> false, 500);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
