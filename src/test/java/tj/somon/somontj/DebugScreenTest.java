package tj.somon.somontj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A debug build opens the debug screen on its first start; the server given there is the one the app uses. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {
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
    public void serverAndPortGivenOnTheDebugScreenTheAppRunsAgainstThem() throws Exception {
        // A first start: no server chosen yet.
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("server", Context.MODE_PRIVATE).edit().clear().commit();
        host.debugBuild();
        Activity activity = host.start(AppHost.launcherIntent());
        assertTrue(AppHost.runUntil(() -> AppHost.current(activity).findViewById(R.id.etServer) != null, 5000));

        Activity screen = AppHost.current(activity);
        ((EditText) screen.findViewById(R.id.etServer)).setText("http://127.0.0.1");
        ((EditText) screen.findViewById(R.id.etPort)).setText(String.valueOf(host.server.port()));
        screen.findViewById(R.id.btnStart).performClick();

        // The app starts again (as the system would start the activity it hands over) on the server given.
        Intent[] restart = new Intent[1];
        assertTrue(AppHost.runUntil(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) restart[0] = next;
            return restart[0] != null;
        }, 5000));
        host.controller.pause().stop().destroy();
        Activity restarted = host.start(restart[0]);
        boolean shown = AppHost.runUntil(() -> AppHost.texts(restarted).contains("Transport"), 15000);
        assertTrue("screen shows " + AppHost.texts(restarted), shown);
    }
}
