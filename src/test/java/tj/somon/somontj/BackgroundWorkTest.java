package tj.somon.somontj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tj.somon.somontj.cloudMessaging.PushListenerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The work the app hands to WorkManager (device info, push token, favourites and saved searches sync,
 * the category tree refreshed when the app is opened again) runs against the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static boolean succeeded(String uniqueWork) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
                    .getWorkInfosForUniqueWork(uniqueWork).get();
            return !infos.isEmpty() && infos.get(infos.size() - 1).getState() == WorkInfo.State.SUCCEEDED;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private long served(String request) {
        return host.server.requests().stream().filter(request::equals).count();
    }

    @Test
    public void theScheduledWorkersDoTheirWorkAgainstTheServer() throws Exception {
        // The saved searches worker tells the app how many new adverts its searches have.
        AtomicInteger newAds = new AtomicInteger(-1);
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                newAds.set(intent.getIntExtra("tj.somon.somontj.EXTRA_AD_COUNT", -1));
            }
        }, new IntentFilter("tj.somon.somontj.NEW_AD_ACTION"));
        host.startSignedIn();
        assertTrue("new adverts " + newAds, AppHost.runUntil(() -> newAds.get() == 0, 10000));
        assertTrue(AppHost.runUntil(() -> succeeded("DeviceInfoUploadJobService.immediate")
                && served("GET /api/v1.0/favorites/ids/") > 0, 10000));

        // Firebase hands the app a push token through its messaging service.
        Robolectric.buildService(PushListenerService.class).create().get().onNewToken("token-of-this-device");
        assertTrue(AppHost.runUntil(() -> succeeded("PushTokenUploadJobService.immediate"), 10000));
        assertEquals(1, served("POST /api/v1.0/push-token/"));

        // Opened again, the app shows the category tree it keeps and has it refreshed in the background.
        host.controller.pause().stop().destroy();
        host.start(AppHost.launcherIntent());
        assertTrue(AppHost.runUntil(() -> succeeded("CategoriesWorker.immediate"), 20000));
        assertEquals(2, served("GET /api/v1.0/rubrics/tree_v2/"));
    }
}
