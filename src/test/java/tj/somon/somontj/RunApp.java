package tj.somon.somontj;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: mvn -q test -Dtest=RunApp [-Dlink=https://marketplace.example/adv/1007_toyota/] [-Dwait=8000]
 * Starts the server stand-in, launches the app from its launcher intent (or from a link) and prints what the screen
 * shows. Not part of the test run (surefire excludes it unless asked for by name).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        String link = System.getProperty("link");
        Intent intent = link == null || link.isEmpty() ? AppHost.launcherIntent() : AppHost.linkIntent(link);
        System.out.println("server stand-in: " + host.server.url());
        System.out.println("starting " + intent);
        Activity activity = host.start(intent);
        // A link's dispatcher hands it over to the app's activity and closes.
        if (activity.isFinishing()) activity = host.next();
        AppHost.runUntil(() -> false, Long.getLong("wait", 8000L));
        System.out.println("screen of " + AppHost.current(activity).getClass().getSimpleName() + ":");
        for (String text : AppHost.texts(activity)) System.out.println("  " + text);
        Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("it then starts " + next);
        host.stop();
    }
}
